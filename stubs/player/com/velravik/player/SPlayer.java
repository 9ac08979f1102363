/*
 * Stand-in for the video player library's player view. It plays through the device SDK: live
 * video, audio and talk-back start with the device commands and take the frames of the SDK's
 * dispatchers; SD card recordings play with playRecord, cloud recordings through
 * CloudRecordPlayback and local recordings from their file. It reports the media states the app
 * listens for on the main thread, records the frames it receives into a FrameFile and captures a
 * plain picture of the last frame. Screens: one, or four at once (a group).
 */
package com.velravik.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.MediaRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.view.opengl.VelravikRenderer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class SPlayer extends FrameLayout {

    private static final long PLAY_TIMEOUT_MS = 20000;
    private static final int LIVE = 0, SD = 1, CLOUD = 2, LOCAL = 3;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    /**
     * Streams by screen id; a call before any source was prepared passes a null id, which has none.
     */
    private final Map<UniqueId, Stream> mStreams = Collections.synchronizedMap(new HashMap<UniqueId, Stream>());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestures;

    /**
     * What each screen position shows; screens of the same group are shown together.
     */
    private final List<Object> mItems = new ArrayList<>();
    private ChannelDevice mChannelDevice;
    private MultiChannelDevice mMultiChannelDevice;
    private SdRecordDevice mSdRecordDevice;
    private CloudRecordDevice mCloudRecordDevice;
    private LocalRecord mLocalRecord;
    private UniqueId mCachedChannels;

    private ScreenType mScreenType = ScreenType.One;
    private int mSelected;
    private boolean mSilence;
    private float mAspectRatio = 16f / 9f;
    private float mWidthProportion = 1f;
    private CloudRecordStorageType mCloudRecordStorageType;
    private RecordCallback mRecordCallback;

    private OnMediaStateChangedListener mStateListener;
    private OnSingleClickListener mSingleClickListener;
    private OnDoubleClickListener mDoubleClickListener;
    private OnConnectListener mConnectListener;

    public SPlayer(Context context) {
        this(context, null);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleClickListener != null) {
                    mDoubleClickListener.onDoubleClick(SPlayer.this);
                }
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- sources and screens

    public void setSource(List<Device> devices) {
        mItems.clear();
        mItems.addAll(devices);
        mSelected = 0;
        invalidate();
    }

    public void setSource(ChannelDevice channelDevice) {
        mChannelDevice = channelDevice;
        mItems.clear();
        for (int i = 0; i < channelDevice.getChannels().length; i++) {
            mItems.add(channelDevice.getDevice());
        }
        mSelected = 0;
    }

    public void setSource(MultiChannelDevice multiChannelDevice) {
        mMultiChannelDevice = multiChannelDevice;
        mItems.clear();
        mItems.add(multiChannelDevice.getDevice());
        mSelected = 0;
    }

    public void setSource(SdRecordDevice sdRecordDevice) {
        mSdRecordDevice = sdRecordDevice;
    }

    public void setSource(CloudRecordDevice cloudRecordDevice) {
        mCloudRecordDevice = cloudRecordDevice;
    }

    public void setSource(LocalRecord localRecord) {
        mLocalRecord = localRecord;
    }

    public void setCloudRecordStorageType(CloudRecordStorageType type) {
        mCloudRecordStorageType = type;
    }

    public Object get(int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public int getCurrentSelectedIndex() {
        return mSelected;
    }

    public void bindScreen(ScreenType type) {
        mScreenType = type;
        invalidate();
    }

    public ScreenType getScreenType() {
        return mScreenType;
    }

    public boolean isIntegrate() {
        return mScreenType == ScreenType.One;
    }

    /**
     * Shows one screen, the selected one.
     */
    public void integrate() {
        bindScreen(ScreenType.One);
    }

    /**
     * Shows the four screens of the selected one's group.
     */
    public void split() {
        bindScreen(ScreenType.Four);
    }

    public int calculateGroupIndex(int index) {
        return index / mScreenType.getCount();
    }

    public int calculateGroupIndex(UniqueId id) {
        return calculateGroupIndex(Math.max(0, indexOf(id)));
    }

    public List<Object> getGroup(int group) {
        int from = Math.min(group * mScreenType.getCount(), mItems.size());
        int to = Math.min(from + mScreenType.getCount(), mItems.size());
        return new ArrayList<>(mItems.subList(from, to));
    }

    /**
     * Starts every screen of the group; the selection moves into it.
     */
    public void startGroup(int group) {
        int first = group * mScreenType.getCount();
        if (calculateGroupIndex(mSelected) != group && first < mItems.size()) {
            mSelected = first;
        }
        for (int i = first; i < first + mScreenType.getCount() && i < mItems.size(); i++) {
            startVideo(screenId(i), true);
        }
    }

    public void stopGroup(boolean closeConnection) {
        int first = calculateGroupIndex(mSelected) * mScreenType.getCount();
        for (int i = first; i < first + mScreenType.getCount() && i < mItems.size(); i++) {
            stopVideo(screenId(i), closeConnection);
        }
    }

    /**
     * @param otherScreen true to ask whether it is shown on a screen other than the selected one
     */
    public boolean isInScreen(UniqueId id, boolean otherScreen) {
        int index = indexOf(id);
        if (index < 0 || calculateGroupIndex(index) != calculateGroupIndex(mSelected)) {
            return false;
        }
        return !otherScreen || index != mSelected;
    }

    /**
     * Puts the device of newId on the selected screen, in place of oldId's.
     */
    public void exchange(UniqueId oldId, UniqueId newId) {
        int newIndex = indexOf(newId);
        if (newIndex < 0) {
            return;
        }
        int oldIndex = oldId == null ? mSelected : indexOf(oldId);
        if (oldIndex < 0) {
            oldIndex = mSelected;
        }
        Object moved = mItems.get(newIndex);
        mItems.set(newIndex, mItems.get(oldIndex));
        mItems.set(oldIndex, moved);
        mSelected = oldIndex;
        invalidate();
    }

    public int getSelectedScreenChannel() {
        if (mChannelDevice != null && mSelected < mChannelDevice.getChannels().length) {
            return mChannelDevice.getChannels()[mSelected];
        }
        if (mMultiChannelDevice != null && mMultiChannelDevice.getMatrix().length > 0) {
            return mMultiChannelDevice.getMatrix()[0][0];
        }
        return 1;
    }

    public void cacheIfChannels(UniqueId id) {
        mCachedChannels = id;
    }

    /**
     * Switches the channel stream: the channels started last stop and the new ones start.
     */
    public void changeChannel(UniqueId id) {
        if (mCachedChannels != null && !mCachedChannels.equals(id)) {
            stopVideo(mCachedChannels, false);
        }
        startVideo(id, true);
        mCachedChannels = id;
    }

    /** Card (SD) playback draws like any other stream here. */
    public void setCardPlay(boolean cardPlay) {
    }

    public void setSilence(boolean silence) {
        mSilence = silence;
    }

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    /**
     * Player width as a part of the screen width, used when the view has not been laid out yet;
     * the height follows from the aspect ratio.
     */
    public void setProportion(float widthProportion, float heightProportion) {
        mWidthProportion = widthProportion;
    }

    public void updateWindow() {
        requestLayout();
        invalidate();
    }

    public String getCurrConfigText(UniqueId id) {
        return stream(id).renderer.getCurrConfigText();
    }

    public void setAudioDataCallback(RecordCallback callback) {
        mRecordCallback = callback;
    }

    public void setOnMediaStateChangedListener(OnMediaStateChangedListener listener) {
        mStateListener = listener;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mSingleClickListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mDoubleClickListener = listener;
    }

    public void setOnConnectListener(OnConnectListener listener) {
        mConnectListener = listener;
    }

    private int indexOf(UniqueId id) {
        if (id instanceof UniqueId.DeviceId) {
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i) instanceof Device && ((Device) mItems.get(i)).getDeviceId().equals(id.getUniqueId())) {
                    return i;
                }
            }
        } else if (id instanceof UniqueId.ChannelNumber && mChannelDevice != null) {
            int[] channels = ((UniqueId.ChannelNumber) id).getChannels();
            for (int i = 0; i < mChannelDevice.getChannels().length; i++) {
                if (channels.length > 0 && mChannelDevice.getChannels()[i] == channels[0]) {
                    return i;
                }
            }
        }
        return -1;
    }

    private UniqueId screenId(int index) {
        if (mChannelDevice != null) {
            return new UniqueId.ChannelNumber(new int[]{mChannelDevice.getChannels()[index]});
        }
        if (mMultiChannelDevice != null) {
            return new UniqueId.MultiChannelNumber(mMultiChannelDevice.getMatrix());
        }
        return new UniqueId.DeviceId(((Device) mItems.get(index)).getDeviceId());
    }

    // ---------------------------------------------------------------- video

    /** The stream of an id; none for no id (a screen not given a source yet). */
    private Stream find(UniqueId id) {
        return id == null ? null : mStreams.get(id);
    }

    public void startVideo(UniqueId id) {
        startVideo(id, true);
    }

    /**
     * @param show false to take the stream without drawing it; with one screen, a shown device
     *             becomes the selected one
     */
    public void startVideo(UniqueId id, boolean show) {
        if (show && mScreenType == ScreenType.One && indexOf(id) >= 0) {
            mSelected = indexOf(id);
        }
        final Stream s = stream(id);
        if (s.video == MediaState.STARTING || s.video == MediaState.STARTED || s.video == MediaState.RUNNING) {
            return;
        }
        s.paused = false;
        s.firstTs = -1;
        s.setVideo(MediaState.STARTING);
        if (s.kind == CLOUD) {
            startCloud(s);
        } else if (s.kind == LOCAL) {
            startLocal(s);
        } else if (s.device == null) {
            s.setVideo(MediaState.START_FAIL);
        } else {
            SdkManager.get().cbDispatcher().videoDispatcher().register(s.device.getDeviceId(), s);
            Observable<BaseCmdResponse> start;
            if (s.kind == SD) {
                PlayRecordRequest request = new PlayRecordRequest();
                request.setCh_no(s.channel);
                request.setTime_stamp(s.sdRecord.getStartTime());
                start = SdkManager.get().command().playRecord(s.device.getCmdDeviceInfo(), request);
            } else {
                start = SdkManager.get().command().startVideo(s.device.getCmdDeviceInfo(), new MediaRequest(s.channel));
            }
            start.subscribe(new Action1<BaseCmdResponse>() {
                @Override
                public void call(BaseCmdResponse response) {
                    if (s.video == MediaState.STARTING) {
                        s.setVideo(MediaState.STARTED);
                    }
                    armTimeout(s);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    SdkManager.get().cbDispatcher().videoDispatcher().unregister(s.device.getDeviceId(), s);
                    s.setVideo(MediaState.START_FAIL);
                }
            });
        }
    }

    private void armTimeout(final Stream s) {
        mMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (s.video == MediaState.STARTED) {
                    s.setVideo(MediaState.TIME_OUT);
                    if (mConnectListener != null) {
                        mConnectListener.onTimeout(calculateGroupIndex(s.id));
                    }
                }
            }
        }, PLAY_TIMEOUT_MS);
    }

    private void startCloud(final Stream s) {
        CloudRecordPlayInfo info = s.cloudInfo;
        s.cloud = new CloudRecordPlayback();
        boolean started = info != null && s.cloud.playVideoRawByCloudRecordPlayInfo(mCloudRecordStorageType, info,
                new CloudRecordPlayback.RawLiveVideoReceiver() {
                    @Override
                    public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                        if (timeStamp >= mCloudRecordDevice.getTimestamp()) {
                            s.onFrame(isKeyFrame, timeStamp, data);
                        }
                    }

                    @Override
                    public void onReceiveEnd(OnCloudRecordPlaybackStateListener listener) {
                    }
                }, new CloudRecordPlayback.LiveAudioReceiver() {
                    @Override
                    public void onReceiveAudio(byte[] data) {
                        s.onAudio(data);
                    }
                }, new OnCloudRecordPlaybackStateListener() {
                    @Override
                    public void onPlaybackEnd() {
                        s.finish(MediaState.STOPPED);
                    }

                    @Override
                    public void onPlaybackError() {
                        s.finish(MediaState.START_FAIL);
                    }
                });
        if (!started) {
            s.setVideo(MediaState.START_FAIL);
        }
    }

    private void startLocal(final Stream s) {
        final List<FrameFile.Frame> frames;
        try {
            frames = FrameFile.read(mLocalRecord.getFilePath());
        } catch (IOException e) {
            s.setVideo(MediaState.START_FAIL);
            return;
        }
        s.frames = frames;
        s.localThread = new Thread(new Runnable() {
            @Override
            public void run() {
                s.playFrames(frames);
            }
        }, "SPlayer-local");
        s.localThread.start();
    }

    /**
     * Stops the stream; closeConnection also drops the stream's state in the player.
     */
    public void stopVideo(UniqueId id, boolean closeConnection) {
        Stream s = find(id);
        if (s == null) {
            return;
        }
        stopVideoRecord(id);
        s.setVideo(MediaState.STOPPING);
        if (s.kind == CLOUD) {
            if (s.cloud != null) {
                s.cloud.stop();
            }
        } else if (s.kind == LOCAL) {
            if (s.localThread != null) {
                s.localThread.interrupt();
            }
        } else if (s.device != null) {
            SdkManager.get().cbDispatcher().videoDispatcher().unregister(s.device.getDeviceId(), s);
            if (s.kind == SD) {
                StopPlayRecordRequest request = new StopPlayRecordRequest();
                request.setCh_no(s.channel);
                ignoreResult(SdkManager.get().command().stopPlayRecord(s.device.getCmdDeviceInfo(), request));
            } else {
                ignoreResult(SdkManager.get().command().stopVideo(s.device.getCmdDeviceInfo(), new MediaRequest(s.channel)));
            }
        }
        s.setVideo(MediaState.STOPPED);
        if (closeConnection) {
            mStreams.remove(id);
        }
    }

    /**
     * Stops the picture but keeps the stream's state.
     */
    public void stopVideoPlaying(UniqueId id) {
        stopVideo(id, false);
    }

    public void release(UniqueId id, boolean keepConnection) {
        stopAudio(id, false, false);
        stopTalk(id, false, false);
        stopVideo(id, !keepConnection);
    }

    public void pause(UniqueId id) {
        Stream s = find(id);
        if (s != null) {
            s.paused = true;
        }
    }

    public void resume(UniqueId id) {
        Stream s = find(id);
        if (s != null) {
            s.paused = false;
        }
    }

    /**
     * Position in the stream in ms from its first frame.
     */
    public int getCurrentPosition(UniqueId id) {
        Stream s = find(id);
        return s == null || s.firstTs < 0 ? 0 : (int) (s.lastTs - s.firstTs);
    }

    /**
     * Length of a local recording in ms; 0 for streams of unknown length.
     */
    public int getDuration(UniqueId id) {
        Stream s = find(id);
        if (s == null || s.frames == null || s.frames.isEmpty()) {
            return 0;
        }
        return (int) (s.frames.get(s.frames.size() - 1).timeStamp - s.frames.get(0).timeStamp);
    }

    /**
     * Jumps a local recording to the position in ms.
     */
    public void seekTo(UniqueId id, int position) {
        Stream s = find(id);
        if (s != null && s.kind == LOCAL) {
            s.seekTo = position;
        }
    }

    // ---------------------------------------------------------------- audio and talk

    public void startAudio(UniqueId id) {
        final Stream s = stream(id);
        if (s.device == null || s.kind != LIVE) {
            s.setAudio(MediaState.START_FAIL);
            return;
        }
        s.setAudio(MediaState.STARTING);
        SdkManager.get().cbDispatcher().audioDispatcher().register(s.device.getDeviceId(), s);
        SdkManager.get().command().startAudio(s.device.getCmdDeviceInfo(), new MediaRequest(s.channel))
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {
                        s.setAudio(MediaState.RUNNING);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SdkManager.get().cbDispatcher().audioDispatcher().unregister(s.device.getDeviceId(), s);
                        s.setAudio(MediaState.START_FAIL);
                    }
                });
    }

    /**
     * @param ignoreCmd true when the device needs no stop command, e.g. its connection is gone
     */
    public void stopAudio(UniqueId id, boolean ignoreCmd, boolean keepState) {
        Stream s = find(id);
        if (s == null || s.device == null || s.audio == MediaState.IDLE || s.audio == MediaState.STOPPED) {
            return;
        }
        SdkManager.get().cbDispatcher().audioDispatcher().unregister(s.device.getDeviceId(), s);
        if (!ignoreCmd) {
            ignoreResult(SdkManager.get().command().stopAudio(s.device.getCmdDeviceInfo(), new MediaRequest(s.channel)));
        }
        s.setAudio(MediaState.STOPPED);
    }

    public void talk(UniqueId id) {
        final Stream s = stream(id);
        if (s.device == null || s.kind != LIVE) {
            s.setTalk(MediaState.START_FAIL);
            return;
        }
        s.setTalk(MediaState.STARTING);
        SdkManager.get().command().startTalk(s.device.getCmdDeviceInfo(), new MediaRequest(s.channel))
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {
                        s.setTalk(MediaState.RUNNING);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        s.setTalk(MediaState.START_FAIL);
                    }
                });
    }

    public void stopTalk(UniqueId id, boolean ignoreCmd, boolean keepState) {
        Stream s = find(id);
        if (s == null || s.device == null || s.talk == MediaState.IDLE || s.talk == MediaState.STOPPED) {
            return;
        }
        if (!ignoreCmd) {
            ignoreResult(SdkManager.get().command().stopTalk(s.device.getCmdDeviceInfo(), new MediaRequest(s.channel)));
        }
        s.setTalk(MediaState.STOPPED);
    }

    // ---------------------------------------------------------------- record and capture

    /**
     * Records the frames received from now on into a FrameFile at path.
     */
    public void videoRecord(UniqueId id, String path) {
        Stream s = stream(id);
        if (s.video != MediaState.RUNNING || s.writer != null) {
            s.setRecord(MediaState.START_FAIL);
            return;
        }
        s.setRecord(MediaState.STARTING);
        try {
            s.writer = new FrameFile.Writer(path);
            s.setRecord(MediaState.RUNNING);
        } catch (IOException e) {
            s.setRecord(MediaState.START_FAIL);
        }
    }

    public void stopVideoRecord(UniqueId id) {
        Stream s = find(id);
        if (s == null || s.writer == null) {
            return;
        }
        FrameFile.Writer writer = s.writer;
        s.writer = null;
        try {
            writer.close();
            s.setRecord(MediaState.STOPPED);
        } catch (IOException e) {
            s.setRecord(MediaState.START_FAIL);
        }
    }

    /**
     * Saves a picture of the last frame at path (JPEG for .jpg/.jpeg, else PNG): the frame's
     * colour, device and time. shouldNotify broadcasts the path as "Action_Screent_Shot".
     */
    public void capture(UniqueId id, String path, boolean isThumb, boolean shouldNotify) {
        Stream s = find(id);
        if (s == null || s.lastFrame == null) {
            if (s != null) {
                s.setCapture(MediaState.START_FAIL);
            }
            return;
        }
        int width = getWidth() > 0 ? getWidth() : Math.max(1, (int) (Utils.screenWidth(getContext()) * mWidthProportion));
        int height = getHeight() > 0 ? getHeight() : Math.max(1, (int) (width / mAspectRatio));
        if (isThumb) {
            width = Math.max(1, width / 4);
            height = Math.max(1, height / 4);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xff000000 | Arrays.hashCode(s.lastFrame));
        canvas.drawText(s.label() + " @" + s.lastTs, 8, height / 2f, mPaint);
        boolean jpeg = path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg");
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        } catch (IOException e) {
            s.setCapture(MediaState.START_FAIL);
            return;
        } finally {
            bitmap.recycle();
        }
        s.setCapture(MediaState.STARTED);
        if (shouldNotify) {
            Intent intent = new Intent("Action_Screent_Shot");
            intent.putExtra("Extra_File_Path", path);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    // ---------------------------------------------------------------- drawing and touch

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        int count = mScreenType.getCount();
        int columns = count == 1 ? 1 : 2;
        int first = calculateGroupIndex(mSelected) * count;
        float cellW = getWidth() / (float) columns;
        float cellH = getHeight() / (float) columns;
        for (int i = 0; i < count && first + i < mItems.size(); i++) {
            if (count == 1 && first + i != mSelected) {
                continue;
            }
            Stream s = mStreams.get(screenId(count == 1 ? mSelected : first + i));
            String text = s == null ? String.valueOf(screenId(first + i)) : s.label() + " " + s.video;
            int cell = count == 1 ? 0 : i;
            canvas.drawText(text, (cell % columns) * cellW + 8, (cell / columns) * cellH + mPaint.getTextSize() + 8, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        if (mScreenType == ScreenType.Four && getWidth() > 0 && getHeight() > 0) {
            int cell = (x < getWidth() / 2f ? 0 : 1) + (y < getHeight() / 2f ? 0 : 2);
            int index = calculateGroupIndex(mSelected) * 4 + cell;
            if (index < mItems.size()) {
                mSelected = index;
                invalidate();
            }
        }
        Stream s = mItems.isEmpty() ? null : mStreams.get(screenId(mSelected));
        if (s != null && (s.video == MediaState.START_FAIL || s.video == MediaState.TIME_OUT) && mConnectListener != null) {
            mConnectListener.onRetry(calculateGroupIndex(mSelected));
        } else if (mSingleClickListener != null) {
            mSingleClickListener.onSingleClick(this);
        }
    }

    private static void ignoreResult(Observable<BaseCmdResponse> command) {
        command.subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse response) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    // ---------------------------------------------------------------- streams

    /**
     * The stream of the id, made from the current sources when new.
     */
    private Stream stream(UniqueId id) {
        Stream s = find(id);
        if (s == null) {
            s = new Stream(id);
            mStreams.put(id, s);
        }
        return s;
    }

    private class Stream implements OnVideoDataCallback, OnAudioDataCallback {
        final UniqueId id;
        final VelravikRenderer renderer = new VelravikRenderer();
        int kind = LIVE;
        Device device;
        int channel = 1;
        SdRecord sdRecord;
        CloudRecordPlayInfo cloudInfo;
        CloudRecordPlayback cloud;
        Thread localThread;
        List<FrameFile.Frame> frames;

        volatile MediaState video = MediaState.IDLE;
        volatile MediaState audio = MediaState.IDLE;
        volatile MediaState talk = MediaState.IDLE;
        volatile boolean paused;
        volatile int seekTo = -1;
        volatile byte[] lastFrame;
        volatile long lastTs;
        volatile long firstTs = -1;
        volatile FrameFile.Writer writer;

        Stream(UniqueId id) {
            this.id = id;
            if (id instanceof UniqueId.DeviceId) {
                int index = indexOf(id);
                device = index >= 0 ? (Device) mItems.get(index) : null;
            } else if (id instanceof UniqueId.ChannelNumber && mChannelDevice != null) {
                device = mChannelDevice.getDevice();
                int[] channels = ((UniqueId.ChannelNumber) id).getChannels();
                channel = channels.length > 0 ? channels[0] : 1;
            } else if (id instanceof UniqueId.MultiChannelNumber && mMultiChannelDevice != null) {
                device = mMultiChannelDevice.getDevice();
                int[][] matrix = ((UniqueId.MultiChannelNumber) id).getMatrix();
                channel = matrix.length > 0 && matrix[0].length > 0 ? matrix[0][0] : 1;
            } else if (id instanceof UniqueId.SdId && mSdRecordDevice != null) {
                kind = SD;
                device = mSdRecordDevice.getDevice();
                for (SdRecord record : mSdRecordDevice.getSdRecords()) {
                    if (record.getId().equals(id.getUniqueId())) {
                        sdRecord = record;
                        channel = record.getChannelNum();
                    }
                }
                if (sdRecord == null) {
                    device = null;
                }
            } else if (id instanceof UniqueId.CloudId && mCloudRecordDevice != null) {
                kind = CLOUD;
                device = mCloudRecordDevice.getDevice();
                for (CloudRecordPlayInfo info : mCloudRecordDevice.getCloudRecordPlayInfos()) {
                    if (id.getUniqueId().equals(info.getId())) {
                        cloudInfo = info;
                    }
                }
            } else if (id instanceof UniqueId.LocalRecordId) {
                kind = LOCAL;
            }
        }

        String label() {
            return device != null ? device.getDeviceId() + "/" + channel : String.valueOf(id);
        }

        @Override
        public void onRecieve(String deviceId, MsgType type, AvData data) {
            if (type == MsgType.audio_data) {
                onAudio(data.getData());
            } else if (data.getChannel() == channel) {
                onFrame(data.getKey_frame() == 1, data.getTime_stamp(), data.getData());
            }
        }

        void onFrame(boolean key, long timeStamp, byte[] data) {
            if (paused || video == MediaState.STOPPING || video == MediaState.STOPPED) {
                return;
            }
            if (firstTs < 0) {
                firstTs = timeStamp;
            }
            lastTs = timeStamp;
            lastFrame = data;
            write(FrameFile.VIDEO, key, timeStamp, data);
            if (video != MediaState.RUNNING) {
                setVideo(MediaState.RUNNING);
            }
        }

        void onAudio(byte[] pcm) {
            if (paused) {
                return;
            }
            write(FrameFile.AUDIO, false, lastTs, pcm);
            RecordCallback callback = mRecordCallback;
            if (callback != null && !mSilence) {
                callback.onAudioData(id, pcm);
            }
        }

        private void write(int type, boolean key, long timeStamp, byte[] data) {
            FrameFile.Writer w = writer;
            if (w != null) {
                try {
                    w.write(type, key, timeStamp, data);
                } catch (IOException e) {
                    writer = null;
                    setRecord(MediaState.START_FAIL);
                }
            }
        }

        /**
         * Plays recorded frames at their own pace, following pause and seek.
         */
        void playFrames(List<FrameFile.Frame> list) {
            try {
                long prevTs = -1;
                for (int i = 0; i < list.size(); i++) {
                    while (paused) {
                        Thread.sleep(50);
                    }
                    if (seekTo >= 0) {
                        long target = list.get(0).timeStamp + seekTo;
                        seekTo = -1;
                        i = 0;
                        while (i < list.size() - 1 && list.get(i).timeStamp < target) {
                            i++;
                        }
                        prevTs = -1;
                    }
                    FrameFile.Frame frame = list.get(i);
                    if (prevTs >= 0 && frame.timeStamp > prevTs) {
                        Thread.sleep(Math.min(1000, frame.timeStamp - prevTs));
                    }
                    prevTs = frame.timeStamp;
                    if (frame.type == FrameFile.AUDIO) {
                        onAudio(frame.data);
                    } else {
                        onFrame(frame.key, frame.timeStamp, frame.data);
                    }
                }
                finish(MediaState.STOPPED);
            } catch (InterruptedException stopped) {
                // stopVideo ended the playback and reports the state itself
            }
        }

        void finish(MediaState state) {
            if (video != MediaState.STOPPING && video != MediaState.STOPPED) {
                stopVideoRecord(id);
                setVideo(state);
            }
        }

        void setVideo(final MediaState state) {
            video = state;
            post(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                    if (mStateListener != null) {
                        mStateListener.onVideoStateChanged(id, state);
                    }
                }
            });
        }

        void setAudio(final MediaState state) {
            audio = state;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListener != null) {
                        mStateListener.onAudioStateChanged(id, state);
                    }
                }
            });
        }

        void setTalk(final MediaState state) {
            talk = state;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListener != null) {
                        mStateListener.onTalkStateChanged(id, state);
                    }
                }
            });
        }

        void setRecord(final MediaState state) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListener != null) {
                        mStateListener.onVideoRecordStateChanged(id, state);
                    }
                }
            });
        }

        void setCapture(final MediaState state) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListener != null) {
                        mStateListener.onCaptureStateChanged(id, state);
                    }
                }
            });
        }

        private void post(Runnable runnable) {
            mMain.post(runnable);
        }
    }
}
