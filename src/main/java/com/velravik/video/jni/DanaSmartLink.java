package com.velravik.video.jni;

/**
 * Smart-link pairing of the device library: devices that received the Wi-Fi settings report
 * their ids.
 */
public class DanaSmartLink {

    public interface SearchCallbackListener {
        void onSearchCallback(String deviceId);
    }
}
