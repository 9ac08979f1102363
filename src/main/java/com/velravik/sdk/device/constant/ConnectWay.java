/*
 * Pairs each connection channel (video, audio or command) with the fixed string that getMagicName
 * returns.
 */
package com.velravik.sdk.device.constant;

/**
 * Device连接方式
 */

public enum ConnectWay {

    // magic字符串 用于连接整个A2建立
    VIDEO("VIDEO_CONN"),AUDIO("AUDIO_CONN"),CMD("CMD_CONN");

    private String magicName;
    ConnectWay(String name){
        this.magicName = name;
    }
    public String getMagicName(){
        return magicName;
    }

}
