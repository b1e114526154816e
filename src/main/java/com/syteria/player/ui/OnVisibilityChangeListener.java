/*
 * A single method that takes one boolean for whether the player is shown.
 */
package com.syteria.player.ui;

/**
 * 监听播放器显示或隐藏
 */
public interface OnVisibilityChangeListener {
    void onVisibilityChanged(boolean visible);
}
