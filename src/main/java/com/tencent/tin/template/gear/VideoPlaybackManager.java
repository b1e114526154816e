/*
 * Picks one video at a time to auto-play, either among the children of a MetroLayout or among the
 * pages of a ListView, and stops streaming videos when a network change breaks the user's
 * auto-play setting. The lazily built singleton subscribes itself to network engine events when it
 * is created. Both select methods first check isAutoPlayAllowed. They then pick the qualifying
 * video whose top or bottom edge sits nearest the container's vertical center, activate it through
 * a static method on its layout class, and store it so the matching release method can stop it.
 * Network handling instead acts on the videos that the layout classes report as active.
 */
package com.tencent.tin.template.gear;

import QUALEBEX.Component;
import QUALEBEX.EnumPageType;
import QUALEBEX.Page;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.NetworkEngineNames;
import com.tencent.tin.common.TinAppConfig;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.MetroLayout;
import com.tencent.tin.template.widget.MetroMediaLayout;
import com.tencent.tin.template.widget.PageLayout;
import com.tencent.tin.wns.NetworkAgent;
import com.tencent.tin.wns.NetworkEngine;

/**
 * Receives EventCenter callbacks; only the main-thread callback does any work, which matches the
 * ThreadMode used at registration.
 */
public class VideoPlaybackManager implements Observer {
    /**
     * 当前唯一状态自动播放的视频
     */
    private MediaLayout mediaLayout;
    /**
     * Built on the first getInstance call and reused after that.
     */
    private static VideoPlaybackManager instance = null;
    private static final String TAG = VideoPlaybackManager.class.getSimpleName();
    private MetroMediaLayout metroMediaLayout;

    /**
     * Construction subscribes to network events, so the first getInstance call also starts
     * listening.
     */
    private VideoPlaybackManager() {
        registerNetworkObserver();
    }

    public static VideoPlaybackManager getInstance() {
        if (instance == null) {
            instance = new VideoPlaybackManager();
        }
        return instance;
    }

    private void registerNetworkObserver() {
        // 监听网络状态变化事件 (14)
        EventCenter.instance.addObserver(this, new EventSource(NetworkEngineNames.networkEngineClassName,
                NetworkEngine.getInstance()), ThreadMode.MainThread, new int[]{14});
    }

    /**
     * Stops the list video chosen by selectListVideo and drops the reference; when nothing is
     * stored it only leaves the field null.
     */
    public void releaseMediaLayout() {
        if (mediaLayout != null) {
            mediaLayout.stopVideo();
        }
        mediaLayout = null;
    }

    /**
     * Same as releaseMediaLayout, but for the video chosen by selectMetroVideo.
     */
    public void releaseMetroMediaLayout() {
        if (metroMediaLayout != null) {
            metroMediaLayout.stopPlayback();
        }
        metroMediaLayout = null;
    }

