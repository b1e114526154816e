/*
 * Shows the users following one account, with pull to refresh, paging and per-row follow buttons.
 * onCreate reads the owner uid from the KEY_FANS_OWNER extra, builds FansListView, wires
 * listeners, registers the GetFollowList decoders, subscribes to event sources and reports a page
 * view. Requests go through TinListService under a per-instance fans source key. Results arrive on
 * a background thread in onEventBackgroundThread, which rebuilds or extends mFansList and posts a
 * runnable that updates the view on the UI thread. Follow and unfollow broadcasts patch the
 * matching fan's count and follow flag in place.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import QUALEBEX.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.profile.callback.FansItemListener;
import com.tencent.tin.module.module_profile.profile.callback.FansView;
import com.tencent.tin.module.module_profile.profile.decoder.FansDecoder;
import com.tencent.tin.module.module_profile.profile.decoder.FansPostProcessor;
import com.tencent.tin.module.module_profile.profile.request.GetFansListRequest;
import com.tencent.tin.module.module_profile.profile.view.FansListView;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.a.SequenceGenerator;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileFansActivity extends TinBaseActivity
{

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        readIntent();
        initView();
        bindListeners();
        initRequests();
        initPresenter();
        reportPageView();
    }

    private void readIntent()
    {
        // Without extras mOwnerUid stays 0, and mIsSelf is true only when the account uid equals
        // it.
        Bundle bundle = null;
        Intent intent = getIntent();
        if (intent != null)
        {
            bundle = intent.getExtras();
        }
        if (bundle != null)
        {
            this.mOwnerUid = bundle.getLong("KEY_FANS_OWNER");
        }
        this.mIsSelf = (this.mOwnerUid == AppContext.getAccount().getUid());
        Logger.info(TAG3, "OnCreate, uid = " + this.mOwnerUid);
    }

    private void initView()
    {
        this.mFansView = new FansListView(this, this.mOwnerUid);
        setContentView((View) this.mFansView);
    }

    private void bindListeners()
    {
        this.mAvatarClickListener = new FansAvatarClickListener(this);
        this.mFollowClickListener = new FansFollowClickListener(this);
        this.mFansView.setOnLoadMoreListener(new FansLoadMoreListener(this));
        this.mFansView.setOnRefreshListener(new FansRefreshListener(this));
        this.mFansView.setOnAvatarClickListener(this.mAvatarClickListener);
        this.mFansView.setOnFollowClickListener(this.mFollowClickListener);
    }

    private void initRequests()
    {
        TinListService.getInstance().registerDecoder("GetFollowList", new FansPostProcessor());
        TinListService.getInstance().registerDecoder("GetFollowList", new FansDecoder());
        // Built once and reused by every refresh.
        this.mFansRequest = new GetFansListRequest(this.mOwnerUid);
        requestLogin();
    }

    protected void requestLogin()
    {
        // The sequence makes keys unique per instance: owner 100 with sequence 7 gives
        // "PROFILE_FANS_100_7", so two open fan lists never receive each other's events.
        this.mFansSourceKey = ("PROFILE_FANS_" + this.mOwnerUid + "_" + this.mSequence);
        this.mFollowSourceKey = ("FOLLOW_USER_SOURCE_" + AppContext.getAccount().getUid() + "_" + this.mOwnerUid + "_" + this.mSequence);
        // All observers run on a background thread. The fans key covers events 0 to 3, the follow
        // key covers -1 and 0, and the shared follow and unfollow sources cover 1.
        EventCenter.instance.addObserver(this, new EventSource(this.mFansSourceKey), ThreadMode.BackgroundThread, new int[]{0, 1, 2, 3});
        EventCenter.instance.addObserver(this, this.mFollowSourceKey, ThreadMode.BackgroundThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.mFollowSourceKey, ThreadMode.BackgroundThread, new int[]{0});
        EventCenter.instance.addObserver(this, "COMMON_FOLLOW_USER", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UNFOLLOW_USER", ThreadMode.BackgroundThread, new int[]{1});
    }

    private void initPresenter()
    {
    }

    private void reportPageView()
    {
        Map<Integer, String> params = new HashMap<>();
        // Key 4 carries the owner uid.
        params.put(0, "21");
        params.put(4, String.valueOf(this.mOwnerUid));
        ReportPayload payload = new ReportPayload(params);
        AppContext.getStatistic().report(payload);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // mFirstLoad stays true only until the first fans event arrives, so later resumes do not
        // refetch; further loads come from the refresh and load-more listeners.
        if (this.mFirstLoad)
        {
            refreshFans();
        }
    }

    final void refreshFans()
    {
        Logger.info(TAG3, "refresh fans!");
        // The first load shows the cache before the network result; later refreshes go to the
        // network only.
        TinListService.getInstance().sendRequest(this.mFansRequest, this.mFirstLoad ? TinListService.ERefreshPolicy.EnumGetCacheThenNetwork : TinListService.ERefreshPolicy.EnumGetNetworkOnly, this.mFansSourceKey);
    }

    @Override
    public void onEventBackgroundThread(Event event)
    {
        super.onEventBackgroundThread(event);
        Logger.info(TAG3, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);
        if (event.source.getName().equals(this.mFansSourceKey))
        {
            // 0 is a failed request, 1 the cached first page, 2 the network first page and 3 a
            // further page.
            switch (event.what)
            {
            case 0:
                this.mDataLoaded = true;
                handleRequestFailed(event);
                break;
            case 1:
                handleFirstPageFromDb(event);
                break;
            case 2:
                this.mDataLoaded = true;
                handleFirstPageFromNet(event);
                break;
            case 3:
                this.mDataLoaded = true;
                handleNextPage(event);
                break;
            }
            // Cleared after any fans event, including a cache-only result.
            if (this.mFirstLoad)
            {
                this.mFirstLoad = false;
            }
        }
        else if (event.source.getName().equals(this.mFollowSourceKey))
        {
            switch (event.what)
            {
            case -1:
                Logger.info(TAG3, "FollowUser failed!");
                break;
            case 0:
                Logger.info(TAG3, "FollowUser succeed!");
                break;
            }
        }
        // Checked separately from the branches above, since follow changes come from sources
        // shared across the app.
        if ("COMMON_FOLLOW_USER".equals(event.source.getName()) || "COMMON_UNFOLLOW_USER".equals(event.source.getName()))
        {
            switch (event.what)
            {
            case 1:
                Logger.debug(TAG3, "follow or unfollow user");
                updateFollowState(event);
                break;
            }
        }
    }

    private void handleFirstPageFromDb(Event event)
    {
        ArrayList<Profile> fansFromDb;
        LogUtil.info(TAG3, "GET_FIRST_PAGE_FROM_DB");
        fansFromDb = parseFansFromDb(event);
        // A cached page replaces the whole list, and mHasMore is set false so paging waits for a
        // network page.
        if (this.mFansList == null)
        {
            this.mFansList = new ArrayList<>();
        }
        else
        {
            this.mFansList.clear();
        }
        if (fansFromDb != null)
        {
            this.mFansList.addAll(fansFromDb);
        }
        this.mHasMore = false;
        postToUiThread(new FansListUpdater(this, fansFromDb));
    }

    private void handleFirstPageFromNet(Event event)
    {
        ArrayList<Profile> fansFromNet;
        LogUtil.info(TAG3, "GET_FIRST_PAGE_FROM_NET");
        fansFromNet = parseFansFromNet(event);
        // Whether more pages exist is read from TinListService under the owner's fans cache key.
        this.mHasMore = TinListService.getInstance().hasMore(GetFansListRequest.fansCacheKey(this.mOwnerUid));
        if (this.mFansList == null)
        {
            this.mFansList = new ArrayList<>();
        }
        else
        {
            this.mFansList.clear();
        }
        if (fansFromNet != null)
        {
            this.mFansList.addAll(fansFromNet);
        }
        this.mLoadingMore = false;
        postToUiThread(new FansListUpdateRunnable(this, fansFromNet));
    }

    private void handleNextPage(Event event)
    {
        // Unlike the first-page handlers, this appends to the existing list instead of clearing
        // it.
        ArrayList<Profile> fansFromNet;
        LogUtil.info(TAG3, "GET_NEXT_PAGE_FROM_NET");
        fansFromNet = parseFansFromNet(event);
        this.mHasMore = TinListService.getInstance().hasMore(GetFansListRequest.fansCacheKey(this.mOwnerUid));
        if (this.mFansList == null)
        {
            this.mFansList = new ArrayList<>();
        }
        if (fansFromNet != null)
        {
            this.mFansList.addAll(fansFromNet);
        }
        this.mLoadingMore = false;
        postToUiThread(new FansLoadMoreRunnable(this, fansFromNet));
    }

    private void handleRequestFailed(Event event)
    {
        LogUtil.info(TAG3, "GET_REQUEST_FAILED");
        // On failure the event params carry the ProtocolResult, which is passed on to the UI
        // runnable.
        ProtocolResult result = (ProtocolResult)event.params;
        postToUiThread(new FansLoadFailedRunnable(this, result));
    }

    private ArrayList<Profile> parseFansFromDb(Event event)
    {
        // Keeps records whose prime key starts with "KEY_PROFILE_FANS_", in order; uses the
        // payload if it is already a Profile and otherwise decodes the binary data. Always returns
        // a list, empty when nothing matches.
        ArrayList dbs = (ArrayList)event.params;
        ArrayList<Profile> fans = new ArrayList<>();
        if (dbs != null && dbs.size() > 0)
        {
            for (BusinessData businessData : (ArrayList<BusinessData>)dbs)
            {
                if (businessData.getPrimeKey().startsWith("KEY_PROFILE_FANS_"))
                {
                    if (businessData.payload != null && businessData.payload instanceof Profile)
                    {
                        fans.add((Profile)businessData.payload);
                    }
                    else
                    {
                        fans.add(ProtocolUtil.decode(Profile.class, businessData.getBinaryData()));
                    }
                }
            }
        }
        return fans;
    }

    private ArrayList<Profile> parseFansFromNet(Event event)
    {
        // Same filtering and decoding as parseFansFromDb, applied to network results.
        ArrayList businessDatasFromNet = (ArrayList)event.params;
        ArrayList<Profile> fans = new ArrayList<>();
        if (businessDatasFromNet != null && businessDatasFromNet.size() > 0)
        {
            for (BusinessData businessData : (ArrayList<BusinessData>)businessDatasFromNet)
            {
                if (businessData.getPrimeKey().startsWith("KEY_PROFILE_FANS_"))
                {
                    if (businessData.payload != null && businessData.payload instanceof Profile)
                    {
                        fans.add((Profile)businessData.payload);
                    }
                    else
                    {
                        fans.add(ProtocolUtil.decode(Profile.class, businessData.getBinaryData()));
                    }
                }
            }
        }
        return fans;
    }

    private void updateFollowState(Event event)
    {
        // Only the first fan with a matching uid is updated, and one view refresh is posted; with
        // no list yet, the event is ignored.
        FollowUserObject followUserObject = (FollowUserObject)event.params;
        if (this.mFansList == null)
        {
            return;
        }
        for (Profile profile : this.mFansList)
        {
            if (profile.uid == followUserObject.mUid)
            {
                profile.fansNum = followUserObject.mFansNum;
                profile.hasFollowed = followUserObject.mHasFollow;
                postToUiThread(new FansRefreshRunnable(this));
                break;
            }
        }
    }

    /**
     * These fields are package-private, so other classes in this package can read them.
     */
    FansView mFansView;
    GetFansListRequest mFansRequest;
    long mOwnerUid;
    String mFollowSourceKey;
    ArrayList<Profile> mFansList;
    String mFansSourceKey;
    boolean mIsSelf;

    private FansItemListener mAvatarClickListener;
    private FansItemListener mFollowClickListener;

    /**
     * Starts true, so paging is allowed before the first page reports.
     */
    boolean mHasMore = true;

    private boolean mLoadingMore = false;
    // Appended to the event source keys to keep them apart per instance
    private int mSequence = SequenceGenerator.next();
    private boolean mFirstLoad = true;
    /**
     * Set true by failure, network first-page and next-page events; a cached page alone leaves it
     * false.
     */
    boolean mDataLoaded = false;

    static final String TAG3 = ProfileFansActivity.class.getSimpleName();
}
