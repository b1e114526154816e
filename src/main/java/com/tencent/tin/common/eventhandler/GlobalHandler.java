/*
 * Process-wide observer for network engine and push events, created once and subscribed by
 * register. A foreground engine event 11 forces a logout. LogoutCallback then posts login event 5,
 * which TinNotificationManager forwards as self event 1, so removePush stops push here. Login
 * events 1 and 4 likewise come back as self event 0 and refresh the push service. A successful
 * engine event 18 resumes the outbox.
 */
package com.tencent.tin.common.eventhandler;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.utils.handler.BaseHandler;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.NetworkEngineNames;
import com.tencent.tin.common.SelfNameHolder;
import com.tencent.tin.common.push.PushManager;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.wns.NetworkEngine;

import java.util.List;

/**
 *  global event handler for EventCenter
 */
public class GlobalHandler implements Observer {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares one
     * observer.
     */
    private static GlobalHandler instance = new GlobalHandler();

    private BaseHandler mainHandler;
    private Runnable pendingTask = null;

    public static GlobalHandler getInstance() {
        return instance;
    }

    private GlobalHandler() {
        mainHandler = new BaseHandler(Looper.getMainLooper());
    }

    /**
     * Must be called before any of the handlers below receive events.
     */
    public void register() {
        registerObservers();
    }

    /**
     * 注册所有相关的观察者
     */
    private void registerObservers() {
        // 注册网络引擎事件
        EventCenter.instance.addUIObserver(this, NetworkEngineNames.networkEngineClassName, 11, 17, 19, 14);
        // Event 18 is registered without a thread mode. Only onEventPostThread handles it, and
        // only when the NetworkEngine singleton sent it.
        EventCenter.instance.addObserver(this, NetworkEngineNames.networkEngineClassName, 18);

        //注册消息推送事件
        EventCenter.instance.addObserver(this, SelfNameHolder.selfClassName, ThreadMode.PostThread, 0);
        EventCenter.instance.addObserver(this, SelfNameHolder.selfClassName, ThreadMode.PostThread, 1);
    }

    /*
     * notification for EventCenters.
     */
    @Override
    public void onEventMainThread(Event evt) {
        // Only engine event 11 has a case here; the other UI-thread events registered above arrive
        // and do nothing.
        if (NetworkEngineNames.networkEngineClassName.equals(evt.source.getName())) {
            switch (evt.what) {
                case 11: {
                    // When isAppInBackground reports true the event is only logged; otherwise the
                    // current account is logged out.
                    boolean checkAppBackground = isAppInBackground(AppContext.getApplication());
                    if (checkAppBackground) {
                        Logger.debug("GlobalHandler", "app in background");
                    }
                    else {
                        LoginBasic.LogoutArgs args = new LoginBasic.LogoutArgs();
                        args.id = AppContext.getAccount().getUin();
                        final String uid = args.id;
                        // All three logout flags are cleared, and the uid is captured so
                        // LogoutCallback can report which account was logged out.
                        args.getExtras().putBoolean("fast_logout", false);
                        args.getExtras().putBoolean("auto_re_login", false);
                        args.getExtras().putBoolean("remember_token", false);
                        AppContext.getUserSession().logout(args, new LogoutCallback(GlobalHandler.this, uid), null);
                        SignProxyInterface.getInstance().init(AppContext.getApplication());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onEventBackgroundThread(Event evt) {
    }

    @Override
    public void onEventPostThread(Event evt) {
        if (SelfNameHolder.selfClassName.equals(evt.source.getName())) {
            switch (evt.what) {
                case 0: // setting changed
                    updatePushService();
                    break;
                case 1: // logout
                    removePush((String) evt.params);
                    break;
            }
        } else if (NetworkEngineNames.networkEngineClassName.equals(evt.source.getName())) {
            if (evt.source.getSender() == NetworkEngine.getInstance()) {
                switch (evt.what) {
                    case 18: {
                        // params must be an Object[] whose first element is a Boolean; a false
                        // value leaves the outbox untouched.
                        boolean loginSucc = (Boolean) ((Object[]) evt.params)[0];
                        if (loginSucc) {
                            Outbox.getInstance().resume();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEventAsync(Event evt) {
    }

    /**
     * Reads two per-account switches, each keyed with the uin appended and defaulting to true. If
     * push is on, it starts PushManager with 1 when the app push setting is also on, else with 0.
     * If push is off, it stops push for the current uin. Example: both keys missing gives
     * start(1).
     */
    private void updatePushService() {
        // 获取个人设置:收消息的push和down的push
        SharedPreferences sp = AppContext.getPreferences().getUserPreferences(AppContext.getAccount().getUin());
        boolean setPush = sp.getBoolean("pushservice_ntfc_setting" + AppContext.getAccount().getUin(),
                true);
        boolean app_push_setting = sp.getBoolean("app_push_service_setting" + AppContext.getAccount().getUin(),
                true);
        Logger.debug("WnsNetworkAgent", "setpush:" + setPush + "on startPushService");
        if (setPush) {
            PushManager.getInstance().start(app_push_setting ? 1 : 0);
        } else {
            PushManager.getInstance().stop(AppContext.getAccount().getUin());
        }
    }

    /**
     * Stops push for the uin carried by the logout event rather than for the current account.
     */
    private void removePush(String uin) {
        PushManager.getInstance().stop(uin);
    }

    /**
     * Only the first process named like the package counts. IMPORTANCE_BACKGROUND gives true; any
     * other importance gives false, and so does finding no match. So a visible process counts as
     * not in the background.
     */
    public static boolean isAppInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (RunningAppProcessInfo appProcessInfo : list) { // 先找到本程序的进程信息
            if (!appProcessInfo.processName.equals(context.getPackageName())) { // 不是本程序,
                continue;
            }

            if (appProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                Logger.info("GlobalHandler", "Background App:" + appProcessInfo.processName);
                return true;
            }
            else {
                Logger.info("GlobalHandler", "Foreground App:" + appProcessInfo.processName);
                return false;
            }
        }
        return false;
    }
}
