package com.velravik.video.sdk.helper;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * Turns drag and pinch gestures on the render window into the part of the video frame to show
 * (the clip bound, in video pixels). Zoom goes from 1 (whole frame) up to MAX_SCALE.
 */
public class GestureHandler {

    private static final float MAX_SCALE = 4f;

    private int mVideoWidth;
    private int mVideoHeight;
    private int mRenderWidth;
    private int mRenderHeight;
    /**
     * Current zoom and the frame point at the top-left of the clip bound.
     */
    private float mScale = 1f;
    private float mLeft = 0f;
    private float mTop = 0f;
    private GestureResultCallback mCallback;

    public interface GestureResultCallback {
        void dragOrScale(Rect bound);
    }

    public GestureHandler(int videoWidth, int videoHeight, int renderWidth, int renderHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mRenderWidth = renderWidth;
        mRenderHeight = renderHeight;
    }

    public void setGestureResultCallback(GestureResultCallback callback) {
        mCallback = callback;
    }

    public void updateVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        clampAndNotify();
    }

    public void updateRenderSize(int width, int height) {
        mRenderWidth = width;
        mRenderHeight = height;
        clampAndNotify();
    }

    /**
     * Moves the shown part by the drag distance given in window pixels.
     */
    public void drag(PointF distance, float scale) {
        if (!hasSizes() || distance == null) {
            return;
        }
        mLeft -= distance.x * mVideoWidth / (mRenderWidth * mScale);
        mTop -= distance.y * mVideoHeight / (mRenderHeight * mScale);
        clampAndNotify();
    }

    /**
     * Zooms by the factor around the given window point, which stays over the same frame point.
     */
    public void scale(PointF midPoint, float scale) {
        if (!hasSizes() || midPoint == null || scale <= 0) {
            return;
        }
        float fx = mLeft + midPoint.x * mVideoWidth / (mRenderWidth * mScale);
        float fy = mTop + midPoint.y * mVideoHeight / (mRenderHeight * mScale);
        mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * scale));
        mLeft = fx - midPoint.x * mVideoWidth / (mRenderWidth * mScale);
        mTop = fy - midPoint.y * mVideoHeight / (mRenderHeight * mScale);
        clampAndNotify();
    }

    private boolean hasSizes() {
        return mVideoWidth > 0 && mVideoHeight > 0 && mRenderWidth > 0 && mRenderHeight > 0;
    }

    private void clampAndNotify() {
        if (!hasSizes()) {
            return;
        }
        float width = mVideoWidth / mScale;
        float height = mVideoHeight / mScale;
        mLeft = Math.max(0f, Math.min(mVideoWidth - width, mLeft));
        mTop = Math.max(0f, Math.min(mVideoHeight - height, mTop));
        if (mCallback != null) {
            mCallback.dragOrScale(new Rect(Math.round(mLeft), Math.round(mTop),
                    Math.round(mLeft + width), Math.round(mTop + height)));
        }
    }
}
