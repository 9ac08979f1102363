/*
 * Wraps native routines that start and stop a repeating sender, set its send interval and pass it
 * serialized Wi-Fi data, all behind one lazily created shared instance. The prepared flag records
 * the outcome of the last native start or stop, and stop does nothing unless prepare has
 * succeeded.
 */
package com.velravik.sdk.device.airlink;

public class Airlink {

    private static Airlink mInstance = null;

    private boolean isPrepared = false;

    private Airlink() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test keeps two threads that both saw null from each creating an instance.
     */
    public static Airlink getInstance() {
        if (mInstance == null) {
            synchronized (Airlink.class) {
                if (mInstance == null) {
                    mInstance = new Airlink();
                }
            }
        }
        return mInstance;
    }

    /**
     * 启动定时器
     */
    public boolean prepare() {
        // Repeat calls return true without calling autoStart again.
        if (isPrepared()) {
            return true;
        }
        boolean isOk = autoStart();
        setPrepared(isOk);
        return isPrepared();
    }

    /**
     * 设置发送间隔
     *
     * @param timeInterval
     */
    public void setInterval(long timeInterval) {
        setSendInterval(timeInterval);
    }

    /**
     * 循环发送
     *
     * @param serialData
     * @return
     */
    public boolean start(byte[] serialData) {
        // Does not check isPrepared; the bytes go straight to the native routine.
        return autoSetWifiInfo(serialData);
    }

    /**
     * 停止定时器
     */
    public boolean stop() {
        boolean isOk = false;
        if (isPrepared()) {
            isOk = autoStop();
            // A failed autoStop leaves the flag true, so a later stop call retries.
            setPrepared(!isOk);
        }
        return isOk;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    private void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    private native boolean autoStart();

    private native boolean autoStop();

    public native boolean setWifiInfoEncode(String wifiName, String wifiPwd, String uuid, String AESKey, WifiSerialInfo wifiSerialInfo);

    private native boolean autoSetWifiInfo(byte[] serialWifiInfo);

    private native boolean setSendInterval(long time);
}
