/*
 * Runs the poster editing screen inside a StoryMakerActivity, reading and changing the
 * TemplateEditState that the activity hands over. onCreate wires the listeners and adapters from
 * that state, and onCreateView builds the page list with a board header, an optional partner
 * footer, a toolbar, a horizontal template strip and a music bar. Edits arrive through clicks and
 * onActivityResult from the photo selector, tag, album-board and music screens, and each one
 * updates both the page adapter and editorState.batches. Template details may be fetched over the
 * network; the reply comes back through onTaskResponse and is applied on the UI thread by
 * switchTemplate. initialState 102 turns on the toolbar and template strip, 101 shows a reduced
 * title bar, and any other value closes the fragment.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Batch;
import QUALEBEX.Component;
import QUALEBEX.EnumPageType;
import QUALEBEX.GetMultiTemplateSetDetailRsp;
import QUALEBEX.Page;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;
import QUALEBEX.SongInfo;
import QUALEBEX.Tag;
import QUALEBEX.TemplateSet;
import QUALEBEX.Video;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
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
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.ScrollMonitor;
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
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.page_editor.PageEditorAnimIds;
import com.tencent.tin.module.page_editor.DrawableResources;
import com.tencent.tin.module.page_editor.PageEditorColorIds;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.PageEditorLayouts;
import com.tencent.tin.module.page_editor.data.PageEditorAdapter;
import com.tencent.tin.module.page_editor.data.RecommendTagManager;
import com.tencent.tin.module.page_editor.data.TemplateSetAdapter;
import com.tencent.tin.module.page_editor.data.TemplateSetSpacingDecoration;
import com.tencent.tin.module.page_editor.data.ItemClickListener;
import com.tencent.tin.module.page_editor.widget.DragSortListView;
import com.tencent.tin.module.page_editor.widget.EditorListView;
import com.tencent.tin.module.page_editor.widget.PhotoPopupMenu;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.request.GetMultiTemplateSetDetailRequest;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorConstants;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorProxyInterface;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.template.gear.BatchState;
import com.tencent.tin.template.gear.PageData;
import com.tencent.tin.template.gear.PageViewTag;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.template.gear.TemplateEditState;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.PageEditorLayout;
import com.tencent.tin.template.widget.PageLayout;
import com.tencent.tin.template.widget.TagView;
import com.tencent.tin.widget.ActionSheetDialog;
import com.tencent.tin.widget.ExifPopupDialog;
import com.tencent.tin.widget.LoadingDialog;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;
import com.tencent.tin.widget.mvView.MVDirector;
import com.tencent.tin.widget.mvView.MVView;
import com.tencent.tin.wns.NetworkAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own list scroll listener, click handler for the toolbar, title bar and photo popup,
 * PageEditorListener, and listener for business-service events and task replies.
 */