    /**
     * Does nothing for a null layout or when auto-play is not allowed. Children are compared in
     * the layout's content coordinates. A candidate must overlap the visible band from listTop to
     * listBottom, and its edges are then shifted by listTop so they can be measured against the
     * center of the visible height. Example: visible height 1000 and listTop 2000 give center 500.
     * A view spanning 2300 to 2700 becomes 300 to 700, distance 200. A later view spanning 2600 to
     * 3200 becomes 600 to 1200, distance 100, and replaces it.
     */
    public void selectMetroVideo(MetroLayout metroLayout) {
        if (metroLayout == null || !isAutoPlayAllowed())
            return;
        int count = metroLayout.getChildCount();
        MetroMediaLayout selectedView = null;
        Rect parent = new Rect();
        Rect child = new Rect();
        int tmpMinDistance = Integer.MAX_VALUE;

        // Only the height of the on-screen rectangle is kept; resetting top to 0 makes
        // parent.centerY() half the visible height.
        metroLayout.getGlobalVisibleRect(parent);
        int listTop = metroLayout.getVisibleTop();
        int listBottom = listTop + parent.height();
        parent.bottom = parent.height();
        parent.top = 0;

        for (View view : metroLayout.getOrderList()) {
            if (view instanceof MetroMediaLayout) {
                Component component = ((MetroMediaLayout) view).getComponent();
                // Views that report isReady or getVideoFinished are not considered again.
                if (component == null || ((MetroMediaLayout) view).isReady()
                        || ((MetroMediaLayout) view).getVideoFinished())
                    continue;
                if (component.type == 1
                        && component.imageComp != null
                        && component.imageComp.mediaType == 1
                        && view.getBottom() >= listTop && view.getTop() <= listBottom) {
                    selectedView = selectedView == null ? (MetroMediaLayout) view : selectedView;

                    // 获取最小可视区域
                    view.getHitRect(child);
                    child.top = child.top - listTop;
                    child.bottom = child.bottom - listTop;
                    // Either edge can count, and the comparison is strict, so when two distances
                    // are equal the earlier view in getOrderList stays selected.
                    if (Math.abs(child.top - parent.centerY()) < tmpMinDistance
                            || Math.abs(child.bottom - parent.centerY()) < tmpMinDistance) {
                        // 更新当前MediaLayout
                        tmpMinDistance = Math.min(Math.abs(child.top - parent.centerY()),
                                Math.abs(child.bottom - parent.centerY()));
                        selectedView = (MetroMediaLayout) view;
                    }
                }
            }
        }

        if (selectedView != null) {
            // activate is static on MetroMediaLayout; the field keeps the same view for
            // releaseMetroMediaLayout. The play button is refreshed only when a view was chosen.
            MetroMediaLayout.activate(selectedView);
            metroMediaLayout = selectedView;
            // 刷新播放按钮
            metroLayout.refreshPlayButton();
        }
    }

    /**
     * Does nothing for a null list or when auto-play is not allowed. Each row is either a
     * PageLayout or a ViewGroup whose first child is one; other rows are skipped. The media
     * layout's edges are converted into list coordinates and compared with half the list's
     * measured height. Example: list height 1200 gives center 600. A page with top 400 whose media
     * spans 100 to 500 inside it maps to 500 to 900, distance 100.
     */
    public void selectListVideo(ListView listView) {
        if (listView == null || !isAutoPlayAllowed())
            return;
        int count = listView.getChildCount();
        MediaLayout selectedView = null;
        Rect parent = new Rect();
        Rect child = new Rect();
        Rect listRect = new Rect();
        int tmpMinDistance = Integer.MAX_VALUE;

        listRect.set(listView.getLeft(), 0, listView.getRight(), listView.getMeasuredHeight());
        for (int j = 0; j < count; ++j) {
            View view = listView.getChildAt(j);
            // Unwraps one level only; a PageLayout nested deeper is not found.
            if (!(view instanceof PageLayout) && view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                view = vg.getChildAt(0);
            }
            if (!(view instanceof PageLayout))
                continue;
            Page data = ((PageLayout) view).getPage();
            // Only content pages are considered.
            if (data == null || data.type != EnumPageType._PageTypeContent)
                continue;
            PageViewTag item = (PageViewTag) data.getTag();
            // Pages whose PageViewTag is marked visible are skipped. Pages without an item stay
            // candidates.
            if (item != null && item.isVisible)
                continue;
            MediaLayout mediaLayout = ((PageLayout) view).getPhotoLayout();
            // Missing or recycled media layouts are skipped before their tag is read.
            if (mediaLayout == null || mediaLayout.isRecycled()) {
                continue;
            }
            Component component = (Component) mediaLayout.getTag();
            if (component.type == 1
                    && component.imageComp != null
                    && component.imageComp.mediaType == 1) {
                selectedView = selectedView == null ? mediaLayout : selectedView;

                // 获取最小可视区域
                view.getHitRect(parent);
                // The media hit rect is relative to its page, so adding the page's top puts it in
                // list coordinates.
                mediaLayout.getHitRect(child);
                child.top = child.top + parent.top;
                child.bottom = child.bottom + parent.top;
                if (Math.abs(child.top - listRect.centerY()) < tmpMinDistance
                        || Math.abs(child.bottom - listRect.centerY()) < tmpMinDistance) {
                    // 更新当前MediaLayout
                    tmpMinDistance = Math.min(Math.abs(child.top - listRect.centerY()),
                            Math.abs(child.bottom - listRect.centerY()));
                    selectedView = mediaLayout;
                }
            }
        }

        if (selectedView != null) {
            MediaLayout.activateVideo(selectedView);
            mediaLayout = selectedView;
        }
    }

