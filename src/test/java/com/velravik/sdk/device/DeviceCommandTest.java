/*
 * Sends device commands to cameras registered on `cameras`, through SdkManager's DeviceCommand,
 * SafeSetModelImpl and GarageDoorFunc, and checks that what was set reads back. Each command
 * returns an rx Observable; the tests block on its first item. code turns the outcome into a
 * number: 0 for success, otherwise the failure's code. Tests also cover an unknown device, an
 * offline camera, a channel never set and a channel the camera refuses.
 */
package com.velravik.sdk.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.velravik.safeset.model.SafeSetModelImpl;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.Json;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * The device commands through SdkManager and the app's models, answered by the camera stand-in
 * (LAN search and the light/siren extend data are covered by the add-camera and live view jobs).
 */
public class DeviceCommandTest extends AppTestCase {

    private static DeviceCommand command() {
        // Each call asks Velravik for its device SDK first, then returns SdkManager's command
        // object.
        Velravik.get().getDeviceSdk();
        return SdkManager.get().command();
    }

    private static CmdDeviceInfo info(String deviceId) {
        // Only the device id is set; the commands here are addressed by it alone.
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        return info;
    }

    /** The command's error code, or 0 when it succeeds. */
    private static int code(Observable<? extends BaseCmdResponse> command) {
        try {
            command.toBlocking().first();
            return 0;
        } catch (RuntimeException e) {
            // A failed command surfaces here as a RuntimeException. When its cause is a
            // BaseCmdResponse, that response's code is returned; any other failure gives -1.
            return e.getCause() instanceof BaseCmdResponse ? ((BaseCmdResponse) e.getCause()).getCode() : -1;
        }
    }

    @Test
    public void alarmAndTimeReadBackWhatWasSet() {
        cameras.addCamera("CAM1", "1.0.0");
        cameras.addCamera("CAM2", "1.0.0");
        Device device = new Device();
        device.setDeviceId("CAM1");
        device.setProductTypes(List.of(ProductType.IPC));
        device.setFeatures(new java.util.HashSet<>());
        // CAM1 is put into DeviceCache as an IPC with an empty feature set before SafeSetModelImpl
        // reads its alarm.
        DeviceCache.getInstance().updateDevice(device);

        SetAlarmRequest alarm = new SetAlarmRequest();
        alarm.setCh_no(1);
        alarm.setMotion_detection(AlarmLevel.High);
        alarm.setPir_detection(AlarmLevel.Low);
        // With has_pir_detection false, the Low PIR level is not applied, so the read-back below
        // stays at Close.
        alarm.setHas_pir_detection(false);
        assertEquals(0, code(command().setAlarm(info("CAM1"), alarm)));
        GetAlarmResponse read = new SafeSetModelImpl().getAlarm("CAM1", 1).toBlocking().first();
        assertEquals(AlarmLevel.High, read.getMotion_detection());
        assertEquals("PIR is kept without has_pir_detection", AlarmLevel.Close, read.getPir_detection());
        // Channel 2 was never set, and its motion detection reads Close.
        assertEquals(AlarmLevel.Close, new SafeSetModelImpl().getAlarm("CAM1", 2).toBlocking().first().getMotion_detection());

        // Camera time is in seconds: the current millis are divided by 1000, then an hour, 3600 s,
        // is subtracted.
        long hourAgo = System.currentTimeMillis() / 1000 - 3600;
        SetTimeRequest time = new SetTimeRequest();
        time.setCh_no(1);
        time.setNow_time(hourAgo);
        time.setTime_zone("GMT+08:00");
        assertEquals(0, code(command().setTime(info("CAM2"), time)));
        GetTimeResponse clock = command().getTime(info("CAM2"), new GetTimeRequest()).toBlocking().first();
        assertEquals("GMT+08:00", clock.getTime_zone());
        // The read time may have moved on since it was set; up to 5 s of drift is allowed.
        assertTrue(clock.getNow_time() - hourAgo < 5);

        // Once CAM2 is offline, the same getTime fails with ERR_CONNECT. A device id the cameras
        // don't know gives some nonzero code.
        cameras.camera("CAM2").setOnline(false);
        assertEquals(standin.device.DeviceStandIn.ERR_CONNECT, code(command().getTime(info("CAM2"), new GetTimeRequest())));
        assertTrue(code(command().setAlarm(info("NOSUCH"), alarm)) != 0);
    }

