/*
 * Draws decoded ARGB frames onto a TextureView through a software canvas. setVideoSize sizes an
 * ARGB_8888 bitmap; render copies each frame into it and draws it into a target rect picked by
 * mOrientation, either the whole view or one quadrant. The bitmap may first be cropped to
 * mClipBoundRect, which GestureHandler produces from drag and scale. Window size changes arrive
 * through onWindowSizeChange and recompute the rect. A Timer reports a timeout unless the first
 * frame arrives in time. stop marks the helper stopped, drops the listener and recycles the
 * bitmap. The synchronized methods share the instance lock, so replacing, drawing and recycling
 * the bitmap don't interleave.
 */
package com.velravik.video.sdk.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.view.TextureView;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.callback.OnWindowSizeChangeListener;
import com.velravik.video.sdk.constant.RenderOrientation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 普通渲染相关帮助类
 */
public class NormalRenderHelper implements OnWindowSizeChangeListener {
    /**
     * 视频宽高及渲染窗口宽高
     */
    private int mVideoWidth = -1;
    /**
     * Stays -1 until setVideoSize; a GestureHandler created earlier receives these -1 values.
     */
    private int mVideoHeight = -1;
    /**
     * Overwritten from the TextureView's own size whenever adjustRenderRect runs with a view
     * present.
     */
    private int mRenderWindowWidth = -1;
    private int mRenderWindowHeight = -1;

    private TextureView mTextureView;
    /**
     * Destination area inside the view; null until adjustRenderRect sees an orientation and a
     * nonzero window size.
     */
    private Rect mRenderTargetRect = null;
    /**
     * Reused on each frame, so a copy of the target rect is passed to lockCanvas without
     * allocating a new Rect.
     */
    private Rect mLockCanvasRect = null;
    /**
     * While null, no target rect is computed and render draws nothing.
     */
    private RenderOrientation mOrientation = null;
    private int mChannel = 0;
    private OnPlayerStateChangeListener mListener = null;//处理状态回调
    private OnFrameTimeOutListener mFrameOutListener = null;

    private boolean mIsFirstFrameRendered = false;//标识当前窗口是否已经渲染首桢图片

    /**
     * 用于渲染的bitmap
     */
    private Bitmap mRenderBitmap;

    /**
     * 播放超时相关处理
     */
    private static final long DEFAULT_PLAY_TIME_OUT_TIME = 30 * 1000;//默认播放30s超时
    private Timer mPlayTimeoutTimer = null;//超时的Timer
    /**
     * Once true, render returns at once; no method in this class sets it back to false.
     */
    private boolean mIsStopped = false;//是否已经调用了stop()
    private boolean mStopTimeoutTimer = false;//标识是否已经停止了播放超时定时器
    private boolean mIsMutilChannel = false;//是否是多通道
    //默认渲染方位
    private static final RenderOrientation DEFALUT_ORIENTATION = RenderOrientation.FULL;

    /**
     * Created on the first setDragAndScaleBound call and kept up to date with video and window
     * sizes.
     */
    private GestureHandler mGestureHandler;
    //拖动或缩放后从bitmap中截取的区域
    private volatile Rect mClipBoundRect;

    private String mDevId;

    public NormalRenderHelper(TextureView textureView, boolean isMutilChannel, String devId) {
        this.mTextureView = textureView;
        this.mIsMutilChannel = isMutilChannel;
        this.mDevId = devId;
    }

