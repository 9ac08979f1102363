/*
 * Starts a cloud record playback that feeds raw frames to a listener so pictures can be taken near
 * a push message's time. The public method returns the CloudRecordPlayback at once while the
 * chosen path carries on asynchronously. A message linked to stream storage plays straight from
 * the push message. Any other message first triggers a device-server query and then a play-info
 * request for the given channel at the message's creation time. Each frame reaches the listener as
 * a RecordFrameData, and failures at any step are reported through onObtainFailed with the request
 * ID.
 */
package com.velravik.sdk.cloud.player;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.CloudPlayback;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class CloudRecordObtainFramesUtil {
    /**
     * Returns null without starting anything when cloudType, cid, info or listener is null.
     * Otherwise the returned playback is the handle the caller can stop while frames are still
     * arriving.
     */
    public CloudRecordPlayback obtainRecordPictureByTimeStampFromPushMsg(String requestId, CloudRecordStorageType cloudType, String cid, final int packageId, PushMsg info, final OnCloudRecordObtainFramesListener listener) {
        if (cloudType == null || cid == null || info == null || listener == null) {
            return null;
        }

        if (cloudType == null || info == null) {
            return null;
        }

        final CloudRecordPlayback playback = new CloudRecordPlayback();
        // Bridges raw frames to the listener and runs on whatever thread the playback delivers
        // frames on.
        CloudRecordPlayback.RawLiveVideoReceiver videoReceiver = new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                LogUtil.d("cloudTest", "onReceive format  = " + format + "; data length = " + data.length);
                if (listener != null) {
                    CloudPlayback.RecordFrameData frame = new CloudPlayback.RecordFrameData();
                    frame.channel = channel;
                    frame.format = format;
                    frame.timeStamp = timeStamp;
                    frame.isKeyFrame = isKeyFrame;
                    frame.data = data;
                    // The listener's return value decides whether more frames are wanted: true
                    // stops the playback after this frame.
                    boolean over = listener.onObtainFrameDatasCallback(requestId, frame);
                    if (over && playback != null) {
                        //停止播放
                        playback.stop();
                    }
                }
            }

            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener playbackStateListener) {

            }

        };
        // When the record path contains the https scheme text, its first eight characters are
        // dropped, which removes a leading scheme. The push message is changed in place.
        if (info.getRecordPath().contains("https://")) {
            info.setRecordPath(info.getRecordPath().substring("https://".length(), info.getRecordPath().length()));
        }

        if (CloudRecordPlayback.isMsgLinkToRecord(info)) {
            streamStorageRecordPlay(playback, requestId, cloudType, info, listener, videoReceiver);

        } else {

            // packageId goes on as the channel number, and the message's creation time as the
            // playback timestamp.
            fileStorageRecordPlay(playback, requestId, cid, packageId, info.getCreateTime(), listener, videoReceiver);

        }

        return playback;
    }

    private void fileStorageRecordPlay(final CloudRecordPlayback playback, final String requestId, final String cid,
                                       final int channelNo, final long pts,
                                       final OnCloudRecordObtainFramesListener listener, final CloudRecordPlayback.RawLiveVideoReceiver raw) {
        // The device-server result is not read. Success and error both continue to the play-info
        // request, so a failed lookup does not stop the capture.
        Velravik.get().getCloudService().getDeviceServers(0, Arrays.asList(cid)).
                subscribe(new Action1<GetDeviceServersResult>() {
                    @Override
                    public void call(GetDeviceServersResult getDeviceServersResult) {
                        requestCloudRecordInfo(playback, requestId, cid, channelNo, pts, listener, raw);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        requestCloudRecordInfo(playback, requestId, cid, channelNo, pts, listener, raw);
                    }
                });


    }

    private void requestCloudRecordInfo(final CloudRecordPlayback playback, final String requestId, final String cid,
                                        final int channelNo, final long pts,
                                        final OnCloudRecordObtainFramesListener listener, final CloudRecordPlayback.RawLiveVideoReceiver raw) {
        // The leading 1 is the request ID given to the service call.
        Velravik.get().getCloudService().getCloudRecordPlayInfo(1, cid, channelNo, pts)
                .subscribe(new Action1<GetCloudRecordPlayInfoResult>() {
                    @Override
                    public void call(GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult) {
                        List<CloudRecordPlayInfo> playInfoList = getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList();
                        if (playInfoList == null || playInfoList.isEmpty()) {
                            if (listener != null) {
                                listener.onObtainFailed(requestId);
                            }
                        } else {
                            // Only the first play-info entry is used. A false return from the
                            // playback counts as a failure, just like an empty list or a request
                            // error.
                            boolean ret = playback.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, playInfoList.get(0), raw, listener);
                            if (!ret && listener != null) {
                                listener.onObtainFailed(requestId);
                            }
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onObtainFailed(requestId);
                        }
                    }

                });
    }

    private void streamStorageRecordPlay(CloudRecordPlayback playback, String requestId, CloudRecordStorageType cloudType, PushMsg info,
                                         OnCloudRecordObtainFramesListener beginListener, CloudRecordPlayback.RawLiveVideoReceiver video) {
        // Stream-storage records play directly from the push message with no extra lookup; a false
        // return means playback did not start.
        boolean ret = playback.playVideoToCatchPicByPushMsg(cloudType, info, video, beginListener);
        if (!ret && beginListener != null) {
            beginListener.onObtainFailed(requestId);
        }
    }

}
