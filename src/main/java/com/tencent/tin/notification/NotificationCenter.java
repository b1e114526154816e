package com.tencent.tin.notification;

import QUALEBEX.GetUndealCountNotifyRsp;

import android.os.Handler;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.common.TinAppConfig;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.SelfNameHolder;
import com.tencent.tin.common.push.PushInfo;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.notification.parser.UndealCountParser;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class NotificationCenter implements Observer {
    private static final String LOG_TAG = NotificationCenter.class.getSimpleName();
    static String RED_DOT_SOURCE = "GetRedDotSource";

    private static NotificationCenter instance = null;
    private boolean enabled = false;
    private boolean initialized = false;

    private Handler handler = new Handler();
    private Runnable pollTask = new RedDotPoller(this);

    public static NotificationCenter getInstance() {
        if (instance == null) {
            instance = new NotificationCenter();
        }
        return instance;
    }

    /**
     * 保存并发送红点信息
     */
    public void postRedDot(PushInfo info) {
        TinAppConfig.setMessageCount(info.badgeCount);
        TinAppConfig.setMessageRedDot(info.showRedDot);
        EventSource source = new EventSource(SelfNameHolder.selfClassName);
        EventCenter.instance.post(source, 2, Event.EventRank.NORMAL, info);
    }

    public PushInfo getCurrentRedDot() {
        Logger.info(LOG_TAG, "getCurrentNotify count:" + TinAppConfig.getMessageCount());
        PushInfo info = new PushInfo();
        info.badgeCount = TinAppConfig.getMessageCount();
        info.showRedDot = TinAppConfig.isMessageRedDot();
        return info;
    }

    /**
     * Takes every notice the app posted off the status bar, e.g. once the app is in front.
     */
    public void clearAll() {
        android.app.NotificationManager manager = (android.app.NotificationManager) AppContext.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    public void start() {
        if (!AppContext.getAccount().hasActiveAccount()) {
            Logger.info(LOG_TAG, "runGetRedDotProcess, hasActiveAccount:false");
            return;
        }
        Logger.info(LOG_TAG, "runGetRedDotProcess, mInitialed: " + initialized);
        if (!initialized) {
            setupRequests();
            initialized = true;
        }

        enabled = true;
        scheduleRedDot(0);
    }

    // region -- request and poller --
    private void setupRequests() {
        TinListService.getInstance().registerDecoder("GetUndealCountNotify", new UndealCountParser());
        registerObserver();
    }

    private void registerObserver() {
        EventCenter.instance.addObserver(this, RED_DOT_SOURCE, ThreadMode.BackgroundThread,
                new int[]{0, 1, 2, 3});
    }

    private void unregisterObserver() {
        EventCenter.instance.removeObserver(this);
    }

    public void scheduleRedDot(int interval) {
        Logger.info(LOG_TAG, "getRedDot mEnable: " + enabled + ", interval: " + interval);
        if (enabled) {
            handler.removeCallbacks(pollTask);
            handler.postDelayed(pollTask, interval);
        } else {
            unregisterObserver();
        }
    }

    // region -- onEvent call backs --
    @Override
    public void onEventMainThread(Event event) {

    }

    @Override
    public void onEventPostThread(Event event) {

    }

    @Override
    public void onEventAsync(Event event) {

    }

    @Override
    public void onEventBackgroundThread(Event event) {
        if (event.source.getName().equals(RED_DOT_SOURCE)) {
            switch (event.what) {
                case 0:
                    handleRequestFailed(event);
                    break;
                case 2:
                    handleUndealCountEvent(event);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleUndealCountEvent(Event event) {
        ArrayList<BusinessData> datas = (ArrayList<BusinessData>) (ArrayList) event.params;
        if (datas != null && datas.size() > 0) {
            BusinessData btData = datas.get(0);
            GetUndealCountNotifyRsp undealCountRsp;
            if (btData.payload != null && btData.payload instanceof GetUndealCountNotifyRsp) {
                undealCountRsp = (GetUndealCountNotifyRsp) btData.payload;
            } else {
                undealCountRsp = ProtocolUtil.decode(GetUndealCountNotifyRsp.class, btData.getBinaryData());
            }
            updateRedDot(undealCountRsp);
            undealCountRsp.iNextTimeout = Math.max(undealCountRsp.iNextTimeout, 60000);
            scheduleRedDot(undealCountRsp.iNextTimeout);
        }
    }

    private void handleRequestFailed(Event event) {
        ProtocolResult re = (ProtocolResult) event.params;
        Logger.info(LOG_TAG, "onGetRequestFailed msg: " + re.getRetMsg() + ", error: " + re.getRetCode());
        scheduleRedDot(300000);  // 5 min
    }

    private void updateRedDot(GetUndealCountNotifyRsp undealCountRsp) {
        PushInfo info = NotificationCenter.getInstance().getCurrentRedDot();

        info.badgeCount = undealCountRsp.relatedToMe;
        info.followNum = undealCountRsp.followedNum;
        info.likeNum = undealCountRsp.likeNum;
        info.commentNum= undealCountRsp.commentNum;

        if (info.badgeCount > 0) {
            info.showRedDot = true;
        } else {
            info.showRedDot = false;
        }

        Logger.info(LOG_TAG, "updateRedDot relatedToMe:" + undealCountRsp.relatedToMe +
            ".likeNum:" + undealCountRsp.likeNum +
            ".commentNum:" + undealCountRsp.commentNum +
            ".followedNum:" + undealCountRsp.followedNum +
            ".iNextTimeout:" + undealCountRsp.iNextTimeout);

        NotificationCenter.getInstance().postRedDot(info);
    }
}
