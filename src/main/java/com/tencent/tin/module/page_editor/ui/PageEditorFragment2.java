/*
 * Runs the story editor screen: it reads the shared TemplateEditState from its StoryMakerActivity,
 * lays the story's pages out in a MetroLayout, and adds a board header, a footer, a toolbar, a
 * title bar and a horizontal template list. Edits flow back into that shared state. Photos are
 * added, replaced or clipped through picker and clip screens whose results return under request
 * codes 257 to 262. Tags, music and template switches update the same state, and a template that
 * is out of date is first fetched over the network. selectedMediaLayout and the pending tag fields
 * carry the tile being edited from the moment a screen is opened until its result arrives. A
 * posted auto-save runnable is scheduled on resume and cancelled on pause.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Batch;
import QUALEBEX.Component;
import QUALEBEX.EnumPageType;
import QUALEBEX.GetMultiTemplateSetDetailRsp;
import QUALEBEX.Page;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;
import QUALEBEX.Rect;
import QUALEBEX.SongInfo;
import QUALEBEX.Tag;
import QUALEBEX.TemplateSet;
import QUALEBEX.Video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.Pair;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.NetworkEngineNames;
import com.tencent.tin.common.TinAppConfig;
import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.common.util.ExifUtils;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.page_editor.DrawableResources;
import com.tencent.tin.module.page_editor.PageEditorAnimIds;
import com.tencent.tin.module.page_editor.PageEditorColorIds;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.PageEditorLayouts;
import com.tencent.tin.module.page_editor.data.ItemClickListener;
import com.tencent.tin.module.page_editor.data.RecommendTagManager;
import com.tencent.tin.module.page_editor.data.TemplateSetAdapter;
import com.tencent.tin.module.page_editor.data.TemplateSetSpacingDecoration;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.request.GetMultiTemplateSetDetailRequest;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorConstants;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorProxyInterface;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.template.gear.BatchState;
import com.tencent.tin.template.gear.MetroTemplateBuilder;
import com.tencent.tin.template.gear.PageViewTag;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.template.gear.TemplateEditState;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.template.widget.MetroLayout;
import com.tencent.tin.template.widget.MetroLayoutCallback;
import com.tencent.tin.template.widget.MetroLayoutParams;
import com.tencent.tin.template.widget.MetroMediaLayout;
import com.tencent.tin.template.widget.MetroScrollView;
import com.tencent.tin.template.widget.PageEditorLayout;
import com.tencent.tin.template.widget.TagView;
import com.tencent.tin.widget.ActionSheetDialog;
import com.tencent.tin.widget.LoadingDialog;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;
import com.tencent.tin.widget.mvView.MVDirector;
import com.tencent.tin.widget.mvView.MVView;
import com.tencent.tin.wns.NetworkAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Serves as the click listener for the toolbar and title-bar buttons, as the service listener for
 * template-detail requests, and as the callback for gestures on the MetroLayout.
 */
