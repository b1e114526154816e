/*
 * Receives raw push payloads from NetworkEngine as a PushListener and decodes each into a
 * PushInfo. It posts the red-dot state to NotificationCenter and, while the app is in the
 * background, shows a system notification whose intent views the push's schema URL. start
 * registers the listener and sends the push request, and stop undoes both and cancels
 * notifications; a static flag keeps these from repeating. A uin is kept in shared preferences
 * behind a read-write lock.
 */
package com.tencent.tin.common.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import com.qq.jce.wup.WupDataMap;
import com.tencent.component.graphics.drawable.BitmapDrawableWrapper;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.kapalaiadapter.DeviceQuirks;
import com.tencent.tin.common.util.HalfWidthConverter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.notification.NotificationCenter;
import com.tencent.tin.wns.NetworkEngine;
import com.tencent.tin.wns.PushListener;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PushManager
  implements PushListener
{
  private static final String TAG = PushManager.class.getSimpleName();
  private static PushManager instance = null;
  /**
   * Static, so the started state belongs to the process rather than to an object; start and stop
   * change it only while holding the instance lock.
   */
  private static boolean started = false;
  private NotificationManager notificationManager;
  private SharedPreferences prefs;
  private ReadWriteLock lock = new ReentrantReadWriteLock();

  private PushManager()
  {
    this.prefs = AppContext.getPreferences().getSharedPreferences();
  }

  public static PushManager getInstance()
  {
    if (instance == null)
    {
      synchronized (PushManager.class)
      {
        if (instance == null)
          instance = new PushManager();
      }
    }
    return instance;
  }

  private long loadLong(String key, long defaultValue)
  {
    this.lock.readLock().lock();
    long value = this.prefs.getLong(key, defaultValue);
    this.lock.readLock().unlock();
    return value;
  }

  /**
   * Decodes the payload as a UTF-8 WUP map before handing it to PushInfo.fromWup, so a malformed
   * numeric field shows up here as a NumberFormatException thrown out of onPush.
   */
  private PushInfo parsePushData(byte[] data)
  {
    WupDataMap dataMap = new WupDataMap();
    dataMap.setEncodingName("utf-8");
    dataMap.decode(data);
    return PushInfo.fromWup(dataMap);
  }

  private void saveLong(String key, long value)
  {
    this.lock.readLock().lock();
    this.prefs.edit().putLong(key, value).commit();
    this.lock.readLock().unlock();
  }

  private void showNotification(Intent intent, PushInfo pushInfo, Bitmap largeIcon, int id)
  {
    Logger.info(TAG, "showNotification");
    String content = HalfWidthConverter.toHalfWidth(pushInfo.content);
    Notification notification = new Notification(DrawableIds.get_icon_notification, content, System.currentTimeMillis());
    // The same id serves as the PendingIntent request code and as the notification id. Posting
    // with an id that is already shown replaces that notification; showNotificationWithIcon always
    // passes 1, so each push replaces the previous one.
    PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getApplication(), id, intent, 134217728);
    notification.flags = 16;
    notification.setLatestEventInfo(AppContext.getApplication(), pushInfo.title, content, pendingIntent);
    notification.defaults |= 3;
    if (largeIcon != null)
    {
      if (DeviceQuirks.getInstance().isXiaomiQuirk())
        notification.largeIcon = largeIcon;
      int iconViewId = findAndroidId("icon");
      if ((iconViewId > 0) && (notification.contentView != null))
        notification.contentView.setImageViewBitmap(iconViewId, largeIcon);
    }
    try
    {
      this.notificationManager.notify(id, notification);
    }
    catch (Throwable e)
    {
    }
  }

  public void checkAndSaveUin(long uin)
  {
    // 0 is the default when nothing is stored. A different earlier nonzero uin is only logged, and
    // the new uin is written in every case.
    long previousUin = loadLong("key_push_uin", 0L);
    if ((previousUin != 0L) && (previousUin != uin))
      Logger.info(TAG, "checkUin,curUin:" + uin + ", preUin:" + previousUin);
    saveLong("key_push_uin", uin);
  }

  // Looks up a view id from the platform's internal R.id class by reflection; 0 if not found.
  public int findAndroidId(String name)
  {
    try
    {
      for (Class<?> innerClass : Class.forName("com.android.internal.R").getDeclaredClasses())
      {
        if ("id".equals(innerClass.getSimpleName()))
          return innerClass.getDeclaredField(name).getInt(null);
      }
    }
    catch (Exception e)
    {
    }
    return 0;
  }

  @Override
  public void onPush(long time, byte[] data)
  {
    Logger.info(TAG, "enter onPushReceived");
    PushInfo pushInfo = parsePushData(data);
    if (pushInfo == null)
    {
      Logger.info(TAG, "push info is null");
    }
    else
    {
      Logger.info(TAG, "push info NOT null: count:" + pushInfo.badgeCount + ", showDot:" + pushInfo.showRedDot + ",likenum:" + pushInfo.likeNum + ",commentnum:" + pushInfo.commentNum + ",follownum:" + pushInfo.followNum + ", title:" + pushInfo.title + ", content:" + pushInfo.content + ", schemaUrl:" + pushInfo.schemaUrl);
      // The red dot is posted for every decoded push, whether the app is in the foreground or not.
      NotificationCenter.getInstance().postRedDot(pushInfo);
      String schemaUrl = pushInfo.schemaUrl;
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      // Without a schema URL the intent carries only the VIEW action and no data.
      if (schemaUrl != null)
        intent.setData(Uri.parse(schemaUrl));
      if (!AppContext.getApplication().isForeground())
        showNotificationWithIcon(intent, pushInfo);
    }
  }

  private void showNotificationWithIcon(Intent intent, PushInfo pushInfo)
  {
    Integer notificationId = Integer.valueOf(1);
    Drawable drawable = AppContext.getResources2().getDrawable(DrawableIds.get_icon);
    if (drawable != null)
      notifyWithDrawable(intent, pushInfo, drawable, notificationId);
  }

  private synchronized void notifyWithDrawable(Intent intent, PushInfo pushInfo, Drawable drawable, Integer notificationId)
  {
    // Fetched again on every call, so showNotification has a manager even when start was never
    // called. Because the method is synchronized, two pushes can't interleave this assignment with
    // showNotification.
    this.notificationManager = ((NotificationManager)AppContext.getApplication().getSystemService("notification"));
    try
    {
      showNotification(intent, pushInfo, scaleLargeIcon(drawable), notificationId.intValue());
    }
    catch (NoClassDefFoundError e)
    {
    }
  }

  /**
   * Scales only on Honeycomb and later, and only when either side is larger than the platform's
   * large-icon size. With a 128x128 target, a 100x200 bitmap has a height of 200, which exceeds
   * 128, so it becomes 128x128 and its width is stretched. A 64x64 bitmap is kept as it is.
   */
  private Bitmap scaleLargeIcon(Drawable drawable)
  {
    Bitmap bitmap = drawableToBitmap(drawable);
    if ((bitmap != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB))
    {
      int width = AppContext.getResources2().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
      int height = AppContext.getResources2().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
      if ((width < bitmap.getWidth()) || (height < bitmap.getHeight()))
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
    return bitmap;
  }

  /**
   * BitmapDrawable and BitmapDrawableWrapper supply their own bitmap. Any other drawable is drawn
   * into a new RGB_565 bitmap of its intrinsic size; if that fails, for example when the intrinsic
   * size is -1, the error is logged and the result is null. A recycled bitmap also yields null.
   */
  private static Bitmap drawableToBitmap(Drawable drawable)
  {
    Bitmap result = null;
    if (drawable != null)
    {
      Bitmap bitmap;
      if (drawable instanceof BitmapDrawable)
      {
        bitmap = ((BitmapDrawable)drawable).getBitmap();
      }
      else if (drawable instanceof BitmapDrawableWrapper)
      {
        bitmap = ((BitmapDrawableWrapper)drawable).getBitmap();
      }
      else
      {
        bitmap = null;
        try
        {
          bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
          drawable.draw(new Canvas(bitmap));
        }
        catch (Throwable e)
        {
          Logger.error("PushService", "", e);
        }
      }
      result = (bitmap == null) || (bitmap.isRecycled()) ? null : bitmap;
    }
    return result;
  }

  /**
   * Repeated calls only refresh notificationManager; the listener is added and the request sent
   * once, until stop clears started. The account uin must parse as a long, or
   * NumberFormatException is thrown before started is set.
   */
  public synchronized void start(int flags)
  {
    if (this.notificationManager == null)
      this.notificationManager = ((NotificationManager)AppContext.getApplication().getSystemService("notification"));
    Logger.info("PushService", "has start Push Service : " + started);
    if (!started)
    {
      NetworkEngine.getInstance().addPushListener(this);
      NetworkEngine.getInstance().sendRequest(Long.parseLong(AppContext.getAccount().getUin()), flags);
      started = true;
    }
  }

  /**
   * Notifications are cancelled even when the service wasn't started, as long as a manager was
   * obtained earlier; errors from cancelAll are ignored.
   */
  public synchronized void stop(String uin)
  {
    if (started)
    {
      Logger.info("PushService", "close Push Service");
      NetworkEngine.getInstance().removeRequest(Long.parseLong(uin));
      NetworkEngine.getInstance().removePushListener(this);
      started = false;
    }
    if (this.notificationManager != null)
    {
      try
      {
        this.notificationManager.cancelAll();
      }
      catch (Exception e)
      {
      }
    }
  }
}
