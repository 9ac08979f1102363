/*
 * Bridges timer-task lists and the IoT device service with RxJava. obtainTimeTask fetches report
 * data for a command, and controlTimeTask serialises tasks and sends them through iotRunCmd. Both
 * turn the raw service result into a caller-chosen result class by reflection, using its public
 * constructor that takes that raw result. They call handle() on the new object and emit it. The
 * class checks and construction run inside flatMap, so failures show up in the returned stream
 * rather than at call time.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.entity.AbstractTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TimeTaskUtil {

    /**
     * tClass must be a concrete subclass of IotReportCmdResult with a public constructor taking
     * GetDeviceReportDataResult. A null class or the base class itself is rejected only when the
     * service result arrives.
     */
    public static <T extends IotReportCmdResult> Observable<T> obtainTimeTask(int requestId, String deviceId, String
            cmdName, final Class<T> tClass) {

        return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, deviceId, cmdName).flatMap(new
                Func1<GetDeviceReportDataResult, Observable<T>>() {
            @Override
            public Observable<T> call(GetDeviceReportDataResult getDeviceReportDataResult) {
                if (tClass == null) {
                    throw new NullPointerException("null class passed to TimeTaskUtil obtainTimeTask");
                } else if (tClass == IotReportCmdResult.class) {
                    throw new RuntimeException("can not pass IotReportCmdResult.class to TimeTaskUtil obtainTimeTask");
                } else {
                    try {
                        // getConstructor finds only a public constructor with exactly this
                        // parameter type; any other shape ends in NoSuchMethodException.
                        Constructor<T> constructor = tClass.getConstructor(GetDeviceReportDataResult.class);
                        T result = constructor.newInstance(getDeviceReportDataResult);
                        // handle() runs before emission, so subscribers receive an already
                        // processed result. Runtime exceptions from handle() are not among the
                        // caught types.
                        result.handle();
                        return Observable.just(result);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                }
                // Reached only after a reflection exception was caught and printed; the cause is
                // not attached to this error.
                return Observable.error(new RuntimeException("TimeTaskUtil obtainTimeTask exception"));
            }
        });
    }


    /**
     * Concatenates each task's bytes in list order and skips null entries; a null list throws. For
     * example, tasks yielding 3 and 4 bytes give a 7-byte array, and an empty list gives an empty
     * array.
     */
    public static byte[] timeTasksToBytes(List<? extends AbstractTimeTask> tasks) {
        if (tasks == null) {
            throw new NullPointerException("TimeTaskUtil timeTasksToBytes null parameter");
        }

        // Boxed list because the total length is known only after every task is converted.
        List<Byte> byteList = new ArrayList<>();
        for (AbstractTimeTask task : tasks) {
            if (task == null) {
                continue;
            }
            byte[] taskBytes = task.convertThisToBytes();
            for (int i = 0; i < taskBytes.length; i++) {
                byteList.add(taskBytes[i]);
            }
        }

        // Unboxes into a primitive array of exactly the collected length.
        byte[] bytes = new byte[byteList.size()];
        for (int i = 0; i < byteList.size(); i++) {
            bytes[i] = byteList.get(i);
        }
        return bytes;
    }

    /**
     * Same reflective contract as obtainTimeTask, except the result class needs a public
     * constructor taking IotRunCmdResult and must not be IotRunResult itself.
     */
    public static <T extends IotRunResult> Observable<T> controlTimeTask(int requestId, String hubDeviceId, String
            deviceId, String cmdName, final Class<T> tClass, List<? extends AbstractTimeTask> tasks) {
        // The whole task list travels as one byte[] element of the payload list.
        ArrayList<byte[]> bytes = new ArrayList<>();
        bytes.add(timeTasksToBytes(tasks));

        return Velravik.get().getIotDeviceService().iotRunCmd(requestId, hubDeviceId, cmdName, deviceId, null, null,
                null, bytes).flatMap(new Func1<IotRunCmdResult, Observable<T>>() {
            @Override
            public Observable<T> call(IotRunCmdResult iotRunCmdResult) {
                if (tClass == null) {
                    throw new NullPointerException("null class passed to TimeTaskUtil obtainTimeTask");
                } else if (tClass == IotRunResult.class) {
                    throw new RuntimeException("can not pass IotReportCmdResult.class to TimeTaskUtil obtainTimeTask");
                } else {
                    try {
                        Constructor<T> constructor = tClass.getConstructor(IotRunCmdResult.class);
                        T result = constructor.newInstance(iotRunCmdResult);
                        result.handle();
                        return Observable.just(result);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                }
                // Reached only after a reflection exception was caught and printed.
                return Observable.error(new RuntimeException("TimeTaskUtil controlTimeTask exception"));
            }
        });
    }

}
