/*
 * Static registry for the implementation that shares a Share object and builds share text.
 * getInstance throws a RuntimeException until setInstance has stored one. Sharing can start from
 * an Activity with an IUiListener, a Context with a request code, or a TinRedirectFragment.
 */
package com.tencent.tin.proxy.share;

import QUALEBEX.Share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.tauth.IUiListener;
import com.tencent.tin.base.ui.TinRedirectFragment;

public abstract class ShareProxyInterface {
    private static ShareProxyInterface instance = null;

    public static ShareProxyInterface getInstance() {
        if (instance == null) {
            throw new RuntimeException("Ext ShareProxyInterface 没有初始化！！！");
        }
        return instance;
    }

    public static void setInstance(ShareProxyInterface inst) {
        instance = inst;
    }

    /**
     * Each share variant returns a boolean result whose meaning is set by the implementation.
     */
    public abstract boolean share(Activity context, Share share, IUiListener listener);
    public abstract boolean shareWithListener(Activity context, Share share, IUiListener listener);
    public abstract boolean shareFromContext(Context context, Share share, int requestCode);
    public abstract boolean shareFromPage(TinRedirectFragment fragment, Share share, int requestCode);

    /**
     * Both text methods take a Drawable alongside the Share, and the implementation decides how it
     * affects the returned string.
     */
    public abstract String getShareText(Context context, Share share, Drawable shareLocalDrawable);

    public abstract String getShareTextForImage(Context context, Share share, Drawable shareLocalDrawable);
}
