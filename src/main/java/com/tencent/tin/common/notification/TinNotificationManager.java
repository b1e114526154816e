/*
 * Singleton that ties login events to notifications and push. The constructor decodes the icon and
 * registers application callbacks, so AppContext must already hold the application. After
 * registerObservers, login events 1 and 4 refresh push settings, record the uin and start
 * NotificationCenter. Event 5 clears all notifications and forwards the logged-out uid to
 * GlobalHandler as self event 1.
 */
package com.tencent.tin.common.notification;

import android.app.Application;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Singleton;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.SelfNameHolder;
import com.tencent.tin.common.push.PushManager;
import com.tencent.tin.notification.NotificationCenter;

public class TinNotificationManager implements ApplicationCallbacks, Observer{
    /**
     * This is the only way to get an instance; the package-private constructor keeps other
     * packages from building one.
     */
    private static final Singleton<TinNotificationManager, Void> holder = new NotificationManagerHolder();

    private final Timeout timeout = new Timeout(3000);
    private Bitmap iconBitmap;
    private boolean enabled = true;
    private int count = 0;

    TinNotificationManager() {
        genIconBitmap2();
        AppContext.getApplication().registerApplicationCallbacks(this);
    }

    public void registerObservers() {
        // Subscribes to login events 4, 1 and 5, each registered with PostThread mode and handled
        // in onEventPostThread.
        EventCenter.instance.addObserver(this,new EventSource("login"),ThreadMode.PostThread, 4);
        EventCenter.instance.addObserver(this,new EventSource("login"),ThreadMode.PostThread, 1);
        EventCenter.instance.addObserver(this,new EventSource("login"),ThreadMode.PostThread, 5);
    }

    public static TinNotificationManager getInstance() {
        return holder.get(null);
    }

    @SuppressWarnings("deprecation")
    private void cancelAllNotifications() {
        NotificationManager NM = (NotificationManager) AppContext.getApplication().getSystemService(Application.NOTIFICATION_SERVICE);
        NM.cancelAll();
    }

    /**
     * Cancels only the notification with id 1, as returning to the foreground does.
     * cancelAllNotifications clears every notification on logout.
     */
    @SuppressWarnings("deprecation")
    public void cancelNotification() {
        NotificationManager NM = (NotificationManager) AppContext.getApplication().getSystemService(Application.NOTIFICATION_SERVICE);
        NM.cancel(1);
    }
    
    /**
     * Decodes the icon only when none is held yet. An out-of-memory error is logged and leaves
     * iconBitmap null.
     */
    @SuppressWarnings("deprecation")
    private void genIconBitmap2() {
        if (iconBitmap == null) {
            try {
            	iconBitmap = BitmapFactory.decodeResource(AppContext.getResources2(), DrawableIds.get_icon);
            } catch (OutOfMemoryError e) {
                LogUtil.info("TinNotificationManager", "genIconBitmap(), when exception occured, e=", e);
            }
        }
    }

    @Override
    public void onApplicationEnterForeground(Application application) {
        cancelNotification();
    }

    @Override
    public void onApplicationEnterBackground(Application application) {
    }

    @Override
    public void onEventMainThread(Event evt) {

    }

    @Override
    public void onEventPostThread(Event evt) {
        // Only events from a source named login are handled; any other source falls through.
        if(evt.source.getName().equals("login")) {
            switch (evt.what) {
                case 1:
                    // Self event 0 makes GlobalHandler reread the push settings. The uin is then
                    // parsed as a long, so a non-numeric uin throws NumberFormatException before
                    // NotificationCenter starts.
                    EventCenter.instance.post(new EventSource(SelfNameHolder.selfClassName), 0, Event.EventRank.NORMAL, null);
                    PushManager.getInstance().checkAndSaveUin(Long.parseLong(AppContext.getAccount().getUin()));
                    NotificationCenter.getInstance().start();
                    break;
                // Event 4 runs exactly the same three steps as event 1.
                case 4:
                    EventCenter.instance.post(new EventSource(SelfNameHolder.selfClassName), 0, Event.EventRank.NORMAL, null);
                    PushManager.getInstance().checkAndSaveUin(Long.parseLong(AppContext.getAccount().getUin()));
                    NotificationCenter.getInstance().start();
                    break;
                case 5:
                    // Notifications are cleared first. Then evt.params, the uid posted by
                    // LogoutCallback, goes out as self event 1 so GlobalHandler stops push for
                    // that uin.
                    cancelAllNotifications();
                    EventCenter.instance.post(new EventSource(SelfNameHolder.selfClassName), 1, Event.EventRank.NORMAL, evt.params);
            }
        }
    }

    @Override
    public void onEventAsync(Event evt) {

    }

    @Override
    public void onEventBackgroundThread(Event evt) {

    }
}
