/*
 * Splash screen that plays an animated background, fades in five slogans one after another, and
 * then decides where the user goes. The background bitmap comes from a splash_photo file cached by
 * an earlier run, or from the bundled image when reading it fails. When the last slogan ends,
 * LoginCheckTask runs the login check and a splash resource request goes out; its reply arrives as
 * an event, and the first two image URLs are downloaded into the same cache for later runs. Login
 * results come back as login events that lead either to SignToOtherUIInterface or to SignActivity.
 */
package com.tencent.tin.splash;

import QUALEBEX.GetSplashResourceRsp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.component.account.login.LoginManager.LoginStatus;
import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCache;
import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.account.TinAccount;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.account.service.SplashResourceRequest;
import com.tencent.tin.account.service.splash.SplashDataParser;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ChannelInfo;
import com.tencent.tin.common.initialize.AutoLoginController;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.drawable.DrawableResources;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.drawable.LayoutRes;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.proxy.a.SignToOtherUIInterface;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.widget.mvView.MVDirector;
import com.tencent.tin.widget.mvView.MVView;
import com.tencent.wns.util.ProtocolUtil;

import java.io.FileInputStream;
import java.util.ArrayList;

public class SplashFragment extends TinRedirectFragment implements Observer {
    /**
     * Shared by the download callbacks and LoginCheckTask in this package, so all splash logging
     * appears under one tag.
     */
    static final String TAG = SplashFragment.class.getSimpleName();
    private AnimatorSet animatorSet;
    /**
     * Set in onCreate; onCreateView reads splash_photo from it, and both download callbacks write
     * into it, so it has to exist before the view is built.
     */
    FileCache photoCache;
    private MVDirector presenter;
    private View rootView;
    private MVView splashView;
    Drawable splashDrawable;
    Drawable loginDrawable;
    /**
     * Replaced with a new request each time FinalSloganListener sees the last slogan end.
     */
    SplashResourceRequest resourceRequest;
    /**
     * Both the event source this fragment subscribes to and the source passed with the splash
     * request, so the request's replies reach onEventBackgroundThread.
     */
    String sourceName;
    ImageView sloganView5;
    private final Matrix matrix = new Matrix();
    private RectF bounds = new RectF();
    /**
     * Slogan views are set in onCreateView and read by the per-slogan listeners when each fade
     * starts.
     */
    ImageView sloganView1;
    ImageView sloganView2;
    ImageView sloganView3;
    ImageView sloganView4;
    /**
     * One task per fragment; an AsyncTask instance can be executed only once, so the execute call
     * in FinalSloganListener can start it just once for this fragment.
     */
    AsyncTask loadTask = new LoginCheckTask(this);
    private RequestListener splashLoadCallback = new SplashPhotoCallback(this);
    private RequestListener loginLoadCallback = new LoginPhotoCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        // Runs before onCreateView, so the decoder and the event subscription are in place before
        // any request is sent, and photoCache is ready for the background read.
        applyNavigateUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(false);
        rootView = inflater.inflate(LayoutRes.tin_splash_layout, null);
        LogUtil.d(TAG, "heightPixels:" + getResources().getDisplayMetrics().heightPixels);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        // Top margin scales with screen height: 1334 px gives 186 px, 1920 px gives 1920 * 186 /
        // 1334 = 267 px after integer division; multiplying first keeps the fraction from being
        // truncated to 0.
        params.setMargins(0, getResources().getDisplayMetrics().heightPixels * 186 / 1334, 0, 0);
        ((ImageView) rootView.findViewById(IdRes.splash_logo)).setLayoutParams(params);
        splashView = (MVView) rootView.findViewById(IdRes.splash_bg);
        // The presenter has to exist before unregisterCallbacks, which hands it the background
        // bitmap; with a null presenter the bitmap would be decoded and dropped.
        presenter = new MVDirector(splashView);
        presenter.start();
        presenter.setType(1);
        presenter.setListener(new SplashMVListener(this));
        unregisterCallbacks();
        // The slogan views are looked up before isContentRoot builds its animators, since the
        // animators target these fields and the listeners read them when each fade starts.
        sloganView1 = (ImageView) rootView.findViewById(IdRes.splash_slogan_1);
        sloganView2 = (ImageView) rootView.findViewById(IdRes.splash_slogan_2);
        sloganView3 = (ImageView) rootView.findViewById(IdRes.splash_slogan_3);
        sloganView4 = (ImageView) rootView.findViewById(IdRes.splash_slogan_4);
        sloganView5 = (ImageView) rootView.findViewById(IdRes.splash_slogan_5);
        isContentRoot();
        // Needs rootView from above to find the logo view.
        applySubTitle();
        return rootView;
    }

    // Shows the cached server photo as background, or the bundled one when that fails.
    private void unregisterCallbacks() {
        try {
            // Reads the file written by SplashPhotoCallback on an earlier run; any exception, such
            // as no file yet, lands in the catch and shows the bundled background instead.
            String path = photoCache.getPath("splash_photo");
            Bitmap bmpOfServer = BitmapFactory.decodeStream(new FileInputStream(path));
            if (presenter != null) {
                presenter.onBitmapReady(bmpOfServer);
                presenter.setSpeed(2);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Logger.d(TAG, e2.toString());
            Bitmap bmpOfResource = BitmapFactory.decodeResource(getResources(), DrawableResources.splash_bg);
            if (presenter != null) {
                presenter.onBitmapReady(bmpOfResource);
                presenter.setSpeed(2);
            }
        }
    }

    /**
     * Called from onResume, so the background animation continues whenever the fragment comes back
     * to the foreground.
     */
    public void onRefresh() {
        Logger.i(TAG, "resumeMV");
        if (splashView != null) {
            splashView.resume();
        }
    }

    // Fades the slogan images in one after another.
    private void isContentRoot() {
        ObjectAnimator slogan01 = ObjectAnimator.ofFloat(sloganView1, View.ALPHA, new float[]{0.0f, 1.0f});
        slogan01.addListener(new FirstSloganListener(this));
        slogan01.setDuration(500L);
        ObjectAnimator slogan02 = ObjectAnimator.ofFloat(sloganView2, View.ALPHA, new float[]{0.0f, 1.0f});
        slogan02.addListener(new SecondSloganListener(this));
        slogan02.setDuration(500L);
        ObjectAnimator slogan03 = ObjectAnimator.ofFloat(sloganView3, View.ALPHA, new float[]{0.0f, 1.0f});
        slogan03.addListener(new ThirdSloganListener(this));
        slogan03.setDuration(500L);
        ObjectAnimator slogan04 = ObjectAnimator.ofFloat(sloganView4, View.ALPHA, new float[]{0.0f, 1.0f});
        slogan04.addListener(new FourthSloganListener(this));
        slogan04.setDuration(500L);
        ObjectAnimator slogan05 = ObjectAnimator.ofFloat(sloganView5, View.ALPHA, new float[]{0.0f, 1.0f});
        slogan05.addListener(new FinalSloganListener(this));
        slogan05.setDuration(500L);
        // playSequentially chains the five 500 ms fades, so each slogan starts only after the one
        // before has finished, and the last ends about 2.5 s after start.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(slogan01, slogan02, slogan03, slogan04, slogan05);
        animatorSet.start();
    }

    /**
     * Called from LoginCheckTask's background thread. A finished login hands off at once; a
     * pending login or a started auto-login waits for a login event; every other case opens the
     * sign-in activity.
     */
    public void onTabSelected() {
        LoginStatus status = AppContext.getUserSession().getLoginStatus();
        if (status == LoginStatus.LOGIN_SUCCEED) {
            LogUtil.d(TAG, "checkLoginStatus, LOGIN_SUCCEED and now to main UI");
            performFinish2();
        } else if (status == LoginStatus.LOGIN_PENDING) {
            LogUtil.d(TAG, "checkLoginStatus, LOGIN_PENDING and showSplashFragment");
            onLeaveForeground();
        } else {
            TinAccount currentAccount = AppContext.getAccount().getCurrentAccount();
            // Short-circuit order matters: performAutoLogin(true) is tried only when an account
            // exists and its auto_login extra is false. For example, an account with that extra
            // false whose auto-login call returns true goes on to wait for a login event.
            if (currentAccount == null || currentAccount.getExtras().getBoolean("auto_login", false) || !AutoLoginController.getInstance().performAutoLogin(true)) {
                LogUtil.i(TAG, "checkLoginStatus, toLoginUI, status = " + status);
                onEnterForeground();
                return;
            }
            LogUtil.d(TAG, "checkLoginStatus, performAutoLogin and showSplashFragment");
            onLeaveForeground();
        }
    }

    /**
     * Shared by the immediate success path and the auto-login success event, so both leave the
     * splash screen the same way.
     */
    private void performFinish2() {
        SignToOtherUIInterface.getInstance().showSignUI(getActivity());
        finish();
    }

    private void onEnterForeground() {
        // CLEAR_TOP brings back an existing SignActivity in the task with the activities above it
        // removed, instead of stacking another copy.
        Intent data = new Intent(getActivity(), SignActivity.class);
        data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(data);
        finish();
    }

    private void onLeaveForeground() {
        // Subscribes to event code 1 from the login source, delivered on a background thread; only
        // the two waiting paths of onTabSelected register it.
        EventCenter.instance.addObserver(this, new EventSource("login", this), ThreadMode.BackgroundThread, new int[]{1});
    }

    private void applyNavigateVisible() {
        LogUtil.i(TAG, "onAutoLoginSucceed, toMainUI.");
        performFinish2();
    }

    private void applyNavigationMode() {
        LogUtil.i(TAG, "onAutoLoginFailed, toLoginUI.");
        onEnterForeground();
    }

    private void applyNavigateUp() {
        // With the decoder registered for GetSplashResource, replies can arrive already decoded;
        // handleSplashResource still decodes the raw bytes when they have not been.
        TinListService.getInstance().registerDecoder("GetSplashResource", new SplashDataParser());
        applyTitle();
        photoCache = com.tencent.component.cache.CacheCleaner.getFileCache(getActivity(), "splash", -1, 50, true);
    }

    private void applyTitle() {
        sourceName = "login_splash";
        // Subscribes to codes 0 to 3 on the fragment's own source, but onEventBackgroundThread
        // acts only on 0, a failure, and 3, the resource reply.
        EventCenter.instance.addObserver(this, sourceName, ThreadMode.BackgroundThread, new int[]{0, 1, 2, 3});
    }

    @Override
    public void onEventBackgroundThread(Event ev) {
        super.onEventBackgroundThread(ev);
        Logger.i(TAG, "onEventBackgroundThread, source: " + ev.source.getName() + ", what:" + ev.what);
        // The two checks are independent: an event from this fragment's source is handled here,
        // and the login check below never matches it unless the names coincide.
        if (ev.source.getName().equals(sourceName)) {
            switch (ev.what) {
                case 0:
                    handleRequestFailed(ev);
                    break;
                case 3:
                    handleSplashResource(ev);
                    break;
            }
        }
        if ("login".equalsIgnoreCase(ev.source.getName())) {
            switch (ev.what) {
                case 1:
                    // The login event carries an Object array whose first element is a Boolean:
                    // true goes to applyNavigateVisible, false to applyNavigationMode, and an
                    // empty array does nothing.
                    Object[] data = (Object[]) ev.params;
                    if (data.length > 0) {
                        if (((Boolean) data[0]).booleanValue()) {
                            applyNavigateVisible();
                            return;
                        } else {
                            applyNavigationMode();
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    private void handleSplashResource(Event ev) {
        GetSplashResourceRsp response;
        // Only the first BusinessData is used; a null or empty list means no download starts.
        ArrayList<BusinessData> params = (ArrayList) ev.params;
        if (params != null && params.size() > 0) {
            BusinessData businessData = params.get(0);
            if (businessData.payload == null || !(businessData.payload instanceof GetSplashResourceRsp)) {
                response = ProtocolUtil.decode(GetSplashResourceRsp.class, businessData.getBinaryData());
            } else {
                response = (GetSplashResourceRsp) businessData.payload;
            }
            if (!(response == null || response.imageUrls == null)) {
                Logger.d(TAG, "URL SIZE:" + response.imageUrls.size());
                // Index 0 is the splash background and index 1 the login photo; with three URLs,
                // the third is only logged. A single URL downloads only the background.
                for (int i = 0; i < response.imageUrls.size(); i++) {
                    Logger.d(TAG, "URL [" + i + "]:" + response.imageUrls.get(i));
                    DisplayOptions opts;
                    if (i == 0) {
                        opts = new DisplayOptions();
                        AppContext.getDownloader().loadImage(response.imageUrls.get(i), splashLoadCallback, opts);
                    }
                    if (i == 1) {
                        opts = new DisplayOptions();
                        AppContext.getDownloader().loadImage(response.imageUrls.get(i), loginLoadCallback, opts);
                    }
                }
            }
        }
    }

    private void handleRequestFailed(Event ev) {
        // For failure events the params field holds a ProtocolResult, which is only logged; the
        // fragment keeps the background it already has.
        ProtocolResult result = (ProtocolResult) ev.params;
        Logger.i(TAG, "onGetRequestFailed msg: " + result.getRetMsg() + ", error: " + result.getRetCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
        Logger.i(TAG, "onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
    }

    // Shows the launch partner's logo for the channel the app was installed from.
    private void applySubTitle() {
        String channelId = ChannelInfo.readChannelId(getActivity(), null);
        // With no channel id the logo keeps its layout visibility; an unknown id hides it.
        if (channelId != null) {
            // Each known channel id selects its own bundled logo drawable and makes the logo view
            // visible.
            if (channelId.equals("HWZHY_A")) {
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setImageResource(DrawableResources.shoufa_huawei);
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setVisibility(View.VISIBLE);
            } else if (channelId.equals("JLSJ_A")) {
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setImageResource(DrawableResources.shoufa_jinli);
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setVisibility(View.VISIBLE);
            } else if (channelId.equals("BDYY_A")) {
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setImageResource(DrawableResources.shoufa_baidu);
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setVisibility(View.VISIBLE);
            } else if (channelId.equals("SOGOZS_A")) {
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setImageResource(DrawableResources.shoufa_sougou);
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setVisibility(View.VISIBLE);
            } else if (channelId.equals("TBZS_A")) {
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setImageResource(DrawableResources.shoufa_uc);
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setVisibility(View.VISIBLE);
            } else if (channelId.equals("YOS_A")) {
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setImageResource(DrawableResources.shoufa_aliyun);
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) rootView.findViewById(IdRes.shoufa_logo)).setVisibility(View.GONE);
            }
        }
    }
}
