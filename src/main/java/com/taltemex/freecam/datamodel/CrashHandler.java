package com.taltemex.freecam.datamodel;

import android.content.Context;
import android.content.Intent;

import com.lordario.SLog;

//自定义错误处理类

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * This context is used to start an activity, so it must stay valid for as long as the handler
     * is installed.
     */
    private Context mContext;
    private static CrashHandler myCrashHandler;

    private CrashHandler(Context context) {
        mContext = context;
    }

    /**
     * Only the context from the first call is kept, and later calls return that same handler.
     */
    public synchronized static CrashHandler getInstance(Context context) {
        if (myCrashHandler == null) {
            myCrashHandler = new CrashHandler(context);
        }
        return myCrashHandler;
    }


    /**
     * 官方解释：
     * This method is invoked when the given thread terminates due to the given uncaught exception.
     * 这个的意思是当线程由于未捕获到的异常而终止时将调用此方法。
     * <p>Any exception thrown by this method will be ignored by the Java Virtual Machine.
     * 此方法引发的任何异常都将被Java虚拟机忽略。
     * @param t 线程
     * @param e 错误，异常
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        long id=t.getId();
        String msg=e.getMessage();
        String localizedMsg=e.getLocalizedMessage();
        SLog.e("------------------------------------------------------");
        SLog.e("threadId = "+id);
        SLog.e("message = "+msg);
        SLog.e("localizedMessage = "+localizedMsg);
        SLog.e("------------------------------------------------------");
        e.printStackTrace();
        SLog.e("------------------应用被重启----------------");
        // Relaunches the app through its own launcher intent before killing the process, so a
        // crash restarts the app rather than just closing it.
        Intent intent=mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        mContext.startActivity(intent);
        // Killing the process means the thread's default handling never runs after this point.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
