/*
 * Callback interface carrying whether to switch to landscape; LandscapeToggleListener implements
 * it.
 */
package com.tencent.tin.video;

public interface OnLandscapeToggleListener {

    void onLandscapeToggle(boolean toLandscape);
}
