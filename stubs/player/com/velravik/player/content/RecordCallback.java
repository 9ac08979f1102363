/*
 * Stand-in for the video player library: receives the audio the player plays, e.g. to record it.
 */
package com.velravik.player.content;

public interface RecordCallback {
    void onAudioData(UniqueId id, byte[] pcm);
}
