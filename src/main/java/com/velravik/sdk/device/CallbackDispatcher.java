/*
 * Holds one dispatcher per data kind, all built together from the same DeviceManager and kept for
 * this object's life. Building the extend, video and search dispatchers registers their bridge
 * callbacks with the native layer, so callers fetch a dispatcher through its getter and register
 * their own callbacks there.
 */
package com.velravik.sdk.device;

/**
 * The dispatchers of device data: extend data, video, audio and LAN search results.
 */
public class CallbackDispatcher {
    private final ExtendDispatcher mExtendDispatcher;
    private final VideoDispatcher mVideoDispatcher;
    private final AudioDispatcher mAudioDispatcher;
    private final SearchDispatcher mSearchDispatcher;

    /**
     * Each dispatcher is built once here, and the fields are final, so every getter call returns
     * the same instance.
     */
    CallbackDispatcher(DeviceManager deviceManager) {
        mExtendDispatcher = new ExtendDispatcher(deviceManager);
        mVideoDispatcher = new VideoDispatcher(deviceManager);
        mAudioDispatcher = new AudioDispatcher(deviceManager);
        mSearchDispatcher = new SearchDispatcher(deviceManager);
    }

    public ExtendDispatcher extendDispatcher() {
        return mExtendDispatcher;
    }

    public VideoDispatcher videoDispatcher() {
        return mVideoDispatcher;
    }

    public AudioDispatcher audioDispatcher() {
        return mAudioDispatcher;
    }

    public SearchDispatcher searchDispatcher() {
        return mSearchDispatcher;
    }
}
