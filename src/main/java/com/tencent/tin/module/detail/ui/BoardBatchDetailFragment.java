/*
 * Drives a full-screen detail page for one board batch: it fetches the batch and its board, builds
 * either a scrolling page list or a single metro layout inside BoardBatchDetailView, and handles
 * comments, likes, bookmarking, sharing, background music and the title bar's look while
 * scrolling. onCreateView runs a fixed chain (initParam, initUI, initService, bindEvent,
 * initData), so arguments are read before views exist, and observers are registered before the
 * first request is sent. Network results come back as EventCenter events named per batch; detail
 * responses are decoded on a background thread and then handed to the UI thread through posted
 * runnables. Comment writes are optimistic: the view and counters change at once, and the Outbox
 * request is matched back later by a flow id. Counters and the bookmark flag are returned to the
 * caller as the fragment result on back press.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.Comment;
import QUALEBEX.CommentBoardBatchRsp;
import QUALEBEX.ComponentImage;
import QUALEBEX.GetBoardBatchCommentListRsp;
import QUALEBEX.GetBoardBatchDetailRsp;
import QUALEBEX.MiscStyle;
import QUALEBEX.Page;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;
import QUALEBEX.Profile;
import QUALEBEX.Share;
import QUALEBEX.SongInfo;
import QUALEBEX.TemplateSet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.widget.ExtendEditText;
import com.tencent.tauth.IUiListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.comment.business.CommentListConverter;
import com.tencent.tin.module.comment.business.CommentListResponseHandler;
import com.tencent.tin.module.comment.util.FlowIdGenerator;
import com.tencent.tin.module.comment.util.TextSanitizer;
import com.tencent.tin.module.comment.protocol.request.CommentBoardBatchRequest;
import com.tencent.tin.module.comment.protocol.request.DeleteBoardBatchCommentRequest;
import com.tencent.tin.module.comment.protocol.request.GetBoardBatchCommentListRequest;
import com.tencent.tin.module.detail.ArrayRes;
import com.tencent.tin.module.detail.AnimRes;
import com.tencent.tin.module.detail.ColorRes;
import com.tencent.tin.module.detail.DetailDrawables;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.StringResIds;
import com.tencent.tin.module.detail.ui.widget.BoardBatchDetailView;
import com.tencent.tin.module.detail.util.PerfTracer;
import com.tencent.tin.module.detail.util.ViewUtils;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.request.GetBoardBatchDetailRequest;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.fakefeed.CommentObject;
import com.tencent.tin.proxy.fakefeed.EditBatchObject;
import com.tencent.tin.proxy.fakefeed.FakeFeedConverter;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;
import com.tencent.tin.proxy.fakefeed.ShareObject;
import com.tencent.tin.proxy.mark.MarkProxyInterface;
import com.tencent.tin.proxy.share.ShareProxyInterface;
import com.tencent.tin.proxy.web.WebProxy;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.detail.ComponentImageData;
import com.tencent.tin.template.gear.MetroTemplateBuilder;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.template.gear.VideoPlaybackManager;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.template.widget.MetroLayout;
import com.tencent.tin.template.widget.MetroMediaLayout;
import com.tencent.tin.widget.ActionSheetDialog;
import com.tencent.tin.widget.ExifPopupDialog;
import com.tencent.tin.widget.ShareGridMenu;
import com.tencent.tin.widget.TinTextView;
import com.tencent.wns.util.ProtocolUtil;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Many fields are package-private rather than private because the listener and runnable classes
 * built with this fragment (MediaClickListener2, RefreshRunnable and the rest) read and write them
 * directly, so renaming or hiding one can break those classes.
 */
public class BoardBatchDetailFragment extends TinRedirectFragment
{
    /**
     * Scroll bookkeeping for onListScrolled: top, position and height of the first visible list
     * child at the previous scroll callback. A position of -1 means no callback has been seen yet,
     * so the first callback only records values and moves nothing.
     */
    private int lastFirstChildTop = 0;
    private int lastFirstVisiblePosition = -1;
    private int lastFirstChildHeight = 0;
    /**
     * Running vertical offset of the reply panel, kept between -panelHeight and 0 by
     * onListScrolled. panelHeight is captured once from the panel's measured height and then
     * reused.
     */
    private int headerTranslation = 0;
    private int panelHeight = 0;
    private IUiListener shareQQListener;
    private IUiListener shareQZoneListener;
    /**
     * Zero until bindBoardInfo copies the board's bid, and kept once set. Because initUI may bind
     * a preloaded board first, initData can already send a real board id.
     */
    long boardId;
    String boardName;
    int templateSetId;
    private Page boardHeader;
    Batch batch;
    String batchId;
    /**
     * Set once setBoardData finishes; together with detailFailed it keeps the loading tip from
     * showing over content that is already shown or over an error state.
     */
    boolean boardLoaded;
    boolean bottomPanelBind;
    Bundle arguments;
    BoardBatchDetailView detailView;
    private boolean markChanged;
    boolean metroLayoutMode;
    /**
     * Starts true so load-more is allowed before any comment count is known; it is recalculated by
     * setCommentList and by each next-page response.
     */
    boolean hasMoreComments;
    boolean toLike;
    boolean toComment;
    boolean expandKeyboard;
    private int source;
    private int subSource;
    private int adPos;
    private int expType;
    private ArrayList<Page> pageList;
    private ArrayList<ComponentImageData> imageDataList;
    private int pageCount;
    /**
     * Zero-based image index taken from the INDEX argument. When positive, the list is scrolled to
     * the page holding that network image, and the title bar starts in its opaque style.
     */
    int index;
    boolean firstPageRequested;
    boolean pendingRefresh;
    boolean pageInitialized;
    /**
     * Cleared by any detail response other than type 1 and by failures. commentLoadingMore gates
     * the load-more completion call so it runs only for a load this fragment started.
     */
    boolean firstPageLoading;
    boolean commentLoadingMore;
    /**
     * Board and batch passed in by the caller and converted up front, so the page can be drawn
     * before the network answer arrives.
     */
    private Board preBoard;
    private Batch preBatch;
    private boolean detailFailed;
    private boolean isOwner;
    /**
     * Last style passed to setTitleStyle: 0 transparent, 1 opaque white, 2 set while the MV header
     * is partly visible (a value the style setter leaves the views alone for).
     */
    private int titleStyle;
    private TemplateSet templateSet;
    private TinTextView titleView;
    ImageButton editButton;
    ImageButton keyboardRightButton;
    ImageButton likeButton;
    View titleBar;
    private View leftButtonArea;
    private View rightButtonArea;
    private ImageButton backButton;
    RelativeLayout moreMenu;
    private ImageView moreButton;
    String commentId;
    Profile guestProfile;
    MediaLayout mediaLayout;
    MetroLayout metroLayout;
    MetroMediaLayout metroMediaLayout;
    View rootView;
    private ExifPopupDialog infoDlg;
    ShareGridMenu shareGridMenu;
    private View listHeaderPadding;
    private Rect mMvRect;
    private Rect mTitleBarRect;
    Share share;
    Photo photo;
    boolean replyPanelShown;
    ActionSheetDialog actionSheet;
    AlertDialog.Builder deleteBoardDialogBuilder;
    Board board;
    boolean panelHidden;
    boolean replying;
    boolean inputExpanded;
    Rect replyRect;
    Rect listRect;
    /**
     * Adapter position and height of the row being replied to. replyTo scrolls the list relative
     * to replyViewIndex so that row lines up with the reply panel.
     */
    int replyViewIndex;
    int replyViewHeight;
    InputMethodManager inputMethodManager;
    ExtendEditText replyInput;
    View panelContainer;
    String replyCommentId;
    AlertDialog.Builder deleteCommentDialogBuilder;
    /**
     * List position removed from the view by deleteComment; it must be set before
     * deleteSelectedComment is called, because the removal uses this field, not the comment id.
     */
    int deletedCommentPosition;
    String copyText;
    long replyUid;
    Profile replyProfile;
    private SongInfo songInfo;
    String likeBatchEventName;
    String unlikeBatchEventName;
    private String getBoardBatchDetailEventName;
    private String getBoardBatchCommentEventName;
    private String addCommentEventName;
    private String delCommentEventName;
    private String markBoardEventName;
    private String unmarkBoardEventName;
    private String deleteBoardEventName;
    String adminManageEventName;
    String followEventName;
    private Rect titleRect;
    String subActionType;
    String reserves;
    long toUserId;
    String shareSource;
    BitmapDrawable backgroundDrawable;
    BitmapDrawable foregroundDrawable;
    /**
     * Comments sent but not yet confirmed, keyed by the flow id stored in the Outbox task, so
     * processAddCommentEvent can attach the server's commentID to the object already shown.
     */
    Map<Long, Comment> pendingComments;
    int currentPhotoIndex;
    /**
     * Ids returned when a share was started; processShareEvent compares the id in a share result
     * against these to tell the two share kinds apart for stat reports.
     */
    private String wxSessionShareId;
    private String wxTimelineShareId;
    /**
     * Time of the last onResume; onPause reports the difference as dwell time and then resets it.
     */
    private long resumeTimeMillis;
    private String platType;
    boolean fromFeed;
    MediaSelectionListener mediaSelectionListener;
    View.OnClickListener profileClickListener;
    View.OnClickListener pageLayoutClickListener;
    View.OnClickListener tagClickListener;
    AlertDialog commentDialog;
    ObjectCallback objectCallback;
    private RequestListener imageLoadCallback;
    AlertDialog.Builder reportDialogBuilder;
    AlertDialog confirmDialog;
    AlertDialog mobileNetworkDialog;
    private View foregroundView;

    /**
     * Sets defaults and builds the listener and callback objects once. Each receives this
     * fragment, so they stay valid across view recreation as long as they only read fields when
     * invoked.
     */
    public BoardBatchDetailFragment()
    {
        rootView = null;
        toLike = false;
        toComment = false;
        expandKeyboard = false;
        source = 0;
        subSource = 0;
        adPos = 0;
        expType = 0;
        pageList = new ArrayList();
        imageDataList = new ArrayList();
        pageCount = 0;
        firstPageRequested = false;
        pendingRefresh = false;
        pageInitialized = false;
        markChanged = false;
        metroLayoutMode = false;
        hasMoreComments = true;
        firstPageLoading = false;
        commentLoadingMore = false;
        isOwner = false;
        boardLoaded = false;
        detailFailed = false;
        titleStyle = 0;
        panelHidden = false;
        bottomPanelBind = false;
        replying = false;
        inputExpanded = false;
        listRect = new Rect();
        replyRect = new Rect();
        mMvRect = new Rect();
        mTitleBarRect = new Rect();
        replyViewIndex = 0;
        pendingComments = new HashMap();
        replyUid = 0L;
        actionSheet = null;
        deleteBoardDialogBuilder = null;
        toUserId = 0L;
        // Passed as the source tag to sign-in prompts, share stat reports and the delete request.
        shareSource = "22";
        mediaSelectionListener = new MediaClickListener2(this);
        profileClickListener = new ProfileClickListener2(this);
        pageLayoutClickListener = new MediaClickListener(this);
        tagClickListener = new TagClickListener(this);
        objectCallback = new RefreshViewCallback(this);
    }

