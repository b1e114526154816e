/*
 * Chrome client that keeps the plugin engine's default handling and, for each title a page
 * reports, stores it in the activity's pageTitle, shows it in the title bar and then lets the
 * activity build default share data.
 */
package com.tencent.tin.web;

import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mobileqq.webviewplugin.PluginWebChromeClient;
import com.tencent.mobileqq.webviewplugin.WebViewPluginEngine;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.log.Logger;

class TitleChromeClient extends PluginWebChromeClient {
    final WebViewActivity activity;

    TitleChromeClient(WebViewActivity activity, WebViewPluginEngine pluginManager) {
        super(pluginManager);
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        Logger.info(WebViewActivity.TAG, "webview title:" + title);
        this.activity.pageTitle = title;
        //refresh title
        TextView t = (TextView) activity.findViewById(ViewIds.bar_title);
        t.setText(activity.pageTitle);
        // Must follow the pageTitle assignment, because prepareShareData uses pageTitle as the
        // share title.
        activity.prepareShareData();
    }

}