    private boolean isAutoPlayAllowed() {
        // A setting other than 0, 1 or 2 leaves isAllow true, so auto-play is permitted.
        int setting = TinAppConfig.getVideoSetting();
        boolean isAllow = true;
        // 0: 仅wifi, 1: 任意网络, 2: 不自动播放
        switch (setting) {
            case 0:
                isAllow = NetworkUtils.isWifiConnected(AppContext.getApplication());
                break;
            case 1:
                isAllow = NetworkUtils.isNetworkAvailable(AppContext.getApplication());
                break;
            case 2:
                isAllow = false;
                break;
            default:
                break;
        }
        return isAllow;
    }

    /**
     * Only event code 14 whose first and second params are non-null is handled. With setting 0,
     * any such event while Wi-Fi is not connected stops the active streaming videos. With setting
     * 1, only a DISCONNECT status stops them, and CONNECTED is just logged. Other settings do
     * nothing. Videos whose path does not start with "http:" keep playing in every case.
     */
    private void handleNetworkEvent(Event event) {
        Object[] obj = (Object[]) event.params;
        int setting = TinAppConfig.getVideoSetting();
        // Active videos come from the layout classes' static state, not from this manager's
        // fields.
        MediaLayout currentVideo = MediaLayout.getCurrentActivateVideo();
        MetroMediaLayout mr = MetroMediaLayout.getCurrentActivateVideo();
        if (14 == event.what) {
            if (obj != null && obj[0] != null && obj[1] != null) {
                if (setting == 0) {
                    if (!NetworkUtils.isWifiConnected(AppContext.getApplication())) {
                        // 非wifi情况下，wifi有效设置，停掉正在播放列表流媒体播放
                        // media layout for list play
                        if (currentVideo != null) {
                            String path = currentVideo.getPath();
                            if (path.startsWith("http:")) { // 暂时用该条件块区分本地视频(file::)和流媒体(http::)
                                MediaLayout.stopCurrentVideo();
                            }
                        }
                        // media layout for expand play
                        if (mr != null) {
                            String path = mr.getPath();
                            if (path.startsWith("http:"))
                                MetroMediaLayout.releaseActive();
                        }
                    }
                } else if (setting == 1) {
                    // The first param is cast to ConnectionStatus only under setting 1.
                    NetworkAgent.ConnectionStatus status = (NetworkAgent.ConnectionStatus) obj[0];
                    if (status.equals(NetworkAgent.ConnectionStatus.CONNECTED)) {
                        Logger.info(TAG, "Network connected!");
                    } else if (status.equals(NetworkAgent.ConnectionStatus.DISCONNECT)) {
                        Logger.info(TAG, "Network disconnected!");
                        // 全网络情况下，全网络有效设置，停掉正在播放列表流媒体播放
                        // media layout for list play
                        if (currentVideo != null) {
                            String path = currentVideo.getPath();
                            if (path.startsWith("http:")) { // 暂时用该条件块区分本地视频(file::)和流媒体(http::)
                                MediaLayout.stopCurrentVideo();
                            }
                        }
                        // media layout for expand play
                        if (mr != null) {
                            String path = mr.getPath();
                            if (path.startsWith("http:"))
                                MetroMediaLayout.releaseActive();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        // Events from any other source are ignored.
        if (event.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
            handleNetworkEvent(event);
        }
    }

    /**
     * Empty; main-thread delivery was requested, so the work happens in onEventMainThread.
     */
    @Override
    public void onEventPostThread(Event event) {

    }

    @Override
    public void onEventBackgroundThread(Event event) {

    }

    @Override
    public void onEventAsync(Event event) {

    }
}
