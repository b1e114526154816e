/*
 * Hosts the settings screen. onCreate builds a SettingView, attaches one SettingAction per row
 * plus the debug controls, and subscribes to events. It also reports a visit statistic, asks for
 * package size info through a reflective PackageManager call, and may request an upgrade check.
 * Results come back through onEventMainThread. An AppUpgrade reply updates TinAppConfig and can
 * show the new-version badge and dialog, and a SettingActivity event carries the formatted cache
 * size into the view. onResume refreshes the profile and shows the stored video autoplay choice.
 * Dialog launches are posted to a Handler created on the main thread.
 */
package com.tencent.tin.setting.activity;

import QUALEBEX.AppUpgradeRsp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ChannelInfo;
import com.tencent.tin.common.DebugMode;
import com.tencent.tin.common.ExitHelper;
import com.tencent.tin.common.TinAppConfig;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.media.image.ImageLoaderEngine;
import com.tencent.tin.module.id.StringRes;
import com.tencent.tin.module.id.ViewIds;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.setting.interfaces.AbsSettingView;
import com.tencent.tin.setting.view.SettingView;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.upgrade.AppUpgradeRequest;
import com.tencent.tin.widget.GlobalActivityDialog;
import com.tencent.tin.widget.TinTextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends TinBaseActivity {
    /**
     * Message what value that SettingHandler matches before updating the cache size text.
     */
    static int cacheMessage = 1;
    /**
     * Arguments for the reflective getPackageSizeInfo call: the package name and a single
     * CacheStatsObserver, shared by every instance of this activity.
     */
    private static Object[] packageSizeArgs = new Object[]{"com.tencent.tin", new CacheStatsObserver()};
    AbsSettingView settingView;
    String cacheSizeText;
    /**
     * One-shot flag set by OpenVideoGuideListener; while true, logout() resets it instead of
     * signing out.
     */
    boolean logoutPending = false;
    /**
     * Created during construction on the main thread, so posted runnables and messages run on the
     * UI looper.
     */
    private Handler handler = new SettingHandler(this);
    private AppUpgradeRsp upgradeRsp;
    /**
     * Set once an upgrade reply reports a new version; onResume then hides the badge.
     */
    private boolean hasNewVersion;
    private TinTextView playText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hasNewVersion = false;
        // The SettingView must be the content view before any findViewById below, since every id
        // here is looked up inside it.
        this.settingView = new SettingView(this);
        this.setContentView(this.settingView);
        playText = (TinTextView) findViewById(ViewIds.play_text);
        // Despite its name, this wires a click action to each settings row.
        disablePermanentMenuKey();
        registerEventObservers();
        initActionViews();
        // Visit report carrying only key 0 = "18", the same first entry the About and video
        // screens use.
        Map map = new HashMap();
        map.put(0, "18");
        ReportPayload payload = new ReportPayload(map);
        AppContext.getStatistic().report(payload);
        if (TinAppConfig.shouldShowNewVersion()) {
            findViewById(ViewIds.version_new).setVisibility(View.VISIBLE);
        }
        // A reflection failure is only logged, so the screen still opens without size info.
        try {
            this.refreshCacheSize(AppContext.getApplication());
        } catch (Exception e) {
            Logger.e("SettingActivity", "getPkgSize error", e);
        }
        // The upgrade request is sent only when the notice interval has elapsed and the channel is
        // not GM; its reply arrives as an AppUpgrade event.
        if (TinAppConfig.isNoticeIntervalElapsed()) {
            if (ChannelInfo.isNotGmChannel()) {
                AppUpgradeRequest request = new AppUpgradeRequest(0, "");
                TinListService.getInstance().sendRequest(request, TinListService.ERefreshPolicy.EnumGetNetworkOnly, "AppUpgrade");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        settingView.refreshProfile();
        // Once an upgrade reply has shown the badge and dialog, coming back to this screen hides
        // the badge.
        if (this.hasNewVersion)
            findViewById(ViewIds.version_new).setVisibility(View.GONE);

        // Stored video setting: 0 means Wi-Fi only, 1 means all networks, and any other value is
        // shown as no autoplay, matching VideoSettingActivity.
        if (TinAppConfig.getVideoSetting() == 0) {
            playText.setText(StringRes.wifi_only_text);
        } else if (TinAppConfig.getVideoSetting() == 1) {
            playText.setText(StringRes.all_net_text);
        } else {
            playText.setText(StringRes.no_auto_play);
        }
    }

    private void disablePermanentMenuKey() {
        settingView.setBackButtonClickListener(new FinishListener(this));
        settingView.setExitButtonClickListener(new LogoutDialogListener(this));
        settingView.setReportButtonClickListener(new OpenSupportPageListener(this));
        settingView.setClearButtonClickListener(new ClearCacheListener(this));
        settingView.setProfileButtonClickListener(new OpenProxyListener(this));
        settingView.setAboutButtonClickListener(new AboutListener(this));
        settingView.setHelpButtonClickListener(new HelpListener(this));
        settingView.setVideoButtonClickListener(new OpenVideoSettingListener(this));
        settingView.setDarenButtonClickListener(new OpenTalentGuideListener(this));
        settingView.setWelcomeButtonClickListener(new OpenVideoGuideListener(this));
    }

    private void initActionViews() {
        findViewById(ViewIds.title_bar).setOnClickListener(new DebugModeClickListener(this));
        DebugMenuClickListener menuListener = new DebugMenuClickListener(this);
        findViewById(ViewIds.btn_server_setting).setOnClickListener(menuListener);
        findViewById(ViewIds.btn_see_log).setOnClickListener(menuListener);
        findViewById(ViewIds.btn_memory_leak).setOnClickListener(menuListener);
        // Debug rows show when debug mode is allowed or in a debug build; setDebugButtonsVisible
        // also writes that choice into DebugMode.
        setDebugButtonsVisible(DebugMode.isDebugModeAllowed() || DebugMode.isDebugBuildFlag());
    }

    void setDebugButtonsVisible(boolean visible) {
        DebugMode.setDebugMode(visible);
        int visibility = visible ? View.VISIBLE : View.GONE;
        findViewById(ViewIds.btn_server_setting).setVisibility(visibility);
        findViewById(ViewIds.btn_see_log).setVisibility(visibility);
        findViewById(ViewIds.btn_memory_leak).setVisibility(visibility);
    }

    /**
     * If logoutPending is set, the call is used up by clearing the flag. Otherwise it
     * re-initialises the sign proxy, finishes, and broadcasts GET_WHAT_LOGOUT_FINISH through
     * ExitHelper.
     */
    final void logout() {
        if (this.logoutPending) {
            this.logoutPending = false;
        } else {
            if (this != null) {
                SignProxyInterface.getInstance().init(this);
                finish();
            } else {
                SignProxyInterface.getInstance().init(this);
            }
            ExitHelper.sendActionAndFinish(this, "GET_WHAT_LOGOUT_FINISH");
        }
    }

    final void clearCache() {
        // Runs LogoutTask asynchronously; OpenVideoGuideListener calls this right after setting
        // logoutPending.
        new LogoutTask(this).execute(new Void[0]);
    }

    /**
     * Logs the image-loader cache size, then calls PackageManager.getPackageSizeInfo by reflection
     * with packageSizeArgs, so the result goes to CacheStatsObserver and not to this method.
     * Reflection errors propagate to onCreate's catch.
     */
    private void refreshCacheSize(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        long l = ImageLoaderEngine.getInstance(getApplication()).getCacheSize();
        Logger.i("SettingActivity", "eee 缓存大小=" + Formatter.formatFileSize(context, l));
        PackageManager packageManager = context.getPackageManager();
        // hidden API, reached through reflection
        Method method = PackageManager.class.getMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class});
        method.invoke(packageManager, packageSizeArgs);
    }

    private void registerEventObservers() {
        // AppUpgrade events with what 0 to 3 come from the upgrade request, and SettingActivity
        // events with what 0 carry the cache size string.
        EventCenter.instance.addUIObserver(this, new EventSource("AppUpgrade"), 0, 1, 2, 3);
        EventCenter.instance.addUIObserver(this, new EventSource("SettingActivity"), 0);
    }

    @Override
    public void onEventMainThread(Event event) {
        if (event.source.getName().equals("AppUpgrade")) {
            switch (event.what) {
                case 0:
                    // what 0 is a failed check; its params is a ProtocolResult.
                    Logger.e("SettingActivity", "Check Upgrade Failed:" + ((ProtocolResult) event.params).getRetMsg());
                    break;
                case 1:
                case 2:
                case 3:
                    ArrayList list = (ArrayList) event.params;
                    // A null or empty reply list is ignored; otherwise only the first
                    // BusinessData's payload is read.
                    if ((list == null) || (list.size() <= 0)) {
                        break;
                    }
                    AppUpgradeRsp upgradeRsp = (AppUpgradeRsp) (((BusinessData) list.get(0)).payload);
                    Logger.i("SettingActivity", "upgradeRsp.result=" + upgradeRsp.result + ",upgradeRsp.version=" + upgradeRsp.version +
                            ",notice_interval=" + upgradeRsp.extra_info.get("notice_interval"));
                    // Any nonzero result marks a new version. For example, result 3 sets the flag,
                    // shows the badge, stores the reply and opens the dialog with force true,
                    // while result 0 only stores the version number and notice interval.
                    TinAppConfig.setNewVersionFlag(!(upgradeRsp.result == 0));
                    TinAppConfig.setNewVersionNum(upgradeRsp.version);
                    TinAppConfig.setNoticeInterval(upgradeRsp.extra_info.get("notice_interval"));
                    if (upgradeRsp.result != 0) {
                        findViewById(ViewIds.version_new).setVisibility(View.VISIBLE);
                        this.upgradeRsp = upgradeRsp;
                        this.hasNewVersion = true;
                        showUpgradeDialog(upgradeRsp.url, upgradeRsp.title, upgradeRsp.description, (upgradeRsp.result == 3));
                    }
                    break;
            }
        } else if (event.source.getName().equals("SettingActivity")) {
            // The params here is the already formatted size string.
            this.settingView.setCacheSize((String) event.params);
        }
    }

    /**
     * Packs the upgrade text, url and force flag into extras for GlobalActivityDialog, with
     * dialog_type 3, built on the application context.
     */
    public void showUpgradeDialog(String url, String title, String message, Boolean force) {
        Intent intent = new Intent(AppContext.getApplication(), GlobalActivityDialog.class);
        intent.putExtra("dialog_type", 3);
        intent.putExtra("extra_new_version_msg", message);
        intent.putExtra("extra_new_version_title", title);
        intent.putExtra("extra_new_version_url", url);
        intent.putExtra("extra_upgrade_force", force);
        getComponentClassName(intent);
    }

    /**
     * Despite its name, this adds FLAG_ACTIVITY_NEW_TASK and posts a StartActivityRunnable to the
     * main-looper handler, so the dialog starts after the current event dispatch returns.
     */
    private void getComponentClassName(final Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.handler.post(new StartActivityRunnable(this, intent));
    }
}
