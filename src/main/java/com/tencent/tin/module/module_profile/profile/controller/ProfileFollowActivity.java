/*
 * Shows the list of users a given uid follows. onCreate reads the owner uid, builds the
 * FollowListView, wires the row, refresh and load-more listeners, registers decoders, builds the
 * request and subscribes to per-instance event keys; onResume then issues the first request, cache
 * first. Results arrive on a background thread in onEventBackgroundThread. There the handlers
 * rebuild the shared profiles list and hasMore, then post a runnable that redraws contentView on
 * the UI thread. Follow and unfollow events from anywhere patch the matching Profile and trigger a
 * redraw. The helper classes in this package read and write the package-private fields directly.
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
import com.tencent.tin.module.module_profile.profile.callback.FollowItemListener;
import com.tencent.tin.module.module_profile.profile.callback.FollowView;
import com.tencent.tin.module.module_profile.profile.decoder.FollowDecoder;
import com.tencent.tin.module.module_profile.profile.decoder.FollowPostProcessor;
import com.tencent.tin.module.module_profile.profile.request.GetFollowListRequest;
import com.tencent.tin.module.module_profile.profile.view.FollowListView;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.TinListService.ERefreshPolicy;
import com.tencent.tin.service.a.SequenceGenerator;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileFollowActivity extends TinBaseActivity {
	private FollowItemListener followClickListener;
	private FollowItemListener avatarClickListener;
	
    static final String TAG4 = ProfileFollowActivity.class.getSimpleName();
    /**
     * Starts true. Cached results set it false, each network page resets it from the service, and
     * the load-more listener reads it.
     */
    boolean hasMore = true;
    long ownerUid;
    GetFollowListRequest followListRequest;
    /**
     * True when the viewed uid is the signed-in account; chooses the host wording for an empty
     * list.
     */
    boolean isHost;

    /**
     * The list backing the view's rows. Event handlers write it on the background thread; click
     * listeners and runnables read and extend it on the UI thread. It stays null until the first
     * page arrives.
     */
    ArrayList<Profile> profiles;
    
    FollowView contentView;
    
    /**
     * Event key passed with follow requests, built from the viewer uid, the owner uid and
     * sessionId.
     */
    String followUserSource;
    String listEventKey;

    /**
     * Differs per instance, so two open follow pages do not receive each other's list events.
     */
    private int sessionId = SequenceGenerator.next();
    /**
     * True until the first list event of any kind arrives. It controls both the cache policy and
     * whether onResume reloads.
     */
    private boolean useCacheFirst = true;

    /**
     * Set by failure and network-page events, never by cache events; it lets the cached runnable
     * decide whether an empty cache still means loading.
     */
    boolean hasNetworkResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The order matters: the uid must be read before the view and request are built with it,
		// and the view must exist before listeners are attached to it.
		this.readIntentExtras();
		this.initContentView();
		this.bindListeners();
		this.initData();
		this.initReserved();
		// 上报页面打开
		this.reportPageView();
	}
	
	private void readIntentExtras() {
		Intent intent = this.getIntent();
        Bundle extras = null;
        if (intent != null) {
        	extras = intent.getExtras();
        }
        if (extras != null) {
        	 // Without extras, ownerUid stays 0, so isHost is true only if the account uid is also
        	 // 0.
        	 ownerUid = extras.getLong("KEY_FOLLOW_OWNER");
        }
        isHost = ownerUid == AppContext.getAccount().getUid();
        Logger.info(TAG4, "OnCreate, uid = " + ownerUid);
	}
	
	private void initContentView() {
		contentView = new FollowListView(this, ownerUid);
		this.setContentView((View) contentView);
	}

	private void bindListeners() {
		this.avatarClickListener = new AvatarClickListener(this);
		this.followClickListener = new FollowClickListener(this);
		this.contentView.setOnLoadMoreListener(new FollowListLoadMoreListener(this));
		this.contentView.setOnRefreshListener(new FollowListRefreshListener(this));
		this.contentView.setOnAvatarClickListener(avatarClickListener);
		this.contentView.setOnFollowClickListener(followClickListener);
	}
	
	private void initData() {
		// 注册TinListService拆包器和回调
        TinListService.getInstance().registerDecoder("GetFollowList", new FollowPostProcessor());
        TinListService.getInstance().registerDecoder("GetFollowList", new FollowDecoder());

        this.followListRequest = new GetFollowListRequest(ownerUid);

        this.registerObservers();
	}
	
	protected void registerObservers() {
		// Both keys end with sessionId. The list key observes codes 0 to 3, followUserSource
		// observes -1 and 0, and the two shared follow keys observe 1, all delivered on a
		// background thread.
		this.listEventKey = "PROFILE_FOLLOW_" + ownerUid + "_" + this.sessionId;
		this.followUserSource = "FOLLOW_USER_SOURCE_" + AppContext.getAccount().getUid() + "_" + ownerUid + "_" + this.sessionId;

        EventCenter.instance.addObserver(this, new EventSource(this.listEventKey),
        		ThreadMode.BackgroundThread, new int[]{0, 1, 2, 3});

        EventCenter.instance.addObserver(this, this.followUserSource, ThreadMode.BackgroundThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.followUserSource, ThreadMode.BackgroundThread, new int[]{0});
        EventCenter.instance.addObserver(this, "COMMON_FOLLOW_USER", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UNFOLLOW_USER", ThreadMode.BackgroundThread, new int[]{1});
	}
	
	private void initReserved() {
	}
	
	private void reportPageView() {
		// 上报页面打开
		Map<Integer, String> props = new HashMap<Integer, String>();
		props.put(0, "22");
		props.put(4, String.valueOf(ownerUid));
		ReportPayload user = new ReportPayload(props);
		AppContext.getStatistic().report(user);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only while no list event has arrived yet, so returning to the page later does
		// not refetch; a pull-to-refresh does.
		if(useCacheFirst) {
			this.refreshFollowList();
		}
	}
	
	final void refreshFollowList() {
		Logger.info(TAG4, "refresh follow!");
		// The first call reads the cache and then the network; once useCacheFirst is cleared, only
		// the network is asked.
		TinListService.getInstance().sendRequest(this.followListRequest,
                 this.useCacheFirst ? TinListService.ERefreshPolicy.EnumGetCacheThenNetwork : TinListService.ERefreshPolicy.EnumGetNetworkOnly, this.listEventKey );
	}

    @Override
    public void onEventBackgroundThread(Event event) {
      super.onEventBackgroundThread(event);
		// This runs off the UI thread, so the handlers below only change data and post view work
		// through postToUiThread.
		Logger.info(TAG4, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);
      if(event.source.getName().equals(listEventKey)){
    	  switch (event.what) {
          // Every list case except 1 marks that the network has answered; case 1 is the only
          // cached path.
          case 0:
        	  this.hasNetworkResult = true;
              this.handleRequestFailed(event);
              break;

          case 1:
              this.handleCachedFirstPage(event);
              break;

          case 2:
        	  this.hasNetworkResult = true;
              this.handleNetFirstPage(event);
              break;
          case 3:
        	  this.hasNetworkResult = true;
              this.handleNetNextPage(event);
              break;
          }

          // Cleared after any list event, including a failure, so later refreshes bypass the
          // cache.
          if (useCacheFirst) {
        	  useCacheFirst = false;
          }
      }else if(event.source.getName().equals(followUserSource)){
    	  switch(event.what){
    	  	case -1:
                Logger.info(TAG4, "FollowUser failed!");
      		break;
          case 0:
                Logger.info(TAG4, "FollowUser succeed!");
      		break;
    	  }
      }
      // Checked separately from the chain above, so the shared follow keys are handled regardless
      // of which branch ran.
      if("COMMON_FOLLOW_USER".equals(event.source.getName()) ||
    		  "COMMON_UNFOLLOW_USER".equals(event.source.getName())){
    	  switch(event.what) {
    	  	case 1 :
    	  		Logger.debug(TAG4,"follow or unfollow user");
    	  		this.onFollowStateChanged(event);
    	  	break;
    	  }
      }
    }

	private void handleCachedFirstPage(Event event) {
            LogUtil.info(TAG4, "GET_FIRST_PAGE_FROM_DB");
            ArrayList<Profile> lastProfiles = this.extractCachedProfiles(event);
            
            // The existing list object is cleared and reused rather than replaced, so listeners
            // holding activity.profiles see the new rows.
            if (this.profiles == null) {
            	this.profiles = new ArrayList<Profile>();
                } else {
                	this.profiles.clear();
                }
                if (lastProfiles != null) {
                	this.profiles.addAll(lastProfiles);
                }
                // Cached data never offers more pages; hasMore is raised again only by a network
                // page.
                this.hasMore = false;
                // The runnable gets the freshly extracted list, while activity.profiles holds its
                // own copy of the same entries.
                this.postToUiThread(new CachedFirstPageRunnable(this, lastProfiles));
	}

	private void handleNetFirstPage(Event event) {
            LogUtil.info(TAG4, "GET_FIRST_PAGE_FROM_NET");
            ArrayList<Profile> lastProfiles = this.extractNetProfiles(event);
            
            // hasMore comes from the service's paging state for this owner's cache key, not from
            // the event.
            this.hasMore = TinListService.getInstance().hasMore(GetFollowListRequest.followingCacheKey(ownerUid));
            if (this.profiles == null) {
            	this.profiles = new ArrayList<Profile>();
                } else {
                	this.profiles.clear();
                }
                if (lastProfiles != null) {
                	this.profiles.addAll(lastProfiles);
                }
                this.postToUiThread(new NetFirstPageRunnable(this, lastProfiles));
	}
	
	private void handleNetNextPage(Event event) {
            LogUtil.info(TAG4, "GET_NEXT_PAGE_FROM_NET");
            ArrayList<Profile> lastProfiles = this.extractNetProfiles(event);
            
            this.hasMore = TinListService.getInstance().hasMore(GetFollowListRequest.followingCacheKey(ownerUid));
            // Rows are not added here; NetNextPageRunnable appends them on the UI thread. This
            // step only ensures the list exists.
            if (this.profiles == null) {
            	this.profiles = new ArrayList<Profile>();
                }
                this.postToUiThread(new NetNextPageRunnable(this, lastProfiles));
	}

	private void handleRequestFailed(Event event) {
            LogUtil.info(TAG4, "GET_REQUEST_FAILED");
            // Code-0 params must be a ProtocolResult, or this cast throws.
            ProtocolResult error = (ProtocolResult) event.params;
            this.postToUiThread(new FollowListFailedRunnable(this, error));
	}

	/**
	 * 该方法被调用时，已经判断出Event来自获取最新一页关注列表请求
	 */
	private ArrayList<Profile> extractCachedProfiles(Event event) {
        ArrayList<BusinessData> result = (ArrayList<BusinessData>) event.params;
        ArrayList<Profile> uids = new ArrayList<Profile>();
        // Null or empty params give an empty list. Only entries whose prime key starts with
        // "KEY_PROFILE_FOLLOW_" are kept, in their original order.
        if (result != null && result.size() > 0) {
            for (BusinessData data: result) {
                if (data.getPrimeKey().startsWith("KEY_PROFILE_FOLLOW_")) {
                    Profile profile = null;
                    // A Profile already held in payload is used as is; otherwise the profile is
                    // decoded from the binary data.
                    if (data.payload != null && data.payload instanceof Profile) {
                    	profile = (Profile) data.payload;
                    } else {
                    	profile = ProtocolUtil.decode(Profile.class, data.getBinaryData());
                    }
                    uids.add(profile);
                }
            }
        }
        return uids;
	}
	
	private ArrayList<Profile> extractNetProfiles(Event event) {
        ArrayList<BusinessData> result = (ArrayList<BusinessData>) event.params;
        ArrayList<Profile> uids = new ArrayList<Profile>();
        // Applies the same filtering and decoding as the cached path, but to the network first and
        // next pages.
        if (result != null && result.size() > 0) {
            for (BusinessData data: result) {
                if (data.getPrimeKey().startsWith("KEY_PROFILE_FOLLOW_")) {
                    Profile profile = null;
                    if (data.payload != null && data.payload instanceof Profile) {
                    	profile = (Profile) data.payload;
                    } else {
                    	profile = ProtocolUtil.decode(Profile.class, data.getBinaryData());
                    }
                    uids.add(profile);
                }
            }
        }
        return uids;
	}
	
	/**
	 * 关注状态改变的回调
	 */
	private void onFollowStateChanged(Event event){
		FollowUserObject info = (FollowUserObject) event.params;
		// Before the first page arrives there is nothing to patch.
		if (this.profiles == null) {
			return;
		}
		for(Profile p : this.profiles) {
			// Only the first row with a matching uid is updated, and a single redraw is posted; if
			// no row matches, nothing is posted.
			if(p.uid == info.mUid){
				p.fansNum = info.mFansNum;
				p.hasFollowed = info.mHasFollow;
				this.postToUiThread(new FollowListRefreshRunnable(this));
				break;
			}
		}
	}

}
