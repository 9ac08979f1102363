/*
 * Routes decoded fisheye frames and settings to two optional renderers, a single-view renderer and
 * a four-split proxy, with mFishMode choosing between them. Orientation, cut radius, calibration
 * and camera type go to both renderers when set, so changing mode keeps them. Frames, the getters
 * and the angle config use only the renderer for the current mode. startPlayTimeoutTask arms a
 * Timer that reports a timeout on the main thread unless render delivers a first frame first; that
 * first frame sends onVideoPlaying and stops the timer. release destroys both renderers and stops
 * the timer.
 */
package com.velravik.video.sdk.helper;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.player.FishMode;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.zrk.fisheye.render.FishEyeRender;
import com.zrk.fisheye.view.FourSplitFishView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 负责鱼眼渲染相关的统一
 */

public class FisheyeRenderHelper {
    /**
     * 鱼眼渲染需要的成员对象
     */
    private VelravikRenderer mFisheyeRender;//鱼眼渲染渲染器
    /**
     * Receives frames instead of mFisheyeRender only while mFishMode is FOUR_SPLIT; stays null
     * until setFisheyeFourSplitRender is called.
     */
    private FourSplitFishView.RenderProxy mFourSplitRenderProxy;//鱼眼四分屏渲染器

    private String mDeviceId;//设备id

    /**
     * 视频宽高
     */
    private int mVideoWidth;
    private int mVideoHeight;

    private OnPlayerStateChangeListener mListener = null;//处理状态回调
    private OnFrameTimeOutListener mFrameOutListener = null;

    /**
     * Volatile because the Timer thread reads it while the render thread sets it.
     */
    private volatile boolean mIsFirstFrameRendered = false;//标识当前窗口是否已经渲染首桢图片

    /** 播放超时相关处理 */
    private static final long DEFAULT_PLAY_TIME_OUT_TIME = 30 * 1000;//默认播放30s超时
    /**
     * Created lazily by startPlayTimeoutTask and nulled by stopPlayTimeoutTask, so a later start
     * builds a fresh Timer; a cancelled Timer cannot schedule again.
     */
    private Timer mPlayTimeoutTimer = null;//超时的Timer


    private int mChannelNo = 0;//指定是哪个通道进行渲染
    /**
     * Checked by the main-thread runnable, so a stop that lands after the Timer fired but before
     * the runnable runs still suppresses the timeout callback.
     */
    private volatile boolean mStopTimeoutTimer = false;//标识是否已经停止了播放超时定时器

    /**
     * Only picks the renderer; changing it pushes nothing to either renderer.
     */
    private FishMode mFishMode = FishMode.NORMAL;//默认以NORMAL模式进行配置
    private FishEyeRender.CameraType mCameraType = FishEyeRender.CameraType.TYPE_AUTO;
    private FishEyeRender.DisplayScene mOrientation = FishEyeRender.DisplayScene.DOME_HORIZONTAL;

    /**
     * The four-split proxy is not set here and must be attached through setFisheyeFourSplitRender.
     */
    public FisheyeRenderHelper(VelravikRenderer fisheyeRender, String deviceId) {
        mFisheyeRender = fisheyeRender;
        mDeviceId = deviceId;
    }

    public void setChannel(int channelNo) {
        this.mChannelNo = channelNo;
    }


    /**
     * 设置鱼眼render 渲染器
     *
     * @param fisheyeRender
     */
    public void setFisheyeRender(VelravikRenderer fisheyeRender) {
        this.mFisheyeRender = fisheyeRender;
    }

    /**
     * 设置鱼眼显示模式
     *
     * @param fishMode
     */
    public void setFishShowMode(FishMode fishMode) {
        this.mFishMode = fishMode;
    }

    /**
     * 设置四分屏渲染器
     *
     * @param fourSplitRenderProxy
     */
    public void setFisheyeFourSplitRender(FourSplitFishView.RenderProxy fourSplitRenderProxy) {
        this.mFourSplitRenderProxy = fourSplitRenderProxy;
    }

