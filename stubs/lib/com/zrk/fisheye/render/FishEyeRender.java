/*
 * Stand-in for the fisheye rendering library's renderer: it keeps the view configuration
 * (scene, camera type, cut radius, lens configuration) and the last frame handed to it, without
 * drawing through OpenGL.
 */
package com.zrk.fisheye.render;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FishEyeRender {

    public enum CameraType {
        TYPE_AUTO
    }

    public enum DisplayScene {
        DOME_HORIZONTAL, DOME_VERTICAL
    }

    /**
     * Where a lens configuration comes from: a file path or the configuration text itself.
     */
    public enum DataSourceType {
        FILE, TEXT
    }

    /**
     * Lens circle of a fisheye image, in frame pixels.
     */
    public static class FishConfigure {
        public int centerX;
        public int centerY;
        public int radius;

        @Override
        public String toString() {
            return centerX + "," + centerY + "," + radius;
        }
    }

    private DisplayScene mScene = DisplayScene.DOME_HORIZONTAL;
    private CameraType mCameraType = CameraType.TYPE_AUTO;
    private int mCutRadiusPx;
    private String mFishConfigure;
    private ByteBuffer mFrame;
    private int mFrameWidth;
    private int mFrameHeight;

    public void setFishEyeOrientation(DisplayScene scene) {
        mScene = scene;
    }

    public DisplayScene getFishEyeOrientation() {
        return mScene;
    }

    public void setCameraType(CameraType type) {
        mCameraType = type;
    }

    public void setCutRadiusPx(int radiusPx) {
        mCutRadiusPx = radiusPx;
    }

    public void setFishConfigure(DataSourceType type, String addr) {
        if (type == DataSourceType.FILE) {
            try {
                mFishConfigure = new String(Files.readAllBytes(new File(addr).toPath()), StandardCharsets.UTF_8).trim();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mFishConfigure = addr;
        }
    }

    public void setFishConfigure(DataSourceType type, FishConfigure fishConfigure) {
        mFishConfigure = fishConfigure == null ? null : fishConfigure.toString();
    }

    /**
     * The view configuration as a name part, e.g. "DOME_HORIZONTAL_TYPE_AUTO_r0".
     */
    public String getCurrConfigText() {
        return mScene.name() + "_" + mCameraType.name() + "_r" + mCutRadiusPx;
    }

    /**
     * Takes a frame (RGBA pixels) as the picture to show.
     */
    public synchronized void update(ByteBuffer frame, int width, int height) {
        if (mFrame == null || mFrame.capacity() < frame.remaining()) {
            mFrame = ByteBuffer.allocate(frame.remaining());
        }
        mFrame.clear();
        mFrame.put(frame);
        mFrame.flip();
        mFrameWidth = width;
        mFrameHeight = height;
    }

    public synchronized void destory() {
        mFrame = null;
        mFrameWidth = 0;
        mFrameHeight = 0;
    }
}
