/*
 * Single hook a TextureVideoView calls when playback starts.
 */
package com.tencent.tin.template.widget;

/**
 * Told when a TextureVideoView starts playing.
 */
public interface VideoPlayerCallback {
    void onPlayStart();
}