public class PageEditorFragment extends TinRedirectFragment implements
    AbsListView.OnScrollListener,
    View.OnClickListener,
    PageEditorListener,
    ITinServiceListener {

    /**
     * Also used as the prefix of the preference key read in loadTipFlag, so renaming the class
     * changes which stored flag is read.
     */
    static final String TAG = PageEditorFragment.class.getSimpleName();
    private static final String FRAGMENT_NAME_TEMPLATE_LIST = "TEMPLATE_LIST";

    /**
     * Each request code is distinct, because onActivityResult picks its handling by switching on
     * this value alone.
     */
    private static final int REQUEST_CODE_ADD_IMAGE_PAGES = 258;
    private static final int REQUEST_CODE_REPLACE_MEDIA = 257;
    private static final int REQUEST_CODE_ALBUM_BOARD = 259;
    private static final int REQUEST_CODE_TAGS = 260;
    private static final int REQUEST_CODE_MUSIC = 261;

    /**
     * Given in density-independent units and multiplied by display density in initBoardHeader; at
     * density 3.0 the avatar is set to 105 pixels.
     */
    private static final int AVATAR_SIZE = 35;

    /**
     * onScrollStateChanged compares ScrollMonitor.getLevel() with this during a touch scroll: a
     * level above 1 keeps images loading, and 1 or less pauses the downloader.
     */
    private static final int SCROLL_LOAD_THRESHOLD = 1;
    /**
     * Report payloads built once in initStatistics, each with two properties: a shared value at
     * key 0 and a per-action code at key 1.
     */
    ReportPayload statAddPage;
    private ReportPayload statChangeTemplate;
    private ReportPayload statBackPressed;
    ReportPayload statEditTag;
    private ReportPayload statChangePhoto;
    private ReportPayload statSwitchTemplate;
    ReportPayload statPlayVideo;
    private ReportPayload statOpenTag;
    ReportPayload statDeleteMedia;
    /**
     * The template strip widgets exist only in initialState 102, because initTemplateList runs
     * only in that mode.
     */
    private RecyclerView templateRecyclerView;
    TemplateSetAdapter templateAdapter;
    LinearLayoutManager templateLayoutManager;
    private RecyclerView.RecyclerListener templateRecyclerListener;
    private RecyclerView.OnScrollListener templateScrollListener;
    /**
     * Written by loadTemplateSet and read again in handleTemplateSetResponse, so a detail reply is
     * matched against the template set chosen most recently.
     */
    private int selectedTemplateSetId;
    private PageEditorCallback pageEditorCallback;

    private TinTextView titleText;
    private View titleBar;
    View toolbarView;

    View rootView;

    private View partnerFooterView;
    private EditText partnerUrlEditText;
    private EditText boardNameEditText;

    EditorListView editorListView;
    PageEditorAdapter pageAdapter;
    PopupWindow popupWindow;

    BitmapDrawable backgroundDrawable;
    BitmapDrawable foregroundDrawable;

    private AbsListView.RecyclerListener recyclerListener;

    /**
     * The last state passed to onScrollStateChanged; onScroll reads it to hide the keyboard only
     * while the list is moving.
     */
    private int scrollState;
    private com.tencent.tin.module.page_editor.widget.TouchEventListener listViewListener;

    View templateListContainer;

    /**
     * Set in the delete branch of onClick, before the delete dialog's listener runs.
     */
    MediaLayout playMediaLayout;
    /**
     * The media cell the photo popup acts on; playVideo also stores a cell here before asking
     * about mobile data.
     */
    MediaLayout currentMediaLayout;
    TemplateEditState editorState;
    ActionSheetDialog saveDialog;
    ActionSheetDialog discardDialog;
    ActionSheetDialog deleteImageDialog;
    ActionSheetDialog musicDialog;
    PhotoPopupMenu photoPopupMenu;
    StoryMakerActivity storyMakerActivity;
    private ExifPopupDialog loadingDialogHelper;
    View boardInfoContainer;
    View userInfoView;

    private MediaSelectListener mediaSelectListener;

    private MVView mvView;
    private MVDirector mvViewHelper;

    /**
     * Neither flag is read in this class; isResumed is set to true in onResume only when an
     * activity is present.
     */
    private boolean isPaused = false;
    private boolean isResumed = false;

    private boolean tagTipShown = false;

    /**
     * 当前标签编辑页面编辑的对象
     */
    private Page tagTargetPage;

    /**
     * The page that owned the media cell when the delete choice was made.
     */
    Page deletePage;

    private TextView loadingTemplateText;
    /**
     * Cleared when a template-list event with what 3 appends a further page of template sets.
     */
    boolean isLoadingTemplates = false;
    boolean isMusicPlayPending = false;

    private android.support.v7.app.AlertDialog musicConnectDialog;
    private RelativeLayout musicInfoLayout;
    private RelativeLayout musicAddLayout;
    private SongInfo currentSongInfo;
    LoadingDialog loadingDialog;

    /**
     * A shared Point instance kept on the fragment; it is not reassigned here.
     */
    Point touchPoint = new Point();

    /**
     * Field initializers, so these listeners exist before onCreate runs and initAdapters can pass
     * dataListener to the template adapter.
     */
    private DragSortListView.DragChecker listDragListener = new PageDragChecker(this);
    private DragSortListView.DropListener listDropListener = new PageDropListener(this);
    private ItemClickListener dataListener = new TemplateSetClickListener2(this);

    private Toast maxPhotoToast;
    private Toast minPhotoToast;
    private TagView tagView;
    private View boardHeaderView;

    /**
     * Leaves the screen at once unless the host is a StoryMakerActivity whose edit data has a
     * template set. Listeners are created before adapters because onCreateView hands them to the
     * list and the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigateVisible(false);
        FragmentActivity activity = getActivity();
        // The instanceof check also covers a null activity, so both fall through to
        // finishFragment.
        if (activity != null && activity instanceof StoryMakerActivity) {
            storyMakerActivity = (StoryMakerActivity) activity;
            editorState = storyMakerActivity.getEditData();
            if (editorState != null && editorState.templateSet != null) {
                initListeners();
                initAdapters();
                initStatistics();
                loadTipFlag();
                RecommendTagManager.getInstance().requestRecommendedTags();
                return;
            }
        }
        finishFragment();
    }

    /**
     * Fills the page adapter according to editorState.initialState and records baselines that
     * later change checks compare against.
     */
    private void initAdapters() {
        pageAdapter = new PageEditorAdapter(getActivity(), 0);
        pageAdapter.setMode(editorState.initialState);

        // description and shareUrl keep the title and cover path as they were on entry;
        // hasUnsavedChanges compares the edited values against these copies.
        editorState.description = editorState.title;
        editorState.shareUrl = editorState.coverPath;
        if (editorState.shareUrl == null) {
            editorState.shareUrl = "";
        }

        // Copies the song reference so isMusicChanged can compare play URLs after the user picks a
        // different song.
        editorState.backupSongInfo = editorState.songInfo;      //保存原播放音乐的信息

        Logger.debug(TAG, "original url = " + editorState.shareUrl);

        // Only this mode gets the delete dialog and the template adapter, so code that touches
        // deleteImageDialog or templateAdapter relies on initialState being 102.
        if (editorState.initialState == 102) {
            initDeleteImageDialog();
            if (editorState.hasChanged) {
                pageAdapter.addAll(editorState.pages);
            } else {
                if (editorState.defaultState == 101 || editorState.defaultState == 102) {
                    pageAdapter.addAll(editorState.pages);
                } else if (editorState.templateName != null) {
                }
            }
            // When the cached template list is still empty here, handleTemplateListEvent fills the
            // adapter later after an event with what 2.
            templateAdapter = new TemplateSetAdapter(getContext());
            templateAdapter.setClickListener(dataListener);
            templateAdapter.setTemplateGear(editorState);
            if (!editorState.templateSets.isEmpty()) {
                templateAdapter.setTemplateSets(editorState.templateSets);
            }
        } else if (editorState.initialState == 101) {
            // This mode shows editorState.selectedPages instead of editorState.pages.
            pageAdapter.addAll(editorState.selectedPages);
        } else {
            // Any other initialState is rejected: result code 0 is set and the fragment closes.
            Logger.error(TAG, "参数错误#" + editorState.pageCount);
            setResult(0);
            finishFragment();
        }
    }

    /**
     * Every listener gets a reference to this fragment so it can call back into its
     * package-private methods.
     */
    private void initListeners() {
        mediaSelectListener = new MediaSelectListener(this);
        pageEditorCallback = new PageEditorCallback(this);

        recyclerListener = new ScrapHeapRecycler(this);
        templateRecyclerListener = new RecycledViewListener(this);
        templateScrollListener = new PageScrollListener(this);

        listViewListener = new TouchEventListener(this);
    }

    /**
     * Run on every visible list child by forEachChild once scrolling settles or loading is
     * allowed.
     */
    ObjectCallback playbackListener = new RecyclerItemCallback(this);

    /**
     * Closes the template popup when a touch lands on an EditText inside a page. The touch point
     * is in list coordinates, so the page found by hit-testing is used to turn it into page-local
     * coordinates.
     */
    void updateMusicPlaceholder(MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        Rect hitRect = new Rect();
        PageLayout pageLayout = null;

        int childCount = editorListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = editorListView.getChildAt(i);
            if (childView instanceof PageLayout) {
                childView.getHitRect(hitRect);
                if (hitRect.contains(touchX, touchY)) {
                    pageLayout = (PageLayout) childView;
                    break;
                }
            }
        }

        // Example: a touch at (300, 800) over a page whose left is 0 and top is 600 is tested at
        // (300, 200) against each child's hit rectangle.
        if (pageLayout != null) {
            int viewX = touchX - pageLayout.getLeft();
            int viewY = touchY - pageLayout.getTop();
            int numChildren = pageLayout.getChildCount();
            for (int i = 0; i < numChildren; i++) {
                View childView = pageLayout.getChildAt(i);
                if (childView instanceof EditText) {
                    childView.getHitRect(hitRect);
                    if (hitRect.contains(viewX, viewY)) {
                        hideTemplatePopup();
                        break;
                    }
                }
            }
        }
    }

    /**
     * The order matters: the header and footer are added before setAdapter, which older Android
     * releases require for ListView header and footer views, and updateMusicInfo needs rootView to
     * be inflated first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(PageEditorLayouts.fragment_story_maker, container, false);

        // handle list view
        editorListView = (EditorListView) rootView.findViewById(PageEditorIds.pageList);

        // The list's own recycler, scroll and touch listeners come from initListeners, so onCreate
        // must have finished that setup.
        editorListView.setDivider(null);
        editorListView.setRecyclerListener(recyclerListener);
        editorListView.setOnScrollListener(this);
        editorListView.setListener(listViewListener);

        pageAdapter.setEditorListener(mediaSelectListener);
        pageAdapter.setPageActionListener(pageEditorCallback);

        loadingDialogHelper = new ExifPopupDialog(getActivity());

        // Shows either the current song or the add-music entry, and may start playback at once,
        // depending on a stored preference.
        updateMusicInfo(editorState.songInfo);

        // The partner footer and template strip are built only in initialState 102; the board
        // header is built in every mode.
        initToolbar(inflater);
        initTitleBar();
        initBoardHeader();
        initPartnerFooter();
        initPhotoPopupMenu();
        initMusicConnectDialog();
        if (editorState.initialState == 102) {
            initTemplateList();
        }
        // Background and foreground images load after the adapter is attached; when a URL is set
        // they arrive through callbacks.
        editorListView.setAdapter(pageAdapter);
        setBackgroundImage(editorListView);
        setForegroundImage(rootView.findViewById(PageEditorIds.foreground));
        applyBoardHeaderBackground();
        // Both toasts are created once and reused, so code can cancel one before showing the
        // other, as addPage and finishFromBack do.
        maxPhotoToast = Toast.makeText(getActivity(), "每画报最多上传50张照片", Toast.LENGTH_SHORT);
        minPhotoToast = Toast.makeText(getActivity(), "请至少添加一张图片", Toast.LENGTH_SHORT);


        return rootView;
    }

    /**
     * Built once and shown by playVideo when a remote video would play over mobile data; the
     * negative button has no listener and only closes the dialog.
     */
    private void initMusicConnectDialog() {
        musicConnectDialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setMessage("您当前使用的是移动网络，继续播放可能会产生流量费用。")
                .setPositiveButton("继续播放", new MediaRemoveDialogListener(this))
                .setNegativeButton("取消播放",null)
                .create();
    }

    /**
     * Only initialState 102 has working add-page, switch-template and edit-tag buttons; other
     * modes hide the whole toolbar.
     */
    private void initToolbar(LayoutInflater inflater) {
        toolbarView = rootView.findViewById(PageEditorIds.toolbar);

        if (editorState.initialState == 102) {
            toolbarView.findViewById(PageEditorIds.addPage).setOnClickListener(this);
            toolbarView.findViewById(PageEditorIds.switchTemplate).setOnClickListener(this);
            toolbarView.findViewById(PageEditorIds.editTag).setOnClickListener(this);
        } else {
            toolbarView.setVisibility(View.GONE);
        }
    }

    /**
     * 添加底部的view
     */
    private void initPartnerFooter() {
        // The footer holds the partner URL field, which is visible only for account type 2, yet
        // the field and its watcher are set up for every account. The text is set after the
        // watcher is added, so the watcher also sees the initial cover path.
        if (editorState.initialState == 102) {
            partnerFooterView = LayoutInflater.from(getActivity()).inflate(PageEditorLayouts.blank_footer, editorListView, false);
            if (AppContext.getAccount().getAccountType() == 2) {
                partnerFooterView.findViewById(PageEditorIds.partnerURL).setVisibility(View.VISIBLE);
            } else {
                partnerFooterView.findViewById(PageEditorIds.partnerURL).setVisibility(View.GONE);
            }
            partnerUrlEditText = (EditText) partnerFooterView.findViewById(PageEditorIds.partnerURLText);
            partnerUrlEditText.addTextChangedListener(new PartnerUrlWatcher(this));
            partnerUrlEditText.setText(editorState.coverPath);
            editorListView.addFooterView(partnerFooterView);
        } else if (partnerFooterView != null) {
            partnerFooterView.findViewById(PageEditorIds.partnerURL).setVisibility(View.GONE);
        }
    }

    private void initPhotoPopupMenu() {
        photoPopupMenu = new PhotoPopupMenu(getContext());
        // Measuring with unspecified specs gives the menu its natural size before the popup window
        // ever shows it.
        photoPopupMenu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        photoPopupMenu.findViewById(PageEditorIds.change).setOnClickListener(this);
        photoPopupMenu.findViewById(PageEditorIds.del).setOnClickListener(this);
        photoPopupMenu.findViewById(PageEditorIds.play).setOnClickListener(this);

        // A null background means the popup draws only the menu view itself.
        popupWindow = new PopupWindow(getContext());
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setContentView(photoPopupMenu);
    }

    /**
     * Builds the horizontal template strip and scrolls it to the current set. When the state is
     * marked saved, the container is slid back to a translation of 0 over 100 ms.
     */
    private void initTemplateList() {
        templateListContainer = rootView.findViewById(PageEditorIds.templateListContainer);
        if (editorState.isSaved) {
            ViewPropertyAnimator.animate(templateListContainer)
                    .translationY(0.0F)
                    .setDuration(100L)
                    .start();
        }

        templateRecyclerView = (RecyclerView) rootView.findViewById(PageEditorIds.templateList);
        templateRecyclerView.setHasFixedSize(true);
        templateRecyclerView.addItemDecoration(new TemplateSetSpacingDecoration());
        templateLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        templateRecyclerView.setLayoutManager(templateLayoutManager);
        templateRecyclerView.setAdapter(templateAdapter);
        templateRecyclerView.setRecyclerListener(templateRecyclerListener);
        templateRecyclerView.addOnScrollListener(templateScrollListener);

        loadingTemplateText = (TextView) rootView.findViewById(PageEditorIds.loadingTemplateList);
        // The loading label is hidden when cached template sets are already present; otherwise it
        // stays until handleTemplateListEvent receives a list.
        if (templateAdapter.getItemCount() > 0) {
            loadingTemplateText.setVisibility(View.INVISIBLE);
        }

        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setCancelable(false);

        // Must run after setAdapter so the RecyclerView can scroll to a real position.
        scrollToTemplateSet(editorState.templateSet.templateSetId);
    }

    /**
     * Linear search for the set's index in editorState.templateSets. Example: ids [5, 9, 12] and a
     * target of 12 give index 2, so the strip scrolls to position 2; a match at index 0, or no
     * match (index equals count), leaves the strip where it is.
     */
    private void scrollToTemplateSet(int templateSetId) {
        int index = 0;
        int count = editorState.templateSets.size();
        while (index < count && editorState.templateSets.get(index).templateSetId != templateSetId) {
            index++;
        }
        if (index > 0 && index < count) {
            templateRecyclerView.scrollToPosition(index);
        }
    }

    /**
     * Sets the title bar for the current initialState; modes other than 101 and 102 hide the bar
     * entirely.
     */
    private void initTitleBar() {
        titleBar = rootView.findViewById(PageEditorIds.title_bar);
        titleText = (TinTextView) rootView.findViewById(PageEditorIds.bar_title);

        // Mode 101 shows a back button and a confirm labelled with the use text; mode 102 shows
        // cancel and a confirm labelled done, and its title depends on defaultState.
        switch (editorState.initialState) {
            case 101:
                titleText.setText("预览");
                View bar_back = rootView.findViewById(PageEditorIds.bar_back_button);
                bar_back.setVisibility(View.VISIBLE);
                bar_back.setOnClickListener(this);
                View bar_rightConfirm = rootView.findViewById(PageEditorIds.bar_right_button_confirm);
                bar_rightConfirm.setVisibility(View.VISIBLE);
                ((TextView) bar_rightConfirm).setTextColor(AppContext.getResources2().getColor(PageEditorColorIds.color_t4_content));
                ((TextView) bar_rightConfirm).setText("使用");
                bar_rightConfirm.setOnClickListener(this);
                break;
            case 102:
                if (editorState.defaultState == 101) {
                    titleText.setText("上传画报");
                } else if (editorState.defaultState == 102) {
                    titleText.setText("编辑画报");
                }
                View bar_cancel = rootView.findViewById(PageEditorIds.bar_cancel_button);
                ((TextView) bar_cancel).setTextColor(AppContext.getResources2().getColor(PageEditorColorIds.color_t1_content));
                ((TextView) bar_cancel).setText("取消");
                // setBackground exists from API 16 on; older devices clear the background through
                // the deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    bar_cancel.setBackground(null);
                } else {
                    bar_cancel.setBackgroundDrawable(null);
                }
                bar_cancel.setVisibility(View.VISIBLE);
                bar_cancel.setOnClickListener(this);
                View bar_rightConfirm2 = rootView.findViewById(PageEditorIds.bar_right_button_confirm);
                bar_rightConfirm2.setVisibility(View.VISIBLE);
                ((TextView) bar_rightConfirm2).setText("完成");
                ((TextView) bar_rightConfirm2).setTextColor(AppContext.getResources2().getColor(PageEditorColorIds.color_t4_content));
                bar_rightConfirm2.setOnClickListener(this);
                break;
            default:
                titleBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reuses the shared board header layout: display-only parts are hidden, the title EditText is
     * shown, and the account's avatar, nickname and the current time are filled in.
     */
    private void initBoardHeader() {
        boardHeaderView = LayoutInflater.from(getActivity()).inflate(PageEditorLayouts.view_board_header, editorListView, false);

        boardHeaderView.findViewById(PageEditorIds.numInfo).setVisibility(View.GONE);
        boardHeaderView.findViewById(PageEditorIds.titleText).setVisibility(View.GONE);

        boardNameEditText = ((EditText) boardHeaderView.findViewById(PageEditorIds.titleEditText));
        boardNameEditText.setVisibility(View.VISIBLE);

        boardHeaderView.findViewById(PageEditorIds.playBtn).setVisibility(View.GONE);

        ((TinAvatarImageView) boardHeaderView.findViewById(PageEditorIds.userAvatar))
                .setAvatarSize((int) (AVATAR_SIZE * getResources().getDisplayMetrics().density));
        ((TinAvatarImageView) boardHeaderView.findViewById(PageEditorIds.userAvatar)).setAvatarUrl(AppContext.getAccount().getAvatarUrl());
        ((TextView) boardHeaderView.findViewById(PageEditorIds.userNickname)).setText(AppContext.getAccount().getNickname());
        ((TextView) boardHeaderView.findViewById(PageEditorIds.createDate)).setText(DateTimeUtils.formatDateAndTime(System.currentTimeMillis()));

        if (editorState.templateSet.miscStyle != null) {
            ((TextView) boardHeaderView.findViewById(PageEditorIds.userNickname)).setTextColor(editorState.templateSet.miscStyle.boardInfoTextColor);
            ((TextView) boardHeaderView.findViewById(PageEditorIds.createDate)).setTextColor(editorState.templateSet.miscStyle.boardInfoTextColor);
        }

        boardHeaderView.findViewById(PageEditorIds.followBtn).setVisibility(View.GONE);

        boardInfoContainer = boardHeaderView.findViewById(PageEditorIds.boardInfoContainer);
        userInfoView = boardHeaderView.findViewById(PageEditorIds.userInfo);

        // The listener added here reacts each time boardInfoContainer is laid out; it is not
        // removed in this class.
        boardInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener2(this));

        // The header's media view is started before the first photo is bound to it;
        // refreshBoardPhoto later swaps the photo through the same director.
        mvView = (MVView) boardHeaderView.findViewById(PageEditorIds.mvView);
        mvView.attachAspectRatioListener();
        mvViewHelper = new MVDirector(mvView);
        mvViewHelper.start();
        bindHeaderPhoto(mvViewHelper);

        // Sets up the name field before the header goes into the list.
        initBoardNameField();

        // Header views are counted in ListView positions, so list positions are offset from
        // adapter positions by this header.
        editorListView.addHeaderView(boardHeaderView);
    }

    /**
     * Filters are set before setText, and InputFilters also apply to setText, so a stored title
     * longer than 15 characters is cut when it is shown.
     */
    private void initBoardNameField() {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new TextInputFilter(this);
        filters[1] = new InputFilter.LengthFilter(15);
        boardNameEditText.setFilters(filters);
        // The watcher is added before the initial text, so it also sees the title being loaded.
        boardNameEditText.addTextChangedListener(new BoardNameWatcher(this));
        boardNameEditText.setText(editorState.title);
    }

    /**
     * Shows the first image component of the pages in the header. get(0) needs at least one such
     * component among the pages; an empty or null page list skips everything.
     */
    private void bindHeaderPhoto(MVDirector helper) {
        if (editorState.pages != null && editorState.pages.size() > 0) {
            Component imageComponent = ComponentHelper.collectImageComponents(editorState.pages).get(0);
            // For a video whose cover is missing or not an http URL, video info is loaded from the
            // video URL first.
            if (imageComponent.imageComp.mediaType == 1) {
                if (imageComponent.imageComp.video.coverUrl == null || !imageComponent.imageComp.video.coverUrl.startsWith("http")) {
                    ComponentHelper.loadVideoInfo(imageComponent, imageComponent.imageComp.video.videoUrl);
                }
            }
            helper.loadPhoto(imageComponent.imageComp.photo);
        }
    }

    /**
     * An empty image name falls back to the template set's solid background colour and drops any
     * earlier bitmap; otherwise the image is loaded by template set id and applied through the
     * callback.
     */
    private void setBackgroundImage(View container) {
        if (editorState.templateSet != null) {
            if (TextUtils.isEmpty(editorState.templateSet.backgroundImage)) {
                backgroundDrawable = null;
                container.setBackgroundColor(editorState.templateSet.backgroundColor);
            } else {
                PrimaryBackgroundCallback callback = new PrimaryBackgroundCallback(this, container);
                TemplateManager.getInstance().smartLoadImage(editorState.templateSet.templateSetId, editorState.templateSet.backgroundImage, callback);
            }
        }
    }

    /**
     * Same pattern as setBackgroundImage; without a foreground image the overlay's background
     * resource is cleared to 0.
     */
    private void setForegroundImage(View container) {
        if (editorState.templateSet != null) {
            if (TextUtils.isEmpty(editorState.templateSet.foregroundImage)) {
                foregroundDrawable = null;
                container.setBackgroundResource(0);
            } else {
                SecondaryBackgroundCallback callback = new SecondaryBackgroundCallback(this, container);
                TemplateManager.getInstance().smartLoadImage(editorState.templateSet.templateSetId, editorState.templateSet.foregroundImage, callback);
            }
        }
    }

    /**
     * Needs userInfoView, so it must run after initBoardHeader; nothing happens when the template
     * set has no misc style.
     */
    private void applyBoardHeaderBackground() {
        if (editorState.templateSet != null && editorState.templateSet.miscStyle != null) {
            if (TextUtils.isEmpty(editorState.templateSet.miscStyle.boardHeaderBackgroundUrl)) {
                userInfoView.setBackgroundResource(0);
            } else {
                ToolbarBackgroundCallback callback = new ToolbarBackgroundCallback(this);
                TemplateManager.getInstance().smartLoadImage(editorState.templateSet.templateSetId, editorState.templateSet.miscStyle.boardHeaderBackgroundUrl, callback);
            }
        }
    }

    /**
     * scheduleHide(0, false) cancels a pending timer without posting a new one, and the active
     * video always stops.
     */
    @Override
    public void onPause() {
        super.onPause();
        scheduleHide(0, false);
        MediaLayout.stopCurrentVideo();

        // Music stops only when the activity is finishing; otherwise it is paused, so onResume can
        // resume it while the play state is paused.
        if (getActivity().isFinishing()) {
            MusicPlayerManager.getInstance().stopMusic();
        } else {
            MusicPlayerManager.getInstance().pauseMusic();
        }
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "OnDestroy");
        super.onDestroy();
    }

    /**
     * Re-arms the 60-second timer and, when the music preference is set, resumes paused music or
     * starts the current song again.
     */
    @Override
    public void onResume() {
        super.onResume();

        Logger.debug(TAG, "OnDestroy");

        if (getActivity() == null) {
            finishFragment();
        } else {
            // Passing true reposts hideRunnable with a 60000 ms delay; scheduleHide does this only
            // when defaultState is 101 and initialState is 102.
            scheduleHide(60000, true);

            isResumed = true;

            // Only proceeds when the host is present and not finishing, so nothing restarts while
            // the activity is closing.
            if (storyMakerActivity != null && !storyMakerActivity.isFinishing()) {
                boolean musicFirst = AppContext.getPreferences().getSharedPreferences().getBoolean("music.last.playing",false);
                Logger.debug(TAG,"music flag:" + musicFirst);
                if (musicFirst) {
                    if (MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()).equals("paused")) {
                        MusicPlayerManager.getInstance().resumeMusic();
                    } else {
                        if (currentSongInfo != null && currentSongInfo.playUrl != null) {
                            MusicPlayerManager.getInstance().playMusic(currentSongInfo.playUrl);
                        }
                    }
                }
                // The delays of 200 ms and 300 ms make the refresh runnable run before the bind
                // runnable.
                postOnUiThreadDelayed(new ListRefreshRunnable(this), 200);
                postOnUiThreadDelayed(new ListBindRunnable(this), 300);
            }
        }
    }

    /**
     * Clears the list background, drops the drawable references, recycles visible cells and
     * removes the pending hideRunnable, so the timer does not run after the views are gone.
     */
    @Override
    public void onDestroyView() {
        Logger.debug(TAG, "onDestroyView");
        // Release background resources.
        editorListView.setBackgroundResource(0);

        // The reference is dropped only when its bitmap is present and not yet recycled.
        if (backgroundDrawable != null && backgroundDrawable.getBitmap() != null
                && !backgroundDrawable.getBitmap().isRecycled()) {
            backgroundDrawable = null;
        }

        if (foregroundDrawable != null && foregroundDrawable.getBitmap() != null
                && !foregroundDrawable.getBitmap().isRecycled()) {
            foregroundDrawable = null;
        }

        // Only children that are on screen are visited; recycled cells were handled earlier by the
        // list's recycler listener.
        recycleListViews(editorListView);
        storyMakerActivity = null;

        // storyMakerActivity is null from here on, which onScroll checks before touching the
        // window.
        removeFromUiThread(hideRunnable);
        super.onDestroyView();
    }

    /**
     * Calls recycle on each attached child that implements Dismissible; a null list is ignored.
     */
    private void recycleListViews(ListView listView) {
        if (listView != null) {
            int itemCount = listView.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                View itemView = listView.getChildAt(i);

                if (itemView instanceof Dismissible) {
                    ((Dismissible) itemView).recycle();
                }
            }
        }
    }


    /**
     * Builds a fresh action sheet on each call: the first button pauses or plays depending on
     * whether music is playing now, followed by change-song and delete-song buttons.
     */
    void showMusicMenu(SongInfo songInfo) {
        musicDialog = new ActionSheetDialog(getActivity(), null);

        Animation musicAnimation = AnimationUtils.loadAnimation(getActivity(),
                PageEditorAnimIds.tin_comm_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        musicAnimation.setInterpolator(lin);

        // The spinning animation is built above but only handed to the play button's listener.
        if (MusicPlayerManager.getInstance().isMusicPlaying()) {
            musicDialog.addButton("暂停音乐", 0, new ResetMusicStatusClickListener(this));
        } else {
            musicDialog.addButton("播放音乐", 0, new PlayMusicClickListener(this, musicAnimation, songInfo));
        }

        // The second argument to addButton is 0 for ordinary buttons and 1 for the delete choice,
        // matching the other sheets in this class.
        musicDialog.addButton("换一首", 0, new MusicSearchClickListener2(this));

        musicDialog
                .addButton("删除音乐", 1, new StopMusicClickListener(this));
    }

    /**
     * Built lazily by finishFromBack; the title depends on editorState.hasChanged, and a dismiss
     * listener is attached to the sheet.
     */
    private void initSaveDialog() {
        saveDialog = new ActionSheetDialog(getActivity(), null);
        if (editorState.hasChanged) {
            saveDialog.setTitle("是否保存修改？");
        } else {
            saveDialog.setTitle("是否将未发送内容暂存到草稿箱？");
        }
        saveDialog
                .addButton("保存", 0, new SaveDraftClickListener(this));
        saveDialog.addButton("放弃保存", 1, new DiscardDraftClickListener(this));
        saveDialog.setOnDismissListener(new AutoSaveDismissListener(this));
    }

    /**
     * A single confirm button; dismissing the sheet in any other way keeps the editor open.
     */
    private void initDiscardDialog() {
        discardDialog = new ActionSheetDialog(getActivity(), null);
        discardDialog.setTitle("关闭后将不会保存本次修改内容");
        discardDialog
                .addButton("确定", 0, new DismissDialogClickListener(this));
    }

    /**
     * Created in initAdapters for initialState 102 only; onClick changes its title to match the
     * media type before showing it.
     */
    private void initDeleteImageDialog() {
        deleteImageDialog = new ActionSheetDialog(getActivity(), null);
        deleteImageDialog.setTitle("删除图片？");
        deleteImageDialog
                .addButton("删除", 1, new RemoveComponentClickListener(this));
    }

    /**
     * Back handling. Always returns true, so the host never runs its own back handling. In mode
     * 101, or with no activity, the fragment just closes; otherwise a dialog is toggled, or the
     * fragment closes when nothing has changed.
     */
    @Override
    public boolean finishFromBack() {
        Logger.debug(TAG, "onBackPressed");

        AppContext.getStatistic().report(statBackPressed);

        // Pending photo-count toasts are cancelled so they do not outlast the screen.
        if (getActivity() != null && editorState.initialState != 101) {
            maxPhotoToast.cancel();
            minPhotoToast.cancel();
            // With defaultState 101 the save sheet is toggled; when it opens, scheduleHide(0,
            // false) also cancels the pending timer.
            if (editorState.defaultState == 101) {
                if (saveDialog == null) {
                    initSaveDialog();
                }
                if (saveDialog.isShowing()) {
                    saveDialog.dismiss();
                } else {
                    saveDialog.show();
                    scheduleHide(0, false);
                }
            } else {
                // Other default states ask about discarding only when hasUnsavedChanges finds a
                // difference.
                if (hasUnsavedChanges()) {
                    if (discardDialog == null) {
                        initDiscardDialog();
                    }
                    if (discardDialog.isShowing()) {
                        discardDialog.dismiss();
                    } else {
                        discardDialog.show();
                    }
                } else {
                    finishFragment();
                }
            }
        } else {
            if (editorState.initialState == 101) {
            }
            finishFragment();
        }
        // Callers see the back press as consumed in every branch.
        return true;
    }

    /**
     * 判断是否有改动
     */
    private boolean hasUnsavedChanges() {
        // Compares the edited state against the baselines from initAdapters. A null or empty batch
        // list means no change.
        boolean hasChanged = false;
        if (editorState.batches == null || editorState.batches.isEmpty()) {
            return false;
        }

        // These calls copy the EditText contents into editorState.title and editorState.coverPath
        // first, so the comparisons below see what is typed now and not stale values.
        saveBoardName();
        saveBoardUrl();

        ArrayList[] splitBatches = ComponentHelper.splitBatches(editorState.batches);
        ArrayList allPages = splitBatches[0];
        ArrayList changedBatches = splitBatches[1];

        // Any one condition counts as a change: a non-empty first list from splitBatches,
        // pageIndex differing from the board's template set id, a title or cover path differing
        // from its saved copy, a changed song, or a non-empty second list.
        if (!allPages.isEmpty() || (editorState.pageIndex != editorState.board.templateSetId)
                || !editorState.title.equals(editorState.description) || !editorState.coverPath.equals(editorState.shareUrl)
                || isMusicChanged() || !changedBatches.isEmpty()) {
            hasChanged = true;
        }

        return hasChanged;
    }

    /**
     * The runnable posted and cancelled by scheduleHide and removed again in onDestroyView.
     */
    private Runnable hideRunnable = new AutoSaveRunnable(this);

    /**
     * Acts only when defaultState is 101 and initialState is 102. Any earlier post is always
     * removed; a new one is posted after delay milliseconds only when removePrevious is true.
     */
    void scheduleHide(int delay, boolean removePrevious) {
        if (editorState.defaultState == 101 && editorState.initialState == 102) {
            removeFromUiThread(hideRunnable);
            if (removePrevious) {
                postOnUiThreadDelayed(hideRunnable, delay);
            }
        }
    }

    /**
     * Applies the first selected item from the photo selector to the cell in currentMediaLayout
     * and keeps the editor's media records in step. An empty result, an invalid image, or a cell
     * without an image component changes nothing.
     */
    private void replaceMediaWithImage(ArrayList<TinLocalImageInfo> localImageInfos) {
        if (localImageInfos.isEmpty()) {
            return;
        }

        // Only the first entry counts, since openPhotoSelector asks for one item when replacing.
        TinLocalImageInfo imageInfo = localImageInfos.get(0);
        if (!ComponentHelper.isValidLocalImage(imageInfo)) {
            return;
        }

        // The component comes from the cell's view tag, so currentMediaLayout must still be the
        // cell the popup was opened on.
        Component component = (Component) currentMediaLayout.getTag();
        if (component == null || component.imageComp == null) {
            return;
        }

        String oldUrl = null;
        if (component.imageComp.mediaType == 0) {
            if (component.imageComp.photo == null) {
                component.imageComp.photo = new Photo();
            }
            if (component.imageComp.photo.urls == null) {
                component.imageComp.photo.urls = new HashMap<Integer, PhotoURL>();
            }
            // The photo path is kept under urls key 1. Missing Photo, map or entry objects are
            // created on the way, so oldUrl may be null for a component that never had media.
            PhotoURL photoURL = component.imageComp.photo.urls.get(1);
            if (photoURL == null) {
                photoURL = new PhotoURL();
                component.imageComp.photo.urls.put(1, photoURL);
            }
            oldUrl = photoURL.url;
        } else if (component.imageComp.mediaType == 1) {
            if (component.imageComp.video == null) {
                component.imageComp.video = new Video();
            }
            oldUrl = component.imageComp.video.videoUrl;
        }

        // Mode 1 turns the cell into a photo and clears any video URL; mode 3 turns it into a
        // video. Picking the same path as the current one returns early, so the media records are
        // left alone.
        if (imageInfo.mode == 1) {
            if (oldUrl == null || !imageInfo.getPath().equals(oldUrl)) {
                component.imageComp.mediaType = 0;
                if (component.imageComp.video != null) {
                    component.imageComp.video.videoUrl = "";
                }
                currentMediaLayout.setPhotoUrl(imageInfo.getPath());
            } else {
                // 图图相同
                return;
            }
        } else if (imageInfo.mode == 3) {
            // As with mode 1, only a different path goes on to replace the media.
            if (oldUrl == null || !imageInfo.getPath().equals(oldUrl)) {
                component.imageComp.mediaType = 1;
                currentMediaLayout.setVideoUrl(imageInfo.getPath());
            } else {
                // 图图相同
                return;
            }
        }

        // The media records are dumped before and after so the log shows exactly what the
        // replacement changed.
        Logger.debug(TAG, "dump before replacing " + oldUrl + " => " + imageInfo.getPath());
        editorState.dumpMedias(TAG);

        // 移除旧图片
        if (oldUrl != null) {
            // The old path is released before the new one is registered, so a path used by several
            // cells is only released once for this cell.
            editorState.removeMedia(oldUrl);
        }

        // Registers the new local item with the edit state.
        editorState.addMedia(imageInfo);

        Logger.debug(TAG, "dump after replacing");
        editorState.dumpMedias(TAG);
    }

    /**
     * Opens the photo selector with the room left in the first batch under a limit of 50 photos,
     * where a header page and a footer page do not count toward the limit. Example: 48 pages with
     * a header and footer give 50 - 48 + 1 + 1 = 4 more photos.
     */
    private void addPage() {
        ArrayList<Page> pages = editorState.batches.get(0).pageList;
        int remainCount = 50 - pages.size();
        if (pages.get(0).type == EnumPageType._PageTypeBatchHeader) {
            remainCount++;
        }
        if (pages.get(pages.size() - 1).type == EnumPageType._PageTypeBatchFooter) {
            remainCount++;
        }
        // With no room left the minimum-photo toast is cancelled and the maximum-photo toast is
        // shown instead of opening the selector.
        if (remainCount > 0) {
            openPhotoSelector(REQUEST_CODE_ADD_IMAGE_PAGES, remainCount);
        } else {
            minPhotoToast.cancel();
            maxPhotoToast.show();
        }
    }

    /**
     * Returns true when the cached set can be used at once. Otherwise it requests fresh details,
     * returns false, and the switch happens later in the task response. selectedTemplateSetId
     * holds the template set id.
     */
    boolean loadTemplateSet(TemplateSet templateSet, int type) {
        selectedTemplateSetId = templateSet.templateSetId;
        boolean switchImmediately = true;
        // Only out-of-date sets trigger a request; the task carries the caller's type, and the
        // reply goes to onTaskResponse on this fragment.
        if (TemplateManager.getInstance().isTemplateSetOutDay(templateSet.templateSetId)) {
            ArrayList<Integer> ids = new ArrayList<Integer>();
            ids.add(templateSet.templateSetId);
            GetMultiTemplateSetDetailRequest request = new GetMultiTemplateSetDetailRequest(ids);
            TinTask task = new TinTask(request, this, null, type);
            TinBusinessService.getInstance().getDispatcher().dispatch(task);
            switchImmediately = false;
        }
        return switchImmediately;
    }

    /**
     * Routes clicks by view id from the toolbar, title bar and photo popup menu.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == PageEditorIds.addPage) {
            addPage();
            AppContext.getStatistic().report(statChangeTemplate);
        } else if (v.getId() == PageEditorIds.switchTemplate) {
            // The switch button's selected state tracks whether the strip is shown. Selected
            // slides the container down by its measured height, otherwise it slides back to 0,
            // both over 100 ms; any running animation is cancelled first so rapid taps do not
            // stack.
            boolean prevSelected = v.isSelected();
            if (prevSelected) {
                ViewPropertyAnimator.animate(templateListContainer).cancel();
                ViewPropertyAnimator.animate(templateListContainer)
                        .translationY(templateListContainer.getMeasuredHeight())
                        .setDuration(100L)
                        .start();
            } else {
                ViewPropertyAnimator.animate(templateListContainer).cancel();
                ViewPropertyAnimator.animate(templateListContainer)
                        .translationY(0.0F)
                        .setDuration(100L)
                        .start();
            }
            v.setSelected(!prevSelected);
            hideTemplatePopup();
        } else if (v.getId() == PageEditorIds.editTag) {
            openTagEditor();
        } else if (v.getId() == PageEditorIds.bar_right_button_confirm) {
            if (editorState.initialState == 102) {
                storyMakerActivity.dumpFragments();
            } else if (editorState.initialState == 101) {
                setResult(-1);
                finishFragment();
            }
        } else if (v.getId() == PageEditorIds.bar_cancel_button || v.getId() == PageEditorIds.bar_back_button) {
            finishFromBack();
        } else if (v.getId() == PageEditorIds.change) {
            // The popup closes first, then the selector opens with a limit of 1 so
            // onActivityResult replaces just this cell.
            hideTemplatePopup();
            openPhotoSelector(REQUEST_CODE_REPLACE_MEDIA, 1);
            AppContext.getStatistic().report(statChangePhoto);

        } else if (v.getId() == PageEditorIds.del) {
            hideTemplatePopup();
            // A second tap while the dialog is showing closes it; otherwise the title is set by
            // mediaType before showing.
            if (deleteImageDialog.isShowing()) {
                deleteImageDialog.dismiss();
            } else {
                Component component = (Component) currentMediaLayout.getTag();
                if (component != null && component.imageComp != null) {
                    if (component.imageComp.mediaType == 1) {
                        deleteImageDialog.setTitle("删除视频？");
                    } else if (component.imageComp.mediaType == 0) {
                        deleteImageDialog.setTitle("删除图片？");
                    }
                }
                deleteImageDialog.show();
            }
            // Both fields are set on every delete tap, whichever way the dialog was toggled.
            playMediaLayout = currentMediaLayout;
            deletePage = currentMediaLayout.getPage();
        } else if (v.getId() == PageEditorIds.play) {
            hideTemplatePopup();
            playMedia();
        }
    }

    /**
     * Works as a toggle: an active video in the current cell is stopped, any other cell is asked
     * to play.
     */
    private void playMedia() {
        if (currentMediaLayout != null) {
            if (MediaLayout.isActiveVideo(currentMediaLayout)) {
                currentMediaLayout.stopVideo();
            } else {
                playVideo(currentMediaLayout);
            }
        }
    }

    /**
     * Plays only image components of type 1 that hold a video with a URL. Wi-Fi plays at once; on
     * mobile data a remote URL first shows the data-use dialog; with no network only a local path
     * plays.
     */
    void playVideo(MediaLayout mediaLayout) {
        Component component = (Component) mediaLayout.getTag();
        if (component != null && component.type == 1
                && component.imageComp.mediaType == 1
                && component.imageComp.video != null
                && component.imageComp.video.videoUrl != null) {
            if (NetworkUtils.isWifi(AppContext.getApplication())) {
                MediaLayout.activateVideo(mediaLayout);
            } else if (NetworkUtils.isMobile(AppContext.getApplication())) {
                // The cell is remembered in currentMediaLayout so the dialog's listener knows
                // which cell to start.
                String videoUrl = component.imageComp.video.videoUrl;
                if (videoUrl.startsWith("http")) {
                    currentMediaLayout = mediaLayout;
                    musicConnectDialog.show();
                } else {
                    MediaLayout.activateVideo(mediaLayout);
                }
            } else if (!NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
                // Without a network an http URL is skipped, since it could not be fetched.
                String videoUrl =  component.imageComp.video.videoUrl;
                if (!videoUrl.startsWith("http")) {
                    MediaLayout.activateVideo(mediaLayout);
                }
            }
        }
    }

    /**
     * Copies the trimmed header text into the first component of type 7 on the current page and
     * into editorState.title. A missing page or component list leaves title unchanged, except that
     * a null title becomes empty.
     */
    final void saveBoardName() {
        if (editorState.title == null) {
            editorState.title = "";
        }
        if (editorState.currentPage == null) {
            return;
        }
        if (editorState.currentPage.templateData.compList == null) {
            return;
        }

        // Stops at the first type 7 component, so any later one keeps its old text.
        int idx = 0;
        int len = editorState.currentPage.templateData.compList.size();

        while (idx < len) {
            Component comp = editorState.currentPage.templateData.compList.get(idx);
            if (comp.type == 7) {
                comp.boardNameComp.text = boardNameEditText.getText().toString().trim();
                editorState.title = comp.boardNameComp.text;
                ComponentHelper.updateComponentData(editorState.currentPage, comp);
                break;
            }

            idx++;
        }
    }

    /**
     * After this call coverPath always holds the trimmed field text; partnerUrlEditText must
     * exist, which initPartnerFooter ensures only in initialState 102.
     */
    final void saveBoardUrl() {
        if (editorState.coverPath == null) {
            editorState.coverPath = "";
        }
        editorState.coverPath = partnerUrlEditText.getText().toString().trim();
    }

    /**
     * Passes the maximum item count to the selector; the result comes back to onActivityResult
     * with the given request code.
     */
    private void openPhotoSelector(int requestCode, int limit) {
        Bundle dummy = new Bundle();
        dummy.putInt(PhotoSelectorConstants.INPUT_MAX, limit);
        // A limit of exactly 1 also sets the selector mode to 3, which is how single-media
        // replacement opens it.
        if (limit == 1) {
            dummy.putInt(PhotoSelectorConstants.INPUT_MODE, 3);
        }
        PhotoSelectorProxyInterface.getInstance().openSelectorFromPage(this, dummy, requestCode);
    }

    /**
     * Swaps the whole board to another template set and rebuilds the pages. Nothing happens when
     * there are no pages or the id is not known to TemplateManager.
     */
    void switchTemplate(int templateId) {
        AppContext.getStatistic().report(statSwitchTemplate);
        if (!editorState.pages.isEmpty()) {
            // The first visible position is saved before the adapter is rebuilt and restored
            // afterwards, so the user stays at the same place.
            int currentPos = editorListView.getFirstVisiblePosition();
            TemplateSet templateSet = TemplateManager.getInstance().getTemplateSetById(templateId);
            if (templateSet != null) {
                editorState.templateSet = templateSet;
                // pageCount and the board's template set id both take the new set id;
                // onActivityResult compares the album-board result with pageCount.
                editorState.pageCount = editorState.templateSet.templateSetId;
                if (editorState.board != null) {
                    editorState.board.templateSetId = editorState.pageCount;
                }
                // Pages are restyled for the new set before the batch and page dates are set
                // again.
                ComponentHelper.refreshPages(editorState.pages, editorState.templateSet);
                if (editorState.currentPage != null) {
                    ComponentHelper.refreshPageFromSet(editorState.currentPage, editorState.templateSet,-1);
                }
                for (Batch batch : editorState.batches) {
                    ComponentHelper.setBatchDate(batch);
                }
                ComponentHelper.setPageDate(editorState.currentPage,editorState.lastSaveTime);

                editorState.isSaved = true;
                // Sets of templateType 1 are shown by PageEditorFragment2 instead; every other
                // type redraws here with fresh images and a rebuilt adapter.
                if (templateSet.templateType == 1) {
                    storyMakerActivity.showFragment(PageEditorFragment2.class);
                } else {
                    setBackgroundImage(editorListView);
                    setForegroundImage(rootView.findViewById(PageEditorIds.foreground));
                    applyBoardHeaderBackground();
                    // Clearing and refilling the adapter makes every cell rebind with the new
                    // template styles.
                    pageAdapter.clear();
                    if (editorState.currentPage != null) {
                    }
                    pageAdapter.addAll(editorState.pages);
                    editorListView.setSelection(currentPos);
                    refreshBoardTextColor();
                }
            }
        }
    }

    /**
     * Applies the result of the tag screen to the page picked in openTagEditor. An existing tag
     * list is cleared and refilled in place, so holders of that list see the change; a null list
     * is adopted as given.
     */
    private void updateTags(ArrayList<Tag> tagList) {
        if (tagTargetPage != null) {
            PageViewTag pageItem = (PageViewTag) tagTargetPage.getTag();
            if (pageItem != null) {
                if (pageItem.tags != null) {
                    pageItem.tags.clear();
                    if (tagList != null) {
                        pageItem.tags.addAll(tagList);
                    }
                } else {
                    pageItem.tags = tagList;
                }
                // update real view if needed
                if (tagView != null) {
                    // tagView is used once and then cleared, so the next tag edit looks up its
                    // view again.
                    tagView.setTagList(pageItem.tags);
                    tagView = null;
                }
                // The page item is locked and the first batch is marked dirty, with its tag list
                // replaced, before the list scrolls to the end.
                pageItem.isLocked = true;
                //mark current board as modified
                ((BatchState) editorState.batches.get(0).getTag()).dirty = true;
                editorState.batches.get(0).tagList = tagList;
                // scroll to bottom for visual feedback
                editorListView.smoothScrollToPosition(pageAdapter.getCount());
            }
        }
    }

    /**
     * Handles the result of every screen this fragment opens. A result code of 0 or missing data
     * skips the work, but refreshBoardPhoto still runs after each result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "OnActivityResult");
        switch (requestCode) {
            case REQUEST_CODE_ADD_IMAGE_PAGES:
                if (resultCode != 0 && data != null) {
                    // The old count is where the new pages start; the list jumps there afterwards.
                    int prevCount = pageAdapter.getCount();

                    if (pageAdapter.getItem(prevCount - 1).type == EnumPageType._PageTypeBatchFooter) {
                    }

                    // addImagePages updates the batch and media records, while the adapter is
                    // updated here with the same footer-last rule.
                    ArrayList<Page> pages = addImagePages(data.getParcelableArrayListExtra(PhotoSelectorConstants.OUTPUT_IMAGES), editorState.batches.get(0));

                    // The footer is taken out, the new pages appended and the footer re-added, so
                    // it stays the last adapter item, which openTagEditor relies on.
                    Page footer = pageAdapter.getItem(pageAdapter.getCount() - 1);
                    if (footer.type == EnumPageType._PageTypeBatchFooter) {
                        pageAdapter.remove(footer);
                        pageAdapter.addAll(pages);
                        pageAdapter.add(footer);
                    } else {
                        pageAdapter.addAll(pages);
                    }
                    editorListView.setSelection(prevCount);
                }
                break;
            case REQUEST_CODE_ALBUM_BOARD:
                if (resultCode != 0 && data != null) {
                    // Defaulting to the current pageCount means a result without the extra causes
                    // no switch.
                    int templateSetId = data.getIntExtra("KEY_NEW_BOARD_TEMPLATE_ID", editorState.pageCount);
                    if (templateSetId != editorState.pageCount) {
                        editorState.isLoading = true;
                        switchTemplate(templateSetId);
                    }
                }
                break;
            case REQUEST_CODE_REPLACE_MEDIA:
                if (resultCode != 0 && data != null) {
                    // In defaultState 102 the same items are also passed to the activity.
                    ArrayList localImageInfos = data.getParcelableArrayListExtra(PhotoSelectorConstants.OUTPUT_IMAGES);
                    replaceMediaWithImage(localImageInfos);
                    if (editorState.defaultState == 102) {
                        storyMakerActivity.setLocalImages(localImageInfos);
                    }
                }
                break;
            case REQUEST_CODE_TAGS:
                if (resultCode != 0 && data != null) {
                    updateTags((ArrayList<Tag>) data.getSerializableExtra(TagActivity.EXTRA_TAG_LIST));
                }
                break;
            case REQUEST_CODE_MUSIC:
                if (resultCode != 0 && data != null) {
                    // The song is rebuilt field by field from the result extras, becomes
                    // editorState.songInfo, and the music bar is redrawn.
                    Bundle bundle = data.getExtras();
                    SongInfo songInfo = new SongInfo();
                    songInfo.name = bundle.getString("MUSIC_NAME");
                    songInfo.singer = bundle.getString("MUSIC_SINGER");
                    songInfo.songId = bundle.getLong("MUSIC_SONGID");
                    songInfo.singerId = bundle.getLong("MUSIC_SINGERID");
                    songInfo.playUrl = bundle.getString("MUSIC_URL");
                    songInfo.type = bundle.getInt("MUSIC_TYPE");
                    songInfo.cover = bundle.getString("MUSIC_COVER");
                    Logger.debug(TAG,"music song info:" + songInfo.name + songInfo.playUrl );
                    editorState.songInfo = songInfo;
                    updateMusicInfo(songInfo);
                }
                break;
        }

        // Runs for every request code, so the header shows the first photo of the first batch
        // after any change.
        refreshBoardPhoto();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes a page from its batch, from the adapter and from editorState.pages. Batches keep
     * pageList and mPageDataList aligned by index, so the page's index picks the page data entry
     * to remove.
     */
    void removePage(Page page) {
        if (page != null) {
            Batch batch;
            // defaultState 102 looks the page up in pageBatchMap; other states always use the
            // first batch.
            if (editorState.defaultState == 102) {
                batch = editorState.pageBatchMap.get(page);
            } else {
                batch = editorState.batches.get(0);
            }
            if (batch != null) {
                BatchState batchState = (BatchState) batch.getTag();
                // The index is read before the removal; -1 means the page was not in the batch, so
                // its page data is left alone.
                int index = batch.pageList.indexOf(page);
                batch.pageList.remove(page);
                if (editorState.defaultState == 102) {
                }
                if (index != -1) {
                    batchState.batch.mPageDataList.remove(index);
                    batchState.loaded = true;
                }
            }
            // The adapter and page list drop the page even when no batch was found.
            pageAdapter.remove(page);
            editorState.pages.remove(page);
        }
    }

    /**
     * Builds one page per valid local image and inserts them into the batch ahead of its footer,
     * keeping pageList and mPageDataList in step. Returns only the pages that were built, in
     * selection order.
     */
    private ArrayList<Page> addImagePages(ArrayList<TinLocalImageInfo> imageInfos, Batch batch) {
        ArrayList<Page> pages = new ArrayList<Page>();
        ArrayList<PageData> pageDataList = new ArrayList<PageData>();
        BatchState batchState = (BatchState) batch.getTag();

        Logger.debug(TAG, "dump before add");
        editorState.dumpMedias(TAG);

        for (TinLocalImageInfo imageInfo : imageInfos) {
            if (ComponentHelper.isValidLocalImage(imageInfo)) {
                // Each image uses the next value of the shared batchIndex counter to pick a style
                // in turn. Example: with 3 styles and batchIndex 7, style 1 is used and batchIndex
                // becomes 8.
                int batchIndex = editorState.batchIndex++;
                // The style is deep-copied so edits on the new page do not change the template
                // set's own style.
                int styleIndex = batchIndex % editorState.templateSet.templateStyleList.size();
                Page curPage = ComponentHelper.buildPageFromLocalImage(
                        ComponentHelper.deepCopyStyleSet(editorState.templateSet.templateStyleList.get(styleIndex), (byte[]) null),
                        imageInfo);
                if (curPage != null) {
                    PageData panelData = ComponentHelper.createPageData(curPage);
                    if (panelData != null) {
                        Logger.debug(TAG,"add " + imageInfo.getPath());
                        pageDataList.add(panelData);
                        pages.add(curPage);
                        // mediaCounts counts pages per path: adding the same path twice leaves it
                        // at 2, and replaceMediaWithImage removes media by path through
                        // removeMedia.
                        editorState.imageInfos.put(imageInfo.getPath(), imageInfo);
                        if (editorState.mediaCounts.containsKey(imageInfo.getPath())) {
                            int count = editorState.mediaCounts.get(imageInfo.getPath()) + 1;
                            editorState.mediaCounts.put(imageInfo.getPath(), count);
                        } else {
                            editorState.mediaCounts.put(imageInfo.getPath(), 1);
                        }
                        // pageBatchMap is filled only in initialState 102; removePage reads it
                        // when defaultState is 102.
                        if (editorState.initialState == 102) {
                            editorState.pageBatchMap.put(curPage, batch);
                        }
                    }
                }
            }
        }

        Logger.debug(TAG, "dump after add");
        editorState.dumpMedias(TAG);

        // Nothing in the batch changes when no page was built.
        if (!pages.isEmpty()) {
            Page lastPage = batch.pageList.get(batch.pageList.size() - 1);
            PageData lastPageData = batchState.batch.mPageDataList.get(batchState.batch.mPageDataList.size() - 1);
            // A trailing footer is removed from both lists, the new pages and data are appended,
            // then the footer is added back, so both lists stay aligned and end with the footer.
            if (lastPage.type == EnumPageType._PageTypeBatchFooter) {
                batch.pageList.remove(lastPage);
                batchState.batch.mPageDataList.remove(lastPageData);
                batch.pageList.addAll(pages);
                batchState.batch.mPageDataList.addAll(pageDataList);
                batch.pageList.add(lastPage);
                batchState.batch.mPageDataList.add(lastPageData);
            } else {
                batch.pageList.addAll(pages);
                batchState.batch.mPageDataList.addAll(pageDataList);
            }
        }

        return pages;
    }

    private void handleScrollIdle(boolean scrollUp) {
        if (editorState.initialState == 102) {
        }
    }

    /**
     * Leaving the idle state closes the template strip and popup; each state then decides whether
     * images load during the scroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        scrollState = state;

        boolean scrollUp = false;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            handleScrollIdle(scrollUp);
        } else {
            // The strip is hidden with the same 100 ms slide as the toolbar button, and the button
            // is deselected so its next tap opens the strip again.
            if (toolbarView.findViewById(PageEditorIds.switchTemplate).isSelected()) {
                ViewPropertyAnimator.animate(templateListContainer).cancel();
                ViewPropertyAnimator.animate(templateListContainer)
                        .translationY(templateListContainer.getMeasuredHeight())
                        .setDuration(100L)
                        .start();
                toolbarView.findViewById(PageEditorIds.switchTemplate).setSelected(false);
            }
            hideTemplatePopup();
        }

        // The raw scroll state is passed on to ComponentHelper.setSelectedIndex.
        ComponentHelper.setSelectedIndex(scrollState);

        // Idle lets every child rebind and lifts suppression; a touch scroll lets loading go on
        // only above SCROLL_LOAD_THRESHOLD; a fling always pauses the downloader and suppresses
        // the adapter.
        switch (state) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                editorListView.forEachChild(playbackListener);

                postOnUiThread(new ListUpdateRunnable(this));
                pageAdapter.setSuppressed(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (ScrollMonitor.getLevel() > SCROLL_LOAD_THRESHOLD) {
                    editorListView.forEachChild(playbackListener);
                    pageAdapter.setSuppressed(false);
                } else {
                    AppContext.getDownloader().pause();
                    pageAdapter.setSuppressed(true);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                AppContext.getDownloader().pause();
                pageAdapter.setSuppressed(true);
                break;
        }
    }

    /**
     * Hides the soft keyboard whenever the list is moving and some view has focus, so typing in a
     * page field stops once the user scrolls.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE && storyMakerActivity != null) {
            View focusedView = storyMakerActivity.getWindow().getCurrentFocus();
            if (focusedView != null) {
                InputMethodManager inputManager = (InputMethodManager) storyMakerActivity.getSystemService("input_method");
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(storyMakerActivity.getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Shows the metadata popup only for a non-null, non-empty map.
     */
    void showTips(Map<String, String> metaData) {
        if (metaData != null && !metaData.isEmpty()) {
            loadingDialogHelper.showExif(metaData);
        }
    }

    /**
     * Routes events by source name: a name starting with the template-list prefix goes to the
     * template handler, an exact match with the network engine name goes to the network handler,
     * and anything else is ignored.
     */
    @Override
    public void onEvent(Event event, Object attachment) {
        if (event.source.getName().startsWith(FRAGMENT_NAME_TEMPLATE_LIST)) {
            handleTemplateListEvent(event, attachment);
        } else if (event.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
            handleNetworkEvent(event);
        }
    }

    // 根据网络状态监听事件处理视频播放器
    private void handleNetworkEvent(Event event) {
        // Acts only on events with what 14 whose first two parameters are set; the first is read
        // as a connection status.
        Object[] objects = (Object[]) event.params;
        int videoSetting = TinAppConfig.getVideoSetting(); // 获取配置信息
        if (14 == event.what && objects != null && objects[0] != null && objects[1] != null) {
            if (videoSetting == 0) {
                // 非WiFi下停止播放
                if (!NetworkUtils.isWifi(AppContext.getApplication())) {
                    MediaLayout.stopCurrentVideo();
                }
            } else if (videoSetting == 1) {
                NetworkAgent.ConnectionStatus state = (NetworkAgent.ConnectionStatus) objects[0];
                if (state.equals(NetworkAgent.ConnectionStatus.CONNECTED)) {
                    Logger.info(TAG, "Network connected!");
                } else if (state.equals(NetworkAgent.ConnectionStatus.DISCONNECT)) {
                    Logger.info(TAG, "Network disconnected!");
                    MediaLayout.stopCurrentVideo();
                }
            }
        }
    }

    /**
     * Only initialState 102 has a template strip to update. what 2 replaces the adapter's list
     * with editorState.templateSets and scrolls to the current set; what 3 appends sets carried by
     * the attachment.
     */
    private void handleTemplateListEvent(Event event, Object attachment) {
        if (editorState.initialState == 102) {
            if (event.what == 2) {
                if (!editorState.templateSets.isEmpty()) {
                    templateAdapter.setTemplateSets(editorState.templateSets);
                    if (loadingTemplateText != null) {
                        loadingTemplateText.setVisibility(View.INVISIBLE);
                    }

                    if (templateRecyclerView != null) {
                        scrollToTemplateSet(editorState.templateSet.templateSetId);
                    }

                }
            } else if (event.what == 3) {
                // Clearing the flag after the append lets the next page of sets be requested.
                templateAdapter.addTemplateSets(((TemplateSetListListener.TemplateSetListAction) attachment).templateSets);
                isLoadingTemplates = false;
            }
        }
    }

    /**
     * Scrolls back to the top, focuses the board name field and asks the input method to show the
     * keyboard for it.
     */
    @Override
    public void onRefresh() {
        editorListView.setSelection(0);
        boardNameEditText.requestFocus();
        FragmentActivity activity = getActivity();
        getActivity();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
        inputManager.showSoftInput(boardNameEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onTaskResponse(TinTask tinTask, ProtocolResult protocolResult) {
        // The reply is applied on the UI thread by TaskResultRunnable, so view changes in
        // handleTemplateSetResponse happen there.
        postOnUiThread(new TaskResultRunnable(this, protocolResult, tinTask));
    }

    /**
     * Applies a template detail reply. The cached copy is replaced only when the timestamps
     * differ, after which the board switches to the set; failures are logged and shown as a toast.
     * The loading dialog is dismissed on every path.
     */
    void handleTemplateSetResponse(ProtocolResult protocolResult, int type) {
        if (protocolResult.isSuccess()) {
            GetMultiTemplateSetDetailRsp rsp = (GetMultiTemplateSetDetailRsp) protocolResult.getResponse();
            if (rsp.TemplateSetList != null && !rsp.TemplateSetList.isEmpty()) {
                // The lookup uses selectedTemplateSetId, the id passed to the latest
                // loadTemplateSet call.
                TemplateSet templateSet = rsp.TemplateSetList.get(selectedTemplateSetId);
                if (templateSet != null) {
                    if (TemplateManager.getInstance().getTemplateTimestamp(templateSet.templateSetId) != templateSet.timestamp) {
                        ArrayList<TemplateSet> templateSets = new ArrayList<>();
                        templateSets.add(templateSet);
                        TemplateManager.getInstance().updateTemplateSets(templateSets);
                    }
                    // isLoading is set before switchTemplate, as in the album-board result path.
                    editorState.isLoading = true;
                    switchTemplate(templateSet.templateSetId);
                } else {
                    Logger.error(TAG, "onTaskResponse GetMultiTemplateSetDetail failed, ret: " + protocolResult.getRetCode() + ", msg: " + protocolResult.getRetMsg());
                    ToastUtil.show(getContext(), "下载模板失败，[" + protocolResult.getRetCode() + ", " + protocolResult.getRetMsg() + "]");
                }
            }
        } else {
            Logger.error(TAG, "onTaskResponse GetMultiTemplateSetDetail failed, ret: " + protocolResult.getRetCode() + ", msg: " + protocolResult.getRetMsg());
            ToastUtil.show(getContext(), "下载模板失败，[" + protocolResult.getRetCode() + ", " + protocolResult.getRetMsg() + "]");
        }

        loadingDialog.dismiss();
    }

    /**
     * Safe to call whether or not the popup is open.
     */
    final void hideTemplatePopup() {
        // dismiss popup menu if necessary
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Opens the tag screen for the footer page, the last adapter item. Nothing happens unless that
     * item is a batch footer.
     */
    private void openTagEditor() {
        AppContext.getStatistic().report(statOpenTag);
        Page curPage = pageAdapter.getItem(pageAdapter.getCount() - 1);
        if (curPage.type == EnumPageType._PageTypeBatchFooter) {
            // The limit defaults to 10, and each component of type 10 overrides it, so the last
            // one in the list decides.
            int maxTagCount = 10;
            // 获取显示TagView的MaxCount
            if (curPage.templateData != null && curPage.templateData.compList != null) {
                for (Component component : curPage.templateData.compList) {
                    if (component.type == 10) {
                        maxTagCount = component.tagComp.maxCount;
                    }
                }
            }

            // The footer's on-screen view is the last child, or the one before it when the last
            // child is the partner footer; if the footer is off screen, tagView stays as it was
            // and only the data is updated on return.
            PageViewTag pageItem = (PageViewTag) curPage.getTag();
            int childCount = editorListView.getChildCount();
            View view = editorListView.getChildAt(childCount - 1);
            if (view == partnerFooterView && childCount > 1) {
                view = editorListView.getChildAt(childCount - 2);
            }
            // 获取TagView
            if (view instanceof PageEditorLayout) {
                if (((PageEditorLayout) view).getPage().type == EnumPageType._PageTypeBatchFooter) {
                    tagView = ((PageEditorLayout) view).getTagLayout();
                }
            }

            // Remembered so updateTags, run from onActivityResult, knows which page to change.
            tagTargetPage = curPage;

            Intent intent = new Intent(getActivity(), TagActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(TagActivity.EXTRA_TAG_LIST, pageItem.tags);
            bundle.putInt(TagActivity.EXTRA_MAX_TAG_COUNT, maxTagCount);
            intent.putExtras(bundle);
            startForRedirect(intent, REQUEST_CODE_TAGS);
        }
    }

    /**
     * Nine payloads share the value at key 0 and differ only in the code at key 1.
     */
    private void initStatistics() {
        Map<Integer, String> property;
        property = new HashMap<Integer, String>();
        property.put(0, "25");
        property.put(1, "101");
        statAddPage = new ReportPayload(property);

        property = new HashMap<Integer, String>();
        property.put(0, "25");
        property.put(1, "102");
        statChangeTemplate = new ReportPayload(property);

        property = new HashMap<Integer, String>();
        property.put(0, "25");
        property.put(1, "104");
        statBackPressed = new ReportPayload(property);

        property = new HashMap<Integer, String>();
        property.put(0, "25");
        property.put(1, "105");
        statEditTag = new ReportPayload(property);

        property = new HashMap<Integer, String>();
        property.put(0, "25");
        property.put(1, "103");
        statChangePhoto = new ReportPayload(property);

        property = new HashMap<Integer, String>();
        property.put(0, "25");
        property.put(1, "108");
        statSwitchTemplate = new ReportPayload(property);

        property = new HashMap<Integer, String>();
        property.put(0, "25");
        property.put(1, "106");
        statPlayVideo = new ReportPayload(property);

        property = new HashMap<Integer, String>();
        property.put(0, "25");
        property.put(1, "110");
        statOpenTag = new ReportPayload(property);

        property = new HashMap<Integer, String>();
        property.put(0, "25");
        property.put(1, "109");
        statDeleteMedia = new ReportPayload(property);
    }

    /**
     * Reads a stored boolean into tagTipShown, defaulting to false when it was never written.
     */
    private void loadTipFlag() {
        tagTipShown = AppContext.getPreferences().getSharedPreferences().getBoolean(TAG + ".tip.tag", false);
    }

    /**
     * Does nothing before the header has built its media director; otherwise shows the first photo
     * of the first batch, if it has one.
     */
    final void refreshBoardPhoto() {
        if (mvViewHelper == null) {
            return;
        }
        Photo currentPhoto = ComponentHelper.firstPhotoOfBatch(editorState.batches.get(0));
        if (currentPhoto != null) {
            mvViewHelper.loadPhoto(currentPhoto);
        }
    }

    /**
     * 判断当前的Music与原有的Music相比是否有变化
     */
    private boolean isMusicChanged() {
        // Counts as changed when either song, or the current play URL, is null, or when the two
        // play URLs differ; with no song before or after it still returns true.
        if (editorState.songInfo == null || editorState.backupSongInfo == null || editorState.songInfo.playUrl == null || !editorState.songInfo.playUrl.equals(editorState.backupSongInfo.playUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Records the song and redraws the music bar. A song with a non-empty play URL shows its name,
     * and the music.last.playing preference decides whether it plays with a spinning icon or is
     * paused with a static icon. Otherwise the add entry is shown.
     */
    void updateMusicInfo(SongInfo songInfo) {
        currentSongInfo = songInfo;
        if (songInfo != null && songInfo.playUrl != null && !songInfo.playUrl.isEmpty()) {
            rootView.findViewById(PageEditorIds.music_add).setVisibility(View.GONE);
            rootView.findViewById(PageEditorIds.music_info).setVisibility(View.VISIBLE);
            ((TinTextView) rootView.findViewById(PageEditorIds.text_music_info)).setText(songInfo.name);
            musicInfoLayout = (RelativeLayout) rootView.findViewById(PageEditorIds.music_info);
            Animation musicAnimation = AnimationUtils.loadAnimation(getActivity(),
                    PageEditorAnimIds.tin_comm_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            musicAnimation.setInterpolator(lin);

            // When the preference is set the song starts at once, so calling this from
            // onCreateView or a music result can begin playback.
            boolean musicFirst = AppContext.getPreferences().getSharedPreferences().getBoolean("music.last.playing",false);
            Logger.debug(TAG,"music flag:" + musicFirst);
            if (musicFirst) {
                MusicPlayerManager.getInstance().playMusic(songInfo.playUrl);
                ((ImageView) rootView.findViewById(PageEditorIds.btn_music_info))
                        .setImageResource(DrawableResources.icon_music);
                ((ImageView) rootView.findViewById(PageEditorIds.btn_music_info)).startAnimation(musicAnimation);
            } else {
                if (MusicPlayerManager.getInstance().isMusicPlaying()) {
                    MusicPlayerManager.getInstance().pauseMusic();
                }
                ((ImageView) rootView.findViewById(PageEditorIds.btn_music_info))
                        .setImageResource(DrawableResources.icon_add_music_black_close);
                ((ImageView) rootView.findViewById(PageEditorIds.btn_music_info)).clearAnimation();
            }
            musicInfoLayout.setOnClickListener(new SongInfoClickListener(this, songInfo));
        } else {
            // Without a song the add entry is shown, and the intro view appears only the first
            // time: the intro flag is committed as true straight away, so later calls skip it.
            SharedPreferences preferences = AppContext.getPreferences().getSharedPreferences();
            rootView.findViewById(PageEditorIds.music_info).setVisibility(View.GONE);
            rootView.findViewById(PageEditorIds.music_add).setVisibility(View.VISIBLE);
            musicAddLayout = (RelativeLayout) rootView.findViewById(PageEditorIds.music_add);
            musicAddLayout.setOnClickListener(new MusicSearchUrlClickListener(this));
            boolean musicFirst = preferences.getBoolean("music.editor.intro",false);
            if (musicFirst == false) {
                rootView.findViewById(PageEditorIds.editor_music_intro).setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("music.editor.intro",true);
                editor.commit();
                rootView.findViewById(PageEditorIds.editor_music_intro).setOnClickListener(new MusicSearchClickListener3(this));

                // The runnable is posted 5000 ms later on a new Handler with the flag value read
                // above, which is always false in this branch.
                new Handler().postDelayed(new SwitchAnimRunnable(this, musicFirst), 5000);
            }
        }
    }

    /**
     * Reapplies the misc style's text colour to the nickname and date after a template switch,
     * matching what initBoardHeader does on first build.
     */
    private void refreshBoardTextColor() {
        if (editorState.templateSet.miscStyle != null) {
            ((TextView) boardHeaderView.findViewById(PageEditorIds.userNickname)).setTextColor(editorState.templateSet.miscStyle.boardInfoTextColor);
            ((TextView) boardHeaderView.findViewById(PageEditorIds.createDate)).setTextColor(editorState.templateSet.miscStyle.boardInfoTextColor);
        }
    }
}
