/*
 * Builds the About screen and routes its clicks. requestLogin inflates the layout, fills in the
 * title, version text and underlined protocol link, and shows or hides the version rows based on
 * ChannelInfo and TinAppConfig. It then prepares one statistics payload per tracked button.
 * onClick reports the matching payload where there is one, then opens a web page through WebProxy,
 * copies text to the clipboard, or finishes the activity.
 */
package com.tencent.tin.setting.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.AppVersion;
import com.tencent.tin.common.ChannelInfo;
import com.tencent.tin.common.TinAppConfig;
import com.tencent.tin.module.id.LayoutRes;
import com.tencent.tin.module.id.StringRes;
import com.tencent.tin.module.id.ViewIds;
import com.tencent.tin.proxy.web.WebProxy;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends TinBaseActivity implements View.OnClickListener {
    private ReportPayload versionStat;
    private ReportPayload weiboStat;
    private ReportPayload weixinStat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestLogin();
    }

    /**
     * Despite its name, this only sets up the view; it is called once from onCreate after
     * super.onCreate.
     */
    void requestLogin() {
        View contentView = getLayoutInflater().inflate(LayoutRes.about, null);

        setContentView(contentView);
        TextView titleViews = (TextView) findViewById(ViewIds.bar_title);
        titleViews.setText("关于画报");

        ImageButton backBtn = (ImageButton) this.findViewById(ViewIds.bar_back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        TextView versionView = (TextView) findViewById(ViewIds.version_text);
        versionView.setText("版本" + AppVersion.getBaseVersionName());

        TextView userProtocolText = (TextView) findViewById(ViewIds.user_protocol_text);
        // Html.fromHtml with u tags underlines the protocol string so it reads as a link; the same
        // view gets the click listener.
        userProtocolText.setText(Html.fromHtml("<u>" + getString(StringRes.user_protocol) + "</u>"));
        findViewById(ViewIds.user_protocol_text).setOnClickListener(this);

        findViewById(ViewIds.btn_weibo).setOnClickListener(this);
        findViewById(ViewIds.btn_weixin).setOnClickListener(this);

        // On GM channels the version-info button is hidden, so its click branch can never fire
        // there.
        if (ChannelInfo.isNotGmChannel()) {
            findViewById(ViewIds.btn_version_info).setOnClickListener(this);
        } else {
            findViewById(ViewIds.btn_version_info).setVisibility(View.GONE);
        }

        // When a newer version is flagged, the status line is replaced by the new version number
        // and badge; otherwise the status line shows the no-new-version string.
        if (TinAppConfig.shouldShowNewVersion()) {
            findViewById(ViewIds.msg_setting_status).setVisibility(View.GONE);
            findViewById(ViewIds.version_info).setVisibility(View.VISIBLE);
            ((TextView) findViewById(ViewIds.version_info)).setText(TinAppConfig.getNewVersionNum());
            findViewById(ViewIds.version_new).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(ViewIds.msg_setting_status)).setText(getResources().getString(StringRes.setting_no_new_version));
        }

        //统计
        Map<Integer, String> map = new HashMap<Integer, String>();
        // All three payloads share the value "18" under key 0 and differ only under key 1 ("110",
        // "111", "112"), so the reports can tell the buttons apart.
        map.put(0, "18");
        map.put(1, "110");
        versionStat = new ReportPayload(map);

        Map<Integer, String> weixinmap = new HashMap<Integer, String>();
        weixinmap.put(0, "18");
        weixinmap.put(1, "111");
        weixinStat = new ReportPayload(weixinmap);

        Map<Integer, String> weibomap = new HashMap<Integer, String>();
        weibomap.put(0, "18");
        weibomap.put(1, "112");
        weiboStat = new ReportPayload(weibomap);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id; the protocol link opens its page without reporting a statistic.
        int id = v.getId();
        if (id == ViewIds.bar_back_button) {
            finish();
        } else if (id == ViewIds.btn_version_info) {
            AppContext.getStatistic().report(versionStat);
            // The page name comes from the base version name, so version "2.1" yields a page
            // ending in version_2.1.html.
            String versionUrl = "http://static.example/photo/discover/version_" + AppVersion.getBaseVersionName() + ".html";
            WebProxy.getInstance().openUrl(this, versionUrl, null);
        } else if (id == ViewIds.btn_weibo) {
            AppContext.getStatistic().report(weiboStat);
            String url = "http://m.weibo.cn/users/1000000000/weixin";
            // KEY_PAGE_TITLE in the bundle supplies the title for the web page; the other openUrl
            // calls pass null.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PAGE_TITLE", "官方微博");
            WebProxy.getInstance().openUrl(this, url, bundle);
        } else if (id == ViewIds.btn_weixin) {
            AppContext.getStatistic().report(weixinStat);
            // Puts fixed text on the clipboard and confirms with a toast instead of opening a
            // page.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText("画报");
            ToastUtil.show(this, "复制成功");
        } else if (id == ViewIds.user_protocol_text) {
            String protocol_url = "http://pages.example/photo/discover/protocol.html";
            WebProxy.getInstance().openUrl(this, protocol_url, null);
        }
    }
}
