/*
 * Process-wide singleton that records the screen size, starts the network and upload modules, owns
 * the task dispatcher and drives the passive app-upgrade check. init stores the screen metrics,
 * initializes NetworkState and UploadService, and subscribes the instance to login and
 * "AppUpgradePassive" events. A matching login event sends an upgrade request, and its reply comes
 * back as an "AppUpgradePassive" event. onEventPostThread then saves the version data in
 * TinAppConfig and may post UpgradeDialogRunnable, which calls showUpgradeDialog five seconds
 * later.
 */
package com.tencent.tin.base.business;

import QUALEBEX.AppUpgradeRsp;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.component.annotation.Public;
import com.tencent.component.network.module.common.NetworkState;
import com.tencent.component.network.utils.thread.Job;
import com.tencent.component.network.utils.thread.ThreadPool;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.utils.handler.BaseHandler;
import com.tencent.tin.base.business.operation.upload.PhotoUploadConfig;
import com.tencent.tin.base.business.operation.upload.UploadLogAdapter;
import com.tencent.tin.base.business.operation.upload.UploadReportListener;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ChannelInfo;
import com.tencent.tin.common.TinAppConfig;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.TinListService.ERefreshPolicy;
import com.tencent.tin.upgrade.AppUpgradeRequest;
import com.tencent.tin.widget.GlobalActivityDialog;
import com.tencent.upload.uinterface.UploadService;

import java.util.ArrayList;

@Public
public class TinBusinessService implements Observer {

    /**
     * Built by init from the display size; for example, a 1080×1920 screen gives
     * "screen_width=1080&screen_height=1920".
     */
    public static String screenParams;

    public static int screenWidth;

    public static int screenHeight;

    /**
     * volatile so that a thread seeing a non-null instance in getInstance's unlocked check also
     * sees a fully constructed object.
     */
    private static volatile TinBusinessService instance;

    private static Context appContext;

    private static volatile boolean initialized = false;

    private TinTaskDispatcher dispatcher;

    private boolean paused = false;

    private final BaseHandler mainHandler = new BaseHandler(Looper.getMainLooper());

    private final Runnable resumeRunnable = new ServiceResumeRunnable(this);

    private TinBusinessService(){

    }