    /**
     * Registers one observer per event code, each call passing a single-element array. Names are
     * built from batchId, so initParam must have run first. The detail name also carries the
     * current time, making it unique for each registration; refresh and first-load requests both
     * publish to it. Detail, share, edit, follow and share-info events are delivered on a
     * background thread; comment, like, mark, delete and admin events arrive on the main thread
     * and are routed in onEventMainThread.
     */
    protected void registerEvents()
    {
        long currentTimeMillis = System.currentTimeMillis();
        this.getBoardBatchDetailEventName = String.format("%s_%s_%s_%d", "BoardBatchDetailFragment", "BOARD_BATCH_DETAIL", this.batchId, Long.valueOf(currentTimeMillis));
        EventCenter.instance.addObserver(this, this.getBoardBatchDetailEventName, ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, this.getBoardBatchDetailEventName, ThreadMode.BackgroundThread, new int[]{2});
        EventCenter.instance.addObserver(this, this.getBoardBatchDetailEventName, ThreadMode.BackgroundThread, new int[]{3});
        EventCenter.instance.addObserver(this, this.getBoardBatchDetailEventName, ThreadMode.BackgroundThread, new int[]{0});
        this.getBoardBatchCommentEventName = String.format("%s_%s_%s", "BoardBatchDetailFragment", "GET_COMMENT_LIST", this.batchId);
        EventCenter.instance.addObserver(this, this.getBoardBatchCommentEventName, ThreadMode.MainThread, new int[]{1});
        EventCenter.instance.addObserver(this, this.getBoardBatchCommentEventName, ThreadMode.MainThread, new int[]{2});
        EventCenter.instance.addObserver(this, this.getBoardBatchCommentEventName, ThreadMode.MainThread, new int[]{3});
        EventCenter.instance.addObserver(this, this.getBoardBatchCommentEventName, ThreadMode.MainThread, new int[]{0});
        this.likeBatchEventName = String.format("%s_%s_%s", "BoardBatchDetailFragment", "LIKE_BATCH", this.batchId);
        EventCenter.instance.addObserver(this, this.likeBatchEventName, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.likeBatchEventName, ThreadMode.MainThread, new int[]{0});
        this.unlikeBatchEventName = String.format("%s_%s_%s", "BoardBatchDetailFragment", "UNLIKE_BATCH", this.batchId);
        EventCenter.instance.addObserver(this, this.unlikeBatchEventName, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.unlikeBatchEventName, ThreadMode.MainThread, new int[]{0});
        this.markBoardEventName = String.format("%s_%s_%s", "BoardBatchDetailFragment", "MARK_BOARD", this.batchId);
        EventCenter.instance.addObserver(this, this.markBoardEventName, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.markBoardEventName, ThreadMode.MainThread, new int[]{0});
        this.unmarkBoardEventName = String.format("%s_%s_%s", "BoardBatchDetailFragment", "UNMARK_BOARD", this.batchId);
        EventCenter.instance.addObserver(this, this.unmarkBoardEventName, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.unmarkBoardEventName, ThreadMode.MainThread, new int[]{0});
        this.deleteBoardEventName = String.format("%s_%s_%s", "BoardBatchDetailFragment", "COMMON_DELETE_BOARD_BATCH", this.batchId);
        EventCenter.instance.addObserver(this, this.deleteBoardEventName, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.deleteBoardEventName, ThreadMode.MainThread, new int[]{0});
        this.addCommentEventName = String.format("%s_%s_%s", "BoardBatchDetailFragment", "COMMON_ADD_COMMENT", this.batchId);
        EventCenter.instance.addObserver(this, this.addCommentEventName, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.addCommentEventName, ThreadMode.MainThread, new int[]{0});
        this.delCommentEventName = String.format("%s_%s_%s", "BoardBatchDetailFragment", "DEL_COMMENT", this.batchId);
        EventCenter.instance.addObserver(this, this.delCommentEventName, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.delCommentEventName, ThreadMode.MainThread, new int[]{0});
        EventCenter.instance.addObserver(this, "COMMON_EDIT_BOARD", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UPDATE_SHARE_INFO", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "EVENT_SOURCE_NAME_SHARE", ThreadMode.BackgroundThread, new int[]{1});
        this.adminManageEventName = String.format("%s_%s_%s", "BoardBatchDetailFragment", "COMMON_ADMIN_MANAGE_BOARD ", this.batchId);
        EventCenter.instance.addObserver(this, this.adminManageEventName, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.adminManageEventName, ThreadMode.MainThread, new int[]{0});
        // Unlike the names above, this one holds no batch id, so follow results from any source
        // reach this page.
        this.followEventName = String.format("FOLLOW_USER_SOURCE");
        EventCenter.instance.addObserver(this, this.followEventName, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.followEventName, ThreadMode.MainThread, new int[]{0});
        EventCenter.instance.addObserver(this, "COMMON_FOLLOW_USER", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UNFOLLOW_USER", ThreadMode.BackgroundThread, new int[]{1});
    }

    /**
     * Drops every observer this fragment added in one call; invoked from onDestroyView, so no
     * event reaches a fragment whose views are gone.
     */
    private void unregisterEvents()
    {
        EventCenter.instance.removeObserver(this);
    }

    // 0: transparent bar with white icons, 1: white bar with black icons
    private void setTitleStyle(int style)
    {
        // -1 is opaque white and -16777216 opaque black in Android's ARGB ints; background 0 is
        // fully transparent. Any other style value only updates titleStyle and leaves the views as
        // they are.
        if (style == 0)
        {
            backButton.setImageResource(DetailDrawables.icon_person_back_w);
            editButton.setBackgroundResource(DetailDrawables.icon_edit_white);
            moreButton.setImageResource(DetailDrawables.icon_person_more_w);
            titleView.setTextColor(-1);
            titleBar.setBackgroundColor(0);
        }
        else if (style == 1)
        {
            backButton.setImageResource(DetailDrawables.icon_person_back_b);
            editButton.setBackgroundResource(DetailDrawables.icon_edit);
            moreButton.setImageResource(DetailDrawables.icon_person_more_b);
            titleView.setTextColor(-16777216);
            titleBar.setBackgroundColor(-1);
        }
        titleStyle = style;
    }

    /**
     * Prepares the reply box for a reply to profile: records the target, sets a hint from the
     * nickname (or the uid when the nickname is empty), focuses the input and opens the soft
     * keyboard. Null profile does nothing.
     */
    public void replyTo(Profile profile)
    {
        if (profile != null)
        {
            replyProfile = profile;
            replying = true;
            String str = !TextUtils.isEmpty(profile.nickname) ? String.format("回复%s:", profile.nickname)
                    : String.format("回复%d:", Long.valueOf(profile.uid));
            replyInput.setHint(str);
            replyInput.requestFocus();
            // When the panel is showing, scrolls so row replyViewIndex + 1 sits at the panel's top
            // edge; e.g. panel top 1500 and list top 100 give an offset of 1400 pixels from the
            // list top.
            if (replyPanelShown)
            {
                panelContainer.getGlobalVisibleRect(replyRect);
                detailView.getGlobalVisibleRect(listRect);
                detailView.setPageSelectionFromTop(1 + replyViewIndex, replyRect.top - listRect.top);
                Logger.d("BoardBatchDetailFragment", "Expand, mReplyViewIndex: " + replyViewIndex + ", kr.top: " + replyRect.top + ", dR.top: " + listRect.top + ", mReplyViewHeight: " + replyViewHeight);
            }
            inputMethodManager.showSoftInput(replyInput, 0);
        }
    }

    /**
     * Resets reply state and input text and restores the default hint, so the next send is treated
     * as a top-level comment (addComment checks replying).
     */
    public void clearReply()
    {
        replying = false;
        replyProfile = null;
        replyInput.setText("");
        replyInput.setHint(StringResIds.comment_default_hit);
    }

    /**
     * Picks the share image URL for one photo: the photo's URL at photoIndex when the share has
     * photo URLs, else share.imageUrl. The loaded image comes back through imageLoadCallback,
     * which bindEvent creates, so this must not run before bindEvent.
     */
    void loadShareImage(int photoIndex)
    {
        currentPhotoIndex = photoIndex;
        if (share != null)
        {
            PhotoURL photoUrl = null;
            if ((share.photo != null) && (share.photo.urls != null))
                photoUrl = share.photo.urls.get(photoIndex);
            String imageUrl = null;
            if (photoUrl != null)
                imageUrl = photoUrl.url;
            if (imageUrl == null)
                imageUrl = share.imageUrl;
            AppContext.getDownloader().loadImage(imageUrl, imageLoadCallback, null);
        }
    }

    /**
     * Keeps the returned id so processShareEvent can recognise the later result of this share.
     */
    void shareToWxSession(Drawable drawable)
    {
        wxSessionShareId = ShareProxyInterface.getInstance().getShareText(getActivity(), share, drawable);
    }

    void shareToWxTimeline(Drawable drawable)
    {
        wxTimelineShareId = ShareProxyInterface.getInstance().getShareTextForImage(getActivity(), share, drawable);
    }

    /**
     * Toggles the bookmark for the current batch, only after sign-in succeeds or is already done.
     * Local state, the menu item and the toast change at once without waiting for the server;
     * markChanged is then returned to the caller by setResultData.
     */
    void toggleMark(int itemId)
    {
        if (SignProxyInterface.getInstance().signIn(getActivity(), null, "登录之后才可以对画报进行收藏操作", shareSource))
        {
            arguments.putString("subActionType", "22");
            // Unmarking goes through reportEventAsync, marking through reportEvent; both publish
            // their results to the per-batch event names registered in registerEvents.
            if (batch.hasMark > 0)
            {
                long j = AppContext.getLoginManager().getUid();
                MarkProxyInterface.getInstance().reportEventAsync(batchId, j, unmarkBoardEventName, arguments, batchId);
                batch.hasMark = 0;
                shareGridMenu.setItemTitle(itemId, "收藏");
                shareGridMenu.setItemSelected(itemId, false);
                ToastUtil.show(getContext(), "取消收藏成功");
                markChanged = true;
            }
            else
            {
                long i = AppContext.getLoginManager().getUid();
                MarkProxyInterface.getInstance().reportEvent(batchId, i, markBoardEventName, arguments, batchId);
                batch.hasMark = 1;
                shareGridMenu.setItemTitle(itemId, "取消收藏");
                shareGridMenu.setItemSelected(itemId, true);
                ToastUtil.show(getContext(), "收藏成功");
                markChanged = true;
            }
        }
    }

    /**
     * Hides the host's own title bar, since this layout draws its own, and stops any music left
     * playing before the page loads its own song.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PerfTracer.printf("MBoardBatchDetailFragment", "start onCreate");
        setTitleBarVisible(false);
        MusicPlayerManager.getInstance().stopMusic();
    }

    /**
     * The init order matters: initUI needs arguments from initParam, may bind a preloaded board
     * and set boardId, registerEvents inside initService must come before initData sends the
     * request, and bindEvent creates imageLoadCallback used by share image loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        PerfTracer.printf("MBoardBatchDetailFragment", "start onCreateView");
        this.rootView = inflater.inflate(LayoutResIds.tin_fragment_detail_boardbatch, container, false);
        PerfTracer.printf("MBoardBatchDetailFragment", "end inflate");
        initParam();
        PerfTracer.printf("MBoardBatchDetailFragment", "end initParam");
        initUI();
        PerfTracer.printf("MBoardBatchDetailFragment", "end initUI");
        initService();
        PerfTracer.printf("MBoardBatchDetailFragment", "end initService");
        bindEvent();
        PerfTracer.printf("MBoardBatchDetailFragment", "end bindEvent");
        initData();
        PerfTracer.printf("MBoardBatchDetailFragment", "end initData");
        return rootView;
    }

    /**
     * Resumes or restarts the page's song only if the "music.last.playing" preference is set: a
     * paused player is resumed, otherwise songInfo's URL is played when one is known.
     */
    @Override
    public void onResume()
    {
        Logger.d("BoardBatchDetailFragment", "onResume");
        super.onResume();
        this.resumeTimeMillis = System.currentTimeMillis();
        SharedPreferences preferences = AppContext.getSettings().getPreferences();
        boolean lastPlaying = preferences.getBoolean("music.last.playing", false);
        Logger.d("BoardBatchDetailFragment", "music flag:" + lastPlaying);
        if (lastPlaying)
        {
            if (MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()).equals("paused"))
                MusicPlayerManager.getInstance().resumeMusic();
            else if ((this.songInfo != null) && (this.songInfo.playUrl != null))
                MusicPlayerManager.getInstance().playMusic(this.songInfo.playUrl);
        }
    }

    /**
     * Reports time since the last resume, e.g. resume at 10 000 ms and pause at 25 000 ms reports
     * 15 000, then resets the start so a later pause doesn't count the same span twice. Video
     * players are released here, and music stops for good only when the activity is finishing.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        long currentTimeMillis = System.currentTimeMillis();
        long l = currentTimeMillis - this.resumeTimeMillis;
        StatReporter.reportCode206(this.batchId, this.platType, this.toUserId, l);
        this.resumeTimeMillis = currentTimeMillis;
        VideoPlaybackManager.getInstance().releaseMediaLayout();
        VideoPlaybackManager.getInstance().releaseMetroMediaLayout();
        MediaLayout.stopCurrentVideo();
        MetroMediaLayout.releaseActive();
        if (getActivity().isFinishing())
        {
            MusicPlayerManager.getInstance().stopMusic();
            return;
        }
        if (MusicPlayerManager.getInstance().isMusicPlaying())
            MusicPlayerManager.getInstance().pauseMusic();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logger.d("BoardBatchDetailFragment", "onDestroy");
    }

    /**
     * Writes the result before the default back handling so the caller receives updated counts and
     * mark state.
     */
    @Override
    public boolean onBackPressed()
    {
        setResultData();
        return super.onBackPressed();
    }

    /**
     * Releases view-bound resources: drawable references, all event observers, recyclable list
     * rows, metro layout views and the MV player.
     */
    @Override
    public void onDestroyView()
    {
        Logger.d("BoardBatchDetailFragment", "onDestroyView");
        super.onDestroyView();
        this.detailView.setBackgroundResource(0);
        if ((this.backgroundDrawable != null) && (this.backgroundDrawable.getBitmap() != null) && (!this.backgroundDrawable.getBitmap().isRecycled()))
            this.backgroundDrawable = null;
        if ((this.foregroundDrawable != null) && (this.foregroundDrawable.getBitmap() != null) && (!this.foregroundDrawable.getBitmap().isRecycled()))
            this.foregroundDrawable = null;
        unregisterEvents();
        recycleListChildren(this.detailView.getListView());
        if (this.metroLayout != null)
            this.metroLayout.clearViews();
        if (this.detailView != null)
            this.detailView.releaseMv();
    }

    /**
     * Calls recycle on each currently attached row that implements Dismissible; detached or
     * non-Dismissible rows are left alone. A null list does nothing.
     */
    private void recycleListChildren(ListView listView) {
        if (listView != null) {
            int count = listView.getChildCount();
            for (int index = 0; index < count; index++) {
                View child = listView.getChildAt(index);
                if ((child instanceof Dismissible)) {
                    ((Dismissible)child).recycle();
                }
            }
        }
    }

    /**
     * Copies launch arguments into fields. Empty PLATTYPE, subActionType and reserves fall back to
     * "4", "0" and "0" before the entry stat report is sent. PRE_BOARD and PRE_BATCH are used only
     * if they hold the expected types, and are converted through FakeFeedConverter. With no
     * arguments all fields keep their defaults.
     */
    private void initParam()
    {
        this.arguments = getArguments();
        if (this.arguments != null)
        {
            this.batchId = this.arguments.getString("BATCHID");
            this.templateSetId = this.arguments.getInt("TEMPLATESET_ID");
            this.index = this.arguments.getInt("INDEX", 0);
            this.toLike = this.arguments.getBoolean("TO_LIKE", false);
            this.toComment = this.arguments.getBoolean("TO_COMMENT", false);
            this.expandKeyboard = this.arguments.getBoolean("EXPAND_KEYBOARD", false);
            this.source = this.arguments.getInt("SOURCE", 0);
            this.adPos = this.arguments.getInt("ADPOS", 0);
            this.expType = this.arguments.getInt("EXP", 0);
            this.commentId = this.arguments.getString("COMMENT_ID");
            Serializable guest = this.arguments.getSerializable("GUEST_PROFILE");
            if ((guest != null) && ((guest instanceof Profile)))
                this.guestProfile = ((Profile)guest);
            this.platType = this.arguments.getString("PLATTYPE");
            if (TextUtils.isEmpty(this.platType))
                this.platType = "4";
            this.subActionType = this.arguments.getString("subActionType");
            if (TextUtils.isEmpty(this.subActionType))
                this.subActionType = "0";
            this.reserves = this.arguments.getString("reserves");
            if (TextUtils.isEmpty(this.reserves))
                this.reserves = "0";
            this.toUserId = this.arguments.getLong("toUsrId", 0L);
            StatReporter.reportCode2(this.batchId, this.subActionType, this.reserves, this.toUserId);
            Logger.d("BoardBatchDetailFragment", "mIndex: " + this.index + ", mBatchId: " + this.batchId + "mToComment: " + this.toComment);
            Serializable boardArg = this.arguments.getSerializable("PRE_BOARD");
            if ((boardArg != null) && ((boardArg instanceof Board)))
                this.preBoard = FakeFeedConverter.convertBoard((Board)boardArg);
            Serializable batchArg = this.arguments.getSerializable("PRE_BATCH");
            if ((batchArg != null) && ((batchArg instanceof Batch)))
                this.preBatch = FakeFeedConverter.convertBatch((Batch)batchArg);
        }
    }

    /**
     * initListView must run before setBoardData, because binding a preloaded board writes into
     * detailView and the title views.
     */
    private void initUI()
    {
        initTitleBar();
        initListView();
        initReplyPanel();
        initMobileNetworkDialog();
        if ((this.preBoard != null) && (this.preBatch != null))
            setBoardData(this.preBoard, this.preBatch);
    }

    /**
     * Asks before playing media over a mobile network; the positive button runs
     * CloseMediaDialogListener, the negative one just closes.
     */
    private void initMobileNetworkDialog()
    {
        this.mobileNetworkDialog = new AlertDialog.Builder(getActivity()).setTitle("您当前使用的是移动网络，继续播放可能会产生流量费用。").setPositiveButton("继续播放", new CloseMediaDialogListener(this)).setNegativeButton("取消播放", null).create();
    }

    /**
     * Sizes the title so it stays centred between equal side margins: width = screenWidth - 2 *
     * (screenWidth - left of the right button area). E.g. 1080 wide and a left edge at 840 give
     * 1080 - 480 = 600. A zero or negative result leaves the width unchanged.
     */
    private void updateTitleLen()
    {
        if (this.titleRect == null)
            this.titleRect = new Rect();
        this.rightButtonArea.getGlobalVisibleRect(this.titleRect);
        int i = TinBusinessService.screenWidth - 2 * (TinBusinessService.screenWidth - this.titleRect.left);
        if (i > 0)
        {
            ViewGroup.LayoutParams params = this.titleView.getLayoutParams();
            if (params != null)
            {
                params.width = i;
                this.titleView.setLayoutParams(params);
            }
        }
        Logger.d("BoardBatchDetailFragment", "updateTitleLen, left: " + this.titleRect.left + ", screenw: " + TinBusinessService.screenWidth);
    }

    /**
     * Title text, edit button and more menu start invisible; setEditable and the title-style logic
     * reveal them once the board is known.
     */
    private void initTitleBar()
    {
        this.titleBar = this.rootView.findViewById(DetailViewIds.title_bar);
        this.titleView = ((TinTextView)this.rootView.findViewById(DetailViewIds.bar_title));
        this.titleView.setVisibility(View.INVISIBLE);
        this.rightButtonArea = this.rootView.findViewById(DetailViewIds.rightButtonArea);
        this.backButton = ((ImageButton)this.rootView.findViewById(DetailViewIds.bar_back_button));
        this.backButton.setVisibility(View.VISIBLE);
        this.leftButtonArea = this.rootView.findViewById(DetailViewIds.leftButtonArea);
        this.editButton = ((ImageButton)this.rootView.findViewById(DetailViewIds.bar_right_button_editor));
        this.editButton.setVisibility(View.INVISIBLE);
        this.moreMenu = ((RelativeLayout)this.rootView.findViewById(DetailViewIds.bar_more_menu));
        this.moreButton = ((ImageView)this.moreMenu.findViewById(DetailViewIds.bar_right_button_more));
        this.moreMenu.setVisibility(View.INVISIBLE);
        // Starts transparent only when opening at the top: no image index, no like and no comment
        // jump. Otherwise starts in the opaque style.
        if ((this.index <= 0) && (!this.toLike) && (!this.toComment))
        {
            setTitleStyle(0);
            return;
        }
        setTitleStyle(1);
    }

    /**
     * Owner menu: button 0 edits the board, button 1 opens the delete flow through
     * ShowMenuClickListener.
     */
    final void initActionSheet()
    {
        this.actionSheet = new ActionSheetDialog(getActivity());
        ((Button)this.actionSheet.findViewById(DetailViewIds.actionSheetCancelButton)).setTextColor(AppContext.getResources().getColor(ColorRes.white));
        this.actionSheet.addButton("编辑", 0, new ForwardBoardClickListener(this));
        this.actionSheet.addButton("删除", 1, new ShowMenuClickListener(this));
    }

    /**
     * Builds the share and action grid. A failure in the menu's constructor is logged and leaves
     * shareGridMenu null, so callers must check it. Item ids are fixed: 9 is the bookmark item
     * that toggleMark updates, 7 (forward) is added only for non-owners, and 11 and 12 only for
     * user role 3 or admins. isOwner and hasMark are read once here, so the menu must be built
     * after setEditable and the batch data.
     */
    final void initGridMenu()
    {
        try
        {
            this.shareGridMenu = new ShareGridMenu(getActivity());
        }
        catch (Exception e)
        {
            Logger.e("BoardBatchDetailFragment", "initGridMenu error");
            this.shareGridMenu = null;
        }
        if (this.shareGridMenu != null)
        {
            this.shareGridMenu.addItem(1, "QQ空间");
            this.shareGridMenu.addItem(2, "QQ");
            this.shareGridMenu.addItem(3, "微信");
            this.shareGridMenu.addItem(4, "朋友圈");
            this.shareGridMenu.addItem(8, "新浪微博");
            this.shareGridMenu.addItem(9, "收藏");
            if ((this.batch != null) && (this.batch.hasMark > 0))
            {
                this.shareGridMenu.setItemTitle(9, "已收藏");
                this.shareGridMenu.setItemSelected(9, true);
            }
            this.shareGridMenu.addItem(10, "缩略图");
            if (!this.isOwner)
                this.shareGridMenu.addItem(7, "转发");
            if ((AppContext.getLoginManager().getUserRole() == 3) || (AppContext.getLoginManager().isAdmin()))
            {
                this.shareGridMenu.addItem(11, "下架");
                this.shareGridMenu.addItem(12, "仅自己可见");
            }
        }
    }

    /**
     * Adds a transparent spacer header of dp52 height as the list's first header and creates the
     * adapters. The spacer counts in getHeaderViewsCount, which later scroll targets add to page
     * positions.
     */
    private void initListView()
    {
        this.detailView = ((BoardBatchDetailView)this.rootView.findViewById(DetailViewIds.boardBatchDetailView));
        this.foregroundView = this.rootView.findViewById(DetailViewIds.boardBatchForeground);
        int i = (int)AppContext.getResources().getDimension(DimenRes.dp52);
        this.listHeaderPadding = new View(getContext());
        this.listHeaderPadding.setBackgroundColor(0);
        AbsListView.LayoutParams params = (AbsListView.LayoutParams)this.listHeaderPadding.getLayoutParams();
        if (params == null)
        {
            params = new AbsListView.LayoutParams(-1, i);
        }
        else
        {
            params.height = i;
            params.width = -1;
        }
        this.listHeaderPadding.setLayoutParams(params);
        this.detailView.addListHeaderView(this.listHeaderPadding);
        this.detailView.initAdapters();
        this.infoDlg = new ExifPopupDialog(getActivity());
    }

    /**
     * Shows EXIF details only for a non-null, non-empty map; empty metadata opens nothing.
     */
    void showExifInfo(Map<String, String> meta)
    {
        if ((meta != null) && (!meta.isEmpty()))
            this.infoDlg.showExif(meta);
    }

    /**
     * The reply panel starts invisible and the send button gone; other handlers show them.
     * setClearFocusOnBack makes the back key drop focus from the input.
     */
    private void initReplyPanel()
    {
        this.panelContainer = this.rootView.findViewById(DetailViewIds.panelContainer);
        this.panelContainer.setVisibility(View.INVISIBLE);
        this.keyboardRightButton = ((ImageButton)this.rootView.findViewById(DetailViewIds.keyboard_bar_right_button));
        this.keyboardRightButton.setVisibility(View.GONE);
        this.likeButton = ((ImageButton)this.rootView.findViewById(DetailViewIds.likeBtn));
        this.replyInput = ((ExtendEditText)this.rootView.findViewById(DetailViewIds.replyInput));
        this.replyInput.setClearFocusOnBack(true);
        this.inputMethodManager = ((InputMethodManager)getActivity().getSystemService("input_method"));
    }

    /**
     * Registers the comment list decoders under the same key before registerEvents, so comment
     * list responses can be decoded by the time observers receive them.
     */
    private void initService()
    {
        TinListService.getInstance().registerDecoder("GetBoardBatchCommentList", new CommentListConverter());
        TinListService.getInstance().registerDecoder("GetBoardBatchCommentList", new CommentListResponseHandler());
        registerEvents();
    }

    final void bindGridMenuListener()
    {
        this.shareGridMenu.setOnItemClickListener(new MenuItemClickListener(this));
    }

    final void initDeleteBoardDialog()
    {
        this.deleteBoardDialogBuilder = new AlertDialog.Builder(getActivity());
        this.deleteBoardDialogBuilder.setTitle("确定删除这个画报？");
        this.deleteBoardDialogBuilder.setPositiveButton("确定", new ConfirmDialogListener(this));
        this.deleteBoardDialogBuilder.setNegativeButton("取消", new CancelDialogListener(this));
    }

    /**
     * Cancels any running panel animation first so a half-finished hide cannot override this show;
     * then slides back to offset 0 over 100 ms.
     */
    final void showReplyPanel()
    {
        this.panelHidden = false;
        ViewPropertyAnimator.animate(this.panelContainer).cancel();
        ViewPropertyAnimator.animate(this.panelContainer).translationY(0.0F).setDuration(100L).start();
    }

    /**
     * Slides the panel down by its own height over 100 ms, moving it off its normal position;
     * panelHidden lets onListScrolled avoid repeating the hide.
     */
    void hideReplyPanel()
    {
        this.panelHidden = true;
        float f = this.panelContainer.getHeight();
        ViewPropertyAnimator.animate(this.panelContainer).cancel();
        ViewPropertyAnimator.animate(this.panelContainer).translationY(f).setDuration(100L).start();
    }

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The keyboard is hidden only while the input
     * has a window token; the reply state is cleared either way.
     */
    final void hideReplyInput()
    {
        if (this.inputMethodManager != null)
        {
            IBinder token = this.replyInput.getWindowToken();
            if (token != null)
                this.inputMethodManager.hideSoftInputFromWindow(token, 2);
        }
        clearReply();
    }

    /**
     * Measures how far the content moved since the last callback and shows or hides the reply
     * panel from that delta. The same first item uses the change in its top. A new item further
     * down subtracts the old child's bottom and a 7-density gap. A new item further up adds the
     * new child's height and the same gap. E.g. same item with top moving from -10 to -40 gives
     * change -30: the offset becomes -30 (held at or above -panelHeight), and the panel hides
     * unless it is shown for replying or already hidden.
     */
    void onListScrolled(AbsListView view, int firstVisibleItem)
    {
        int translationY = 0;
        View firstChild = view.getChildAt(0);
        if (firstChild != null)
        {
            // Panel height is read once, when it is first non-zero, because before layout
            // getHeight returns 0.
            if ((this.panelHeight == 0) && (this.panelContainer != null))
            {
                this.panelHeight = this.panelContainer.getHeight();
                this.headerTranslation = ((int)this.panelContainer.getTranslationY());
            }
            int height = firstChild.getHeight();
            int firstTop = firstChild.getTop();
            if (this.lastFirstVisiblePosition >= 0)
            {
                int change;
                if (this.lastFirstVisiblePosition == firstVisibleItem)
                    change = firstTop - this.lastFirstChildTop;
                else if (firstVisibleItem > this.lastFirstVisiblePosition)
                    change = firstTop - (this.lastFirstChildHeight + this.lastFirstChildTop) - (int)getResources().getDisplayMetrics().density * 7;
                else
                    change = height + firstTop - this.lastFirstChildTop + (int)getResources().getDisplayMetrics().density * 7;
                if (this.panelContainer != null)
                {
                    // Only zero or negative sums are kept; a positive sum resets the offset to 0,
                    // and anything below -panelHeight is held at -panelHeight.
                    int sum = this.headerTranslation + change;
                    if (sum <= 0)
                        translationY = sum;
                    this.headerTranslation = ((translationY < 0) && (translationY < -this.panelHeight)) ? -this.panelHeight : translationY;
                    // A threshold of 2 pixels each way ignores jitter: a scroll up by more than 2
                    // shows a hidden panel, a scroll down by more than 2 hides it.
                    if (change > 2)
                    {
                        if (this.panelHidden)
                            showReplyPanel();
                    }
                    else if ((change < -2) && (!this.replyPanelShown) && (!this.panelHidden))
                        hideReplyPanel();
                }
            }
            this.lastFirstChildTop = firstTop;
            this.lastFirstVisiblePosition = firstVisibleItem;
            this.lastFirstChildHeight = height;
        }
    }

    /**
     * Attaches every click, scroll, resize and load-more handler. It also creates
     * imageLoadCallback and the report dialog builder, so these exist only after onCreateView has
     * reached this step.
     */
    private void bindEvent()
    {
        this.backButton.setOnClickListener(new NavBackClickListener(this));
        this.leftButtonArea.setOnClickListener(new TitleBackClickListener(this));
        this.moreMenu.setOnClickListener(new MoreMenuClickListener(this));
        this.editButton.setOnClickListener(new EditClickListener(this));
        this.imageLoadCallback = new ImageLoadListener(this);
        this.detailView.setOnResizeListener(new KeyboardResizeListener(this));
        this.replyInput.setOnClickListener(new CommentClickListener2(this));
        this.replyInput.setOnTouchListener(new CommentTouchListener(this));
        this.detailView.setOnLoadMoreListener(new LoadMoreListener(this));
        this.detailView.setOnScrollListener(new ListScrollListener(this));
        this.detailView.setPageListPageActionListener(this.mediaSelectionListener);
        this.detailView.setOnPageLayoutClickListener(this.pageLayoutClickListener);
        this.detailView.setBoardHeaderAvatarClickListener(this.profileClickListener);
        this.reportDialogBuilder = new AlertDialog.Builder(getActivity());
        this.reportDialogBuilder.setItems(getResources().getStringArray(ArrayRes.comment_list_dialog_report_items), new ShareDialogListener(this));
        this.likeButton.setOnClickListener(new LikeClickListener(this));
        this.detailView.setOnLikeListBtnClickListener(new LikeClickListener2(this));
        this.detailView.setOnLikeAvatarClickListener(new ProfileClickListener3(this));
        this.detailView.setOnAvatarViewClickListener(new ProfileClickListener(this));
        this.detailView.setOnRecommendAvatarViewClickListener(new ProfileTagClickListener(this));
        this.detailView.setOnRecommendBoardViewClickListener(new BoardBatchClickListener(this));
        this.detailView.setOnPartnerURLClickListener(new WebLinkClickListener(this));
        this.detailView.setOnTagClickListener(this.tagClickListener);
        this.keyboardRightButton.setOnClickListener(new CommentSubmitListener(this));
        this.detailView.setOnCommentItemClickListener(new CommentClickListener(this));
        this.detailView.setOnCommentItemLongClickListener(new CommentLongClickListener(this));
        this.detailView.setBlankViewBtnClickListener(new ReloadClickListener(this));
        this.detailView.setOnFollowClickListener(new FollowClickListener(this));
    }

    /**
     * Keeps the title bar readable while scrolling. At position 0 it returns to the transparent
     * style. For other rows it reads the item type tag of the first visible child: type 7 fades
     * the bar over the MV header, and any other tagged type uses the opaque style. Rows without an
     * Integer tag leave the bar unchanged.
     */
    void updateTitleBarOnScroll(AbsListView view, int firstVisibleItem)
    {
        if (firstVisibleItem == 0)
        {
            if (this.titleStyle != 0)
                setTitleStyle(0);
        }
        else
        {
            Object type = view.getChildAt(0).getTag(DetailViewIds.board_batch_item_type);
            if ((type != null) && ((type instanceof Integer)))
            {
                int viewType = ((Integer)type).intValue();
                if (viewType == 7)
                {
                    this.detailView.getMvView().getGlobalVisibleRect(this.mMvRect);
                    this.titleBar.getGlobalVisibleRect(this.mTitleBarRect);
                    int mvHeight = this.detailView.getMvView().getHeight();
                    // The fade applies only while the MV view is partly visible, tested by its
                    // height exceeding bottom + top of its visible rect.
                    if ((mvHeight > 0) && (mvHeight > this.mMvRect.bottom + this.mMvRect.top))
                    {
                        ViewUtils.setViewVisibility(4, this.titleView);
                        setMvTitleMode(true);
                        // E.g. mvHeight 600 with visible top 0 and bottom 300 gives ratio 0.5.
                        // That keeps white icons and gives alpha (1 - 0.5) * 255 = 127, a
                        // half-opaque white bar. The ratio is capped at 1.
                        float ratio = (this.mMvRect.bottom + this.mMvRect.top) * 1.0F / mvHeight;
                        if (ratio > 1.0F)
                            ratio = 1.0F;
                        if (ratio >= 0.5F)
                        {
                            this.backButton.setImageResource(DetailDrawables.icon_person_back_w);
                            this.editButton.setBackgroundResource(DetailDrawables.icon_edit_white);
                            this.moreButton.setImageResource(DetailDrawables.icon_person_more_w);
                            this.titleView.setTextColor(-1);
                        }
                        else
                        {
                            this.backButton.setImageResource(DetailDrawables.icon_person_back_b);
                            this.editButton.setBackgroundResource(DetailDrawables.icon_edit);
                            this.moreButton.setImageResource(DetailDrawables.icon_person_more_b);
                            this.titleView.setTextColor(-16777216);
                        }
                        // the white title bar grows more opaque as the MV header scrolls away
                        int alpha = (int)((1.0D - ratio) * 255.0D);
                        // Alphas of 25 or less become 0, so the bar is fully transparent until the
                        // header has mostly scrolled away; the low 24 bits are white.
                        int color = (alpha <= 25 ? 0 : alpha) << 24 | 16777215;
                        this.titleBar.setBackgroundColor(color);
                    }
                    setTitleStyle(2);
                }
                else
                {
                    ViewUtils.setViewVisibility(0, this.titleView);
                    setMvTitleMode(false);
                    if (this.titleStyle != 1)
                        setTitleStyle(1);
                }
            }
        }
    }

    /**
     * Shows the long-press menu for a comment, choosing items and handler from the permissions.
     * Delete-only uses one set. Copy and delete use another. Copy without delete on someone else's
     * board offers copy and report, or copy, delete and report for role 3 or admins. Copy without
     * delete on one's own board offers all three with its own handler. An open dialog is dismissed
     * first so two menus never stack, and the builder is reused between calls.
     */
    void showCommentDialog(boolean hasCopy, boolean hasDel, boolean ownBoard)
    {
        if (this.deleteCommentDialogBuilder == null)
        {
            this.deleteCommentDialogBuilder = new AlertDialog.Builder(getActivity());
        }
        else if (this.commentDialog != null)
        {
            this.commentDialog.dismiss();
            this.commentDialog = null;
        }
        if ((!hasCopy) && (hasDel))
        {
            Logger.d("BoardBatchDetailFragment", "只展示删除选项");
            this.deleteCommentDialogBuilder.setItems(getResources().getStringArray(ArrayRes.comment_list_dialog_delete_items), new SingleActionDialogListener(this));
        }
        else if ((hasCopy) && (hasDel))
        {
            Logger.d("BoardBatchDetailFragment", "展示复制和删除选项");
            this.deleteCommentDialogBuilder.setItems(getResources().getStringArray(ArrayRes.comment_list_dialog_items_1), new TwoActionDialogListener(this));
        }
        else if ((hasCopy) && (!hasDel) && (!ownBoard))
        {
            if ((AppContext.getLoginManager().getUserRole() != 3) && (!AppContext.getLoginManager().isAdmin()))
            {
                Logger.d("BoardBatchDetailFragment", "展示复制和举报选项");
                this.deleteCommentDialogBuilder.setItems(getResources().getStringArray(ArrayRes.comment_list_dialog_items_2), new TwoActionAltDialogListener(this));
            }
            else
            {
                Logger.d("BoardBatchDetailFragment", "展示复制、删除和举报选项");
                this.deleteCommentDialogBuilder.setItems(getResources().getStringArray(ArrayRes.comment_list_dialog_items_3), new ThreeActionDialogListener(this));
            }
        }
        else if ((hasCopy) && (!hasDel) && (ownBoard))
        {
            Logger.d("BoardBatchDetailFragment", "展示复制、删除和举报选项");
            this.deleteCommentDialogBuilder.setItems(getResources().getStringArray(ArrayRes.comment_list_dialog_items_3), new ThreeActionAltDialogListener(this));
        }
        this.commentDialog = this.deleteCommentDialogBuilder.show();
    }

    /**
     * Needs replyCommentId and deletedCommentPosition set by the caller; with an empty comment id
     * nothing is sent. The input is then hidden and the reply state cleared.
     */
    final void deleteSelectedComment()
    {
        if ((this.batchId != null) && (!TextUtils.isEmpty(this.replyCommentId)))
        {
            deleteComment(this.boardId, this.batchId, this.replyCommentId);
            hideReplyInput();
        }
    }

    /**
     * Opens the report page with the batch and comment ids as a URL-encoded query, e.g.
     * "batchid=b1&commentid=c9" becomes "batchid%3Db1%26commentid%3Dc9", and sends a stat report.
     */
    final void reportSelectedComment()
    {
        if ((this.batchId != null) && (!TextUtils.isEmpty(this.replyCommentId)))
        {
            String beforeCode = "batchid=" + this.batchId + "&commentid=" + this.replyCommentId;
            String str = URLEncoder.encode(beforeCode);
            Logger.i("BoardBatchDetailFragment", "beforecode:" + beforeCode + ",aftercode:" + str);
            WebProxy.getInstance().openUrlWithTitle(getActivity(), String.valueOf(this.replyUid), "comment", str);
            StatReporter.reportCode535Type103(this.batchId, this.replyCommentId, this.replyUid, this.fromFeed);
        }
    }

    /**
     * Copies the trimmed copyText with the old text ClipboardManager below Honeycomb and the
     * content ClipboardManager with ClipData from Honeycomb on. Any exception is swallowed, so a
     * failure simply leaves the clipboard unchanged.
     */
    final void copyCommentText()
    {
        int i = Build.VERSION.SDK_INT;
        try
        {
            if (i < Build.VERSION_CODES.HONEYCOMB)
            {
                ((ClipboardManager)getActivity().getSystemService("clipboard")).setText(this.copyText.trim());
                return;
            }
            ((android.content.ClipboardManager)getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("simple text", this.copyText.trim()));
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Targets the position just past all headers and adapter items, which is the end of the list
     * where comments are shown.
     */
    final void goLastComment()
    {
        int i = this.detailView.getHeaderViewsCount() + this.detailView.getCount();
        this.detailView.setPageSelection(i);
        Logger.d("BoardBatchDetailFragment", "goLastComment");
    }

    /**
     * Returns the sanitized input, or "" when sanitizing yields null or empty text, so callers
     * never receive null.
     */
    final String getReplyText()
    {
        String str = TextSanitizer.sanitize(this.replyInput.getText().toString());
        if (TextUtils.isEmpty(str))
            str = "";
        return str;
    }

    /**
     * Scrolls the like area so it sits dp63 above the reply panel's top edge, measured in list
     * coordinates like replyTo does.
     */
    final void showLikeView()
    {
        int k = this.detailView.getLikeAreaIdx();
        int i = (int)AppContext.getResources().getDimension(DimenRes.dp63);
        this.panelContainer.getGlobalVisibleRect(this.replyRect);
        this.detailView.getGlobalVisibleRect(this.listRect);
        Logger.d("BoardBatchDetailFragment", "showLikeView, idx: " + k);
        this.detailView.setPageSelectionFromTop(k, this.replyRect.top - this.listRect.top - i);
    }

    /**
     * The share listener is created on first use and reused, so results of later shares go to the
     * same object.
     */
    final void shareToQQ()
    {
        if (this.shareQQListener == null)
            this.shareQQListener = new ShareQQListener(this);
        ShareProxyInterface.getInstance().share(getActivity(), this.share, this.shareQQListener);
    }

    final void shareToQzone()
    {
        if (this.shareQZoneListener == null)
            this.shareQZoneListener = new ShareQzoneListener(this);
        ShareProxyInterface.getInstance().shareWithListener(getActivity(), this.share, this.shareQZoneListener);
    }

    /**
     * Request code 272 is matched in onActivityResult, which reports a successful share to stats.
     */
    final void shareToWeibo()
    {
        if (this.share != null)
            ShareProxyInterface.getInstance().shareFromPage(this, this.share, 272);
    }

    /**
     * Opens the thumbnail grid with all network images from imageDataList and the batch time.
     * Request code 258 sends the chosen anchor back to handleSwitchGridViewResult.
     */
    final void openPhotoGrid()
    {
        Bundle bundle = new Bundle();
        if (this.batch != null)
            bundle.putLong("TIME", this.batch.timestamp);
        bundle.putParcelableArrayList("PAGE_LIST", this.imageDataList);
        Intent intent = new Intent(getActivity(), BoardBatchPhotoActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 258);
        StatReporter.reportCode23(this.batchId, this.subActionType, this.reserves, this.toUserId);
    }

    /**
     * boardId may already hold the preloaded board's id, set by bindBoardInfo during initUI, or 0
     * otherwise.
     */
    private void initData()
    {
        getBoardBatchDetail(this.boardId, this.batchId);
    }

    /**
     * Network-only reload used for refresh. It leaves out the comment id, ad position and
     * experiment fields that the first load sends.
     */
    final void refreshBoardBatchDetail()
    {
        Logger.d("BoardBatchDetailFragment", "start getBoardBatchDetail, batchId: " + this.batchId);
        GetBoardBatchDetailRequest request = new GetBoardBatchDetailRequest(this.boardId, this.batchId, this.templateSetId);
        TinListService.getInstance().sendRequest(request, TinListService.ERefreshPolicy.EnumGetNetworkOnly, this.getBoardBatchDetailEventName);
    }

    /**
     * First load: cache-then-network, so the detail event may fire more than once (cached then
     * fresh). handleBoardDetailFirstPage tells these apart by event type.
     */
    private void getBoardBatchDetail(long boardId, String batchId)
    {
        Logger.d("BoardBatchDetailFragment", "start getBoardBatchDetail, bid: " + boardId + ", batchId: " + batchId);
        GetBoardBatchDetailRequest request = new GetBoardBatchDetailRequest(boardId, batchId, this.templateSetId);
        if (!TextUtils.isEmpty(this.commentId))
            request.setCommentId(this.commentId);
        request.setAdpos(this.adPos);
        request.setExp(this.expType);
        TinListService.getInstance().sendRequest(request, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, this.getBoardBatchDetailEventName);
    }

    /**
     * Requests the next comment page; the result arrives as event type 3 on the comment list event
     * name and is appended by handleBoardBatchCommentListNextPage.
     */
    void getCommentNextPage(String batchId)
    {
        Logger.d("BoardBatchDetailFragment", "start getBoardBatchCommentNextPage, batchId: " + batchId);
        GetBoardBatchCommentListRequest request = new GetBoardBatchCommentListRequest(batchId, true);
        TinListService.getInstance().loadMore(request, this.getBoardBatchCommentEventName);
    }

    /**
     * Optimistic comment send: the comment is shown and commentNum incremented before the server
     * answers. The same Comment object is stored under a new flow id, so processAddCommentEvent
     * can write the server's commentID into it. Report key 1 takes "102" while replying and "101"
     * otherwise. Delivery is left to the Outbox, whose session publishes to addCommentEventName.
     */
    void addComment(long boardId, String batchId, Comment comment)
    {
        Logger.d("BoardBatchDetailFragment", "start addComment, batchId: " + this.batchId);
        TinNetworkRequest request = new CommentBoardBatchRequest(boardId, batchId, comment);
        Map<Integer, String> reportDataMap = new HashMap<Integer, String>();
        reportDataMap.put(Integer.valueOf(6), batchId);
        reportDataMap.put(Integer.valueOf(0), "514");
        if (this.replying)
            reportDataMap.put(Integer.valueOf(1), "102");
        else
            reportDataMap.put(Integer.valueOf(1), "101");
        ((CommentBoardBatchRequest)request).setReportData(reportDataMap);
        long flowId = FlowIdGenerator.nextFlowId();
        this.pendingComments.put(Long.valueOf(flowId), comment);
        this.detailView.addComment(comment);
        if (this.batch != null)
            this.batch.commentNum++;
        TinTask task = new TinTask(request, null, null, 0);
        task.extras.put("FLOW_ID", Long.valueOf(flowId));
        task.putExtra("write_op", "COMMON_ADD_COMMENT");
        // Carries the already-incremented count so other screens can update; with no batch the
        // parameter is null.
        task.putExtra("write_parameter", this.batch == null ? null : new CommentObject(this.batchId, this.batch.commentNum));
        TinRequestSession session = new TinRequestSession(this.addCommentEventName, task, request.getCmd());
        Outbox.getInstance().submit(session);
    }

    /**
     * Optimistic delete: removes the row at deletedCommentPosition, decrements commentNum without
     * going below 0, then queues the request in the Outbox. Report key 2 is "1" for the board
     * owner and "2" for others.
     */
    private void deleteComment(long boardId, String batchId, String commentId)
    {
        Logger.d("BoardBatchDetailFragment", "start deleteBoardBatchComment, bid: " + this.boardId + ", batchId: " + this.batchId);
        TinNetworkRequest request = new DeleteBoardBatchCommentRequest(boardId, batchId, commentId);
        Map<Integer, String> reportDataMap = new HashMap<Integer, String>();
        reportDataMap.put(Integer.valueOf(6), batchId);
        reportDataMap.put(Integer.valueOf(0), "514");
        reportDataMap.put(Integer.valueOf(1), "103");
        if (this.isOwner)
            reportDataMap.put(Integer.valueOf(2), "1");
        else
            reportDataMap.put(Integer.valueOf(2), "2");
        ((DeleteBoardBatchCommentRequest)request).setReportData(reportDataMap);
        this.detailView.removeComment(this.deletedCommentPosition);
        if ((this.batch != null) && (this.batch.commentNum > 0))
            this.batch.commentNum--;
        TinTask task = new TinTask(request, null, null, 0);
        task.putExtra("write_op", "COMMON_DEL_COMMENT");
        task.putExtra("write_parameter", this.batch == null ? null : new CommentObject(this.batchId, this.batch.commentNum));
        TinRequestSession session = new TinRequestSession(this.delCommentEventName, task, request.getCmd());
        Outbox.getInstance().submit(session);
    }

    /**
     * Sends a one-element list holding the current batchId, for the current boardId; the result
     * comes back on deleteBoardEventName.
     */
    void deleteBoardBatch(long boardId, String batchId)
    {
        ArrayList<String> batchIds = new ArrayList<String>();
        batchIds.add(this.batchId);
        PublishService.getInstance().deleteBoardBatch(this.boardId, batchIds, this.deleteBoardEventName, "22");
    }

    /**
     * Routes main-thread events by comparing the source name to the per-batch names built in
     * registerEvents. Events arriving after the host activity is finishing or destroyed are only
     * logged. Admin results show a failure or success toast; follow results toast only on failure.
     */
    @Override
    public void onEventMainThread(Event event)
    {
        super.onEventMainThread(event);
        if (isHostDestroyed())
        {
            Logger.w("BoardBatchDetailFragment", "isDestroyed, type: " + event.what + ", event_source: " + event.source.getName());
        }
        else
        {
            Logger.d("BoardBatchDetailFragment", "onEventMainThread, type: " + event.what + ", event_source: " + event.source.getName());
            if (event.source.getName().equals(this.likeBatchEventName))
            {
                processLikeEvent(event);
            }
            else if (event.source.getName().equals(this.unlikeBatchEventName))
            {
                processUnlikeEvent(event);
            }
            else if (event.source.getName().equals(this.getBoardBatchCommentEventName))
            {
                processCommentListEvent(event);
            }
            else if (event.source.getName().equals(this.addCommentEventName))
            {
                processAddCommentEvent(event);
            }
            else if (event.source.getName().equals(this.delCommentEventName))
            {
                processDelCommentEvent(event);
            }
            else if (event.source.getName().equals(this.adminManageEventName))
            {
                Logger.d("BoardBatchDetailFragment", "onEventMainThread, mEventSourceAdminManageBoard");
                switch (event.what)
                {
                case -1:
                    ToastUtil.show(getActivity(), "操作失败");
                    break;
                case 0:
                    Logger.i("BoardBatchDetailFragment", "AdminManageBoard succeed!");
                    ToastUtil.show(getActivity(), "操作成功");
                    break;
                default:
                    break;
                }
            }
            else if (event.source.getName().equals(this.followEventName))
            {
                Logger.d("BoardBatchDetailFragment", "onEventMainThread, mFolllowUserSource");
                switch (event.what)
                {
                case -1:
                    ToastUtil.show(getActivity(), "操作失败");
                    break;
                case 0:
                    Logger.i("BoardBatchDetailFragment", "Follow succeed!");
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * True with no activity; from API 18 uses isDestroyed, below it falls back to isFinishing.
     */
    @SuppressLint("NewApi")
    private boolean isHostDestroyed()
    {
        FragmentActivity activity = getActivity();
        return activity == null ? true : Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? activity.isDestroyed() : activity.isFinishing();
    }

    /**
     * Background-thread events: heavy work such as response decoding and template setup runs here,
     * and any view change is posted to the UI thread. Follow and unfollow are handled only for
     * event type 1.
     */
    @Override
    public void onEventBackgroundThread(Event event)
    {
        super.onEventBackgroundThread(event);
        if (isHostDestroyed())
        {
            Logger.w("BoardBatchDetailFragment", "isDestroyed, type: " + event.what + ", event_source: " + event.source.getName());
        }
        else if (event.source.getName().equals(this.getBoardBatchDetailEventName))
        {
            PerfTracer.printf("MBoardBatchDetailFragment", "start processBoardBatchDetailEvent, type: " + event.what);
            processBoardBatchDetailEvent(event);
        }
        else if (event.source.getName().equals("EVENT_SOURCE_NAME_SHARE"))
        {
            processShareEvent(event);
        }
        else if (event.source.getName().equals("COMMON_EDIT_BOARD"))
        {
            processEditBatch(event);
        }
        else if (event.source.getName().equals("COMMON_UPDATE_SHARE_INFO"))
        {
            processUpdateShareInfo(event);
        }
        else if (("COMMON_FOLLOW_USER".equals(event.source.getName())) || ("COMMON_UNFOLLOW_USER".equals(event.source.getName())))
        {
            switch (event.what)
            {
            case 1:
                Logger.d("BoardBatchDetailFragment", "follow or unfollow user");
                processFollowEvent(event);
                break;
            default:
                break;
            }
        }
    }

    /**
     * For type 1 the params are an array of result code and share id. A zero code whose id matches
     * wxSessionShareId reports "1", and one matching wxTimelineShareId reports "2"; other ids and
     * non-zero codes are ignored.
     */
    protected void processShareEvent(Event event)
    {
        LogUtil.d("BoardBatchDetailFragment", "processShareEvent");
        switch (event.what)
        {
        case 1:
        {
            Object[] objects = (Object[])event.params;
            if (objects.length > 0)
            {
                int code = (Integer)objects[0];
                String sid = String.valueOf(objects[1]);
                if (!TextUtils.isEmpty(sid))
                {
                    Logger.d("BoardBatchDetailFragment", "share wx, id:" + sid + ", code:" + code);
                    if (code == 0)
                    {
                        if (sid.equals(this.wxSessionShareId))
                        {
                            StatReporter.reportCode513(this.batchId, this.shareSource, "1", this.toUserId);
                            break;
                        }
                        if (sid.equals(this.wxTimelineShareId))
                            StatReporter.reportCode513(this.batchId, this.shareSource, "2", this.toUserId);
                    }
                }
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * Applies an edit made elsewhere, only when it is for this batchId and carries a board. Board
     * and batch are converted and their components prepared on this background thread; the view
     * refresh is posted to the UI thread.
     */
    protected void processEditBatch(Event event)
    {
        LogUtil.d("BoardBatchDetailFragment", "processEditBatch");
        if ((event.what == 1) && ((event.params instanceof EditBatchObject)))
        {
            EditBatchObject editBatchObject = (EditBatchObject)event.params;
            if ((editBatchObject == null) || (!this.batchId.equals(editBatchObject.mBatchId)) || (editBatchObject.mBoard == null))
                return;
            this.board = FakeFeedConverter.convertBoard(editBatchObject.mBoard);
            if (editBatchObject.mBatch != null)
            {
                this.batch = FakeFeedConverter.convertBatch(editBatchObject.mBatch);
                ComponentHelper.initBatch(this.board, this.batch, this.board.templateSetId);
            }
            TemplateSet templates = TemplateManager.getInstance().getTemplateSetById(this.board.templateSetId);
            ComponentHelper.initPage(this.board, this.board.boardHeader, templates, -1, null);
            postOnUiThread(new RefreshRunnable(this));
        }
    }

    /**
     * Replaces share info only for this batch and a non-null share; the update runs on the UI
     * thread through ShareRunnable.
     */
    protected void processUpdateShareInfo(Event event)
    {
        LogUtil.d("BoardBatchDetailFragment", "processUpdateShareInfo");
        if ((event.what == 1) && ((event.params instanceof ShareObject)))
        {
            ShareObject shareObject = (ShareObject)event.params;
            if ((shareObject != null) && (this.batchId.equals(shareObject.mBatchId)) && (shareObject.mShare != null))
                postOnUiThread(new ShareRunnable(this, shareObject));
        }
    }

    protected void processLikeEvent(Event event)
    {
        Logger.d("BoardBatchDetailFragment", "processLikeEvent, type: " + event.what);
    }

    protected void processUnlikeEvent(Event event)
    {
        Logger.d("BoardBatchDetailFragment", "processUnlikeEvent, type: " + event.what);
    }

    /**
     * Type 0 is a failure and types 1 to 3 carry data. For every type except 1, DismissRunnable is
     * posted 2 seconds later.
     */
    private void processBoardBatchDetailEvent(Event event)
    {
        switch (event.what)
        {
        case 0:
            handleBoardBatchDetailFailed(event);
            break;
        case 1:
        case 2:
        case 3:
            handleBoardDetailFirstPage(event, event.what);
            break;
        default:
            break;
        }
        if ((event.what != 1) && (this.detailView != null))
            postOnUiThreadDelayed(new DismissRunnable(this), 2000L);
    }

    /**
     * Applies the template set's background to view: its color when no image is set, else an
     * asynchronous load through BackgroundDrawableLoader. An unknown template set leaves the view
     * as it is. The set found is also stored in templateSet.
     */
    private void loadBackground(int templateSetId, View background)
    {
        this.templateSet = TemplateManager.getInstance().getTemplateSetById(templateSetId);
        if (this.templateSet != null)
        {
            if (TextUtils.isEmpty(this.templateSet.backgroundImage))
            {
                this.backgroundDrawable = null;
                background.setBackgroundColor(this.templateSet.backgroundColor);
                return;
            }
            TemplateManager.getInstance().smartLoadImage(this.templateSet.templateSetId, this.templateSet.backgroundImage, new BackgroundDrawableLoader(this, background));
        }
    }

    /**
     * Same as loadBackground but for the foreground image, falling back to transparent when the
     * template has no foreground image.
     */
    private void loadForeground(int templateSetId, View background)
    {
        this.templateSet = TemplateManager.getInstance().getTemplateSetById(templateSetId);
        if (this.templateSet != null)
        {
            if (TextUtils.isEmpty(this.templateSet.foregroundImage))
            {
                this.foregroundDrawable = null;
                background.setBackgroundColor(AppContext.getResources().getColor(ColorRes.transparent));
                return;
            }
            TemplateManager.getInstance().smartLoadImage(this.templateSet.templateSetId, this.templateSet.foregroundImage, new BackgroundLoadCallback(this, background));
        }
    }

    /**
     * Binds a board and batch to the views: prepares components, switches to metro mode when the
     * template type is 1, binds board info, then pages or the metro layout. When an image index
     * was requested it scrolls to the page holding it. E.g. index 2 found on page 1, with only the
     * spacer header, selects position 2. Owners with profile role 2 get the partner link. A null
     * board does nothing.
     */
    private void setBoardData(Board newBoard, Batch newBatch)
    {
        if (newBoard != null)
        {
            if (newBatch != null)
                ComponentHelper.initBatch(newBoard, newBatch, newBoard.templateSetId);
            TemplateSet templates = TemplateManager.getInstance().getTemplateSetById(newBoard.templateSetId);
            ComponentHelper.initPage(newBoard, newBoard.boardHeader, templates, -1, null);
            this.board = newBoard;
            this.batch = newBatch;
            if (this.board != null)
            {
                TemplateSet boardTemplates = TemplateManager.getInstance().getTemplateSetById(this.board.templateSetId);
                if ((boardTemplates != null) && (boardTemplates.templateType == 1))
                {
                    this.metroLayoutMode = true;
                    this.detailView.enableMetroMode();
                }
            }
            bindBoardInfo();
            if (this.metroLayoutMode)
                buildMetroLayout();
            else
                bindPageList();
            int i = buildImageDataList();
            if ((this.index > 0) && (i > 0) && (!this.metroLayoutMode))
            {
                int j = i + this.detailView.getHeaderViewsCount();
                this.detailView.setPageSelection(j);
            }
            if ((this.board != null) && (this.board.profile != null) && (this.board.profile.role == 2))
                setPartnerUrl(this.board.partnerUrl);
            this.boardLoaded = true;
        }
    }

    /**
     * Handles a detail response. Type 1 is skipped once firstPageRequested is set, while other
     * types clear firstPageLoading. Among the BusinessData entries the last one keyed
     * "KEY_BOARD_BATCH_DETAIL_RSP" wins, taken directly when already decoded, else decoded from
     * its bytes. Components are prepared here, off the UI thread, before ApplyBoardDataRunnable
     * applies them.
     */
    private void handleBoardDetailFirstPage(Event event, int type)
    {
        Logger.i("BoardBatchDetailFragment", "handleBoardDetailFirstPage, type: " + event.what);
        if (type == 1)
        {
            if (this.firstPageRequested)
                return;
        }
        else if (this.firstPageLoading)
        {
            this.firstPageLoading = false;
        }
        GetBoardBatchDetailRsp rsp = null;
        ArrayList<BusinessData> dataList = (ArrayList<BusinessData>)event.params;
        if ((dataList != null) && (dataList.size() > 0))
        {
            for (BusinessData data : dataList)
            {
                if (data.getPrimeKey().equals("KEY_BOARD_BATCH_DETAIL_RSP"))
                {
                    PerfTracer.printf("BoardBatchDetailFragment", "get KEY_BOARD_BATCH_DETAIL_RSP");
                    if ((data.payload instanceof GetBoardBatchDetailRsp))
                    {
                        rsp = (GetBoardBatchDetailRsp)data.payload;
                        PerfTracer.printf("MBoardBatchDetailFragment", "get KEY_BOARD_BATCH_DETAIL_RSP from extra");
                    }
                    else
                    {
                        rsp = ProtocolUtil.decodeWup(GetBoardBatchDetailRsp.class, data.getBinaryData());
                        PerfTracer.printf("BoardBatchDetailFragment", "get KEY_BOARD_BATCH_DETAIL_RSP from decodeWup");
                    }
                }
            }
        }
        if (rsp == null)
        {
            // A missing response shows the loading tip only for type 1 and only while neither an
            // error nor content is on screen.
            if ((type == 1) && (!this.detailFailed) && (!this.boardLoaded))
                postOnUiThread(new LoadingTipRunnable(this));
            LogUtil.e("BoardBatchDetailFragment", "rsp null.");
        }
        else
        {
            if (rsp.board != null)
            {
                if (rsp.batch != null)
                {
                    Logger.v("MBoardBatchDetailFragment", "start prepareNetworkBatch");
                    ComponentHelper.initBatch(rsp.board, rsp.batch, rsp.board.templateSetId);
                    Logger.v("MBoardBatchDetailFragment", "end prepareNetworkBatch");
                }
                TemplateSet templates = TemplateManager.getInstance().getTemplateSetById(rsp.board.templateSetId);
                ComponentHelper.initPage(rsp.board, rsp.board.boardHeader, templates, -1, null);
                Logger.v("MBoardBatchDetailFragment", "end prepareNetworkPage");
                Logger.d("BoardBatchDetailFragment", "board url=" + rsp.board.partnerUrl);
            }
            postOnUiThread(new ApplyBoardDataRunnable(this, rsp));
        }
    }

    /**
     * Clears both foreground and list backgrounds, using the pre-API-16 setter on older systems.
     */
    final void clearBackground()
    {
        this.foregroundView.setBackgroundColor(AppContext.getResources().getColor(ColorRes.transparent));
        this.detailView.setBackgroundColor(AppContext.getResources().getColor(ColorRes.transparent));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            this.detailView.setBackgroundDrawable(null);
        else
            this.detailView.setBackground(null);
    }

    /**
     * Copies board-level values into fields and views and applies the template's miscStyle colors
     * and icons. It clears pageList and pageCount, so it must run before bindPageList, which
     * appends; running it after would drop the pages. pageCount becomes 1 only when the header has
     * components.
     */
    final void bindBoardInfo()
    {
        if (this.board != null)
        {
            // Only fills boardId while it is 0, so an id already used for requests stays the same.
            if (this.boardId == 0L)
                this.boardId = this.board.bid;
            this.boardName = this.board.name;
            this.boardHeader = this.board.boardHeader;
            this.templateSetId = this.board.templateSetId;
            this.titleView.setText(this.boardName);
            loadForeground(this.board.templateSetId, this.foregroundView);
            loadBackground(this.board.templateSetId, this.detailView);
            TemplateSet templates = TemplateManager.getInstance().getTemplateSetById(this.templateSetId);
            if ((templates != null) && (templates.miscStyle != null))
            {
                MiscStyle style = templates.miscStyle;
                this.detailView.setCommentBgColor(style.batchCommentBackground);
                this.detailView.setCommentContentColor(style.batchCommentTextColor);
                this.detailView.setCommentNickColor(style.batchCommentUserNameColor);
                this.detailView.setCommentDividingLineColor(style.bacthCommentSplitColor);
                this.detailView.setLikeBgColor(style.batchCommentBackground);
                this.detailView.setLikeNumColor(style.batchLikeNumTextColor);
                this.detailView.setLikeDividingLineColor(style.bacthCommentSplitColor);
                this.detailView.setBoardInfoTextColor(style.boardInfoTextColor);
                this.detailView.setRecommendBoardBgColor(AppContext.getResources().getColor(ColorRes.transparent));
                this.detailView.setRecommendBoardWordsColor(style.batchCommentUserNameColor);
                this.detailView.setRecommendBoardDividingLineColor(style.bacthCommentSplitColor);
                TemplateSet iconTemplates = TemplateManager.getInstance().getTemplateSetById(this.templateSetId);
                TemplateManager.getInstance().smartLoadImage(this.templateSetId, iconTemplates.miscStyle.likeIconUrl, new LikeIconCallback(this));
                TemplateManager.getInstance().smartLoadImage(this.templateSetId, iconTemplates.miscStyle.likeCntIconUrl, new LikeNumBgCallback(this));
                TemplateManager.getInstance().smartLoadImage(this.templateSetId, iconTemplates.miscStyle.boardHeaderBackgroundUrl, new BoardHeaderBgCallback(this));
                Logger.d("BoardBatchDetailFragment", "bcbg: " + style.batchCommentBackground + ", bctc: " + style.batchCommentTextColor + ", bcunc: " + style.batchCommentUserNameColor);
            }
            this.pageCount = 0;
            this.pageList.clear();
            if ((this.boardHeader != null) && (this.boardHeader.templateData != null) && (this.boardHeader.templateData.compList != null))
            {
                // createTime is multiplied by 1000 to give milliseconds, e.g. 1 500 000 000
                // becomes 1 500 000 000 000.
                ComponentHelper.setPageDate(this.boardHeader, this.board.createTime * 1000L);
                this.detailView.setBoardHeader(this.boardHeader);
                this.detailView.setBoardInfo(this.board);
                this.pageCount++;
            }
        }
    }

    /**
     * Appends the batch's pages to pageList after bindBoardInfo has cleared it, then passes the
     * same list to both the page view and the MV view.
     */
    final void bindPageList()
    {
        if ((this.batch != null) && (this.batch.pageList != null))
        {
            this.pageList.addAll(this.batch.pageList);
            if (this.pageList != null)
            {
                this.detailView.setPageList(this.pageList);
                this.detailView.setMvPageList(this.pageList);
            }
        }
    }

    final void refreshDetailView()
    {
        this.detailView.notifyDataChanged();
    }

    /**
     * Replaces any existing metro layout with a new one that holds all pages and is added as a
     * list header tagged with item type 1. pageList gets a copy of the pages so buildImageDataList
     * still finds them. Requires board and batch to be non-null.
     */
    final void buildMetroLayout()
    {
        if (this.metroLayout != null)
            releaseMetroLayout();
        this.metroLayout = new MetroLayout(getActivity());
        this.metroLayout.setTag(DetailViewIds.board_batch_item_type, Integer.valueOf(1));
        this.metroLayout.setOnClickManager(this.pageLayoutClickListener);
        MetroTemplateBuilder.populateLayout(this.metroLayout, false, false, this.mediaSelectionListener, null, this.pageLayoutClickListener, this.tagClickListener, this.board.boardHeader, this.batch.pageList, null);
        this.detailView.addListHeaderView(this.metroLayout);
        this.detailView.setMvPageList(this.batch.pageList);
        this.pageList.clear();
        if (this.batch.pageList != null)
            this.pageList.addAll(this.batch.pageList);
    }

    /**
     * Clears the metro layout's views and removes it from the list headers; with no layout nothing
     * happens.
     */
    final void releaseMetroLayout()
    {
        if (this.metroLayout != null)
        {
            this.metroLayout.clearViews();
            this.detailView.removeListHeaderView(this.metroLayout);
            this.metroLayout = null;
        }
    }

    /**
     * Recommendations are shown only when there are at least two batches; a single one or none
     * leaves the view unchanged.
     */
    void setRecommendBatches(Profile user, ArrayList<BoardBatch> boardBatches)
    {
        if ((boardBatches != null) && (boardBatches.size() > 1))
            this.detailView.setRecommendBoards(user, boardBatches);
    }

    /**
     * Decides whether more comments exist by comparing the total with the count received: e.g.
     * commentNum 25 with 20 loaded keeps load-more on, while 20 of 20 marks loading complete.
     * Without a batch the flag is not touched; a null list sets no comments.
     */
    void setCommentList(ArrayList<Comment> comments)
    {
        if (this.batch != null)
        {
            int i = comments != null ? comments.size() : 0;
            this.hasMoreComments = this.batch.commentNum > i;
            if (!this.hasMoreComments)
                this.detailView.setLoadMoreComplete(this.hasMoreComments);
        }
        if (comments != null)
            this.detailView.setCommentList(comments);
    }

    /**
     * Shows the like avatars with the batch's liked flag and total, and mirrors the flag on the
     * like button; ignored without a batch.
     */
    void setLikeList(ArrayList<Profile> profiles)
    {
        if (this.batch != null)
        {
            this.detailView.setLikeProfiles(profiles, this.batch.hasLike > 0, this.batch.likeNum);
            this.likeButton.setSelected(this.batch.hasLike > 0);
        }
    }

    final void clearPartnerUrl()
    {
        this.detailView.setPartnerURL(null);
    }

    /**
     * A non-empty url sets the link (when a batch exists) and uses cover URL index 2 as its
     * background when the cover has URLs. A null or empty url is passed through, which clears the
     * link.
     */
    void setPartnerUrl(String url)
    {
        if ((url != null) && (!url.isEmpty()))
        {
            if (this.batch != null)
                this.detailView.setPartnerURL(url);
            if ((this.board != null) && (this.board.cover != null) && (this.board.cover.urls != null))
                this.detailView.setPartnerURLBg(this.board.cover.urls.get(2));
            return;
        }
        this.detailView.setPartnerURL(url);
    }

    /**
     * Hides every music control, stops playback and forgets the song, so onResume will not restart
     * it.
     */
    final void hideMusicViews()
    {
        this.rootView.findViewById(DetailViewIds.detail_music_playing).clearAnimation();
        this.rootView.findViewById(DetailViewIds.detail_music_playing).setVisibility(View.GONE);
        this.rootView.findViewById(DetailViewIds.detail_music_not_play).setVisibility(View.GONE);
        this.rootView.findViewById(DetailViewIds.detail_music_intro).setVisibility(View.GONE);
        MusicPlayerManager.getInstance().stopMusic();
        this.songInfo = null;
    }

    /**
     * Shows the music controls for a song with a non-empty play URL, or hides them all otherwise.
     * The "music.last.playing" preference decides whether playback starts with the spinning icon
     * or waits on the play icon. On first use the intro view is shown instead, the
     * "music.detail.intro" flag is saved so it shows once, and MusicStateRunnable runs 5 seconds
     * later. Nothing happens once the fragment has no activity.
     */
    void buildMusicInfo(SongInfo songInfo)
    {
        this.songInfo = songInfo;
        Logger.d("BoardBatchDetailFragment", "buildMusicInfo:" + songInfo);
        if (getActivity() != null)
        {
            Animation rotation = AnimationUtils.loadAnimation(getActivity(), AnimRes.tin_comm_rotate);
            rotation.setInterpolator(new LinearInterpolator());
            if ((songInfo != null) && (songInfo.playUrl != null) && (!songInfo.playUrl.isEmpty()))
            {
                SharedPreferences preferences = AppContext.getSettings().getPreferences();
                boolean lastPlaying = preferences.getBoolean("music.last.playing", false);
                Logger.d("BoardBatchDetailFragment", "music flag:" + lastPlaying);
                if (lastPlaying)
                {
                    this.rootView.findViewById(DetailViewIds.detail_music_playing).setVisibility(View.VISIBLE);
                    this.rootView.findViewById(DetailViewIds.detail_music_not_play).setVisibility(View.GONE);
                    this.rootView.findViewById(DetailViewIds.detail_music_playing).startAnimation(rotation);
                    MusicPlayerManager.getInstance().playMusic(songInfo.playUrl);
                }
                else
                {
                    this.rootView.findViewById(DetailViewIds.detail_music_playing).clearAnimation();
                    this.rootView.findViewById(DetailViewIds.detail_music_playing).setVisibility(View.GONE);
                    this.rootView.findViewById(DetailViewIds.detail_music_not_play).setVisibility(View.VISIBLE);
                }
                this.rootView.findViewById(DetailViewIds.detail_music_playing).setOnClickListener(new StopMusicClickListener(this, preferences));
                this.rootView.findViewById(DetailViewIds.detail_music_not_play).setOnClickListener(new ResumeMusicClickListener(this, songInfo, rotation, preferences));
                if (!preferences.getBoolean("music.detail.intro", false))
                {
                    this.rootView.findViewById(DetailViewIds.detail_music_intro).setVisibility(View.VISIBLE);
                    this.rootView.findViewById(DetailViewIds.detail_music_playing).setVisibility(View.GONE);
                    this.rootView.findViewById(DetailViewIds.detail_music_not_play).setVisibility(View.GONE);
                    this.rootView.findViewById(DetailViewIds.detail_music_playing).clearAnimation();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("music.detail.intro", true);
                    editor.commit();
                    this.rootView.findViewById(DetailViewIds.detail_music_intro).setOnClickListener(new PlayMusicClickListener(this, rotation, songInfo, preferences));
                    new Handler().postDelayed(new MusicStateRunnable(this, rotation), 5000L);
                }
            }
            else
            {
                this.rootView.findViewById(DetailViewIds.detail_music_playing).clearAnimation();
                this.rootView.findViewById(DetailViewIds.detail_music_playing).setVisibility(View.GONE);
                this.rootView.findViewById(DetailViewIds.detail_music_not_play).setVisibility(View.GONE);
                this.rootView.findViewById(DetailViewIds.detail_music_intro).setVisibility(View.GONE);
            }
        }
    }

    // collects the network images of all pages; returns the page holding the image at "index"
    final int buildImageDataList()
    {
        // Counts network images across pages in order; local images and non-image components are
        // skipped. E.g. with two network images on page 0 and one on page 1, index 2 is reached on
        // page 1, so 1 is returned; index 0 always returns 0.
        this.imageDataList.clear();
        int imageCount = 0;
        int position = 0;
        for (int i = 0; i < this.pageList.size(); i++)
        {
            Page page = this.pageList.get(i);
            if ((page.templateData != null) && (page.templateData.compList != null))
            {
                for (int m = 0; m < page.templateData.compList.size(); m++)
                {
                    if ((page.templateData.compList.get(m).type == 1) && (page.templateData.compList.get(m).imageComp != null))
                    {
                        ComponentImage image = page.templateData.compList.get(m).imageComp;
                        if (image.isNetwork > 0)
                        {
                            if ((this.index > 0) && (imageCount == this.index))
                                position = i;
                            imageCount++;
                            ComponentImageData imageData = ComponentImageData.create(image, 0, i, i);
                            this.imageDataList.add(imageData);
                        }
                    }
                }
            }
        }
        return position;
    }

    /**
     * Marks the detail as failed, which suppresses later loading tips, and shows the blank error
     * view on the UI thread when the params carry a ProtocolResult.
     */
    private void handleBoardBatchDetailFailed(Event event) {
      Logger.e("BoardBatchDetailFragment", "handleBoardBatchDetailFailed, type: " + event.what);
      this.detailFailed = true;
      if (this.firstPageLoading) {
        this.firstPageLoading = false;
      }
      if ((event.params instanceof ProtocolResult)) {
        ProtocolResult protocolResult = (ProtocolResult)event.params;
        postOnUiThread(new ShowBlankViewRunnable(this, protocolResult));
      }
    }

    /**
     * Only failure (0) and next-page (3) results are handled; other types are ignored.
     */
    private void processCommentListEvent(Event event)
    {
        switch (event.what)
        {
        case 0:
            handleBoardBatchCommentListFailed(event);
            break;
        case 3:
            handleBoardBatchCommentListNextPage(event);
            break;
        default:
            break;
        }
    }

    /**
     * Picks the last entry keyed "KEY_BOARD_CMT_LIST_RSP", using an already decoded payload or
     * decoding its bytes; returns null when none is present.
     */
    private GetBoardBatchCommentListRsp getCommentListRsp(Event event)
    {
        GetBoardBatchCommentListRsp rsp = null;
        ArrayList<BusinessData> dataList = (ArrayList<BusinessData>)event.params;
        if ((dataList != null) && (dataList.size() > 0))
        {
            for (BusinessData data : dataList)
            {
                if (data.getPrimeKey().equals("KEY_BOARD_CMT_LIST_RSP"))
                {
                    if ((data.payload instanceof GetBoardBatchCommentListRsp))
                    {
                        rsp = (GetBoardBatchCommentListRsp)data.payload;
                    }
                    else
                    {
                        rsp = ProtocolUtil.decodeWup(GetBoardBatchCommentListRsp.class, data.getBinaryData());
                        PerfTracer.printf("BoardBatchDetailFragment", "GetBoardBatchCommentListRsp, decodeWup");
                    }
                }
            }
        }
        return rsp;
    }

    /**
     * Updates hasMoreComments from the response's hasMore, appends the comments, and ends the
     * load-more spinner only if this fragment marked a load in progress.
     */
    private void handleBoardBatchCommentListNextPage(Event event)
    {
        Logger.i("BoardBatchDetailFragment", "handleBoardBatchCommentListNextPage, type: " + event.what);
        GetBoardBatchCommentListRsp rsp = getCommentListRsp(event);
        if (rsp != null)
        {
            if (rsp.commonInfo != null)
                this.hasMoreComments = (rsp.commonInfo.hasMore > 0);
            if (rsp.commentList != null)
                this.detailView.appendComments(rsp.commentList);
            if (this.commentLoadingMore)
            {
                this.detailView.setLoadMoreComplete(this.hasMoreComments);
                this.commentLoadingMore = false;
            }
            return;
        }
        LogUtil.e("BoardBatchDetailFragment", "rsp null.");
    }

    /**
     * On failure hasMoreComments is left unchanged, so the user can try loading more again.
     */
    private void handleBoardBatchCommentListFailed(Event event)
    {
        Logger.e("BoardBatchDetailFragment", "handleBoardBatchCommentListFailed, type: " + event.what);
        if (this.commentLoadingMore)
        {
            this.detailView.setLoadMoreComplete(this.hasMoreComments);
            this.commentLoadingMore = false;
        }
    }

    /**
     * Matches an Outbox result to the optimistic comment. The ProtocolResult in params gives the
     * server's commentID, and the TinTask's FLOW_ID locates the pending Comment. The id is written
     * only when both are found and the comment has none yet.
     */
    private void processAddCommentEvent(Event event)
    {
        Logger.d("BoardBatchDetailFragment", "processAddCommentEvent, type: " + event.what);
        LogUtil.i("BoardBatchDetailFragment", "onAddCommentRspSucceed, type: " + event.what);
        Object[] items = (Object[])event.params;
        String str = "";
        Comment comment = null;
        if ((items != null) && (items.length > 0))
        {
            for (Object item : items)
            {
                if ((item instanceof ProtocolResult))
                {
                    CommentBoardBatchRsp rsp = (CommentBoardBatchRsp)((ProtocolResult)item).getResponse();
                    str = rsp != null ? rsp.comment.commentID : str;
                }
                else if ((item instanceof TinTask))
                {
                    TinTask task = (TinTask)item;
                    if (task.extras != null)
                    {
                        Object flowId = task.extras.get("FLOW_ID");
                        if (flowId != null)
                        {
                            long l = (Long)flowId;
                            if (l > 0L)
                                comment = this.pendingComments.get(l);
                        }
                    }
                }
            }
        }
        if ((comment != null) && (!TextUtils.isEmpty(str)) && (TextUtils.isEmpty(comment.commentID)))
            comment.commentID = str;
    }

    private void processDelCommentEvent(Event event)
    {
        Logger.d("BoardBatchDetailFragment", "processDelCommentEvent, type: " + event.what);
    }

    /**
     * The more menu is always shown, and the edit button only for the owner. isOwner also drives
     * the forward item in initGridMenu and the delete report data. The title width is recomputed
     * after the buttons change.
     */
    void setEditable(boolean editable)
    {
        ViewUtils.setViewVisibility(0, this.moreMenu);
        if (editable)
            ViewUtils.setViewVisibility(0, this.editButton);
        else
            ViewUtils.setViewVisibility(4, this.editButton);
        this.isOwner = editable;
        updateTitleLen();
    }

    /**
     * Routes results by the request codes used in openPhotoGrid (258) and shareToWeibo (272).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
        case 258:
            handleSwitchGridViewResult(resultCode, data);
            break;
        case 272:
            handleShareSinaWBResult(resultCode, data);
            break;
        default:
            break;
        }
    }

    /**
     * -1 is Activity.RESULT_OK. With an anchor the list scrolls to its page, offset by the header
     * count, e.g. index 3 with one header selects position 4. In metro mode all pages live in one
     * header, so it goes to position 0. A negative index is ignored.
     */
    void handleSwitchGridViewResult(int resultCode, Intent data)
    {
        if (resultCode == -1)
        {
            Logger.i("BoardBatchDetailFragment", "handleDoResultSwitchGridView, RESULT_OK");
            if ((data != null) && (data.getBooleanExtra("HAS_ANCHOR", false)))
            {
                int i = data.getIntExtra("INDEX", -1);
                if (i >= 0)
                {
                    if (this.metroLayoutMode)
                        this.detailView.setPageSelection(0);
                    else
                        this.detailView.setPageSelection(i + this.detailView.getHeaderViewsCount());
                }
            }
        }
        else
        {
            Logger.i("BoardBatchDetailFragment", "handleDoResultCommentPhoto, RESULT_CANCEL");
        }
    }

    /**
     * Reports a completed share with the "5" share type; a cancel is only logged.
     */
    void handleShareSinaWBResult(int resultCode, Intent data)
    {
        if (resultCode == -1)
        {
            Logger.i("BoardBatchDetailFragment", "handleDoResultShareSinaWB, RESULT_OK");
            StatReporter.reportCode513(this.batchId, this.shareSource, "5", this.toUserId);
            return;
        }
        Logger.i("BoardBatchDetailFragment", "handleDoResultShareSinaWB, RESULT_CANCEL");
    }

    /**
     * Writes the latest counts, the liked flag and whether the bookmark changed into the launch
     * arguments and returns them with RESULT_OK. Without arguments an empty intent is returned;
     * without a batch the arguments are returned unchanged.
     */
    private void setResultData()
    {
        Intent intent = new Intent();
        if (this.arguments != null)
        {
            if (this.batch != null)
            {
                this.arguments.putInt("LIKE_NUM", this.batch.likeNum);
                this.arguments.putByte("LIKED", this.batch.hasLike);
                this.arguments.putInt("COMMENT_NUM", this.batch.commentNum);
                this.arguments.putInt("READ_NUM", this.batch.viewNum);
                this.arguments.putBoolean("MARK_STATUS_CHANGE", this.markChanged);
            }
            intent.putExtras(this.arguments);
        }
        setResult(-1, intent);
    }

    /**
     * Runs on the background thread; it updates the follow flag only when the event's uid is the
     * board owner's, then refreshes the follow view on the UI thread.
     */
    public void processFollowEvent(Event event)
    {
        FollowUserObject followObject = (FollowUserObject)event.params;
        if ((this.board != null) && (this.board.profile != null) && (this.board.profile.uid == followObject.mUid))
        {
            this.board.profile.hasFollowed = followObject.mHasFollow;
            postOnUiThread(new FollowStateRunnable(this));
        }
    }

    /**
     * Tells the detail view whether the MV header now controls the title bar; does nothing before
     * the view exists.
     */
    private void setMvTitleMode(boolean mvMode)
    {
        if (this.detailView != null)
            this.detailView.onMvVisibilityChanged(mvMode);
    }
}
