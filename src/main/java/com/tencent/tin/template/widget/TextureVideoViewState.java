/*
 * Playback states tracked by TextureVideoView. play() restarts from 0 in END or STOP and resumes
 * in PAUSE.
 */
package com.tencent.tin.template.widget;

public enum TextureVideoViewState {
    UNINITIALIZED,
    PREPARING,
    PLAY,
    STOP,
    PAUSE,
    END,
    RELEASED
}