    /**
     * 设置视频size
     *
     * @param videoWidth
     * @param videoHeight
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        // The bitmap is reallocated only when the size differs, and only then is a size change
        // reported. For example, 1920x1080 gives a bitmap of 1920*1080*4 = 8,294,400 bytes.
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;

        // 根据当前视频宽高调整用于render的bitmap
        adjustRenderBitmap(mVideoWidth, mVideoHeight);
        if (mGestureHandler != null) {
            mGestureHandler.updateVideoSize(mVideoWidth, mVideoHeight);
        }
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    public int getChannel() {
        return this.mChannel;
    }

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
     * 通知显示首桢渲染
     */
    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            mListener.onVideoPlaying(mChannel);
        }
    }

    /**
     * 通知播放超时
     */
    public void notifyPlayTimeout() {
        if (mFrameOutListener != null) {
            mFrameOutListener.onFrameTimeOut();
        } else if (mListener != null) {
            LogUtil.e("dwj12345", "normalRender:notifyPlaytimeout");
            mListener.onVideoTimout();
        }
    }

    /**
     * 通知播放视频size变更
     */
    public void notifyVideoSizeChange() {
        if (mListener != null) {
            mListener.onVideoSizeChange(mChannel, mVideoWidth, mVideoHeight);
        }
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener l) {
        this.mListener = l;
    }


    public void updateRenderWindowSize(int width, int height) {
        // Skips work for an unchanged size; adjustRenderRect still prefers the TextureView's size
        // over these values when a view exists.
        if (mRenderWindowWidth == width && mRenderWindowHeight == height) {
            return;//render 对应的width 和 height未变更，则不需要调整渲染目标
        }

        mRenderWindowWidth = width;
        mRenderWindowHeight = height;

        this.adjustRenderRect();
    }


    /**
     * 调整render bitmap大小
     *
     * @param width
     * @param height
     */
    private synchronized void adjustRenderBitmap(int width, int height) {
        // On OutOfMemoryError it recycles the old bitmap, drops the reference, requests a GC and
        // tries once more. A second failure propagates to the caller. Because a size change is
        // reported only after reallocation, repeated calls with the same size send no
        // notifications.
        if (mRenderBitmap == null || mRenderBitmap.getWidth() != width || mRenderBitmap.getHeight() != height) {
            try {
                mRenderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                if (mRenderBitmap != null) {
                    mRenderBitmap.recycle();
                }
                mRenderBitmap = null;
                System.gc();
                mRenderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }

            // 通知媒体size发生改变
            this.notifyVideoSizeChange();
        }
    }


    /**
     * 开始超时播放定时器
     *
     * @param timeout
     */
    public void startPlayTimeoutTask(long timeout) {
        // Same pattern as the fisheye helper: the task checks the first-frame flag on the Timer
        // thread, then posts to the main looper. There the stop flag is checked once more before
        // the timeout is reported, at most once per start.
        LogUtil.e("dwj12345", "normalRender:startPlayTimeoutTask,timeout = " + timeout);
        if (this.mPlayTimeoutTimer == null) {
            this.mPlayTimeoutTimer = new Timer();
        }

        this.setStoppedTimeoutTimer(false);
        this.mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!NormalRenderHelper.this.isFirstFrameRendered()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isStoppedTimeoutTimer()) {//当停止超时之前，不执行超时逻辑
                                NormalRenderHelper.this.notifyPlayTimeout();
                                NormalRenderHelper.this.setStoppedTimeoutTimer(true);
                            }
                        }
                    });
                }
            }
        }, timeout);
    }

    /**
     * Nulling the Timer makes the next start create a new one. The flag is set even if no Timer
     * existed.
     */
    private void stopPlayTimeoutTask() {
        if (this.mPlayTimeoutTimer != null) {
            this.mPlayTimeoutTimer.purge();//清除定时器中所有任务的引用
            this.mPlayTimeoutTimer.cancel();//结束定时器所有任务
            this.mPlayTimeoutTimer = null;
        }

        this.setStoppedTimeoutTimer(true);
    }

    /**
     * 根据orientation及渲染宽高调整渲染区域
     */
    public void adjustRenderRect() {
        // The view's current size wins over values set through updateRenderWindowSize.
        if (mTextureView != null) {
            mRenderWindowWidth = mTextureView.getWidth();
            mRenderWindowHeight = mTextureView.getHeight();
        }

        //当orientation还未设置或者渲染窗口宽高为0时，不进行渲染区域计算
        if (mOrientation != null && mRenderWindowHeight != 0 && mRenderWindowWidth != 0) {
            // Quadrants split the window by halving with >>1. For a 1080x720 window, TOP_RIGHT
            // gives Rect(540, 0, 1080, 360). With an odd width of 1081 the split is at 540, so the
            // right quadrants get the extra pixel.
            switch (mOrientation) {
                case FULL://使用全屏的渲染区域
                    mRenderTargetRect = new Rect(0, 0, mRenderWindowWidth, mRenderWindowHeight);
                    break;
                case TOP_LEFT://使用左上角的渲染区域
                    mRenderTargetRect = new Rect(0, 0, mRenderWindowWidth >> 1, mRenderWindowHeight >> 1);
                    break;
                case TOP_RIGHT://使用右上角的渲染区域
                    mRenderTargetRect = new Rect(mRenderWindowWidth >> 1, 0, mRenderWindowWidth, mRenderWindowHeight >> 1);
                    break;
                case BOTTOM_LEFT://使用左下角的渲染区域
                    mRenderTargetRect = new Rect(0, mRenderWindowHeight >> 1, mRenderWindowWidth >> 1, mRenderWindowHeight);
                    break;
                case BOTTOM_RIGHT://使用右下角的渲染区域
                    mRenderTargetRect = new Rect(mRenderWindowWidth >> 1, mRenderWindowHeight >> 1, mRenderWindowWidth, mRenderWindowHeight);
                    break;
                default:
                    break;
            }
        }
        // The handler is updated even when no rect was computed, for example when the orientation
        // is still null.
        if (mGestureHandler != null) {
            mGestureHandler.updateRenderSize(mRenderWindowWidth, mRenderWindowHeight);
        }
    }

    /**
     * 设置渲染方位
     *
     * @param orientation
     */
    public void setRenderOrientation(RenderOrientation orientation) {
        // Recomputes at once so the next frame draws into the new quadrant.
        this.mOrientation = orientation;

        //更新渲染的区域
        this.adjustRenderRect();
    }

    /**
     * Set only when createFileIfNotExists actually creates a new file.
     */
    private File mFile = null;
    /**
     * Counts writes; writeDataIntoFile stops once it reaches 1.
     */
    private int writeTime = 0;

    /**
     * 提供普通渲染的实现
     *
     * @param bbBuffer
     */
    @RequiresApi(api = 14)
    public synchronized void render(ByteBuffer bbBuffer) {
        // Returns before touching the bitmap, which stop has recycled.
        if (this.isStopped()) {
            return;//当渲染器已经被停止了，不再进行处理
        }

        Canvas surfaceCanvas = null;
        try {
            // A null buffer means redraw the current bitmap; the gesture callback uses this to
            // apply a new crop without a new frame. copyPixelsFromBuffer throws if the buffer
            // holds fewer bytes than the bitmap, and the catch below takes that case.
            if (bbBuffer != null) {
                ((Buffer) bbBuffer).rewind();
                if (mRenderBitmap != null) {
                    mRenderBitmap.copyPixelsFromBuffer(bbBuffer);//将视频数据复制mRenderBitmap
                }
            }

            // Lazy setup covers frames that arrive before any size or orientation callback has
            // computed the rect.
            if (mRenderTargetRect == null) {
                this.adjustRenderRect();//若目前渲染目标区域还未被初始化，则重新初始化
            }

            // 绘制到surface中
            if (mRenderBitmap != null && mRenderTargetRect != null && mTextureView != null) {
                // 绘制到画布中
                if (mLockCanvasRect == null) {
                    mLockCanvasRect = new Rect();
                }
                mLockCanvasRect.set(mRenderTargetRect);
                surfaceCanvas = mTextureView.lockCanvas(mLockCanvasRect);
                if (surfaceCanvas != null) {

                    // With mClipBoundRect null, drawBitmap scales the whole bitmap into the target
                    // rect; otherwise only the cropped region is stretched to fill it.
                    surfaceCanvas.drawBitmap(mRenderBitmap, mClipBoundRect, mRenderTargetRect, null);

                }
            }
        } catch (Exception e) {
            // The frame is dropped and the thread sleeps 5 ms; first-frame handling below still
            // runs.
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            try {
                // Unlocks only when lockCanvas returned a canvas, so every successful lock is
                // posted even after a drawing error.
                if (surfaceCanvas != null) {
                    mTextureView.unlockCanvasAndPost(surfaceCanvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any non-stopped call counts, including render(null) from the gesture callback and frames
        // that drew nothing.
        if (!this.isFirstFrameRendered()) {
            this.setFirstFrameRendered(true);//标识已经处理过首桢图片
            this.notifyFirstFrameRendered();//通知UI

            this.stopPlayTimeoutTask();//停止超时处理
        }
    }

    /**
     * 停止渲染，并回收渲染bitmap
     */
    public synchronized void stop() {
        // Clearing the listener silences later playing, size and timeout callbacks sent through
        // it; the frame-timeout listener is left set.
        this.mIsStopped = true;//标识调用了stop
        this.mListener = null;

        this.stopPlayTimeoutTask();//停止超时处理

        // 回收渲染bitmap
        if (mRenderBitmap != null && !mRenderBitmap.isRecycled()) {
            mRenderBitmap.recycle();
        }
        mRenderBitmap = null;
        System.gc();
    }

    /**
     * 判定当前渲染器是否已经停止服务
     *
     * @return
     */
    private boolean isStopped() {
        return this.mIsStopped;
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
     * Blackens only the target rect, so in a quadrant layout the other three quadrants keep their
     * content.
     */
    public synchronized void drawBlack() {
        Canvas surfaceCanvas = null;
        try {
            if (mRenderTargetRect == null) {
                this.adjustRenderRect();//若目前渲染目标区域还未被初始化，则重新初始化
            }

            // 绘制到surface中
            if (mRenderTargetRect != null && mTextureView != null) {
                // 绘制到画布中
                if (mLockCanvasRect == null) {
                    mLockCanvasRect = new Rect();
                }
                mLockCanvasRect.set(mRenderTargetRect);
                surfaceCanvas = mTextureView.lockCanvas(mLockCanvasRect);
                if (surfaceCanvas != null) {
                    surfaceCanvas.drawColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            try {
                if (surfaceCanvas != null) {
                    mTextureView.unlockCanvasAndPost(surfaceCanvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Passing null to lockCanvas locks the whole surface, so the entire view turns black whatever
     * the orientation.
     */
    public synchronized void drawAllBlack() {
        Canvas surfaceCanvas = null;
        try {
            // 绘制到surface中
            if (mTextureView != null) {
                // 绘制到画布中
                surfaceCanvas = mTextureView.lockCanvas(null);
                if (surfaceCanvas != null) {
                    surfaceCanvas.drawColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            try {
                if (surfaceCanvas != null) {
                    mTextureView.unlockCanvasAndPost(surfaceCanvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWindowSizeChange(int width, int height) {
        this.updateRenderWindowSize(width, height);

    }

    /**
     * The handler is built on first use with the current sizes, which may still be -1. Its
     * callback stores the crop and redraws through render(null). Java monitors are reentrant, so
     * that nested synchronized call also works if the callback runs inside drag or scale on this
     * thread. isDragScale picks drag with dragPoint; otherwise it scales around scaleMidPoint.
     */
    public synchronized void setDragAndScaleBound(boolean isDragScale, PointF dragPoint, PointF scaleMidPoint, float scale) {
        if (mGestureHandler == null) {
            mGestureHandler = new GestureHandler(mVideoWidth, mVideoHeight, mRenderWindowWidth, mRenderWindowHeight);
            mGestureHandler.setGestureResultCallback(new GestureHandler.GestureResultCallback() {
                @Override
                public void dragOrScale(Rect bound) {
                    mClipBoundRect = bound;
                    NormalRenderHelper.this.render(null);
                }
            });
        }
        if (isDragScale) {
            mGestureHandler.drag(dragPoint, scale);
        } else {
            mGestureHandler.scale(scaleMidPoint, scale);
        }
    }

    /**
     * Names the file video_<width>_<height>.png in external storage. If the file already exists,
     * mFile is left unchanged.
     */
    public void createFileIfNotExists(int width, int height) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "video_" + width + "_" + height + ".png");
        if (!file.exists()) {

            try {
                file.createNewFile();
                mFile = file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes at most once per instance, because writeTime reaches 1 after the first attempt, even
     * if that attempt failed. PNG is lossless, so the quality value 100 has no effect. The stream
     * is closed in finally.
     */
    public void writeDataIntoFile(File file, Bitmap bitmap) {
        if (file != null && writeTime != 1) {
            writeTime++;
            FileOutputStream fos = null;
            try {

                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Returns the live bitmap, not a copy: later frames overwrite it, and it is null after stop.
     */
    public synchronized Bitmap getRenderBitmap() {
        return mRenderBitmap;
    }
}
