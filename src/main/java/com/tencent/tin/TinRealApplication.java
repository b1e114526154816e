/*
 * Application entry point. attachBaseContext sets up multidex and the base library. onCreate then
 * registers the foreground/background callbacks, publishes the application through AppContext and
 * runs AppInitializer. Only the main process goes on to install each module's implementation into
 * its proxy interface, register the board-detail decoders, start template and recommended-tag
 * loading, and give the downloader an image cache. Other processes stop after the global handler
 * is registered. PerfTracer marks between the steps time the startup sequence.
 */
package com.tencent.tin;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.tencent.base.BaseApp;
import com.tencent.base.BaseLogger;
import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.component.app.BaseApplication;
import com.tencent.component.debug.DebugConfig;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ProcessUtil;
import com.tencent.tin.account.proxy.SignProxyImplement;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.AppInitializer;
import com.tencent.tin.common.ChannelInfo;
import com.tencent.tin.common.eventhandler.GlobalHandler;
import com.tencent.tin.common.imagecache.ImageCache;
import com.tencent.tin.module.comment.proxy.CommentProxy;
import com.tencent.tin.module.detail.launcher.BoardBatchDetailLauncher;
import com.tencent.tin.module.detail.util.PerfTracer;
import com.tencent.tin.module.explore.proxy.ExploreLauncher;
import com.tencent.tin.module.feedcomponent.label_poly.launcher.LabelPolyLauncher;
import com.tencent.tin.module.like.proxy.LikeModuleProxy;
import com.tencent.tin.module.maintab.launcher.MainTabLauncher;
import com.tencent.tin.module.mark.proxy.MarkProxy;
import com.tencent.tin.module.module_profile.profile.navigation.ProfileProxyImplement;
import com.tencent.tin.module.module_publish.launch.PublishLauncher;
import com.tencent.tin.module.page_editor.data.RecommendTagManager;
import com.tencent.tin.module.page_editor.a.StoryMakerLauncher;
import com.tencent.tin.module.photo_selector.launcher.LocalAlbumLauncher;
import com.tencent.tin.module.repost.bridge.RepostBoardBridge;
import com.tencent.tin.proxy.b.ProxyConfigHolder;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.proxy.d.ExploreProxyInterface;
import com.tencent.tin.proxy.f.LikeProxyInterface;
import com.tencent.tin.proxy.maintab.MainTabProxyInterface;
import com.tencent.tin.proxy.mark.MarkProxyInterface;
import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.proxy.publish.PublishProxyInterface;
import com.tencent.tin.proxy.repost.RepostProxyInterface;
import com.tencent.tin.proxy.setting.SettingInitInterface;
import com.tencent.tin.proxy.share.ShareProxyInterface;
import com.tencent.tin.proxy.a.SignProxyBase;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.a.SignToOtherUIInterface;
import com.tencent.tin.proxy.tag.TagProxy;
import com.tencent.tin.proxy.web.WebProxy;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.detail.BoardBatchDbDecoder;
import com.tencent.tin.service.detail.BoardBatchResponseDecoder;
import com.tencent.tin.service.detail.BoardDetailDbDecoder;
import com.tencent.tin.service.detail.BoardDetailResponseDecoder;
import com.tencent.tin.setting.SettingLauncher;
import com.tencent.tin.share.platform.ShareProviderImpl;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.web.impeach.ImpeachWebLauncher;

public class TinRealApplication extends BaseApplication
{
  /**
   * Package-private so that AppLifecycleCallbacks logs under the same tag.
   */
  static final String LOG_TAG = TinRealApplication.class.getSimpleName();
  private static final String PERF_TAG = TinRealApplication.class.getSimpleName() + "_Perf";
  /**
   * Created when the class loads. It is not what SignProxyInterface holds in the main process,
   * because onCreate installs SignProxyImplement there.
   */
  public static SignProxyBase defaultProxy = new DefaultProxy();
  private static BaseLogger noOpLogger = new NoOpLogger();
  /**
   * Public, and read by AppLifecycleCallbacks when it logs a switch to the foreground.
   */
  public long foregroundTime;
  /**
   * Built by the field initializer, so it exists before onCreate registers it.
   */
  ApplicationCallbacks lifecycleCallback = new AppLifecycleCallbacks(this);

