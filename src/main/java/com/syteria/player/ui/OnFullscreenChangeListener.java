/*
 * A single method that takes one boolean for the new fullscreen state.
 */
package com.syteria.player.ui;

/**
 * 监听播放器全屏状态变化
 */
public interface OnFullscreenChangeListener {
    void onFullscreenChanged(boolean isFullscreen);
}
