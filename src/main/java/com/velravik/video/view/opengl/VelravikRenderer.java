package com.velravik.video.view.opengl;

import com.zrk.fisheye.render.FishEyeRender;

/**
 * The fisheye renderer of the player's video views.
 */
public class VelravikRenderer extends FishEyeRender {
}
