/*
 * Holds the application in a volatile static and builds each shared service lazily on first
 * request inside a synchronized getter, so each is made once per process even under concurrent
 * calls. Several getters are aliases that reach the same instance. Everything depends on
 * setApplication having run first: a service requested earlier receives a null application, and
 * that instance is kept.
 */
package com.tencent.tin.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.component.account.login.ObjectQuery;
import com.tencent.component.app.BaseApplication;
import com.tencent.component.cache.database.DbCacheManager;
import com.tencent.component.image.ImageLoader;
import com.tencent.tin.account.LoginUserSig;
import com.tencent.tin.account.TinAccountStore;
import com.tencent.tin.account.TinLoginManager;
import com.tencent.tin.common.imagecache.ImageCache;
import com.tencent.tin.common.intent.IntentRouter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.media.image.TinImageLoader;
import com.tencent.tin.report.TinReporter;
import com.tencent.tin.staticstic.StatisticCenter;

import java.io.File;

/**
 * Process-wide entry to the application and its shared services. The application is set first
 * (TinRealApplication.onCreate); every service is made on first use from it.
 */
public final class AppContext {
    private static final String TAG = "AppContext";
    /**
     * Volatile so the reference is seen by threads that read it without a lock; the lazily built
     * fields are guarded by the class lock of the synchronized getters.
     */
    private static volatile BaseApplication application;
    private static TinAccountStore accountStore;
    private static TinLoginManager loginManager;
    private static StatisticCenter statisticCenter;
    private static TinReporter reporter;
    private static AppPreferences preferences;
    private static ImageCache imageCache;
    private static IntentRouter intentRouter;
    private static Handler mainHandler;
    private static HandlerThread workerThread;

    private AppContext() {
    }

    public static void setApplication(BaseApplication app) {
        application = app;
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Resources getResources() {
        // Throws NullPointerException if called before setApplication.
        return application.getResources();
    }

    public static Resources getResources2() {
        return application.getResources();
    }

    public static Resources getAppResources() {
        return application.getResources();
    }

    /**
     * The stored accounts and the active one.
     */
    public static synchronized TinAccountStore getAccount() {
        if (accountStore == null)
            accountStore = new TinAccountStore(application);
        return accountStore;
    }

    public static TinAccountStore getAccountManager() {
        return getAccount();
    }

    /**
     * Auth, login and logout of the active account, and its login status.
     */
    public static synchronized TinLoginManager getUserSession() {
        if (loginManager == null)
            loginManager = new TinLoginManager(application);
        return loginManager;
    }

    public static TinLoginManager getLoginManager() {
        return getUserSession();
    }

    public static TinLoginManager getInstance() {
        return getUserSession();
    }

    /**
     * The tickets of the active account, or null when none can be had.
     */
    public static LoginUserSig getLoginUserSig() {
        // Asks the login manager for the LoginUserSig object keyed by the active account id; the
        // cast expects the manager to return that type for this key.
        ObjectQuery query = new ObjectQuery(LoginUserSig.class.getName(), getAccount().getActiveAccountId());
        return (LoginUserSig) getUserSession().getObject(query);
    }

    public static synchronized StatisticCenter getStatistic() {
        if (statisticCenter == null)
            statisticCenter = new StatisticCenter();
        return statisticCenter;
    }

    public static synchronized TinReporter getReporter() {
        if (reporter == null)
            reporter = new TinReporter(application);
        return reporter;
    }

    public static synchronized AppPreferences getPreferences() {
        if (preferences == null)
            preferences = new AppPreferences(application);
        return preferences;
    }

    public static AppPreferences getSettings() {
        return getPreferences();
    }

    public static AppPreferences getConfig() {
        return getPreferences();
    }

    public static TinConfig getConfigManager() {
        return TinConfig.getInstance();
    }

    public static ImageLoader getDownloader() {
        // Each call asks ImageLoader.getInstance; no reference is kept here.
        return ImageLoader.getInstance(application);
    }

    /**
     * The app's own image loader (options and load callbacks of media.image).
     */
    public static TinImageLoader getImageLoader() {
        return TinImageLoader.getInstance(application);
    }

    public static synchronized ImageCache getImageCache() {
        if (imageCache == null)
            imageCache = new ImageCache(application);
        return imageCache;
    }

    public static DbCacheManager getDatabase() {
        return DbCacheManager.getInstance(application);
    }

    public static synchronized IntentRouter getIntentManager() {
        if (intentRouter == null)
            intentRouter = new IntentRouter();
        return intentRouter;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    /**
     * One background looper shared by the app's small workers (click statistics, reports).
     */
    public static synchronized Looper getWorkerLooper() {
        if (workerThread == null) {
            // The thread is started once and never quit here, so its looper lives as long as the
            // process.
            workerThread = new HandlerThread("Tin_Worker");
            workerThread.start();
        }
        // getLooper() waits until the started thread has prepared its looper, so the result is not
        // null here.
        return workerThread.getLooper();
    }

    /**
     * Empties the image memory cache and the files under the cache directory; with external true
     * the external cache directory too.
     */
    public static void clearCache(boolean external) {
        // Runs on the calling thread and clears the image cache before any files are touched.
        getImageCache().clear();
        // Only the contents are removed; the cache folders themselves stay.
        deleteChildren(application.getCacheDir());
        if (external)
            deleteChildren(application.getExternalCacheDir());
        Logger.info(TAG, "cache cleared, external:" + external);
    }

    private static void deleteChildren(File dir) {
        // listFiles gives null for a missing or unreadable folder, which ends the walk at that
        // folder.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            // Children are removed before their folder because File.delete fails on a non-empty
            // folder; a failed delete is not reported.
            if (file.isDirectory())
                deleteChildren(file);
            file.delete();
        }
    }
}
