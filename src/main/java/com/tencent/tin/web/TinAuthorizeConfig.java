/*
 * AuthorizeConfig subclass that keeps the context it is built with; WebViewActivity registers this
 * class.
 */
package com.tencent.tin.web;

import android.content.Context;

import com.tencent.mobileqq.webviewplugin.AuthorizeConfig;

public class TinAuthorizeConfig extends AuthorizeConfig {
    /*package*/Context mContext;

    public TinAuthorizeConfig(Context ctx) {
        mContext = ctx;
    }

}
