package com.velravik.sdk.platform.message.system;

/**
 * A cloud subscription was paid, cancelled, is in arrears or was renewed.
 */
public class SdkPaySysMsg extends SdkBaseSysMsg {
    public String serviceName;
    public String deviceName;
    public int trailTimeSize;
    public String trailTimeUnit;
    public String payDay;
    public String cardNumber;
    public String money;
    public String payMethod;
}
