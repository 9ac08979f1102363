/*
 * Stand-in for the audio library's route manager: plays through a plugged-in headset when there
 * is one, else through the speaker, and follows headset plugging while its receiver is
 * registered.
 */
package com.sinowave.ddp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class AudioRouteManager {

    private final Context mContext;
    private final AudioManager mAudioManager;
    private BroadcastReceiver mHeadsetReceiver;

    public AudioRouteManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Routes audio by priority: wired headset first, then the speaker.
     */
    public void changeFollowPriority() {
        route(mAudioManager.isWiredHeadsetOn());
    }

    private void route(boolean headset) {
        mAudioManager.setSpeakerphoneOn(!headset);
    }

    public synchronized void registerHeadsetBroadcastReceiver() {
        if (mHeadsetReceiver != null) {
            return;
        }
        mHeadsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                route(intent.getIntExtra("state", 0) == 1);
            }
        };
        mContext.registerReceiver(mHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public synchronized void unregisterHeadsetBroadcastReceiver() {
        if (mHeadsetReceiver != null) {
            mContext.unregisterReceiver(mHeadsetReceiver);
            mHeadsetReceiver = null;
        }
    }
}
