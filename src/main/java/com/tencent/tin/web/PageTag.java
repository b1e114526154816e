/*
 * Each of the three share outcomes writes one line under WebViewActivity.TAG; neither the response
 * object nor the UiError is read, so nothing reaches the page or the user.
 */
package com.tencent.tin.web;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.tin.common.util.log.Logger;

/**
 * Result of a share started from the web page; only logged.
 */
class PageTag implements IUiListener {
    final WebViewActivity activity;

    PageTag(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        Logger.info(WebViewActivity.TAG, "share complete");
    }

    @Override
    public void onError(UiError error) {
        Logger.info(WebViewActivity.TAG, "share error");
    }

    @Override
    public void onCancel() {
        Logger.info(WebViewActivity.TAG, "share cancelled");
    }
}