    @Test
    public void extendDataSetChannelIsAnsweredOnItsGetChannel() throws Exception {
        cameras.addCamera("CAM1", "1.0.0");
        LinkedBlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
        // The callback, registered for CAM1, queues every extend-data answer CAM1 sends.
        OnExtendDataCallback callback = (deviceId, type, data) -> answers.add(data);
        SdkManager.get().cbDispatcher().extendDispatcher().register("CAM1", callback);

        byte[] pir = {0x4C, 0x53, 0x56, 0x54, 3, 1, 1, 0};
        // The bytes sent on channel 12 are stored. The channel 11 request carries zeros after the
        // first four bytes and is answered with the stored bytes, with the last byte set to 11.
        assertEquals(0, code(command().sendExtendData(info("CAM1"), extend(12, pir))));
        assertEquals(0, code(command().sendExtendData(info("CAM1"), extend(11, new byte[]{0x4C, 0x53, 0x56, 0x54, 0, 0, 0, 0}))));
        assertArrayEquals(new byte[]{0x4C, 0x53, 0x56, 0x54, 3, 1, 1, 11}, answers.poll(5, TimeUnit.SECONDS));

        // Channel 99 is refused with ERR_UNSUPPORTED.
        assertEquals(standin.device.DeviceStandIn.ERR_UNSUPPORTED, code(command().sendExtendData(info("CAM1"), extend(99, pir))));
        // Unregistering stops the callback from receiving more data once the test is over.
        SdkManager.get().cbDispatcher().extendDispatcher().unregister("CAM1", callback);
    }

    @Test
    public void overlappingGarageDoorRequestsEachGetTheirOwnReply() throws Exception {
        cameras.addCamera("CAM1", "1.0.0");
        Device device = new Device();
        device.setDeviceId("CAM1");
        device.setProductTypes(List.of(ProductType.VISUAL_GARAGE_DOOR));
        GarageDoorFunc door = new GarageDoorFunc(device);
        LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<>();
        GarageDoorFunc.GarageDoorHandler handler = new GarageDoorFunc.GarageDoorHandler() {
            @Override
            public void onSuccess(BaseGarageDoorResult result) {
                replies.add(result.getClass().getSimpleName() + Json.get().toJson(result));
            }

            @Override
            public void onFailed(int errorCode) {
                replies.add("failed " + errorCode);
            }
        };
        // both are sent before the camera answers either
        synchronized (cameras.camera("CAM1")) {
            door.controlGarageDoor(7, handler);
            door.getGarageDoorState(8, handler);
        }
        // The replies are compared as a set because their order is not fixed. Each reply names its
        // result class and carries its own request_id, 7 or 8.
        assertEquals(Set.of("ControlGarageDoorResult{\"request_id\":7}", "GetGarageDoorStateResult{\"request_id\":8}"),
                new HashSet<>(Arrays.asList(replies.poll(5, TimeUnit.SECONDS), replies.poll(5, TimeUnit.SECONDS))));
    }

    /**
     * Builds an extend-data request carrying the given bytes on a channel.
     */
    private static SendExtendDataRequest extend(int channel, byte[] data) {
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(channel);
        request.setData(data);
        return request;
    }

    @Test
    public void recordListOfADayIsEmptyAfterFormat() {
        // Integer division drops the part of the day: 1_760_000_000 / 86400 is 20370, so day is
        // 20370 * 86400 = 1_759_968_000 s, the start of that day in epoch seconds.
        long day = 1_760_000_000L / 86400 * 86400;
        // There are three records: two inside the day, at 36000 s and 43200 s after its start, and
        // one 600 s before it.
        cameras.addCamera("CAM1", "1.0.0")
                .addRecord(day + 36000, 60, 1).addRecord(day + 43200, 120, 2).addRecord(day - 600, 300, 1);
        // Only records from the day's start on come back, in start order; the one at day - 600 is
        // left out.
        assertEquals(List.of(day + 36000, day + 43200), starts(recordsFrom(day)));
        // Before the format, free space on the card is 8 less than 32 * 1024; after it, free space
        // is back to 32 * 1024.
        assertEquals(32 * 1024 - 8, command().getSdcStatus(info("CAM1"), new GetSdcStatusRequest()).toBlocking().first().getSdFree());

        SdFormatRequest format = new SdFormatRequest();
        format.setCh_no(1);
        assertEquals(0, code(command().sdFormat(info("CAM1"), format)));
        // The format empties the day's record list.
        assertEquals(List.of(), starts(recordsFrom(day)));
        assertEquals(32 * 1024, command().getSdcStatus(info("CAM1"), new GetSdcStatusRequest()).toBlocking().first().getSdFree());
    }

    private static List<RecordInfo> recordsFrom(long dayStart) {
        // Asks channel 1 of CAM1 for up to 50 records, with dayStart as last_time.
        RecordListRequest request = new RecordListRequest();
        request.setCh_no(1);
        request.setGet_num(50);
        request.setLast_time(dayStart);
        RecordListResponse response = command().recordList(info("CAM1"), request).toBlocking().first();
        return response.getRec_lists();
    }

    /**
     * Reduces the records to their start times, so that lists compare as plain numbers.
     */
    private static List<Long> starts(List<RecordInfo> records) {
        List<Long> starts = new ArrayList<>();
        for (RecordInfo record : records) {
            starts.add(record.getStart_time());
        }
        return starts;
    }
}