    public void registerObservers(){
        // Upgrade replies are taken for event codes 0 to 3 through the overload without a
        // ThreadMode; the two login codes are registered separately, both on PostThread.
        EventCenter.instance.addObserver(this, new EventSource("AppUpgradePassive"), new int[]{0, 1, 2, 3});
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.PostThread, new int[]{4});
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.PostThread, new int[]{1});

    }

    @Public
    public static TinBusinessService getInstance(){

        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads from each creating one.
        if(instance != null){
            return instance;
        }else {
            synchronized (TinBusinessService.class){
                if(instance != null){
                    return instance;
                }else {
                    instance = new TinBusinessService();
                    return instance;
                }
            }
        }

    }

    public void initDispatcher(){
        // Each call builds a new TinTaskDispatcher and drops the reference to the previous one.
        dispatcher = new TinTaskDispatcher();
    }

    public TinTaskDispatcher getDispatcher(){
        // Created on first use when initDispatcher has not been called yet.
        if(dispatcher == null){
            initDispatcher();
        }
        return dispatcher;
    }

    public static void init(Context context){

        // Both values come from the context's display metrics at the moment init runs; later size
        // changes are not picked up.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        screenParams = "screen_width=" + screenWidth + "&" + "screen_height=" + screenHeight;

        // Initialize NetworkState
        NetworkState.getInstance().init(context);
        UploadService.getInstance().init(context,
                new PhotoUploadConfig(),
                new UploadLogAdapter(),
                new UploadReportListener()
        );

        appContext = context;
        // Login events start the passive upgrade check; its result comes back on "AppUpgradePassive".
        getInstance().registerObservers();

    }

    // On the main thread the work goes to the thread pool; elsewhere it runs right away.
    private static void runOffMainThread(Runnable task){
        // Compares the current thread with the main looper's thread, so the check works from
        // threads that have no Looper of their own.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Job<Object> wrapperTask = new RunnableWrapperTask(task);
            ThreadPool.getInstance().submit(wrapperTask);
        }else {
            task.run();
        }
    }

    @Override
    public void onEventMainThread(Event event) {

    }

    @Override
    public void onEventPostThread(Event event) {
        Logger.info("TinBusinessService", "event.source , got " + event);

        if(event.source.getName().equals("login")){
            // Only login codes 4 and 1 lead to a request, and only when
            // ChannelInfo.isNotGmChannel() is true; other codes are ignored.
            switch (event.what){
                case 4:
                case 1:{
                    if(ChannelInfo.isNotGmChannel()) {
                        AppUpgradeRequest request = new AppUpgradeRequest(1, "");
                        // The last argument names the event source for the reply, the same
                        // "AppUpgradePassive" source that registerObservers subscribes to.
                        TinListService.getInstance().sendRequest(request, TinListService.ERefreshPolicy.EnumGetNetworkOnly, "AppUpgradePassive");
                    }
                } break;
                default:
                    break;
            }

        }else if(event.source.getName().equals("AppUpgradePassive")){
                // Code 0 is registered but matches no case here, so it has no effect.
                switch (event.what) {
                    case 1:
                    case 2:
                    case 3: {

                        ArrayList<BusinessData> datas = (ArrayList<BusinessData>) event.params;
                        // Only the first BusinessData item is read; a null or empty list leaves
                        // TinAppConfig unchanged.
                        if (datas != null && datas.size() > 0) {

                            AppUpgradeRsp upgradeRsp = (AppUpgradeRsp) datas.get(0).payload;

                            // Worked cases: result 2 always posts the dialog with mustUpgrade
                            // false. Result 3 posts it with mustUpgrade true, but only when
                            // TinAppConfig.shouldShowNewVersion() is true. Results 0 and 1 post
                            // nothing.
                            if(upgradeRsp.result != 0 && upgradeRsp.result != 1) {
                                if(TinAppConfig.shouldShowNewVersion() || upgradeRsp.result != 3) {
                                    // The dialog runs five seconds later, while the TinAppConfig
                                    // updates below run now, so they are already stored when the
                                    // dialog appears.
                                    AppContext.getMainHandler().postDelayed(new UpgradeDialogRunnable(this, upgradeRsp), 5000L);
                                }
                            }
                            Logger.info("TinBusinessService", "upgradeRsp.result=" +upgradeRsp.result
                                            +",upgradeRsp.version="+upgradeRsp.version
                                            +",notice_interval="+ upgradeRsp.extra_info.get("notice_interval")
                            );
                            // Set true for every result except 0, so result 1 flags a new version
                            // without showing a dialog.
                            TinAppConfig.setNewVersionFlag(upgradeRsp.result != 0 );


                            TinAppConfig.setNewVersionNum(upgradeRsp.version);
                            TinAppConfig.setNoticeInterval(upgradeRsp.extra_info.get("notice_interval"));
                        }
                    }
                    break;
                }
        }

    }

    @Override
    public void onEventAsync(Event event) {

    }

    @Override
    public void onEventBackgroundThread(Event event) {

    }


    public void showUpgradeDialog(String url, String title, String msg, Boolean mustUpgrade) {

        // The intent targets GlobalActivityDialog with dialog type 3 and carries the upgrade
        // message, title, URL and force flag as extras.
        Intent intent = new Intent(AppContext.getApplication(), GlobalActivityDialog.class);
        intent.putExtra("dialog_type", 3);
        intent.putExtra("extra_new_version_msg", msg);
        intent.putExtra("extra_new_version_title", title);
        intent.putExtra("extra_new_version_url", url);
        intent.putExtra("extra_upgrade_force", mustUpgrade);
        // NEW_TASK is needed because StartActivityRunnable starts the intent from the application
        // context rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        runOffMainThread(new StartActivityRunnable(this, intent));

    }

}
