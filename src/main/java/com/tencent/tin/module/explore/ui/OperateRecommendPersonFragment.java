/*
 * Shows an operation-topic detail screen: a parallax cover image and title above a list of board
 * batches, filled from a GetOperationTopicDetail request and shared through a grid menu.
 * onCreateView reads the TOPICID and TYPE arguments, finds the views, registers response decoders
 * and event observers, attaches listeners, and then requests the first page cache-then-network.
 * Replies arrive as events named after the topic. Their what code routes them to first-page,
 * next-page or failure handling, which parse a GetOperationTopicDetailRsp and replace or append
 * the list that matches type. Scroll callbacks move the cover and title and fade the title bar.
 * Share results come back either as background share events or through onActivityResult with
 * request code 272.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.GetOperationTopicDetailRsp;
import QUALEBEX.PhotoURL;
import QUALEBEX.Share;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tauth.IUiListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.explore.DrawableIds;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.StringResourceIds;
import com.tencent.tin.module.explore.response.OperationTopicDetailConverter;
import com.tencent.tin.module.explore.response.OperationTopicDetailDecoder;
import com.tencent.tin.module.explore.protocol.request.GetOperationTopicDetailRequest;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendTopicHeaderView;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendTopicListView;
import com.tencent.tin.module.feedcomponent.label_poly.protocol.view.LabelPolyRootLayout;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.proxy.share.ShareProxyInterface;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.TinListService.ERefreshPolicy;
import com.tencent.tin.widget.ShareGridMenu;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.tin.widget.imageView.BoardImageView;
import com.tencent.tin.widget.scroll.MathUtils;
import com.tencent.tin.widget.scroll.ScrollState;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class OperateRecommendPersonFragment extends TinRedirectFragment {
	/**
	 * Chooses which batch list is shown: 0 uses the topic board batch lists and 1 the profile
	 * ones, and any other value fills neither. It is parsed from the TYPE argument and defaults to
	 * 0.
	 */
	private int type;
	private LabelPolyRootLayout rootLayout;
	private View titleBar;
	private TinTextView titleText;
	private ImageButton backButton;
    private ImageButton shareButton;

	BoardImageView coverImage;
	TinTextView subjectNameView;

	private OperateRecommendTopicHeaderView headerView;
	OperateRecommendTopicListView listView;
	/**
	 * Per-topic event name built in onRefresh. Every topic request sends its reply under this
	 * name, and onEventMainThread drops any event whose source has another name.
	 */
	private String topicDetailEventName;
	String markBoardEventName;
	String unmarkBoardEventName;
	String likeBatchEventName;
	private String unlikeBatchEventName;


	String tagName;
	int pageNo;
	int pageSize;

	int lastScrollY;

	int lastItemCount;

	ScrollState scrollState;

	int lastAction = -1;

	float scrollRatio = 0f;
	ShareGridMenu shareMenu;
    /**
     * hasMore follows the last response's commonInfo.hasMore. loadingMore is cleared and reported
     * to the list when a next-page reply or a failure arrives. refreshing is cleared by any topic
     * event.
     */
    boolean hasMore = false;
    boolean loadingMore = false;
    boolean refreshing = false;

    /**
     * Stat value sent with click bundles and share reports: "33" for type 0 and "34" for any other
     * type.
     */
    String subAction = "33";

    /**
     * Share payload from the latest first-page response. It stays unchanged when a response
     * carries none, and stays null until one does.
     */
    private Share share;
    private IUiListener qqListener;
    private IUiListener qzoneListener;

    /**
     * Ids returned when share text was prepared. handleShareEvent matches a result's id against
     * them to pick the reported value.
     */
    private String wxShareId;
    private String otherShareId;
    boolean active = false;

    int photoIndex;
    SparseIntArray heightCache;
    // Scroll tracking of RecommendScrollListener and the header pull of ParallaxListener.
    int lastFirstVisiblePosition;
    int scrolledItemsHeight;
    int topItemHeight;
    int scrollY;
    boolean firstScroll = true;
    float pullDistance;

    ObjectCallback viewRefreshObserver = new ViewRefreshObserver(this);


	/**
	 * Builds the topic event name from tagName, so the arguments must be read first, and
	 * subscribes on the main thread to codes 1, 2 and 3 (replies) and 0 (failure). The mark,
	 * unmark, like and unlike names are subscribed for -1 and 0, but onEventMainThread returns
	 * early for them. The share source is delivered on a background thread for code 1 only.
	 */
	protected void onRefresh() {
		topicDetailEventName = String.format("%s_%s_%s", "OperateRecommendPersonFragment",
				"TAG_OPERATION_TOPIC_DETAIL", tagName);

		EventCenter.instance.addObserver(this, topicDetailEventName,
				ThreadMode.MainThread, new int[]{1});
		EventCenter.instance.addObserver(this, topicDetailEventName,
				ThreadMode.MainThread, new int[]{2});
		EventCenter.instance.addObserver(this, topicDetailEventName,
				ThreadMode.MainThread, new int[]{3});
		EventCenter.instance.addObserver(this, topicDetailEventName,
				ThreadMode.MainThread, new int[]{0});

		markBoardEventName = String.format("%s_%s", "OperateRecommendPersonFragment",
				"MARK_BOARD");
		EventCenter.instance.addObserver(this, markBoardEventName,
				ThreadMode.MainThread, new int[]{-1});
		EventCenter.instance.addObserver(this, markBoardEventName,
				ThreadMode.MainThread, new int[]{0});


		unmarkBoardEventName = String.format("%s_%s", "OperateRecommendPersonFragment",
				"UNMARK_BOARD");
		EventCenter.instance.addObserver(this, unmarkBoardEventName,
				ThreadMode.MainThread, new int[]{-1});
		EventCenter.instance.addObserver(this, unmarkBoardEventName,
				ThreadMode.MainThread, new int[]{0});

		likeBatchEventName = String.format("%s_%s", "OperateRecommendPersonFragment",
				"LIKE_BATCH");
		EventCenter.instance.addObserver(this, likeBatchEventName,
				ThreadMode.MainThread, new int[]{-1});
		EventCenter.instance.addObserver(this, likeBatchEventName,
				ThreadMode.MainThread, new int[]{0});

		unlikeBatchEventName = String.format("%s_%s", "OperateRecommendPersonFragment",
				"UNLIKE_BATCH");
		EventCenter.instance.addObserver(this, unlikeBatchEventName,
				ThreadMode.MainThread, new int[]{-1});
		EventCenter.instance.addObserver(this, unlikeBatchEventName,
				ThreadMode.MainThread, new int[]{0});

        EventCenter.instance.addObserver(this,
                "EVENT_SOURCE_NAME_SHARE",
                ThreadMode.BackgroundThread, new int[]{1});
	}

	/**
	 * Drops every subscription this fragment holds in one call, whatever onRefresh registered.
	 */
	private void removeObservers() {
		EventCenter.instance.removeObserver(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setNavigateVisible(false);
		LogUtil.info("OperateRecommendPersonFragment", "SketchpadSelectorFragment onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootLayout = (LabelPolyRootLayout) inflater.inflate(
				LayoutResourceIds.tin_fragment_operation_recommed, container,
				false);
        // Order matters here. The arguments must be read before the views are set up, because
        // setAdapterType uses type, and before onRefresh builds the event name from tagName. The
        // views must exist before listeners are attached. The first request goes last, once its
        // decoders and event name are in place.
        unregisterCallbacks();
        isContentRoot();
        leaveForegroundHook();
        applyNavigateUp();
        applySubTitle();
		return rootLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		removeObservers();
	}

	@Override
	public boolean finishFromBack() {
		return super.finishFromBack();
	}

	private void unregisterCallbacks() {
		Bundle args = getArguments();

		if (args != null) {
			tagName = args.getString("TOPICID");
			String typeText = args.getString("TYPE");
			// A missing TYPE leaves type at 0. A non-numeric TYPE makes Integer.parseInt throw
			// NumberFormatException.
			if (typeText != null)
				type = Integer.parseInt(typeText);
		}

		if (type == 0) {
			subAction = "33";
		} else {
			subAction = "34";
		}

		Logger.debug("OperateRecommendPersonFragment", "mTagName: " + tagName
				+ ", mType: " + type);
	}

	private void isContentRoot() {
        onTabSelected();
        applyTitle();
	}



	/**
	 * Builds the share menu. If construction throws, shareMenu stays null and no items are added.
	 * The items use ids 1 to 4 and 8 with the QQ Zone, QQ, WeChat, Moments and Sina Weibo labels.
	 */
	final void performFinish2() {
		try {
			shareMenu = new ShareGridMenu(getActivity());
		} catch (Exception ex) {
			shareMenu = null;
			Logger.error("OperateRecommendPersonFragment", "initGridMenu error");
		}

		if (shareMenu != null) {
			shareMenu.addMenuItem(1, "QQ空间");
			shareMenu.addMenuItem(2, "QQ");
			shareMenu.addMenuItem(3, "微信");
			shareMenu.addMenuItem(4, "朋友圈");
			shareMenu.addMenuItem(8, "新浪微博");
		}
	}

	/**
	 * Reads rootLayout, so it must run after inflation. It sets the starting look: a transparent
	 * bar with the _w back and share icons, which onScrollChanged swaps as the cover scrolls.
	 */
	protected void onTabSelected() {
		titleBar = rootLayout.findViewById(ExploreIds.title_bar);
		titleBar.setClickable(false);
		// Android's setOnClickListener marks the view clickable, so the bar ends up clickable with
		// this listener attached.
		titleBar.setOnClickListener(new EmptyClickListener(this));
		titleBar.setBackgroundColor(0);
		titleText = (TinTextView) rootLayout.findViewById(ExploreIds.bar_title);
		backButton = (ImageButton) rootLayout.findViewById(ExploreIds.bar_back_button);
		backButton.setImageResource(DrawableIds.icon_person_back_w);
		backButton.setVisibility(View.VISIBLE);
		shareButton = (ImageButton) rootLayout.findViewById(ExploreIds.bar_right_button_share);
		shareButton.setBackgroundResource(DrawableIds.icon_person_share_w);
		shareButton.setVisibility(View.VISIBLE);
		heightCache = new SparseIntArray();
	}

	private void applyTitle() {
		headerView = new OperateRecommendTopicHeaderView(getContext());
		listView = (OperateRecommendTopicListView) rootLayout.findViewById(ExploreIds.recommendTopicListView);
		listView.addHeaderView(headerView);
		listView.setAdapterType(type);
		coverImage = (BoardImageView) rootLayout.findViewById(ExploreIds.coverImageView);
		ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
		if (lp != null) {
			// The cover is screen-wide at a 750:510 aspect ratio. A 1080 px screen gives 1080 *
			// 510 / 750 = 734 px after truncation.
			lp.width = TinBusinessService.screenWidth;
			lp.height = (int) (lp.width * 510.0 / 750.0);
			coverImage.setLayoutParams(lp);
		}
		subjectNameView = (TinTextView) rootLayout.findViewById(ExploreIds.subjectName);
		// The title sits 170/750 of the screen width from the top; a 1080 px screen gives 244 px.
		int marginTop = (int) (TinBusinessService.screenWidth * 170.0f / 750.0f);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subjectNameView.getLayoutParams();
        if (params != null) {
            params.setMargins(params.leftMargin, marginTop, params.rightMargin, params.bottomMargin);
            subjectNameView.setLayoutParams(params);
        }
	}

	/**
	 * Registers the converter and decoder for GetOperationTopicDetail and then subscribes to
	 * events. Both steps must come before the first request sent in applySubTitle.
	 */
	private void leaveForegroundHook() {
		TinListService.getInstance().registerDecoder("GetOperationTopicDetail",
				new OperationTopicDetailConverter());
		TinListService.getInstance().registerDecoder("GetOperationTopicDetail",
				new OperationTopicDetailDecoder());
		onRefresh();
	}

	/**
	 * Spreads scale over steps and adds 1: scale 0.3 over 3 steps gives 0.3 / 3 + 1 = 1.1. Zero
	 * steps divides by zero in float, giving infinity for a non-zero scale.
	 */
	float computeScale(float scale, int steps) {
		return scale / (steps * 1.0f) + 1f;
	}

	// animates the cover back to its original scale and the title back to its original position
	final void applyNavigateVisible() {
        // Starts from the current scale and translation, so the 250 ms animation begins wherever
        // the pull left the cover and title.
        float scaleX = ViewHelper.getScaleX(coverImage);
        float scaleY = ViewHelper.getScaleY(coverImage);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(ObjectAnimator.ofFloat(coverImage, "scaleX", scaleX, 1),
                ObjectAnimator.ofFloat(coverImage, "scaleY", scaleY, 1), ObjectAnimator.ofFloat(subjectNameView, "translationY", ViewHelper.getTranslationY(subjectNameView), 0));
        animatorSet2.setDuration(250L).start();
	}

	/**
	 * Needs the shareMenu built by performFinish2. If that left it null, this call throws
	 * NullPointerException.
	 */
	final void applyNavigationMode() {
		shareMenu.setOnMenuItemClickListener(new ShareMenuItemListener(this));
	}

	/**
	 * Dereferences backButton, shareButton and listView, so it must follow the view lookup in
	 * onTabSelected and applyTitle. Each listener is given this fragment.
	 */
	private void applyNavigateUp() {
        rootLayout.setOnInterceptTouchListener(new TouchEventListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
		listView.setOnRecommendBatchRecyclerItemClickListener(new ItemClickListener(this));
		listView.setOnPullDownListener(new ParallaxListener(this));
		listView.setOnOperateRecommendPersonViewClickListener(new OperateRecommendItemClickListener(this));
		listView.setOnOperateRecommendBoardViewClickListener(new RecommendPersonActionListener(this));
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
		listView.setBlankViewBtnClickListener(new ReloadClickListener(this));
		listView.setOnScrollListener(new RecommendScrollListener(this));
	}

	/**
	 * headerHeight is how far the cover can travel before only the bar's height remains, and hty
	 * is the target offset clamped to [-headerHeight, 0]. With a 734 px cover and a 144 px bar,
	 * headerHeight is 590, and top 300 gives hty -300. Nothing changes when hty already equals the
	 * cover's offset.
	 */
	public void onScrollChanged(int top, boolean fromUser, boolean navigable, final ScrollState scrollState) {
        int headerHeight = coverImage.getHeight() - titleBar.getHeight();
        float tty = ViewHelper.getTranslationY(coverImage);
        final int padding = 0;
        float hty = MathUtils.clamp(-(padding + top), -headerHeight, 0.0F);
        Logger.debug("OperateRecommendPersonFragment", "height: " + headerHeight + ", ttY: " + tty + ", hty: " + hty + ", h_h: " + headerView.getHeight() + ", t_h: " + titleBar.getHeight());
        if (hty != tty) {
            // Scrolling up moves the cover and title only while the cover is not fully hidden.
            // Past half the range (295 px in the example) the icons switch to the _b set.
            if (scrollState == ScrollState.UP) {
                if (tty <= 0 && tty > -headerHeight) {
                    ViewHelper.setTranslationY(coverImage, hty);
                    ViewHelper.setTranslationY(subjectNameView, hty);
                    if (Math.abs(hty) > headerHeight / 2) {
                        backButton.setImageResource(DrawableIds.icon_person_back_b);
                        shareButton.setBackgroundResource(DrawableIds.icon_person_share_b);

                    }
                }
            } else if (scrollState == ScrollState.DOWN) {
                // Scrolling down moves them only while the cover is still offset, and the _w icons
                // return below half the range. Any other scroll state moves nothing but still
                // recolours the bar.
                if (tty < 0 && tty >= -headerHeight) {
                    ViewHelper.setTranslationY(coverImage, hty);
                    ViewHelper.setTranslationY(subjectNameView, hty);
                    if (Math.abs(hty) < headerHeight / 2) {
                        backButton.setImageResource(DrawableIds.icon_person_back_w);
                        shareButton.setBackgroundResource(DrawableIds.icon_person_share_w);
                    }
                }
            }
            // the title bar turns opaque as the cover scrolls out of view
            float abs = Math.abs(ViewHelper.getTranslationY(coverImage) / headerHeight);
            // Alpha is the hidden fraction scaled to 0..255; the -1 keeps a full 256 within one
            // byte. At -300 of 590, 0.508 * 256 rounds to 130, minus 1 is 129, hex "81". A fully
            // hidden cover gives 255, "ff".
            int alpha = Math.round(abs * 256);
            if (alpha >= 1) {
                alpha -= 1;
            }
            String hxValue = Integer.toHexString(alpha);
            // Pads to two hex digits so the string is a valid #AARRGGBB colour; alpha 0 becomes
            // "00" and the bar stays transparent.
            if (hxValue.length() == 1) {
                hxValue = "0" + hxValue;
            }
            Logger.debug("OperateRecommendPersonFragment", "alpha: " + alpha + ", hex: " + hxValue);
            titleBar.setBackgroundColor(Color.parseColor("#" + hxValue + "FFFFFF"));
        }
	}

	private void applySubTitle() {
		loadFragmentClass(tagName);
	}

	/**
	 * Sends the same request as the first load but network-only, skipping any cached copy. Its
	 * reply arrives under the same event name.
	 */
	final void applyIcon() {
		Logger.debug("OperateRecommendPersonFragment", "start refresh");

		GetOperationTopicDetailRequest request = new GetOperationTopicDetailRequest(
				tagName);
		TinListService.getInstance().sendRequest(request,
				ERefreshPolicy.EnumGetNetworkOnly, topicDetailEventName);

	}

	/**
	 * Sends the first-page request with the cache-then-network policy under topicDetailEventName.
	 */
	private void loadFragmentClass(String topicId) {

		Logger.debug("OperateRecommendPersonFragment",
				"start getFristTagTalentList");

		GetOperationTopicDetailRequest request = new GetOperationTopicDetailRequest(
				topicId);
		TinListService.getInstance().sendRequest(request,
				ERefreshPolicy.EnumGetCacheThenNetwork, topicDetailEventName);

	}

	/**
	 * Asks the list service for the next page of the topic. Replies with code 3 are appended by
	 * handleNextPageRsp.
	 */
	void requestNextPage(String topicId) {

		Logger.debug("OperateRecommendPersonFragment",
				"start getNextTagTalentList");

		GetOperationTopicDetailRequest request = new GetOperationTopicDetailRequest(
				topicId);
		TinListService.getInstance().loadMore(request, topicDetailEventName);

	}

	@Override
	public void onEventMainThread(Event event) {
		if (!event.source.getName().equals(topicDetailEventName))
			return;

		if (refreshing) {
			refreshing = false;
		}

		switch (event.what) {
		case 0:

			this.handleRequestFailed(event);
			break;

		case 1:
		case 2:
			this.handleFirstPageRsp(event);
			break;

		case 3:
			this.handleNextPageRsp(event);
		}
	}

    /**
     * Runs off the main thread and handles only the share source, so handleShareEvent must not
     * touch views.
     */
    @Override
    public void onEventBackgroundThread(Event ev) {
        super.onEventBackgroundThread(ev);
        if (ev.source.getName().equals("EVENT_SOURCE_NAME_SHARE")) {
            handleShareEvent(ev);
        }
    }

	/**
	 * Scans the event's BusinessData list for the KEY_GET_OPERATION_TOPIC_DETAIL_RSP entry and
	 * uses the first match. It returns the payload when that is already decoded and otherwise
	 * decodes the binary data. It returns null for a null or empty list or when no entry matches.
	 */
	private GetOperationTopicDetailRsp parseRsp(Event event) {
		ArrayList businessDataList = (ArrayList) event.params;

		if ((businessDataList != null) && (businessDataList.size() > 0)) {
			Iterator iterator = businessDataList.iterator();
			while (iterator.hasNext()) {
				BusinessData businessData = (BusinessData) iterator
						.next();
				if (businessData.getPrimeKey().equals(
						"KEY_GET_OPERATION_TOPIC_DETAIL_RSP")) {
					if (businessData.payload instanceof GetOperationTopicDetailRsp) {
						return (GetOperationTopicDetailRsp) businessData.payload;
					} else {
						return ProtocolUtil
								.decode(GetOperationTopicDetailRsp.class,
										businessData.getBinaryData());
					}
				}
			}
		}

		return null;
	}

	private void handleFirstPageRsp(Event ev) {
		LogUtil.info("OperateRecommendPersonFragment", "onGetFirstPageRsp, type: " + ev.what);

		GetOperationTopicDetailRsp rsp = parseRsp(ev);
		if (rsp == null) {
			LogUtil.error("OperateRecommendPersonFragment", "rsp null.");
			return;
		}

		// Each part of the response is optional: a missing commonInfo keeps the previous hasMore,
		// and a missing share keeps the previous share.
		if (rsp.commonInfo != null) {
			hasMore = (rsp.commonInfo.hasMore > 0);
		}

		if (rsp.share != null) {
			share = rsp.share;
		}

		if (rsp.operationTopic != null) {
			headerView.setOperationTopic(rsp.operationTopic);

			if (rsp.operationTopic.cover != null
					&& rsp.operationTopic.cover.urls != null) {
				// Uses only entry 1 of the cover's urls; a null entry leaves the cover image as it
				// was.
				PhotoURL url = rsp.operationTopic.cover.urls.get(1);
				if (url != null) {
					coverImage.setPhoto(url, false);
				}
			}

			if (rsp.operationTopic.title != null) {
				subjectNameView.setText(rsp.operationTopic.title);
			}
		}

        // set replaces the list, whereas handleNextPageRsp appends. Type values other than 0 and 1
        // show no list.
        if (type == 0) {
            if (rsp.topicBoardBatchList != null) {
                listView.setTopicBoardBatchList(rsp.topicBoardBatchList);
            }
        } else if (type == 1) {
            if (rsp.profileBoardBatchList != null) {
                listView.setProfileBoardBatchList(rsp.profileBoardBatchList);
            }
        }
	}

	private void handleNextPageRsp(Event ev) {
		LogUtil.info("OperateRecommendPersonFragment","onGetNextPageRsp, type: " + ev.what);
		GetOperationTopicDetailRsp rsp = parseRsp(ev);
        if (rsp != null) {
            if (rsp.commonInfo != null) {
                hasMore = (rsp.commonInfo.hasMore > 0);
            }

            if (type == 0) {
                if (rsp.topicBoardBatchList != null) {
                    listView.appendTopicBoardBatchList(rsp.topicBoardBatchList);
                }
            } else if (type == 1) {
                if (rsp.profileBoardBatchList != null) {
                    listView.appendProfileBoardBatchList(rsp.profileBoardBatchList);
                }
            }
        } else {
            LogUtil.error("OperateRecommendPersonFragment", "rsp null.");
        }

		// Runs even when the response is null, so a load-more ends with the previous hasMore
		// value.
		if (loadingMore) {
			listView.setLoadMoreComplete(hasMore);
			loadingMore = false;
		}
	}

	private void handleRequestFailed(Event event) {
		LogUtil.error("OperateRecommendPersonFragment", "onGetRequestFailed");
		String failedTip = "";
		// The empty state with the reload label appears only when the failure carries a
		// ProtocolResult and the list has no items; otherwise the items already shown stay on
		// screen.
		if (event.params instanceof ProtocolResult) {
			ProtocolResult pr = (ProtocolResult) event.params;
			failedTip = BlankView.getFailedTip(pr);
			if (listView.isListEmpty()) {
				int errorCode = BlankView.getErrorCode(pr);
				boolean hasResetBtn = BlankView.hasResetButton(pr);
				String btnPreview = AppContext.getResources2().getString(
						StringResourceIds.reload);
				listView.showEmptyState(errorCode, failedTip, btnPreview,
						hasResetBtn);
			}
		}

		// A pending load-more is told it failed. failedTip is empty when params is not a
		// ProtocolResult.
		if (loadingMore) {
			listView.setLoadMoreFailed(failedTip);
			loadingMore = false;
		}
	}

    /**
     * For code 1, params hold the result code at index 0 and the share id at index 1. Only result
     * code 0 is reported, and only when the id matches the one from prepareWxShare (value "1") or
     * prepareOtherShare (value "2"); other ids are ignored.
     */
    protected void handleShareEvent(Event event) {
        LogUtil.debug("OperateRecommendPersonFragment", "processShareEvent");
        switch (event.what) {
            case 1:
                Object[] objs = (Object[]) event.params;
                if (objs.length > 0) {
                    int resultCode = ((Integer) objs[0]).intValue();
                    String id = String.valueOf(objs[1]);
                    if (!TextUtils.isEmpty(id)) {
                        Logger.debug("OperateRecommendPersonFragment", "share wx, id:" + id + ", code:" + resultCode);
                        if (resultCode == 0) {
                            if (id.equals(wxShareId)) {
                                StatReporter.reportCode511(tagName, subAction, "1");
                            } else if (id.equals(otherShareId)) {
                                StatReporter.reportCode511(tagName, subAction, "2");
                            }
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * This method and shareToWeibo each create their listener on first use and reuse it
     * afterwards.
     */
    final void shareToQzone() {
        if (qqListener == null) {
            qqListener = new ShareQqListener(this);
        }
        ShareProxyInterface.getInstance().share(getActivity(), share, qqListener);
    }

    final void shareToWeibo() {
        if (qzoneListener == null) {
            qzoneListener = new ShareQzoneListener(this);
        }
        ShareProxyInterface.getInstance().shareWithListener(getActivity(), share, qzoneListener);
    }

    /**
     * Records the index, then takes the share photo's URL at that index. It falls back to
     * share.imageUrl when the photo, its urls or that entry is missing, and downloads the result
     * with imageListener. It does nothing until a share has arrived.
     */
    void checkRequestCode(int index) {
        PhotoURL photoURL;
        this.photoIndex = index;
        if (share != null) {
            String url = null;
            if (share.photo != null) {
                if (share.photo.urls != null) {
                    photoURL = share.photo.urls.get(index);
                    if (photoURL != null) {
                        url = photoURL.url;
                    }
                }
            }
            if (url == null) {
                url = share.imageUrl;
            }
            AppContext.getDownloader().download(url, imageListener, null);
        }
    }

    /**
     * Keeps the prepared share's id so that handleShareEvent can report value "1" when a matching
     * success arrives.
     */
    void prepareWxShare(Drawable bitmap) {
        this.wxShareId = ShareProxyInterface.getInstance().getShareText(
                getActivity(), share, bitmap);
    }

    /**
     * Keeps this id so that a matching success is reported with value "2".
     */
    void prepareOtherShare(Drawable bitmap) {
        this.otherShareId = ShareProxyInterface.getInstance()
                .getShareTextForImage(getActivity(), share, bitmap);
    }

    private RequestListener imageListener = new ImageLoadListener(this);


    /**
     * Opens the share page with request code 272, which onActivityResult routes to
     * handleSinaWeiboResult. Does nothing without a share.
     */
    final void shareToQzoneOrWeibo() {
        if (share != null) {
            ShareProxyInterface.getInstance().shareFromPage(this, share,
                    272);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 272:
                handleSinaWeiboResult(resultCode, data);
                return;
            default:
                return;
        }
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. Only then is value "5" reported; any other code is just
     * logged.
     */
    void handleSinaWeiboResult(int resultCode, Intent data) {
        if (resultCode == -1) {
            Logger.info("OperateRecommendPersonFragment",
                    "handleDoResultShareSinaWB, RESULT_OK");
            StatReporter.reportCode511(tagName, subAction, "5");
        } else {
            Logger.info("OperateRecommendPersonFragment",
                    "handleDoResultShareSinaWB, RESULT_CANCEL");
        }
    }
}
