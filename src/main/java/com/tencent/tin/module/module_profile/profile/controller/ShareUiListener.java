/*
 * Receives the outcome of a profile share through IUiListener. Success is logged at info level, an
 * error is logged with its UiError text, and a cancel does nothing.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.tin.common.util.log.Logger;

/**
 * Result of sharing a profile to QQ or Qzone: only logged.
 */
class ShareUiListener implements IUiListener {
    final ProfileFragment fragment;

    ShareUiListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result) {
        Logger.info(ProfileFragment.TAG, "share profile suc");
    }

    @Override
    public void onError(UiError uiError) {
        Logger.error(ProfileFragment.TAG, "share profile failed, err: " + uiError.toString());
    }

    @Override
    public void onCancel() {
    }
}