  @Override
  protected void attachBaseContext(Context context)
  {
    try
    {
      // MultiDex.install needs the base context attached first, so it must follow
      // super.attachBaseContext. An IllegalStateException from either call is swallowed, so
      // BaseApp.init still runs.
      super.attachBaseContext(context);
      MultiDex.install(this);
    }
    catch (IllegalStateException ignored)
    {
    }
    // BaseApp gets the no-op logger, so base-library logging through it is discarded.
    BaseApp.init(this, noOpLogger);
  }

  @Override
  public void onCreate()
  {
    PerfTracer.printf(PERF_TAG, "start onCreate");
    LogUtil.info(LOG_TAG, "TinRealApplication onCreate");
    super.onCreate();
    PerfTracer.printf(PERF_TAG, "super.onCreate end");
    // Registered in every process, not only the main one.
    registerApplicationCallbacks(this.lifecycleCallback);
    PerfTracer.printf(PERF_TAG, "registerApplicationCallbacks end");
    // Must come before the main-process steps below, which read the application back through
    // AppContext.getApplication().
    AppContext.setApplication(this);
    PerfTracer.printf(PERF_TAG, "setApplication end");
    // Computed once and used for both AppInitializer and the main-process branch.
    boolean mainProcess = ProcessUtil.isMainProcess(this);
    AppInitializer.init(this, mainProcess);
    if ((mainProcess) && (DebugConfig.isDebug(this)) && (ChannelInfo.readChannelId(AppContext.getApplication(), "").equals("LOCAL")))
    {
    }
    PerfTracer.printf(PERF_TAG, "TinInitializer.initialize end");
    // Runs in every process, after AppInitializer.
    GlobalHandler.getInstance().register();
    PerfTracer.printf(PERF_TAG, "GlobalHandler.getInstance().init end");
    if (mainProcess)
    {
      PerfTracer.printf(PERF_TAG, "caches.init end");
      ProfileProxyInterface.setInstance(new ProfileProxyImplement());
      MarkProxyInterface.setInstance(new MarkProxy());
      // GetBoardDetail and GetBoardBatchDetail each get two decoders registered under the same
      // key: a response decoder and a database decoder.
      TinListService.getInstance().registerDecoder("GetBoardDetail", new BoardDetailResponseDecoder());
      TinListService.getInstance().registerDecoder("GetBoardDetail", new BoardDetailDbDecoder());
      TinListService.getInstance().registerDecoder("GetBoardBatchDetail", new BoardBatchResponseDecoder());
      TinListService.getInstance().registerDecoder("GetBoardBatchDetail", new BoardBatchDbDecoder());
      DetailProxyInterface.setInstance(new BoardBatchDetailLauncher());
      ExploreProxyInterface.setInstance(new ExploreLauncher());
      ShareProxyInterface.setInstance(new ShareProviderImpl());
      WebProxy.setInstance(new ImpeachWebLauncher());
      LikeProxyInterface.setInstance(new LikeModuleProxy());
      SettingInitInterface.setInstance(new SettingLauncher());
      // This is the instance that AppLifecycleCallbacks clears and logs out when the app changes
      // between foreground and background.
      SignProxyInterface.setInstance(new SignProxyImplement());
      ProxyConfigHolder.setInstance(new CommentProxy());
      RepostProxyInterface.setInstance(new RepostBoardBridge());
      MainTabProxyInterface.setInstance(new MainTabLauncher());
      TagProxy.setInstance(new LabelPolyLauncher());
      // Bound to this application, and switches the main tab between resume and pause when the
      // sign UI appears or goes away.
      SignToOtherUIInterface.setInstance(new ProxyLifecycleCallbacks(this));
      PublishProxyInterface.setInstance(new PublishLauncher());
      PhotoSelectorProxyInterface.setInstance(new LocalAlbumLauncher());
      ExtPhotoSelectorProxyInterface.setInstance(new StoryMakerLauncher());
      PerfTracer.printf(PERF_TAG, "set proxies end");
      TemplateManager.getInstance().ensureTemplates();
      TemplateManager.getInstance().startLoadAsync();
      RecommendTagManager.getInstance().requestRecommendedTags();
      PerfTracer.printf(PERF_TAG, "TemplateManager.init end");
      // Built from AppContext's application, which is this object after setApplication above.
      AppContext.getDownloader().setImageCache(new ImageCache(AppContext.getApplication()));
      PerfTracer.printf(PERF_TAG, "setImageCache end");
    }
  }

  @Override
  public void onLowMemory()
  {
    if (ProcessUtil.isMainProcess(this))
    {
    }
    super.onLowMemory();
  }

  @Override
  public void onTerminate()
  {
    if (ProcessUtil.isMainProcess(this))
    {
    }
    super.onTerminate();
  }
}
