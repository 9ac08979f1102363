/*
 * Stand-in for the video player library: state changes of a player's streams, on the main thread.
 */
package com.velravik.player.listener;

import com.velravik.player.content.UniqueId;

public interface OnMediaStateChangedListener {
    void onVideoStateChanged(UniqueId id, MediaState state);

    void onAudioStateChanged(UniqueId id, MediaState state);

    void onTalkStateChanged(UniqueId id, MediaState state);

    void onVideoRecordStateChanged(UniqueId id, MediaState state);

    void onCaptureStateChanged(UniqueId id, MediaState state);
}
