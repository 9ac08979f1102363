/*
 * Stand-in for the fisheye library's four-split view: only its render proxy is used, which keeps
 * the angle configuration of the four views beside the renderer state.
 */
package com.zrk.fisheye.view;

import com.zrk.fisheye.render.FishEyeRender;

public class FourSplitFishView {

    public static class RenderProxy extends FishEyeRender {
        private String mAngleConfig = "";

        public void setCurrentAngleConfig(String config) {
            mAngleConfig = config;
        }

        public String getCurrentAngleConfig() {
            return mAngleConfig;
        }

        @Override
        public String getCurrConfigText() {
            return super.getCurrConfigText() + "_" + mAngleConfig;
        }
    }
}