public class PageEditorFragment2 extends TinRedirectFragment
		implements View.OnClickListener, ITinServiceListener, PageEditorListener, MetroLayoutCallback {
	static final String TAG = PageEditorFragment2.class.getSimpleName();
	/**
	 * Posted by scheduleAutoSave and removed again by scheduleAutoSave and onDestroyView, so at
	 * most one copy is pending at a time.
	 */
	private Runnable pollRunnable = new AutoSaveRunnable2(this);
	/**
	 * Given to the template adapter in initTemplateAdapter; taps on template items reach the
	 * fragment through it.
	 */
	private ItemClickListener dataListener = new TemplateSetClickListener(this);
	MetroLayout metroLayout;
	/**
	 * The view the delete dialog acts on; onCoverView sets it before the dialog is shown.
	 */
	View lastClickedView;
	private RecyclerView templateList;
	LinearLayoutManager templateLayoutManager;
	private View boardHeader;
	private EditText titleEditText;
	private EditText partnerUrlEditText;
	private MVView mvView;
	private MVDirector mvViewPresenter;
	View boardInfoContainer;
	private View userInfoView;
	private Toast limitToast;

	private MediaSelectionListener metroEventListener;
	/**
	 * Links a media-editing screen to its result: it is set when the photo picker (257) or the
	 * clip screen (261) is opened, read in onActivityResult, and cleared there after use.
	 */
	private MetroMediaLayout selectedMediaLayout;
	/**
	 * Owned by StoryMakerActivity and shared with it; every edit made on this screen is written
	 * into it.
	 */
	TemplateEditState storyContext;
	/**
	 * The song last passed to showMusicInfo; onResume restarts playback from its playUrl when
	 * nothing is paused.
	 */
	private SongInfo songInfo;
	/**
	 * Holds the decoded template background; when setupBackground replaces it, the bitmap of the
	 * previous drawable is recycled.
	 */
	private BitmapDrawable backgroundDrawable;
	/**
	 * Set by openTagEditor to the footer's tag view, which is refreshed and then cleared by
	 * applyTags.
	 */
	private TagView pendingTagView;
	/**
	 * The footer page whose tags are being edited; applyTags does nothing while this is null.
	 */
	private Page pendingTagPage;
	private View blankFooter;

	/* stat */
	ReportPayload statUploadEnter;
	private ReportPayload statAddPage;
	private ReportPayload statBackPress;
	private ReportPayload statPickPhoto;
	private ReportPayload statTemplateSwitch;
	private ReportPayload statEditTag;
	ReportPayload statPageEnter;
	ReportPayload statPageMode;
	ReportPayload statSaveDraft;

	private RecyclerView.RecyclerListener templateRecycleListener;
	private RecyclerView.OnScrollListener templateScrollListener;
	/**
	 * While true, each onResume posts ClickFirstMediaRunnable one second later.
	 */
	boolean shouldShowMusicTip = true;

	/**
	 * Set to true when Done is tapped with text over the character limit, just before the
	 * switch-template dialog is shown.
	 */
	boolean pendingSwitch = false;
	TemplateSetAdapter templateAdapter;
	/**
	 * Id of the template set passed most recently to loadTemplateSet; handleTemplateResponse uses
	 * it to pick the template out of the response.
	 */
	private int pendingTemplateSetId;
	private TinTextView titleTextView;
	private TextView loadingTemplateText;
	LoadingDialog loadingDialog;
	private View titleBar;
	ActionSheetDialog switchTemplateDialog;
	ActionSheetDialog saveDraftDialog;
	ActionSheetDialog discardDialog;
	ActionSheetDialog deleteDialog;
	ActionSheetDialog musicDialog;
	View toolbarView;
	View templateListContainer;
	MetroScrollView metroScrollView;

	private RelativeLayout musicInfoLayout;
	private RelativeLayout musicAddLayout;
	MetroMediaLayout secondaryMediaLayout;
	StoryMakerActivity storyMakerActivity;
	AlertDialog tipDialog;
	/**
	 * Shared with the helper listeners and runnables.
	 */
	boolean tipShown = false;
	/**
	 * Makes onStop report statPageEnter only on the first stop.
	 */
	boolean statReported = false;
	View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Everything set up below depends on the edit data that only a StoryMakerActivity
		// provides, so any other host makes the fragment finish at once.
		super.onCreate(savedInstanceState);
		setNavigateVisible(false);
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof StoryMakerActivity) {
			storyMakerActivity = (StoryMakerActivity) activity;
			storyContext = storyMakerActivity.getEditData();
			// With no edit data or no current template set there is nothing to edit, so the
			// fragment finishes before any listener, adapter or payload is created.
			if (storyContext == null || storyContext.templateSet == null) {
				finish();
				return;
			}
			// The listeners created here are needed later by onCreateView, and the adapter needs
			// storyContext, which was set just above.
			initListeners();
			initTemplateAdapter();
			initReportPayloads();
			RecommendTagManager.getInstance().requestRecommendedTags();
		} else {
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Called with now set to false, this only removes a pending auto-save; onResume schedules
		// it again.
		scheduleAutoSave(0, false);
		MetroMediaLayout.releaseActive();
		// When the activity is finishing the music is stopped; otherwise it is only paused, so
		// onResume can resume it from the "paused" state.
		if (getActivity().isFinishing()) {
			MusicPlayerManager.getInstance().stopMusic();
		} else {
			MusicPlayerManager.getInstance().pauseMusic();
		}
	}

	@Override
	public void onDestroy() {
		Logger.debug(TAG, "onDestroy");

		super.onDestroy();
	}

	@Override
	public void onResume() {
		Logger.debug(TAG, "onResume");
		super.onResume();
		// When the fragment has been detached from its activity, the resume work below cannot run,
		// so the fragment finishes instead.
		if (getActivity() == null) {
			finish();
			return;
		}
		// Auto-save is scheduled 60 seconds after every resume and cancelled again in onPause().
		scheduleAutoSave(60000, true);
		postOnUiThreadDelayed(new ActivityAliveTemplateRunnable(this), 300L);
		if (storyMakerActivity != null && !storyMakerActivity.isFinishing()) {
			// The "music.last.playing" preference decides whether music should sound again: a
			// paused player is resumed, and otherwise playback starts fresh from the current
			// song's URL, if there is one.
			boolean isMusicPlaying = AppContext.getConfig().getPreferences().getBoolean("music.last.playing", false);
			Logger.debug(TAG, "music flag:" + isMusicPlaying);
			if (isMusicPlaying) {
				String state = MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState());
				if (state.equals("paused")) {
					MusicPlayerManager.getInstance().resumeMusic();
				} else if (songInfo != null && songInfo.playUrl != null) {
					MusicPlayerManager.getInstance().playMusic(songInfo.playUrl);
				}
			}
			// This posts the click on every resume for as long as shouldShowMusicTip stays true.
			if (shouldShowMusicTip) {
				postOnUiThreadDelayed(new ClickFirstMediaRunnable(this), 1000L);
			}
		}
	}

	@Override
	public void onDestroyView() {
		Logger.debug(TAG, "onDestroyView");
		// Clears the layout's views, drops the activity reference and cancels the pending
		// auto-save before the view hierarchy goes away.
		metroLayout.clearViews();
		storyMakerActivity = null;
		removeFromUiThread(pollRunnable);
		super.onDestroyView();
	}

	/**
	 * Builds the nine report payloads in turn, reusing the map variable but giving each payload a
	 * fresh HashMap.
	 */
	private void initReportPayloads() {
		Map<Integer, String> map = new HashMap<>();
		map.put(0, "25");
		map.put(1, "101");
		statUploadEnter = new ReportPayload(map);

		map = new HashMap<>();
		map.put(0, "25");
		map.put(1, "102");
		statAddPage = new ReportPayload(map);

		map = new HashMap<>();
		map.put(0, "25");
		map.put(1, "104");
		statBackPress = new ReportPayload(map);

		map = new HashMap<>();
		map.put(0, "25");
		map.put(1, "105");
		statPageMode = new ReportPayload(map);

		map = new HashMap<>();
		map.put(0, "25");
		map.put(1, "103");
		statPickPhoto = new ReportPayload(map);

		map = new HashMap<>();
		map.put(0, "25");
		map.put(1, "108");
		statTemplateSwitch = new ReportPayload(map);

		map = new HashMap<>();
		map.put(0, "25");
		map.put(1, "106");
		statSaveDraft = new ReportPayload(map);

		map = new HashMap<>();
		map.put(0, "25");
		map.put(1, "110");
		statEditTag = new ReportPayload(map);

		map = new HashMap<>();
		map.put(0, "25");
		map.put(1, "109");
		statPageEnter = new ReportPayload(map);
	}

	private void initListeners() {
		templateRecycleListener = new ItemAnimationListener(this);
		templateScrollListener = new TemplateListScrollListener(this);
		/* metro layout */
		metroEventListener = new MediaLayoutListener(this);
	}

	/**
	 * The delete dialog is built here, in onCreate, because onCoverView calls isShowing() on it
	 * without checking for null.
	 */
	private void initTemplateAdapter() {
		initDeleteDialog();
		templateAdapter = new TemplateSetAdapter(getContext());
		templateAdapter.setClickListener(dataListener);
		templateAdapter.setTemplateGear(storyContext);
		// When no template sets are loaded yet, the adapter stays empty and handleTemplateEvent
		// fills it once the list arrives.
		if (!storyContext.templateSets.isEmpty()) {
			templateAdapter.setTemplateSets(storyContext.templateSets);
		}

	}

	/**
	 * With no background image name the template's background colour is used; otherwise the cached
	 * image file is decoded at reduced size and set as the scroll view's background.
	 */
	private void setupBackground(View parentView) {
		if (storyContext.templateSet != null) {
			BitmapDrawable old = backgroundDrawable;
			if (TextUtils.isEmpty(storyContext.templateSet.backgroundImage)) {
				backgroundDrawable = null;
				parentView.setBackgroundColor(storyContext.templateSet.backgroundColor);
			} else {
				try {
					/* 按屏幕宽度增大采样率，缩小背景图 */
					Pair<Integer, Integer> imageSize = ExifUtils.getImageSize(
							TemplateManager.getCachePath(storyContext.templateSet.templateSetId, storyContext.templateSet.backgroundImage));
					int screenWidth = DisplayUtil.getScreenWidth();
					int scaleSize = 1;
					// The sample size goes up by one each time the image is at least twice the
					// doubled width. For example, on a 1080 px screen a 2200 px image gives sample
					// size 2 (2200 ≥ 2160, but not ≥ 4320), and a 5000 px image gives 3.
					while (imageSize.first >= screenWidth << 1) {
						scaleSize++;
						screenWidth <<= 1;
					}
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
					opt.inSampleSize = scaleSize;
					Bitmap backgroundBitmap = BitmapFactory.decodeFile(
							TemplateManager.getCachePath(storyContext.templateSet.templateSetId, storyContext.templateSet.backgroundImage), opt);
					backgroundDrawable = new BitmapDrawable(AppContext.getResources(), backgroundBitmap);
					backgroundDrawable.setBounds(0, 0,
							backgroundDrawable.getIntrinsicWidth(),
							backgroundDrawable.getIntrinsicHeight());
				} catch (OutOfMemoryError | Exception e) {
					e.printStackTrace();
				} finally {
					// The finally block applies whatever drawable the field holds. setBackground
					// exists only from API 16 (JELLY_BEAN), so older versions use the deprecated
					// setter.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						parentView.setBackgroundDrawable(backgroundDrawable);
					} else {
						parentView.setBackground(backgroundDrawable);
					}
				}
			}
			// The old bitmap is recycled only after the parent view has been given the new
			// background.
			if (old != null) {
				if (old.getBitmap() != null && !old.getBitmap().isRecycled()) {
					old.getBitmap().recycle();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(PageEditorLayouts.fragment_metro_story, container, false);
		metroLayout = (MetroLayout) rootView.findViewById(PageEditorIds.metro);
		// Only initialState 102 (editing) makes the grid editable. In state 101 (preview) the
		// layout is built from selectedPages with no editor listener.
		if (storyContext.initialState == 102) {
			metroLayout.setEditable(true);
		}
		metroLayout.setMetroListener(this);
		if (storyContext.initialState == 101) {
			MetroTemplateBuilder.populateLayout(metroLayout, false, true, metroEventListener, null, null, null, null, storyContext.selectedPages, storyContext);
		} else if (storyContext.isLoading) {
			MetroTemplateBuilder.populateLayout(metroLayout, true, true, metroEventListener, new EditorListener(this), null, null, storyContext.currentPage, storyContext.pages, storyContext);
		} else {
			MetroTemplateBuilder.populateLayout(metroLayout, true, false, metroEventListener, new EditorListener(this), null, null, storyContext.currentPage, storyContext.pages, storyContext);
		}

		metroScrollView = (MetroScrollView) rootView.findViewById(PageEditorIds.metroScroller);

		metroScrollView.setVerticalScrollBarEnabled(false);
		// The background is set on the scroller rather than on the root view, so it scrolls with
		// the content behind the grid.
		setupBackground(rootView.findViewById(PageEditorIds.metroScroller));
		// These calls run after populateLayout because initHeader reads the layout's order list to
		// find the first media tile for the cover, and initFooter appends after the last child.
		initToolbar();
		initTitleBar();
		initTemplateList();
		initHeader();
		initFooter();
		initNetworkTipDialog();
		showMusicInfo(storyContext.songInfo);

		// Created once and reused: addPage shows it when the 50-photo limit is reached, and
		// onBackPressed cancels it.
		limitToast = Toast.makeText(getActivity(), "每画报最多上传50张照片", Toast.LENGTH_SHORT);
		return rootView;
	}

	private void initNetworkTipDialog() {
		// The dialog is only built here; the positive button's listener handles continuing
		// playback on a mobile network.
		tipDialog = new AlertDialog.Builder(getActivity())
				.setMessage("您当前使用的是移动网络，继续播放可能会产生流量费用。")
				.setPositiveButton("继续播放", new ConfirmReplaceClickListener(this))
				.setNegativeButton("取消播放", null)
				.create();

	}

	/**
	 * The footer gets the same full-width MetroLayoutParams as the header (width 6, mode 1,
	 * fullscreen, wrap-content height), so it spans the grid below every page.
	 */
	private void initFooter() {
		blankFooter = LayoutInflater.from(getActivity()).inflate(PageEditorLayouts.blank_footer, null, false);
		MetroLayoutParams params = new MetroLayoutParams(0, 0);
		params.column = 0;
		params.row = 0;
		params.width = 6;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.mode = 1;
		params.showCover = false;
		params.showTitle = false;
		params.fullscreen = true;
		blankFooter.setLayoutParams(params);
		if (storyContext.initialState == 102) {
			// While editing, the partner-URL row is shown only for account type 2. Its text field
			// is still wired up and filled from coverPath for other account types, where it stays
			// hidden.
			if (AppContext.getAccount().getAccountType() == 2) {
				blankFooter.findViewById(PageEditorIds.partnerURL).setVisibility(View.VISIBLE);
			} else {
				blankFooter.findViewById(PageEditorIds.partnerURL).setVisibility(View.GONE);
			}
			partnerUrlEditText = (EditText) blankFooter.findViewById(PageEditorIds.partnerURLText);
			partnerUrlEditText.addTextChangedListener(new PartnerUrlWatcher(this));
			partnerUrlEditText.setText(storyContext.coverPath);
		} else {
			blankFooter.findViewById(PageEditorIds.partnerURL).setVisibility(View.GONE);
		}

		// Inserting at the current size of the order list places the footer after every child
		// added so far.
		metroLayout.insertChildAt(metroLayout.getOrderList().size(), blankFooter);
	}

	private void initHeader() {
		/* header */
		boardHeader = LayoutInflater.from(getActivity()).inflate(PageEditorLayouts.view_board_header, null, false);
		// The header layout is shared with other screens; here the read-only number, title and
		// play views are hidden, and the editable title field is shown instead.
		boardHeader.findViewById(PageEditorIds.numInfo).setVisibility(View.GONE);
		boardHeader.findViewById(PageEditorIds.titleText).setVisibility(View.GONE);
		titleEditText = (EditText) boardHeader.findViewById(PageEditorIds.titleEditText);
		titleEditText.setVisibility(View.VISIBLE);
		boardHeader.findViewById(PageEditorIds.playBtn).setVisibility(View.GONE);
		boardInfoContainer = boardHeader.findViewById(PageEditorIds.boardInfoContainer);
		userInfoView = boardHeader.findViewById(PageEditorIds.userInfo);
		boardInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
		((TinAvatarImageView) (boardHeader.findViewById(PageEditorIds.userAvatar))).setAvatarSize((int) (35 * getResources().getDisplayMetrics().density));
		((TinAvatarImageView) (boardHeader.findViewById(PageEditorIds.userAvatar))).setAvatarUrl(AppContext.getAccount().getAvatarUrl());
		((TextView) (boardHeader.findViewById(PageEditorIds.userNickname))).setText(AppContext.getAccount().getNickname());
		((TextView) (boardHeader.findViewById(PageEditorIds.createDate))).setText(DateTimeUtils.formatDateAndTime(System.currentTimeMillis()));
		boardHeader.findViewById(PageEditorIds.followBtn).setVisibility(View.GONE);
		mvView = (MVView) boardHeader.findViewById(PageEditorIds.mvView);
		// The presenter is started before bindMvCover asks it to load the cover photo.
		mvView.attachAspectRatioListener();
		mvViewPresenter = new MVDirector(mvView);
		mvViewPresenter.start();
		bindMvCover(mvViewPresenter);

		initTitleEditor();
		MetroLayoutParams params = new MetroLayoutParams(0, 0);
		params.column = 0;
		params.row = 0;
		params.width = 6;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.mode = 1;
		params.showCover = false;
		params.showTitle = false;
		params.fullscreen = true;
		boardHeader.setLayoutParams(params);

		// Index 0 puts the header above every page in the grid.
		metroLayout.insertChildAt(0, boardHeader);
	}

	private void initTitleEditor() {
		// Input first passes TitleInputFilter, then is capped at 15 characters.
		InputFilter[] filters = new InputFilter[] {new TitleInputFilter(this), new InputFilter.LengthFilter(15)};
		titleEditText.setFilters(filters);
		titleEditText.addTextChangedListener(new TitleTextWatcher(this));
		// The text is set after the watcher is attached, so the watcher also sees the initial
		// title.
		titleEditText.setText(storyContext.title);
	}

	private void bindMvCover(MVDirector mvViewPresenter) {
		Component component = null;
		// The cover comes from the first media layout in display order. A video whose cover URL is
		// not http or https is passed through loadVideoInfo again before its photo is used.
		for (View v : metroLayout.getOrderList()) {
			if (v instanceof MetroMediaLayout) {
				component = ((MetroMediaLayout) v).getComponent();
				break;
			}
		}
		if (component != null) {
			// mediaType 1 marks a video and 0 a photo, as applyImage and applyVideo set them.
			if (component.imageComp.mediaType == 1) {
				if (component.imageComp.video.coverUrl == null || !component.imageComp.video.coverUrl.startsWith("http")) {
					ComponentHelper.loadVideoInfo(component, component.imageComp.video.videoUrl);
				}
			}
			mvViewPresenter.loadPhoto(component.imageComp.photo);
		}
	}

	private void initToolbar() {
		toolbarView = rootView.findViewById(PageEditorIds.toolbar);
		// The add-page, tag and template buttons are wired only in state 102; in any other state
		// the whole toolbar is hidden.
		if (storyContext.initialState == 102) {
			toolbarView.findViewById(PageEditorIds.addPage).setOnClickListener(this);
			toolbarView.findViewById(PageEditorIds.editTag).setOnClickListener(this);
			toolbarView.findViewById(PageEditorIds.switchTemplate).setOnClickListener(this);
		} else {
			toolbarView.setVisibility(View.GONE);
		}
	}

	private void initTemplateList() {
		templateListContainer = rootView.findViewById(PageEditorIds.templateListContainer);
		// A saved story opens with the template list slid into view (translationY 0); onTouch and
		// the switch button slide it away again.
		if (storyContext.isSaved) {
			ViewPropertyAnimator.animate(templateListContainer).translationY(0.0f)
					.setDuration(100L).start();
		}
		templateList = (RecyclerView) rootView.findViewById(PageEditorIds.templateList);
		templateList.setHasFixedSize(true);
		templateList.addItemDecoration(new TemplateSetSpacingDecoration());
		templateLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		templateList.setLayoutManager(templateLayoutManager);
		templateList.setAdapter(templateAdapter);
		templateList.setRecyclerListener(templateRecycleListener);
		templateList.addOnScrollListener(templateScrollListener);
		loadingTemplateText = (TextView) rootView.findViewById(PageEditorIds.loadingTemplateList);
		// The loading label stays visible until the adapter has items, either here or later in
		// handleTemplateEvent.
		if (templateAdapter.getItemCount() > 0) {
			loadingTemplateText.setVisibility(View.INVISIBLE);
		}
		loadingDialog = new LoadingDialog(getContext());
		// The dialog cannot be cancelled by the user; handleTemplateResponse dismisses it on every
		// path.
		loadingDialog.setCancelable(false);
		scrollToTemplateSet(storyContext.templateSet.templateSetId);
	}

	/**
	 * Finds the index of the template set by linear search and scrolls the list there. For
	 * example, with ids [5, 9, 12] and templateId 12 it scrolls to position 2. An id that is not
	 * found leaves targetPos equal to count, and position 0 needs no scroll, so neither moves the
	 * list.
	 */
	private void scrollToTemplateSet(int templateId) {
		int count = storyContext.templateSets.size();
		int targetPos = 0;
		for (; targetPos < count; targetPos++) {
			if (storyContext.templateSets.get(targetPos).templateSetId == templateId) {
				break;
			}
		}
		if (targetPos > 0 && targetPos < count) {
			templateList.scrollToPosition(targetPos);
		}
	}

	private void initTitleBar() {
		titleBar = rootView.findViewById(PageEditorIds.title_bar);
		titleTextView = (TinTextView) rootView.findViewById(PageEditorIds.bar_title);
		// State 101 shows a preview bar with back and "use" buttons, state 102 shows cancel and
		// "done", and any other state hides the bar.
		switch (storyContext.initialState) {
			case 101:

				titleTextView.setText("预览");
				View backButton = rootView.findViewById(PageEditorIds.bar_back_button);
				backButton.setVisibility(View.VISIBLE);
				backButton.setOnClickListener(this);
				View okButton = rootView.findViewById(PageEditorIds.bar_right_button_confirm);
				okButton.setVisibility(View.VISIBLE);
				((TextView) okButton).setTextColor(
						AppContext.getResources().getColor(PageEditorColorIds.color_t4_content));
				((TextView) okButton).setText("使用");
				okButton.setOnClickListener(this);
				break;
			case 102:

				// The title text depends on defaultState: 101 is headed as an upload, 102 as an
				// edit. Any other value keeps the layout's default title.
				if (storyContext.defaultState == 101) {
					titleTextView.setText("上传画报");
				}else if(storyContext.defaultState == 102){
					titleTextView.setText("编辑画报");
				}
				View cancelButton = rootView.findViewById(PageEditorIds.bar_cancel_button);
				((TextView) cancelButton).setTextColor(
						AppContext.getResources().getColor(PageEditorColorIds.color_t1_content));
				((TextView) cancelButton).setText("取消");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					cancelButton.setBackground(null);
				} else {
					cancelButton.setBackgroundDrawable(null);
				}
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setOnClickListener(this);
				// okButton is the variable declared in case 101; Java gives the whole switch one
				// scope, so case 102 assigns it again here.
				okButton = rootView.findViewById(PageEditorIds.bar_right_button_confirm);
				okButton.setVisibility(View.VISIBLE);
				((TextView) okButton).setText("完成");
				((TextView) okButton).setTextColor(
						AppContext.getResources().getColor(PageEditorColorIds.color_t4_content));
				okButton.setOnClickListener(this);

				break;
			default:
				titleBar.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Returns true when the cached template set is still current, so the caller can switch at
	 * once. Otherwise it dispatches a detail request for that single id and returns false; the
	 * reply arrives in onTaskResponse together with requestCode.
	 */
	boolean loadTemplateSet(TemplateSet t, int requestCode) {
		pendingTemplateSetId = t.templateSetId;
		if (!TemplateManager.getInstance().isTemplateSetOutDay(t.templateSetId)) {
			return true;
		}
		ArrayList<Integer> ids = new ArrayList<>();
		ids.add(t.templateSetId);
		GetMultiTemplateSetDetailRequest r = new GetMultiTemplateSetDetailRequest(ids);
		TinTask task = new TinTask(r, this,
				null, requestCode);
		TinBusinessService.getInstance().getDispatcher().dispatch(task);
		return false;
	}

	/**
	 * An id that TemplateManager does not know leaves everything unchanged. Otherwise the template
	 * is stored in the shared state, pages and dates are rebuilt against it, and the activity
	 * moves to PageEditorFragment.
	 */
	void switchTemplate(int templateSetId) {
		AppContext.getStatistic().report(statTemplateSwitch);
		TemplateSet template = TemplateManager.getInstance().getTemplateSetById(templateSetId);
		if (template != null) {
			storyContext.templateSet = template;
			// pageCount is given the template set id; the result code 259 in onActivityResult
			// compares a returned template id against this field.
			storyContext.pageCount = storyContext.templateSet.templateSetId;
			if (storyContext.board != null) {
				storyContext.board.templateSetId = storyContext.pageCount;
			}
			// Pages are rebuilt from the new template set before the batch and page dates are set
			// on them.
			ComponentHelper.refreshPages(storyContext.pages, storyContext.templateSet);
			if (storyContext.currentPage != null) {
				ComponentHelper.refreshPageFromSet(storyContext.currentPage, storyContext.templateSet, -1);
			}
			for (Batch batch : storyContext.batches) {
				ComponentHelper.setBatchDate(batch);
			}
			ComponentHelper.setPageDate(storyContext.currentPage, storyContext.lastSaveTime);
			// The next editor opened sees isSaved and starts with the template list shown, as
			// initTemplateList does.
			storyContext.isSaved = true;
			storyMakerActivity.showFragment(PageEditorFragment.class);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == PageEditorIds.switchTemplate) {
			// The button's selected state records whether the list is open: when selected, the
			// list slides down by its own measured height (hidden); otherwise it slides up to 0.
			// The state is flipped afterwards.
			boolean selected = view.isSelected();
			if (selected) {
				ViewPropertyAnimator.animate(templateListContainer).cancel();
				ViewPropertyAnimator.animate(templateListContainer).translationY(templateListContainer.getMeasuredHeight())
						.setDuration(100L).start();
			} else {
				ViewPropertyAnimator.animate(templateListContainer).cancel();
				ViewPropertyAnimator.animate(templateListContainer).translationY(0.0F).setDuration(100L).start();
			}
			view.setSelected(!selected);
		} else if (view.getId() == PageEditorIds.bar_right_button_confirm) {
			if (storyContext.initialState == 102) {
				// Done commits only when all text fits the character limit: the layout is synced
				// into pages and the activity is told to dump its fragments. Otherwise the
				// switch-template dialog warns that text will be lost.
				if (MetroTemplateBuilder.isWithinCharLimit(metroLayout)) {
					MetroTemplateBuilder.syncPagesFromLayout(metroLayout, false, storyContext);
					storyMakerActivity.dumpFragments();
				} else {
					if (switchTemplateDialog == null) {
						initSwitchTemplateDialog();
					}
					pendingSwitch = true;
					switchTemplateDialog.dismiss();
					switchTemplateDialog.show();
				}
			} else if (storyContext.initialState == 101) {
				// In preview mode, Done accepts the previewed template by returning RESULT_OK.
				setResult(Activity.RESULT_OK);
				finish();
			}
		} else if (view.getId() == PageEditorIds.editTag) {
			openTagEditor();
		} else if (view.getId() == PageEditorIds.bar_back_button ||
				view.getId() == PageEditorIds.bar_cancel_button) {
			onBackPressed();
		}
		// This is a separate if, not part of the chain above, so statAddPage is reported even when
		// addPage only shows the limit toast.
		if (view.getId() == PageEditorIds.addPage) {
			addPage();
			AppContext.getStatistic().report(statAddPage);
		}
	}

	private void addPage() {
		/* 剩余数量不大于0说明已达到50张上限，没有新图片可供选择了*/
		ArrayList<Page> pageList = storyContext.batches.get(0).pageList;
		// The picker is offered only the photos still free under the 50-photo limit. For example,
		// with 47 images in the layout it allows 3, and with 50 it shows the toast instead.
		int count = 50 - metroLayout.getImageCount();
		if (count > 0) {
			openPhotoPicker(258, count);
		} else {
			limitToast.show();
		}
	}

	private void openPhotoPicker(int requestType, int photoCount) {
		Bundle b = new Bundle();
		b.putInt(PhotoSelectorConstants.INPUT_MAX, photoCount);
		// A one-photo request switches the picker to mode 3, as used for replacing a tile under
		// 257.
		if (photoCount == 1) {
			b.putInt(PhotoSelectorConstants.INPUT_MODE, 3);
		}
		// requestType comes back as the request code in onActivityResult.
		PhotoSelectorProxyInterface.getInstance().openSelectorFromPage(this, b, requestType);
	}

	final void saveTitle() {
		// Ensures title is non-null even when no title component exists, because hasChanges calls
		// equals on it.
		if (storyContext.title == null) {
			storyContext.title = "";
		}
		if (storyContext.currentPage != null && storyContext.currentPage.templateData.compList != null) {
			// Only the first component of type 7 (the board name) is updated. It takes the trimmed
			// text of the title field, and the same text becomes the story title.
			for (Component component : storyContext.currentPage.templateData.compList) {
				if (component.type == 7) {
					component.boardNameComp.text = titleEditText.getText().toString().trim();
					storyContext.title = component.boardNameComp.text;
					ComponentHelper.updateComponentData(storyContext.currentPage, component);
					break;
				}
			}
		}
	}

	final void savePartnerUrl() {
		if (storyContext.coverPath == null) {
			storyContext.coverPath = "";
		}
		// The trimmed field text replaces coverPath, which hasChanges compares against shareUrl.
		storyContext.coverPath = partnerUrlEditText.getText().toString().trim();
	}

	private void initSaveDraftDialog() {
		saveDraftDialog = new ActionSheetDialog(getActivity(), null);
		// The question asked depends on whether the shared state already has changes.
		if (storyContext.hasChanged) {
			saveDraftDialog.setTitle("是否保存修改？");
		} else {
			saveDraftDialog.setTitle("是否将未发送内容暂存到草稿箱？");
		}
		saveDraftDialog.addButton("保存", 0, new SaveDraftClickListener2(this));
		saveDraftDialog.addButton("放弃保存", 1, new DraftSaveClickListener(this));
		// The dismiss listener runs whenever this dialog closes, including after either button.
		saveDraftDialog.setOnDismissListener(new AutoSaveDismissListener2(this));
	}

	private void initDiscardDialog() {
		discardDialog = new ActionSheetDialog(getActivity(), null);
		discardDialog.setTitle("关闭后将不会保存本次修改内容");
		discardDialog.addButton("确定", 0, new DismissPopupClickListener(this));
	}

	/**
	 * The dialog is rebuilt on every call, so its first button matches whether music is playing at
	 * that moment: pause or play.
	 */
	void showMusicDialog(SongInfo songInfo) {
		musicDialog = new ActionSheetDialog(getActivity(), null);
		Animation rotateAnim = AnimationUtils.loadAnimation(getActivity(), PageEditorAnimIds.tin_comm_rotate);
		rotateAnim.setInterpolator(new LinearInterpolator());
		if (MusicPlayerManager.getInstance().isMusicPlaying()) {
			musicDialog.addButton("暂停音乐", 0, new ClearMusicClickListener(this));
		} else {
			musicDialog.addButton("播放音乐", 0,
					new PlayMusicClickListener2(this, rotateAnim, songInfo));
		}
		musicDialog.addButton("换一首", 0, new SearchMusicClickListener(this));
		musicDialog.addButton("删除音乐", 1, new RemoveMusicClickListener(this));
	}

	private void initDeleteDialog() {
		deleteDialog = new ActionSheetDialog(getActivity(), null);
		deleteDialog.addButton("删除", 1, new DeleteMediaClickListener(this));
	}

	/**
	 * Built lazily the first time Done exceeds the character limit, then reused.
	 */
	final void initSwitchTemplateDialog() {
		switchTemplateDialog = new ActionSheetDialog(getActivity(), null);
		switchTemplateDialog.setTitle("切换到其他模板会丢失部分文字信息，是否继续？");
		switchTemplateDialog.addButton("继续", 1, new ConfirmSaveClickListener(this));
	}

	/**
	 * Reports no changes when there are no batches. Otherwise it first copies the title and URL
	 * fields into the shared state; the story counts as unchanged only when both lists from
	 * splitBatches are empty, the template id is unchanged, title equals description, coverPath
	 * equals shareUrl and the music is unchanged.
	 */
	private boolean hasChanges() {
		if (storyContext.batches != null && !storyContext.batches.isEmpty()) {
			saveTitle();
			savePartnerUrl();
			ArrayList[] changedList = ComponentHelper.splitBatches(storyContext.batches);
			if (changedList[0].isEmpty() && storyContext.templateSetId == storyContext.board.templateSetId &&
					storyContext.title.equals(storyContext.description) && storyContext.coverPath.equals(storyContext.shareUrl) &&
					!isMusicChanged() && changedList[1].isEmpty()) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Only a new story (defaultState 101) being edited (initialState 102) auto-saves. Any pending
	 * run is removed first, so repeated calls never queue two; with now false the call only
	 * cancels. For example, onResume passes 60000 and true.
	 */
	void scheduleAutoSave(int delay, boolean now) {
		if (storyContext.defaultState == 101) {
			if (storyContext.initialState == 102) {
				removeFromUiThread(pollRunnable);
				if (now) {
					postOnUiThreadDelayed(pollRunnable, delay);
				}
			}
		}
	}


	@Override
	public boolean onBackPressed() {
		AppContext.getStatistic().report(statBackPress);
		// In preview mode, or when detached, back simply closes the screen.
		if (getActivity() == null || storyContext.initialState == 101) {
			if (storyContext.initialState == 101) {

			}
			finish();
			return true;
		}
		limitToast.cancel();
		// For a new story, back toggles the save-draft dialog, and opening it cancels the pending
		// auto-save. For an existing story, back closes at once when hasChanges finds nothing;
		// otherwise it toggles the discard dialog.
		if (storyContext.defaultState == 101) {
			if (saveDraftDialog == null) {
				initSaveDraftDialog();
			}
			if (saveDraftDialog.isShowing()) {
				saveDraftDialog.dismiss();
			} else {
				saveDraftDialog.show();
				scheduleAutoSave(0, false);
			}
		} else {
			if (!hasChanges()) {
				finish();
				return true;
			}
			if (discardDialog == null) {
				initDiscardDialog();
			}
			if (discardDialog.isShowing()) {
				discardDialog.dismiss();
			} else {
				discardDialog.show();
			}
		}
		// Always reports the back press as handled, so the host does not pop anything itself.
		return true;
	}


	@Override
	public void onEvent(Event event, Object data) {
		// Events are routed by the name of their source: template-list sources by prefix, the
		// network engine by exact name. Others are ignored.
		if (event.source.getName().startsWith("TEMPLATE_LIST")) {
			handleTemplateEvent(event, data);
		} else if (event.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
			handleNetworkEvent(event);
		}
	}

	private void handleTemplateEvent(Event event, Object data) {
		// The adapter is refilled only in editing mode, for event 2, and only when the list is
		// non-empty; the loading label is then hidden and the current set scrolled into view.
		if (storyContext.initialState == 102) {
			if (event.what == 2) {
				if (!storyContext.templateSets.isEmpty()) {
					templateAdapter.setTemplateSets(storyContext.templateSets);
					loadingTemplateText.setVisibility(View.INVISIBLE);
					scrollToTemplateSet(storyContext.templateSet.templateSetId);
				}
			}
		}
	}

	private void handleNetworkEvent(Event event) {
		Object[] _params = (Object[]) event.params;
		int setting = TinAppConfig.getVideoSetting();
		// Only event 14 with both of its first two params present is handled.
		if (14 == event.what
				&& _params != null && _params[0] != null && _params[1] != null) {
			// Video setting 0 allows playback only on Wi-Fi and releases it otherwise. Setting 1
			// follows the connection status carried in the event. Other settings leave playback
			// alone.
			if (setting == 0) {
				if (NetworkUtils.isWifiConnected(AppContext.getContext())) {
					MetroMediaLayout.resumeActivePlayback();
				} else {
					MetroMediaLayout.releaseActive();
				}
			} else if (setting == 1) {
				NetworkAgent.ConnectionStatus status = (NetworkAgent.ConnectionStatus) _params[0];
				if (status.equals(NetworkAgent.ConnectionStatus.CONNECTED)) {
					Logger.info(TAG, "Network connected!");
					MetroMediaLayout.resumeActivePlayback();
				} else if (status.equals(NetworkAgent.ConnectionStatus.DISCONNECT)) {
					Logger.info(TAG, "Network disconnected!");
					MetroMediaLayout.releaseActive();
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Scrolls to the top, where the header's title field sits, then focuses that field and
		// asks for the soft keyboard.
		metroScrollView.scrollTo(0, 0);
		titleEditText.requestFocus();
		InputMethodManager imm =
				(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(titleEditText, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match the launches: 257 replace one tile, 258 add photos, 259 choose a
		// template, 260 tags, 261 clip, 262 music. A cancelled result or missing data leaves the
		// state as it is for each code.
		switch (requestCode){
			case 257:
				// A replaced image is handed to the activity only in defaultState 102 and only when
				// the replacement succeeded.
				if(resultCode != Activity.RESULT_CANCELED && data != null){
					// 替换所选位置的图片或视频
					ArrayList<TinLocalImageInfo> list= data.getParcelableArrayListExtra(PhotoSelectorConstants.OUTPUT_IMAGES);
					if(replaceWithPhoto(list) && storyContext.defaultState == 102){
						storyMakerActivity.setLocalImages(list);
					}
					// The tile is released only when a result came back; after a cancel,
					// selectedMediaLayout keeps the tile.
					selectedMediaLayout = null;
				}
				break;
			case 258:
				if(resultCode != Activity.RESULT_CANCELED && data != null){
					// 选择图片，添加到画报最后
					addPhotos(data.getParcelableArrayListExtra(PhotoSelectorConstants.OUTPUT_IMAGES));
				}
				break;
			case 259:
				if(resultCode != Activity.RESULT_CANCELED && data != null){
					// Defaulting to pageCount, which holds the current template id, means a result
					// without the extra never triggers a switch.
					int templateId = data.getIntExtra("KEY_NEW_BOARD_TEMPLATE_ID", storyContext.pageCount);
					if(templateId != storyContext.pageCount){
						switchTemplate(templateId);
					}
				}
				break;
			case 260:
				if(resultCode != Activity.RESULT_CANCELED && data != null){
					ArrayList<Tag> list = (ArrayList<Tag>) data.getSerializableExtra(TagActivity.EXTRA_TAG_LIST);
					applyTags(list);
				}
				break;
			case 261:
				if(resultCode != Activity.RESULT_CANCELED && data != null){
					Rect rect = (Rect) data.getSerializableExtra(MetroClipActivity.EXTRA_CLIP_RECT);
					if(rect != null && selectedMediaLayout != null){
						// The tile shows the clipped part of its photo from now on, and the clip goes
						// out with the story. It keeps the shape of the clip the screen framed: only the
						// screen's rounding to whole pixels is left out.
						Rect old = selectedMediaLayout.getComponent().imageComp.clipRect;
						// The returned width is kept and the height is derived from the old ratio
						// with integer division: an old clip of 400 by 300 with a new width of 200
						// gives a height of 200 * 300 / 400 = 150.
						rect.height = rect.width * old.height / old.width;
						selectedMediaLayout.getComponent().imageComp.clipRect = rect;
						selectedMediaLayout.getImageView().requestLayout();
					}
					selectedMediaLayout = null;
				}
				break;
			case 262:
				if (resultCode != Activity.RESULT_CANCELED && data != null){
					// Each music extra is copied into a fresh SongInfo, which replaces the story's
					// song and refreshes the music bar.
					Bundle music = data.getExtras();
					SongInfo tempSong = new SongInfo();
					tempSong.name = music.getString("MUSIC_NAME");
					tempSong.singer = music.getString("MUSIC_SINGER");
					tempSong.songId = music.getLong("MUSIC_SONGID");
					tempSong.singerId = music.getLong("MUSIC_SINGERID");
					tempSong.playUrl = music.getString("MUSIC_URL");
					tempSong.type = music.getInt("MUSIC_TYPE");
					tempSong.cover = music.getString("MUSIC_COVER");
					Logger.debug(TAG,"music song info:" + tempSong.name + tempSong.playUrl);
					storyContext.songInfo = tempSong;
					showMusicInfo(tempSong);
				}
				break;
		}
		// Runs for every request code, including cancelled ones, so the header cover always
		// follows the first photo of the first batch.
		updateMvCover();
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A path counts as a valid image only when the file exists and a bounds-only decode reports a
	 * non-zero width and height; no pixels are decoded.
	 */
	private boolean isValidImage(String path){
		File file = new File(path);
		if(file.exists()){
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			if(options.outHeight != 0 && options.outWidth != 0){
				return true;
			}
		}
		return false;
	}

	/**
	 * Invalid images are removed from the list itself, so only decodable photos are counted and
	 * added to the layout.
	 */
	private void addPhotos(ArrayList<TinLocalImageInfo> list){
		if(list != null){
			Logger.debug(TAG, "dump before add");
			storyContext.dumpMedias(TAG);
			Iterator<TinLocalImageInfo> iterator = list.iterator();
			while (iterator.hasNext()) {
				TinLocalImageInfo info = iterator.next();
				// 跳过无法解码的图片
				if(!isValidImage(info.getPath())){
					iterator.remove();
					continue;
				}
				Logger.debug(TAG, "add " + info.getPath());
				// imageInfos is keyed by path, so adding the same path again replaces its info
				// while mediaCounts tracks how often it is used. For example, a path added twice
				// ends with a count of 2.
				storyContext.imageInfos.put(info.getPath(), info);
				if(storyContext.mediaCounts.containsKey(info.getPath())){
					int oldRef = storyContext.mediaCounts.get(info.getPath());
					storyContext.mediaCounts.put(info.getPath(), oldRef + 1);
				}else{
					storyContext.mediaCounts.put(info.getPath(), 1);
				}
			}
			Logger.debug(TAG, "dump after add");
			storyContext.dumpMedias(TAG);
			// When every image was rejected, nothing is added. When addImages returns no view,
			// nothing is scrolled; otherwise the last added view is scrolled to and clicked after
			// 100 ms.
			if(!list.isEmpty()){
				View lastView = MetroTemplateBuilder.addImages(metroLayout, list, storyContext);
				if (lastView == null) {
					return;
				}
				postOnUiThreadDelayed(new ScrollAndClickRunnable(this, lastView), 100L);
			}
		}
	}

	/**
	 * 标签编辑结束后回调
	 * @param list 标签列表
	 */
	private void applyTags(ArrayList<Tag> list){
		// Only acts on the footer page set by openTagEditor, and only when that page carries a
		// PageViewTag.
		if(pendingTagPage != null){
			PageViewTag item = (PageViewTag) pendingTagPage.getTag();
			if(item != null){
				// An existing tag list is cleared and refilled in place, so any holder of that
				// list sees the new tags; a null result leaves it empty. A page without a list
				// takes the returned list as it is.
				if (item.tags != null) {
					item.tags.clear();
					if (list != null) {
						item.tags.addAll(list);
					}
				} else {
					item.tags = list;
				}
				if(pendingTagView != null){
					pendingTagView.setTagList(item.tags);
					pendingTagView = null;
				}
				// The page is locked and the first batch is marked dirty, with the new list stored
				// on it, so a later save includes the tag change.
				item.isLocked = true;
				((BatchState)storyContext.batches.get(0).getTag()).dirty = true;
				storyContext.batches.get(0).tagList = list;
				postOnUiThreadDelayed(new ScrollToBottomRunnable(this), 100L);
			}
		}
	}

	private void openTagEditor(){
		AppContext.getStatistic().report(statEditTag);
		// The tag editor opens only when the last page is the batch footer; otherwise the tap does
		// nothing beyond the report.
		Page pageData = storyContext.pages.get(storyContext.pages.size() - 1);
		if(pageData.type == EnumPageType._PageTypeBatchFooter){
			int maxTagCounts = 10;
			if(pageData.templateData != null && pageData.templateData.compList != null){
				// The limit starts at 10, and each type-10 component replaces it with its own
				// maxCount. The loop does not break, so the last such component wins: for example,
				// one with maxCount 5 gives 5.
				for(Component component : pageData.templateData.compList){
					maxTagCounts = component.type == 10 ?
							component.tagComp.maxCount : maxTagCounts;
				}
			}
			PageViewTag item = (PageViewTag) pageData.getTag();
			// Finds the footer's on-screen tag view so applyTags can refresh it without rebuilding
			// the layout.
			for(View v : metroLayout.getOrderList()) {
				if (v instanceof PageEditorLayout) {
					Page layoutPage = ((PageEditorLayout) v).getPage();
					if (layoutPage.type == EnumPageType._PageTypeBatchFooter) {
						pendingTagView = ((PageEditorLayout) v).getTagLayout();
						break;
					}
				}
			}
			pendingTagPage = pageData;
			Intent intent = new Intent(getActivity(), TagActivity.class);
			Bundle bundle = new Bundle();
			// The page's current tags go to TagActivity, and the edited list returns under request
			// code 260.
			bundle.putSerializable(TagActivity.EXTRA_TAG_LIST, item.tags);
			bundle.putInt(TagActivity.EXTRA_MAX_TAG_COUNT, maxTagCounts);
			intent.putExtras(bundle);
			startActivityForResult(intent, 260);
		}
	}

	/**
	 * Uses only the first picked item. The media slot is prepared first (photo URL key 1, or the
	 * video), the old media is released and the new one registered, and then the image or video is
	 * applied. Returns true only when that apply succeeded.
	 */
	private boolean replaceWithPhoto(ArrayList<TinLocalImageInfo> list){
		boolean result = false;
		if(list != null && !list.isEmpty()) {
			TinLocalImageInfo info = list.get(0);
			if (ComponentHelper.isValidLocalImage(info)) {
				Component component = selectedMediaLayout.getComponent();
				if (component != null && component.imageComp != null) {
					String oldUrl = null;
					if (component.imageComp.mediaType == 0) {
						if (component.imageComp.photo == null) {
							component.imageComp.photo = new Photo();
						}
						if (component.imageComp.photo.urls == null) {
							component.imageComp.photo.urls = new HashMap<>();
						}
						PhotoURL pic_url = component.imageComp.photo.urls.get(1);
						if (pic_url == null) {
							pic_url = new PhotoURL();
							component.imageComp.photo.urls.put(1, pic_url);
						}
						oldUrl = pic_url.url;
					} else if (component.imageComp.mediaType == 1) {
						if (component.imageComp.video == null) {
							component.imageComp.video = new Video();
						}
						oldUrl = component.imageComp.video.videoUrl;
					}
					Logger.debug(TAG, "dump before replacing " + oldUrl + " => " + info.getPath());
					storyContext.dumpMedias(TAG);
					// The old URL's media reference is removed before the new one is added, so the
					// counts follow what the tile shows.
					if (oldUrl != null) {
						storyContext.removeMedia(oldUrl);
					}

					storyContext.addMedia(info);
					Logger.debug(TAG, "dump after replacing");
					storyContext.dumpMedias(TAG);
					// Mode 1 is an image and mode 3 a video. Clearing the video URL before
					// applying an image stops the tile from keeping a stale video source.
					if (info.mode == 1) {
						if (component.imageComp.video != null) {
							component.imageComp.video.videoUrl = "";
						}
						if (applyImage(info)) {
							result = true;
						}
					} else if (info.mode == 3) {
						if (applyVideo(info)) {
							result = true;
						}
					}
					// The tile is captured here because onActivityResult clears
					// selectedMediaLayout as soon as this method returns. The delayed click runs
					// whether or not the replacement succeeded.
					final MetroMediaLayout target = selectedMediaLayout;
					postOnUiThreadDelayed(new ClickViewRunnable(this, target), 200L);
				}
			}
		}
		return result;
	}

	/**
	 * Fails on a zero-sized image, on a path the tile already shows, or when the component has no
	 * photo URL map. Otherwise it writes the new path and size into URL key 1.
	 */
	private boolean applyImage(TinLocalImageInfo selected){
		if(selectedMediaLayout != null && selected != null){
			selectedMediaLayout.setMediaType(0);
			Pair<Integer, Integer> imageSize = ExifUtils.getImageSize(selected.getPath());
			if (imageSize.first == 0 || imageSize.second == 0) return false;

			if(selectedMediaLayout.getImageView().getPath().equals(selected.getPath())){
				return false;
			}
			Component component = selectedMediaLayout.getComponent();
			if(component != null && component.imageComp != null
					&& component.imageComp.photo != null
					&& component.imageComp.photo.urls != null){
				PhotoURL pic_url = component.imageComp.photo.urls.get(1);
				if(pic_url == null){
					pic_url = new PhotoURL();
					component.imageComp.photo.urls.put(1, pic_url);
				}
				pic_url.width = imageSize.first;
				pic_url.height = imageSize.second;
				pic_url.url = selected.getPath();
				// A tile that was a video becomes a photo tile: grid mode 0, width 6, not
				// fullscreen, and the whole layout is laid out again.
				if (component.imageComp.mediaType != 0) {
					component.imageComp.mediaType = 0;
					MetroLayoutParams layoutParams = (MetroLayoutParams) selectedMediaLayout.getLayoutParams();
					if (layoutParams.mode == 1) {
						// 像素高度换算为网格行数
						layoutParams.height = (layoutParams.height + MetroLayout.getGridGap()) / MetroLayout.getGirdSize();
						component.commonInfo.rowCount = layoutParams.height;
					}
					// A converted photo tile always spans at least 2 rows.
					if(component.commonInfo.rowCount < 2){
						component.commonInfo.rowCount = 2;
					}
					layoutParams.width = 6;
					layoutParams.mode = 0;
					layoutParams.fullscreen = false;
					metroLayout.requestFullLayout();
				}
				// The clip rect is recomputed for the new image before the tile drops its old
				// display and redraws.
				MetroTemplateBuilder.computeClipRect(component);
				selectedMediaLayout.recycle();
				selectedMediaLayout.updateDisplay(false, false);
				return true;
			}
		}
		return false;
	}

	/**
	 * loadVideoInfo fills in the video's size before it is read below. Only a tile that was not
	 * already a video changes its layout.
	 */
	private boolean applyVideo(TinLocalImageInfo info){
		if (selectedMediaLayout == null) return false;
		selectedMediaLayout.setMediaType(1);
		Component component = selectedMediaLayout.getComponent();
		int oldMediaType = component.imageComp.mediaType;
		ComponentHelper.loadVideoInfo(component, info.getPath());
		if (oldMediaType != 1) {
			MetroLayoutParams layoutParams = (MetroLayoutParams) selectedMediaLayout.getLayoutParams();
			layoutParams.mode = 1;
			// A video tile in mode 1 is sized in pixels from the video's aspect ratio. For
			// example, a content width of 1000 and a 1920 by 1080 video give a height of 1000 *
			// 1080 / 1920 = 562.
			layoutParams.height = (int) (MetroTemplateBuilder.contentWidth * component.imageComp.video.videoHeight / component.imageComp.video.videoWidth);
			layoutParams.width = 6;
			layoutParams.fullscreen = false;
			metroLayout.requestFullLayout();
		}
		selectedMediaLayout.recycle();
		selectedMediaLayout.updateDisplay(false, true);
		return true;
	}

	@Override
	public void onMediaLayoutSelected(MetroMediaLayout mediaLayout) {
		// The picker opens for one item under 257. The tile is stored at once, because its result
		// only arrives later in onActivityResult.
		openPhotoPicker(257, 1);
		selectedMediaLayout = mediaLayout;
		AppContext.getStatistic().report(statPickPhoto);
	}

	@Override
	public void onClipMedia(MetroMediaLayout mediaLayout) {
		// The clip screen shows the tile's photo under a frame of the tile's shape, placed on its
		// current clip; the clip comes back under 261 for selectedMediaLayout.
		Component component = mediaLayout.getComponent();
		// Only photo tiles can be clipped; taps on video tiles or tiles without an image component
		// are ignored.
		if (component != null && component.imageComp != null && component.imageComp.mediaType == 0) {
			selectedMediaLayout = mediaLayout;
			Intent intent = new Intent(getActivity(), MetroClipActivity.class);
			intent.putExtra(MetroClipActivity.EXTRA_PATH, component.imageComp.photo.urls.get(1).url);
			// A copy: the clip screen writes its result into the rect it is given.
			Rect clip = component.imageComp.clipRect;
			intent.putExtra(MetroClipActivity.EXTRA_CLIP_RECT, new Rect(clip.x, clip.y, clip.width, clip.height));
			intent.putExtra(MetroClipActivity.EXTRA_CLIP_WIDTH, mediaLayout.getImageView().getClipWidth());
			intent.putExtra(MetroClipActivity.EXTRA_CLIP_HEIGHT, mediaLayout.getImageView().getClipHeight());
			startActivityForResult(intent, 261);
		}
	}

	@Override
	public void onTabSelected() {
		hideKeyboard();
	}

	@Override
	public void onMediaLayoutRemoved(MetroMediaLayout mediaLayout) {
		// The removed media's place is taken by a new text block. That block gets focus and the
		// keyboard shortly afterwards, once it has been added to the layout.
		final TextView target = MetroTemplateBuilder.addTextBlock(metroLayout, mediaLayout, storyContext);
		if (target != null) {
			postOnUiThreadDelayed(new FocusAndShowKeyboardRunnable(this, target), 5L);
		}
	}


	@Override
	public void onCoverView(View view) {
		lastClickedView = view;
		// A tap while the delete dialog is open only closes it. Otherwise the title is chosen by
		// what was tapped (video, photo or text); any other view keeps the previous title.
		if(deleteDialog.isShowing()){
			deleteDialog.dismiss();
		}else{
			if(lastClickedView != null){
				if(lastClickedView instanceof MetroMediaLayout){
					Component component = ((MetroMediaLayout) lastClickedView).getComponent();
					if(component != null && component.imageComp != null){
						if(component.imageComp.mediaType == 1){
							deleteDialog.setTitle("删除视频？");
						}else if(component.imageComp.mediaType == 0){
							deleteDialog.setTitle("删除图片？");
						}
					}
				}else if(lastClickedView instanceof TextView){
					deleteDialog.setTitle("删除文字？");
				}
			}
			deleteDialog.show();
		}
	}

	@Override
	public void onTouch(MotionEvent event) {
		// Any touch on the grid slides the template list away and deselects the switch button, so
		// the next tap on that button opens the list again.
		ViewPropertyAnimator.animate(templateListContainer).cancel();
		ViewPropertyAnimator.animate(templateListContainer).translationY(templateListContainer.getMeasuredHeight())
				.setDuration(100L).start();
		toolbarView.findViewById(PageEditorIds.switchTemplate).setSelected(false);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (!statReported) {
			AppContext.getStatistic().report(statPageEnter);
			statReported = true;
		}
	}

	@Override
	public void onTaskResponse(final TinTask task, final ProtocolResult result) {
		// The service may call back off the main thread, so handling is posted to the UI thread.
		postOnUiThread(new TaskCompleteRunnable(this, result, task));
	}

	/**
	 * On success, the template for pendingTemplateSetId is stored if its timestamp is new, and
	 * then switched to. A missing template or a failed request shows a toast with the return code,
	 * while an empty list ends silently. The loading dialog is dismissed in every case.
	 */
	void handleTemplateResponse(ProtocolResult result, int requestCode) {
		if (result.isSuccess()) {
			GetMultiTemplateSetDetailRsp rsp = (GetMultiTemplateSetDetailRsp) result.getData();
			if (rsp.TemplateSetList != null && !rsp.TemplateSetList.isEmpty()) {
				TemplateSet template = rsp.TemplateSetList.get(pendingTemplateSetId);
				if (template != null) {
					// The template is written to local storage only when its timestamp differs
					// from the stored one. Setting isLoading makes the next build of the
					// editor take the template-changed path.
					if (TemplateManager.getInstance().getTemplateTimestamp(template.templateSetId) != template.timestamp) {
						ArrayList<TemplateSet> list = new ArrayList<>();
						list.add(template);
						TemplateManager.getInstance().updateTemplateSets(list);
					}
					storyContext.isLoading = true;
					switchTemplate(template.templateSetId);
				} else {
					Logger.error(TAG, "onTaskResponse GetMultiTemplateSetDetail failed, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
					ToastUtil.show(getContext(), "下载模板失败，[" + result.getRetCode() + ", " + result.getRetMsg() + "]");
				}
			}
		} else {
			Logger.error(TAG, "onTaskResponse GetMultiTemplateSetDetail failed, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
			ToastUtil.show(getContext(), "下载模板失败，[" + result.getRetCode() + ", " + result.getRetMsg() + "]");
		}
		loadingDialog.dismiss();
	}

	private boolean isMusicChanged() {
		// Counts as changed whenever either song is missing or the current one has no URL, so a
		// story without music on both sides still reports a change.
		return storyContext.songInfo == null || storyContext.backupSongInfo == null ||
				storyContext.songInfo.playUrl == null ||
				!storyContext.songInfo.playUrl.equals(storyContext.backupSongInfo.playUrl);
	}

	/**
	 * Without a playable song, the add-music button is shown. On the first such showing ever, an
	 * intro is also shown; its flag is committed before display, so it never appears again, and it
	 * hides after 5 seconds. With a song, the name is shown, and the last-playing preference
	 * decides whether to play with a rotating icon or pause with the closed icon.
	 */
	void showMusicInfo(SongInfo songInfo){
		this.songInfo = songInfo;
		if(songInfo == null || songInfo.playUrl == null || songInfo.playUrl.isEmpty()) {
			SharedPreferences preferences = AppContext.getConfig().getPreferences();
			rootView.findViewById(PageEditorIds.music_info).setVisibility(View.GONE);
			rootView.findViewById(PageEditorIds.music_add).setVisibility(View.VISIBLE);
			musicAddLayout = (RelativeLayout)rootView.findViewById(PageEditorIds.music_add);
			musicAddLayout.setOnClickListener(new MusicSearchClickListener(this));
			final boolean flag = preferences.getBoolean("music.editor.intro", false);
			if (!flag) {
				rootView.findViewById(PageEditorIds.editor_music_intro).setVisibility(View.VISIBLE);

				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("music.editor.intro", true);
				editor.commit();

				rootView.findViewById(PageEditorIds.editor_music_intro).setOnClickListener(new MusicIntroClickListener(this));
				Handler handle = new Handler();
				handle.postDelayed(new IntroHideRunnable(this, flag), 1000*5);
			}
		}
		else{
			rootView.findViewById(PageEditorIds.music_add).setVisibility(View.GONE);
			rootView.findViewById(PageEditorIds.music_info).setVisibility(View.VISIBLE);
			((TinTextView)rootView.findViewById(PageEditorIds.text_music_info)).setText(songInfo.name);
			musicInfoLayout = (RelativeLayout)rootView.findViewById(PageEditorIds.music_info);

			Animation rotateAnim = AnimationUtils.loadAnimation(getActivity(), PageEditorAnimIds.tin_comm_rotate);
			rotateAnim.setInterpolator(new LinearInterpolator());
			// The same preference as in onResume decides whether to start playing the song that
			// was just shown.
			boolean flag = AppContext.getConfig().getPreferences().getBoolean("music.last.playing", false);
			Logger.debug(TAG,"music flag:" + flag);
			if(flag){
				MusicPlayerManager.getInstance().playMusic(songInfo.playUrl);
				((ImageView)rootView.findViewById(PageEditorIds.btn_music_info)).setImageResource(DrawableResources.icon_music);
				((ImageView)rootView.findViewById(PageEditorIds.btn_music_info)).startAnimation(rotateAnim);
			}else {
				if (MusicPlayerManager.getInstance().isMusicPlaying()) {
					MusicPlayerManager.getInstance().pauseMusic();
				}
				((ImageView) rootView.findViewById(PageEditorIds.btn_music_info)).setImageResource(DrawableResources.icon_add_music_black_close);
				((ImageView)rootView.findViewById(PageEditorIds.btn_music_info)).clearAnimation();
			}

			// The listener is rebuilt with the song just shown, so taps act on the current song.
			musicInfoLayout.setOnClickListener(new SongSelectClickListener(this, songInfo));
		}
	}

	final void updateMvCover() {
		if (mvViewPresenter != null) {
			// Reads the first photo of the first batch; when there is none, the previous cover
			// stays.
			Photo pic = ComponentHelper.firstPhotoOfBatch(storyContext.batches.get(0));
			if (pic != null) {
				mvViewPresenter.loadPhoto(pic);
			}
		}
	}

}
