/*
 * Keeps one RawDataProcessor per device id and play category in a shared map, behind a lazily
 * created singleton. playDevice creates, reuses or replaces the processor for a key and starts it.
 * Except for cloud video and MP4 transfer, it also registers that processor's video callback with
 * the SDK's video dispatcher. The other methods find processors by the same key, or by every
 * category of a device id, and pass pause, resume, recording, monitor and callback calls on to
 * them. A processor stays in the map until removeVideoRawDataCallback, removeAudioRawDataCallback
 * or the two-argument stopPlayDevice removes, unregisters and stops it.
 */
package com.velravik.video.controller;

import android.content.Context;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DevicePlayHelper {

    public static final String TAG = DevicePlayHelper.class.getSimpleName();

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static DevicePlayHelper mInstance = null;

    //抓到的音视频原始流处理缓存，以设备id和播放类型为key
    private ConcurrentHashMap<String, RawDataProcessor> mProcessorCache;


    private DevicePlayHelper() {
        // The map is the helper's only state. ConcurrentHashMap lets the unsynchronized lookup and
        // loop methods run while the synchronized playDevice adds or replaces entries, and
        // iterating its key set does not throw ConcurrentModificationException when entries change
        // meanwhile.
        mProcessorCache = new ConcurrentHashMap<>();
    }

    public static DevicePlayHelper getInstance() {
        // The first check skips the lock once the instance exists; the second, under the class
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (DevicePlayHelper.class) {
                if (mInstance == null) {
                    mInstance = new DevicePlayHelper();
                }
            }
        }
        return mInstance;
    }


    /**
     * 播放设备
     *
     * @param ctx                    上下文
     * @param category               播放类型
     * @param device_id              设备id
     * @param channel_id             通道id
     * @param isNeedUseLocalNetParam 是否为鱼眼设备
     * @param isDvrOrNvr             是否由dvr或nvr设备触发
     * @return true 表示为重连一个已存在的设备
     */
    public synchronized boolean playDevice(Context ctx, Category category, String device_id, int[] channel_id, boolean isNeedUseLocalNetParam, boolean isDvrOrNvr, OnFigureOutFrameListener onFigureOutFrameListener) {
        // Three outcomes depend on the cached processor for device_id plus category. With none, a
        // new one is built and cached. One that isSame finds matching in id, category, channels
        // and isNeedUseLocalNetParam is reused, and the method returns true. One that differs is
        // unregistered from the video dispatcher, stopped and replaced under the same key.
        // isDvrOrNvr takes no part in the match.
        boolean isReplay = false;//是否为重连同一设备
        //查目前设备的持续抓流
        RawDataProcessor processor = mProcessorCache.get(generaKey(device_id, category));
        if (processor == null) {
            processor = new RawDataProcessor(ctx, device_id, category, channel_id, isNeedUseLocalNetParam, isDvrOrNvr);
            mProcessorCache.put(generaKey(device_id, category), processor);
        } else {
            if (processor.isSame(device_id, category, channel_id, isNeedUseLocalNetParam)) {
                isReplay = true;
            } else {
                // The old callback is unregistered here because after the put below the map no
                // longer leads to this processor, so no later remove call could unregister it.
                SdkManager.get().cbDispatcher().videoDispatcher().unregister(device_id, processor.getVideoRawDataCallback());
                processor.stop();
                processor = new RawDataProcessor(ctx, device_id, category, channel_id, isNeedUseLocalNetParam, isDvrOrNvr);
                mProcessorCache.put(generaKey(device_id, category), processor);
            }
        }
        if (onFigureOutFrameListener != null) {
            // The listener is added whether the processor is new or reused, so a replay with a
            // listener attaches it to the processor that is already running.
            processor.registOnFigureOutFrameListener(onFigureOutFrameListener);
        }
        // start and the dispatcher registration run on every call, including a replay of a
        // processor that was already started.
        processor.start();
        // cloudPlay和mp4Transfer使用单独解析，不使用该回调
        if (category != null && category != Category.CLOUD_VIDEO && category != Category.MP4_TRANS)
            SdkManager.get().cbDispatcher().videoDispatcher().register(device_id, processor.getVideoRawDataCallback());
        return isReplay;
    }


    /**
     * 播放设备，新建抓流处理时同时设置音频参数
     *
     * @param ctx                             上下文
     * @param category                        播放类型
     * @param device_id                       设备id
     * @param channel_id                      通道id
     * @param isNeedUseLocalNetParam          是否为鱼眼设备
     * @param isDvrOrNvr                      是否由dvr或nvr设备触发
     * @param onFigureOutFrameListener        监听是否解析出I帧
     * @return true 表示为重连一个已存在的设备
     */
    public synchronized boolean playDevice(Context ctx, Category category, String device_id, int[] channel_id, int audioSampleRate, int audioChannelCount, int audioBitRate, boolean isNeedUseLocalNetParam, boolean isDvrOrNvr, OnFigureOutFrameListener onFigureOutFrameListener) {
        // Same flow as the other playDevice, except that sample rate, channel count and bit rate
        // are applied only to a newly built processor; when an existing processor is reused as a
        // replay, the passed audio values are ignored and its earlier settings stay.
        boolean isReplay = false;//是否为重连同一设备
        //查目前设备的持续抓流
        RawDataProcessor processor = mProcessorCache.get(generaKey(device_id, category));
        if (processor == null) {
            processor = new RawDataProcessor(ctx, device_id, category, channel_id, isNeedUseLocalNetParam, isDvrOrNvr);
            // Audio parameters are set before the processor is cached and started, so start runs
            // with them in place.
            processor.setAudioParam(audioSampleRate, audioChannelCount, audioBitRate);
            mProcessorCache.put(generaKey(device_id, category), processor);
        } else {
            if (processor.isSame(device_id, category, channel_id, isNeedUseLocalNetParam)) {
                isReplay = true;
            } else {
                SdkManager.get().cbDispatcher().videoDispatcher().unregister(device_id, processor.getVideoRawDataCallback());
                processor.stop();
                processor = new RawDataProcessor(ctx, device_id, category, channel_id, isNeedUseLocalNetParam, isDvrOrNvr);
                processor.setAudioParam(audioSampleRate, audioChannelCount, audioBitRate);
                mProcessorCache.put(generaKey(device_id, category), processor);
            }
        }
        if (onFigureOutFrameListener != null) {
            processor.registOnFigureOutFrameListener(onFigureOutFrameListener);
        }
        processor.start();
        // cloudPlay和mp4Transfer使用单独解析，不使用该回调
        if (category != null && category != Category.CLOUD_VIDEO && category != Category.MP4_TRANS)
            SdkManager.get().cbDispatcher().videoDispatcher().register(device_id, processor.getVideoRawDataCallback());
        return isReplay;
    }


    //暂停播放
    public void pause(String device_id) {
        // mProcessorCache is assigned in the constructor, so the null check never fails. The loop
        // acts on every key built from the id, which covers all categories of that
        // device.
        if (device_id != null && mProcessorCache != null) {
            Set<String> keys = mProcessorCache.keySet();
            for (String key : keys) {
                if (isKeyOfDevice(key, device_id)) {
                    // get can return null if another thread removed the entry after its key was
                    // seen, hence the check.
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.pause();
                    }
                }
            }
        }
    }

    //继续播放
    public void resume(String device_id) {
        if (device_id != null && mProcessorCache != null) {
            Set<String> keys = mProcessorCache.keySet();
            for (String key : keys) {
                if (isKeyOfDevice(key, device_id)) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.resume();
                    }
                }
            }
        }
    }


    //抓流中开始录制一个音视频文件
    public void startRecord(String deviceId, String recordPath, OnRecordInitResultCallback recordCallback) {
        // Each processor of the device starts its own recording to the same recordPath with the
        // same callback, so a device playing under two categories gets two startRecord calls.
        if (deviceId != null && mProcessorCache != null) {
            Set<String> keys = mProcessorCache.keySet();
            for (String key : keys) {
                if (isKeyOfDevice(key, deviceId)) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.startRecord(recordPath, recordCallback);
                    }
                }
            }
        }
    }

    //抓流中开始录制一个音视频文件
    public void startRecord(String deviceId, String recordPath, Category category) {
        if (deviceId != null && mProcessorCache != null) {
            Set<String> keys = mProcessorCache.keySet();
            for (String key : keys) {
                // Matching on the full id-category key limits this call to one category. Only the
                // exact key matches.
                if (key.equals(generaKey(deviceId, category))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        // No init-result callback is passed on this path.
                        processor.startRecord(recordPath, null);
                    }
                }
            }
        }
    }

    //停止录制一个音视频文件
    public void stopRecord(String deviceId, Category category) {
        if (deviceId != null && mProcessorCache != null) {
            Set<String> keys = mProcessorCache.keySet();
            for (String key : keys) {
                if (key.equals(generaKey(deviceId, category))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.stopRecord();
                    }
                }
            }
        }
    }


    //停止录制一个音视频文件
    public void stopRecord(String deviceId) {
        // Stops recording on every category of the device, unlike the overload that takes a
        // category.
        if (deviceId != null && mProcessorCache != null) {
            Set<String> keys = mProcessorCache.keySet();
            for (String key : keys) {
                if (isKeyOfDevice(key, deviceId)) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.stopRecord();
                    }
                }
            }
        }
    }

    //注册监听抓流线程的解码帧率是否已下降到某一值
    public void registLowFrameRateListener(String deviceId, LowFrameRateMonitorHelper.OnLowFrameRateListener onLowFrameRateListener) {
        if (deviceId != null && mProcessorCache != null) {
            Set<String> keys = mProcessorCache.keySet();
            for (String key : keys) {
                if (isKeyOfDevice(key, deviceId)) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.registOnLowFrameRateListener(onLowFrameRateListener);
                    }
                }
            }
        }
    }


    //注销监听抓流线程的解码帧率是否已下降到某一值
    public void unregistLowFrameRateListener(String deviceId) {
        if (deviceId != null && mProcessorCache != null) {
            Set<String> keys = mProcessorCache.keySet();
            for (String key : keys) {
                if (isKeyOfDevice(key, deviceId)) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.unregistOnLowFrameRateListener();
                    }
                }
            }
        }
    }

    //注册监听抓流线程的流量是否已降到某一值
    public void registTrafficMonitor(String deviceId, TrafficMonitorHelper.OnTrafficMonitorListener onTrafficMonitorListener) {
        if (deviceId != null && mProcessorCache != null) {
            Set<String> keys = mProcessorCache.keySet();
            for (String key : keys) {
                if (isKeyOfDevice(key, deviceId)) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.registTrafficMonitor(onTrafficMonitorListener);
                    }
                }
            }
        }
    }

    //注销监听抓流线程的流量是否已降到某一值
    public void unregistTrafficMonitor(String deviceId) {
        if (deviceId != null && mProcessorCache != null) {
            Set<String> keys = mProcessorCache.keySet();
            for (String key : keys) {
                if (isKeyOfDevice(key, deviceId)) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.unregistTrafficMonitor();
                    }
                }
            }
        }
    }


    /**
     * @param category 播放类型
     * @param deviceId 设备id
     */
    public OnVideoDataCallback getVideoRawDataCallback(Category category, String deviceId) {
        // Returns null when no processor is cached for the key, for example before playDevice or
        // after a stop that removed it.
        RawDataProcessor processor = mProcessorCache.get(generaKey(deviceId, category));
        if (processor != null) {
            return processor.getVideoRawDataCallback();
        }
        return null;
    }

    /**
     * 设置自定义视频帧回调
     *
     * @param category                 播放类型，包括实时回放，图像截取和录制
     * @param deviceId                 设备id
     * @param onVideoDataCallback 自定义的视频帧回调
     */
    public void setCustomVideoRawDataCallback(Category category, String deviceId, OnVideoDataCallback onVideoDataCallback) {
        // Does nothing when no processor exists, so it has effect only after playDevice for the
        // same device and category.
        RawDataProcessor processor = mProcessorCache.get(generaKey(deviceId, category));
        if (processor != null) {
            processor.setCustomVideoRawDataCallback(onVideoDataCallback);
        }
    }

    /**
     * 移除自定义视频帧回调
     *
     * @param category 播放类型
     * @param deviceId 设备id
     */
    public void removeCustomVideoRawDataCallback(Category category, String deviceId) {
        RawDataProcessor processor = mProcessorCache.get(generaKey(deviceId, category));
        if (processor != null) {
            processor.removeCustomVideoRawDataCallback();
        }
    }

    /**
     * 设置自定义音频数据回调
     */
    public void setCustomAudioRawDataCallback(Category category, String deviceId, OnAudioDataCallback onAudioDataCallback) {
        RawDataProcessor processor = mProcessorCache.get(generaKey(deviceId, category));
        if (processor != null) {
            processor.setCustomAudioDataCallback(onAudioDataCallback);
        }
    }

    /**
     * 移除自定义音频数据回调
     *
     * @param category 播放类型
     * @param deviceId 设备id
     */
    public void removeCustomAudioRawDataCallback(Category category, String deviceId) {
        RawDataProcessor processor = mProcessorCache.get(generaKey(deviceId, category));
        if (processor != null) {
            processor.removeCustomAudioDataCallback();
        }
    }

    //注销设备对应的视频数据回调缓存
    public void removeVideoRawDataCallback(Category category, String deviceId) {
        // The processor dropped from the cache is also unregistered from the video dispatcher and
        // stopped, as nothing can reach it afterwards.
        if (category != null && deviceId != null) {
            RawDataProcessor processor = mProcessorCache.remove(generaKey(deviceId, category));
            if (processor != null) {
                SdkManager.get().cbDispatcher().videoDispatcher().unregister(deviceId, processor.getVideoRawDataCallback());
                processor.stop();
            }
        }
    }


    /**
     * @param category 播放类型
     * @param deviceId 设备id
     */
    public OnAudioDataCallback getAudioRawDataCallback(Category category, String deviceId) {
        RawDataProcessor processor = mProcessorCache.get(generaKey(deviceId, category));
        if (processor != null) {
            return processor.getAudioDataCallback();
        }
        return null;
    }

    //注销设备对应的音频数据回调缓存
    public void removeAudioRawDataCallback(Category category, String device_id) {
        // This removes, unregisters and stops the same processor as removeVideoRawDataCallback,
        // because both use one key per device and category.
        if (category != null && device_id != null) {
            RawDataProcessor processor = mProcessorCache.remove(generaKey(device_id, category));
            if (processor != null) {
                SdkManager.get().cbDispatcher().videoDispatcher().unregister(device_id, processor.getVideoRawDataCallback());
                processor.stop();
            }
        }
    }

    /**
     * 插入音频数据回调
     *
     * @param category                 播放的类型
     * @param deviceId                 设备id
     * @param frequency                采样频率
     * @param onAudioDataCallback 音频数据回调
     */
    public void insertAudioDataCallback(Category category, String deviceId, int frequency, OnAudioDataCallback onAudioDataCallback) {
        // category is passed on to the processor as well as used to build the key.
        RawDataProcessor processor = mProcessorCache.get(generaKey(deviceId, category));
        if (processor != null) {
            processor.insertAudioDataCallback(category, frequency, onAudioDataCallback);
        }
    }

    /**
     * @param category                 播放类型
     * @param deviceId                 设备id
     * @param onFigureOutFrameListener 解码i帧监听
     */
    public void stopPlayDevice(Category category, String deviceId, OnFigureOutFrameListener onFigureOutFrameListener) {
        // This overload leaves the processor cached and running and only detaches the given frame
        // listener and the traffic monitor; a later playDevice for the same key finds it and
        // counts as a replay if the settings match.
        RawDataProcessor processor = mProcessorCache.get(generaKey(deviceId, category));
        if (processor != null) {
            //停止解码I帧捕捉
            processor.unregistOnFigureOutFrameListener(onFigureOutFrameListener);
            // 注销流量检测任务
            processor.unregistTrafficMonitor();
        }
    }

    /**
     * @param category 播放类型
     * @param deviceId 设备id
     */
    public void stopPlayDevice(Category category, String deviceId) {
        // Removing first means concurrent lookups stop finding the processor before it is torn
        // down; it is then unregistered from the video dispatcher, cleared of listeners, stopped,
        // and its traffic and frame-rate monitors removed.
        RawDataProcessor processor = mProcessorCache.remove(generaKey(deviceId, category));//销毁持续抓流
        if (processor != null) {
            SdkManager.get().cbDispatcher().videoDispatcher().unregister(deviceId, processor.getVideoRawDataCallback());
            //注销全部监听
            processor.unregistAll();
            processor.stop();
            //移除码流监听
            processor.unregistTrafficMonitor();
            // 移除帧率监听
            processor.unregistOnLowFrameRateListener();
        }
    }

    private String generaKey(String device_id, Category category) {
        // Key is id, hyphen, enum constant name, so "cam1" with CLOUD_VIDEO gives
        // "cam1-CLOUD_VIDEO"; category must not be null because name() is called on it, and a null
        // id becomes the text "null".
        return device_id + "-" + category.name();
    }

    private boolean isKeyOfDevice(String key, String device_id) {
        // Compares against the exact key for each category rather than a prefix test, so device
        // "cam1" does not match "cam10-CLOUD_VIDEO" even though that key starts with "cam1".
        for (Category c : Category.values()) {
            if (key.equals(generaKey(device_id, c))) {
                return true;
            }
        }
        return false;
    }


}