    /**
     * 设置鱼眼安装方向
     *
     * @param orientation
     */
    public void setFishEyeOrientation(FishEyeRender.DisplayScene orientation) {
        // The cached value is not what getFishEyeOrientation returns; that method asks the active
        // renderer.
        mOrientation = orientation;

        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setFishEyeOrientation(orientation);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setFishEyeOrientation(orientation);
        }
    }

    /**
     * Falls back to DOME_VERTICAL when the renderer for the current mode is null.
     */
    public FishEyeRender.DisplayScene getFishEyeOrientation() {
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {
                return mFourSplitRenderProxy.getFishEyeOrientation();
            }
            return FishEyeRender.DisplayScene.DOME_VERTICAL;
        } else {
            if (mFisheyeRender != null) {
                return mFisheyeRender.getFishEyeOrientation();
            }
            return FishEyeRender.DisplayScene.DOME_VERTICAL;
        }

    }

    /**
     * 设置鱼眼裁剪半径
     *
     * @param radiusPx
     */
    public void setFisheyeCutRadius(int radiusPx) {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setCutRadiusPx(radiusPx);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setCutRadiusPx(radiusPx);
        }
    }

    /**
     * Returns null when the renderer for the current mode is absent.
     */
    public String getCurrConfigText() {
        String str = null;
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {
                str = mFourSplitRenderProxy.getCurrConfigText();
            }
        } else {
            if (mFisheyeRender != null) {
                str = mFisheyeRender.getCurrConfigText();
            }
        }
        return str;
    }

    /**
     * 设置鱼眼标定参数
     *
     * @param type
     * @param addr
     */
    public void setFishConfigure(FishEyeRender.DataSourceType type, String addr) {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setFishConfigure(type, addr);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setFishConfigure(type, addr);
        }
    }

    /**
     * Same fan-out as the address overload, but passes a configure object instead of a source
     * address.
     */
    public void setFishConfigure(FishEyeRender.DataSourceType type, FishEyeRender.FishConfigure fishConfigure) {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setFishConfigure(type, fishConfigure);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setFishConfigure(type, fishConfigure);
        }
    }

    /**
     * 设置鱼眼相机类型
     *
     * @param type
     */
    public void setCameraType(FishEyeRender.CameraType type) {
        mCameraType = type;

        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setCameraType(mCameraType);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setCameraType(mCameraType);
        }
    }


    /**
     * 渲染鱼眼数据
     *
     * @param width
     * @param height
     * @param bbBuffer
     */
    public void render(int width, int height, ByteBuffer bbBuffer) {
        ((Buffer) bbBuffer).rewind();
        // The buffer was rewound just above so update reads from position zero even if it was
        // consumed before. If the renderer for the mode is null, the frame is dropped, yet the
        // first-frame handling below still runs.
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {

                mFourSplitRenderProxy.update(bbBuffer, width, height);
            }
        } else {
            if (mFisheyeRender != null) {
                mFisheyeRender.update(bbBuffer, width, height);
            }
        }

        // Runs once until setFirstFrameRendered(false). Stopping the timer sets mStopTimeoutTimer,
        // so a timeout runnable already posted to the main thread does nothing.
        if (!this.isFirstFrameRendered()) {
            this.setFirstFrameRendered(true);//标识已经处理过首桢图片
            this.notifyFirstFrameRendered();//通知UI
            
            this.stopPlayTimeoutTask();//停止超时处理
        }

    }


    /**
     * After this, render and the setters reach no renderer, because both fields are null.
     */
    public void release() {


        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.destory();
            mFourSplitRenderProxy = null;
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.destory();
            mFisheyeRender = null;
        }


        this.stopPlayTimeoutTask();//停止超时处理
    }

    /**
     * Resetting to false lets the next render send onVideoPlaying again.
     */
    public void setFirstFrameRendered(boolean isFirstFrameRendered) {
        this.mIsFirstFrameRendered = isFirstFrameRendered;
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener listener) {
        this.mFrameOutListener = listener;
    }

    public boolean isFirstFrameRendered() {
        return this.mIsFirstFrameRendered;
    }

    /**
     * 判定是否已经停止了播放超时定时器
     *
     * @return
     */
    private boolean isStoppedTimeoutTimer() {
        return this.mStopTimeoutTimer;
    }

    /**
     * 设置停止超时播放定时器标识
     *
     * @param stoppedTimeoutTimer
     */
    private void setStoppedTimeoutTimer(boolean stoppedTimeoutTimer) {
        this.mStopTimeoutTimer = stoppedTimeoutTimer;
    }

    /**
     * 通知显示首桢渲染
     */
    public void notifyFirstFrameRendered() {
        if (mListener != null) {

            LogUtil.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            // The channel passed here is mChannelNo, as in notifyVideoSizeChange.
            mListener.onVideoPlaying(mChannelNo);
        }
    }


    /**
     * 开始超时播放定时器
     *
     * @param timeout
     */
    public void startPlayTimeoutTask(long timeout) {
        // The delay is in milliseconds; for example, 30000 with no render in 30 s calls
        // notifyPlayTimeout on the main thread. Each call adds another task to the same Timer
        // without cancelling earlier ones.
        if (this.mPlayTimeoutTimer == null) {
            this.mPlayTimeoutTimer = new Timer();
        }

        // Re-arms the callback in case an earlier stop or timeout set the flag.
        this.setStoppedTimeoutTimer(false);
        this.mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // First check, on the Timer thread; the posted runnable then checks the stop flag
                // on the main thread.
                if (!FisheyeRenderHelper.this.isFirstFrameRendered()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Setting the flag after notifying reports the timeout at most once
                            // until the next start.
                            if (!isStoppedTimeoutTimer()) {//当停止超时之前，不执行超时逻辑
                                FisheyeRenderHelper.this.notifyPlayTimeout();
                                FisheyeRenderHelper.this.setStoppedTimeoutTimer(true);
                            }
                        }
                    });
                }
            }
        }, timeout);
    }

    private void stopPlayTimeoutTask() {
        if (this.mPlayTimeoutTimer != null) {
            // Nulling the field afterwards forces the next start to create a new Timer.
            this.mPlayTimeoutTimer.purge();//清除定时器中所有任务的引用
            this.mPlayTimeoutTimer.cancel();//结束定时器所有任务
            this.mPlayTimeoutTimer = null;
        }

        // Set even when no timer existed, so any pending posted runnable is disarmed.
        this.setStoppedTimeoutTimer(true);
    }


    /**
     * 通知播放超时
     */
    public void notifyPlayTimeout() {
        // The listeners are exclusive: onVideoTimout reaches mListener only when no frame-timeout
        // listener is set.
        if (mFrameOutListener != null) {
            mFrameOutListener.onFrameTimeOut();
        } else if (mListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyPlayTimeout ");
            mListener.onVideoTimout();
        }
    }

    /**
     * 通知播放视频size变更
     */
    public void notifyVideoSizeChange() {
        // Sends the values stored by setVideoSize; that setter does not call this itself.
        if (mListener != null) {
            mListener.onVideoSizeChange(mChannelNo, mVideoWidth, mVideoHeight);
        }
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener l) {
        this.mListener = l;
    }


    /**
     * 设置视频size
     *
     * @param videoWidth
     * @param videoHeight
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Stores only; callers must call notifyVideoSizeChange to report the change.
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }


    public void setFourSplitAngleConfig(String config) {
        // Ignored unless the mode is FOUR_SPLIT and a proxy is attached.
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {
                mFourSplitRenderProxy.setCurrentAngleConfig(config);
            }
        }
    }

    /**
     * Returns an empty string, not null, when unavailable, unlike getCurrConfigText.
     */
    public String getFourSplitAngleConfig() {
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {
                return mFourSplitRenderProxy.getCurrentAngleConfig();
            }
        }
        return "";
    }


}
