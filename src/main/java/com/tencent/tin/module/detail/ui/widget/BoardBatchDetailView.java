/*
 * Hosts a board batch detail screen: a list with pull-to-refresh turned off and load-more on,
 * whose first header is a board header with an MV player, board name, author, counts and a follow
 * button. After initAdapters, a MergeAdapter stacks pages, partner URL, recommended boards, likes
 * and comments in that order. Most setters hand data, colours or listeners straight to the
 * matching section adapter, so initAdapters must run before them. The index helpers add the header
 * count and the sizes of the earlier sections to turn a section item into a list position. MV
 * playback flags and the creation time feed a statistics report that is sent at most once.
 */
package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.Comment;
import QUALEBEX.Component;
import QUALEBEX.Page;
import QUALEBEX.PhotoURL;
import QUALEBEX.Profile;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.component.image.RequestListener;
import com.tencent.component.widget.MergeAdapter;
import com.tencent.component.widget.PullToRefreshBase.Mode;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.flags.FlagStore;
import com.tencent.tin.lifecycle.Marker;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.ui.adapter.CommentListAdapter;
import com.tencent.tin.module.detail.ui.adapter.LikeListAdapter;
import com.tencent.tin.module.detail.ui.adapter.PageListAdapter;
import com.tencent.tin.module.detail.ui.adapter.PartnerUrlAdapter;
import com.tencent.tin.module.detail.ui.adapter.RecommendBoardAdapter;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;
import com.tencent.tin.widget.mvView.MVDirector;
import com.tencent.tin.widget.mvView.MVView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BoardBatchDetailView extends FrameLayout implements Marker {
    private TinPullToRefreshListView listView;
    private BlankView blankView;
    private PageListAdapter pageAdapter;
    private RecommendBoardAdapter recommendAdapter;
    private LikeListAdapter likeAdapter;
    private CommentListAdapter commentAdapter;
    private PartnerUrlAdapter partnerAdapter;
    private BoardScrollListener resizeListener;
    private MergeAdapter mergeAdapter;
    private MVView mvView;
    private View boardHeader;
    private View numInfoView;
    private TextView picNumText;
    private TextView videoNumText;
    private TextView viewNumText;
    private ImageView followBtn;
    private TextView boardNameText;
    private TextView createDateText;
    private TinAvatarImageView userAvatar;
    private TextView userNicknameText;
    /**
     * Package-private, unlike its neighbours, so classes in this package can reach the container
     * that the fade animator and the layout listener work on.
     */
    View boardInfoContainer;
    private View userInfoView;
    private MVDirector mvPresenter;
    private ImageView playBtn;
    /**
     * Fades boardInfoContainer from fully opaque to fully transparent over 2000 ms; updateMvAlpha
     * cancels and restarts it.
     */
    private ObjectAnimator alphaAnimator;
    /**
     * Set when the list is built; reportMvStatistics turns the time since then into whole seconds.
     */
    private long createTime;
    /**
     * True only while an MV that onMvVisibilityChanged paused itself is waiting to be resumed by
     * it.
     */
    private boolean mvAutoPaused = false;
    /**
     * Set by resumeMv; until then reportMvStatistics sends nothing.
     */
    private boolean mvResumed = false;
    /**
     * Makes the MV statistics report go out at most once for this view.
     */
    private boolean statsReported = false;

    public BoardBatchDetailView(Context context, View boardNameView) {
        super(context);
        setup();
    }

    public BoardBatchDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BoardBatchDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * initListView must come first, because initRecyclerListener reads the listView field that it
     * assigns.
     */
    private void setup() {
        initListView();
        initRecyclerListener();
    }

    private void initListView() {
        // The layout is inflated straight into this FrameLayout, so the list can be found on this
        // view right after.
        LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_widget_detail_view, this);
        listView = (TinPullToRefreshListView) findViewById(DetailViewIds.detailListView);
        // Pull-to-refresh is turned off while load-more stays on, so the list only grows at its
        // bottom.
        listView.setMode(Mode.DISABLED);
        listView.setLoadMoreEnabled(true);
        blankView = new BlankView(getContext());
        createTime = System.currentTimeMillis();
        initHeader();
    }

    private void initHeader() {
        // Inflated against the inner ListView so it gets that parent's layout params, but not
        // attached; addHeaderView attaches it at the end of this method.
        boardHeader = LayoutInflater.from(getContext()).inflate(LayoutResIds.view_board_header, (ViewGroup) listView.getRefreshableView(), false);
        numInfoView = boardHeader.findViewById(DetailViewIds.numInfo);
        picNumText = (TextView) boardHeader.findViewById(DetailViewIds.picNum);
        videoNumText = (TextView) boardHeader.findViewById(DetailViewIds.videoNum);
        viewNumText = (TextView) boardHeader.findViewById(DetailViewIds.viewNum);
        boardHeader.findViewById(DetailViewIds.titleEditText).setVisibility(GONE);
        playBtn = (ImageView) boardHeader.findViewById(DetailViewIds.playBtn);
        followBtn = (ImageView) boardHeader.findViewById(DetailViewIds.followBtn);
        boardNameText = (TextView) boardHeader.findViewById(DetailViewIds.titleText);
        userNicknameText = (TextView) boardHeader.findViewById(DetailViewIds.userNickname);
        createDateText = (TextView) boardHeader.findViewById(DetailViewIds.createDate);
        userAvatar = (TinAvatarImageView) boardHeader.findViewById(DetailViewIds.userAvatar);
        // 35 dp turned into pixels, e.g. 35 × 2.0 density = 70 px.
        userAvatar.setAvatarSize((int) (35 * getResources().getDisplayMetrics().density));
        boardInfoContainer = boardHeader.findViewById(DetailViewIds.boardInfoContainer);
        userInfoView = boardHeader.findViewById(DetailViewIds.userInfo);
        mvView = (MVView) boardHeader.findViewById(DetailViewIds.mvView);
        mvView.attachAspectRatioListener();
        alphaAnimator = ObjectAnimator.ofFloat(boardInfoContainer, "alpha", new float[]{1f, 0f}).setDuration(2000);
        mvPresenter = new MVDirector(mvView);
        // The director is started before its listener is set; the listener gets this view as its
        // target.
        mvPresenter.start();
        mvPresenter.setListener(new BoardBatchViewCallback(this));
        boardInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new CoverHeightLayoutListener(this));
        // Marks the header with item type 7 under the board_batch_item_type tag key so code
        // reading that tag can tell it apart from other rows.
        boardHeader.setTag(DetailViewIds.board_batch_item_type, Integer.valueOf(7));
        // A null background clears any background on the user info area.
        setBoardHeaderBg(null);
        // Added while the view is being built, before initAdapters sets an adapter, so the board
        // header is the first header row.
        listView.getRefreshableView().addHeaderView(boardHeader);
    }

    /**
     * While playing, any running fade is cancelled and the info container is shown fully opaque
     * with the play button visible. When not playing, the fade restarts from opaque if isAnimate
     * is set; otherwise the container becomes transparent at once. Neither non-playing branch
     * changes the play button.
     */
    void updateMvAlpha(boolean isPlaying, boolean isAnimate) {
        if (isPlaying) {
            if (alphaAnimator.isRunning()) {
                alphaAnimator.cancel();
            }
            playBtn.setVisibility(VISIBLE);
            boardInfoContainer.setAlpha(1f);
            return;
        }
        if (isAnimate) {
            if (alphaAnimator.isRunning()) {
                alphaAnimator.cancel();
            }
            alphaAnimator.start();
            return;
        }
        boardInfoContainer.setAlpha(0f);
    }

    private void initRecyclerListener() {
        // The recycler listener gets this view, so row recycling can call back into it.
        listView.getRefreshableView().setRecyclerListener(new RecycleListener(this));
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * setup runs.
     */
    private RequestListener dataObserver = new BoardBatchLoadListener(this);

    public boolean isListEmpty() {
        // Needs initAdapters first; covers all five sections but not the header rows.
        return mergeAdapter.isEmpty();
    }

    /**
     * The order of addAdapter calls fixes the order of sections in the list, which getLikeAreaIdx
     * and getCommentAreaIdx rely on. Each call builds new adapters and replaces the earlier ones.
     */
    public void initAdapters() {
        mergeAdapter = new MergeAdapter();
        pageAdapter = new PageListAdapter(getContext());
        mergeAdapter.addAdapter(pageAdapter);
        partnerAdapter = new PartnerUrlAdapter(getContext());
        mergeAdapter.addAdapter(partnerAdapter);
        recommendAdapter = new RecommendBoardAdapter(getContext());
        mergeAdapter.addAdapter(recommendAdapter);
        likeAdapter = new LikeListAdapter(getContext());
        mergeAdapter.addAdapter(likeAdapter);
        commentAdapter = new CommentListAdapter(getContext());
        mergeAdapter.addAdapter(commentAdapter);
        listView.getRefreshableView().setAdapter(mergeAdapter);
    }

    public View getBoardHeader() {
        return boardHeader;
    }

    public View getMvView() {
        return mvView;
    }

    public View getBoardNameView() {
        // Returns the title text from the board header.
        return boardNameText;
    }

    public void addListHeaderView(View headerView) {
        listView.getRefreshableView().addHeaderView(headerView);
    }

    public void removeListHeaderView(View headerView) {
        listView.getRefreshableView().removeHeaderView(headerView);
    }

    public int getHeaderViewsCount() {
        // Counts the board header plus any views added through addListHeaderView.
        return listView.getRefreshableView().getHeaderViewsCount();
    }

    public void addListFooterView(View footerView) {
        listView.getRefreshableView().addFooterView(footerView);
    }

    public void setEmptyView(View emptyView) {
        listView.setEmptyView(emptyView);
    }

    /**
     * The blank view is installed as the empty view only when none is set, so one passed to
     * setEmptyView stays in place; the blank view's state is still updated either way.
     */
    public void showBlankView(int state, String message, String btnMessage, boolean showSetting) {
        if (listView.getEmptyView() == null) {
            listView.setEmptyView(blankView);
        }
        blankView.setState(state, message, btnMessage, showSetting);
    }

    /**
     * Hides the blank view and also detaches any empty view, including one set through
     * setEmptyView.
     */
    public void hideBlankView() {
        if (blankView != null) {
            blankView.setVisibility(GONE);
        }
        if (listView.getEmptyView() != null) {
            listView.setEmptyView(null);
        }
    }

    public void setPageList(ArrayList<Page> pages) {
        pageAdapter.setPages(pages);
    }

    /**
     * Feeds only the image components of the pages to the MV director; the page list section is
     * not changed. Nothing happens if there is no director.
     */
    public void setMvPageList(ArrayList<Page> pages) {
        if (mvPresenter != null) {
            mvPresenter.onComponentsReady(ComponentHelper.collectImageComponents(pages));
        }
    }

    public void clearPages() {
        pageAdapter.clear();
    }

    public void setPageListPageActionListener(MediaSelectionListener mediaSelectionListener) {
        pageAdapter.setPageActionListener(mediaSelectionListener);
    }

    public void setOnPageLayoutClickListener(OnClickListener onClickListener) {
        pageAdapter.setClickManager(onClickListener);
    }

    public void setOnTagClickListener(OnClickListener onClickListener) {
        pageAdapter.setTagClickListener(onClickListener);
    }

    public void setBlankViewBtnClickListener(OnClickListener onClickListener) {
        blankView.setTextBtnClickListener(onClickListener);
    }

    public void setCommentBgColor(int color) {
        commentAdapter.setBackgroundColor(color);
    }

    public void setLikeBgColor(int color) {
        likeAdapter.setBackgroundColor(color);
    }

    public void setRecommendBoardBgColor(int color) {
        recommendAdapter.setBackgroundColor(color);
    }

    public void setRecommendBoardWordsColor(int color) {
        recommendAdapter.setWordsColor(color);
    }

    public void setLikeNumColor(int color) {
        likeAdapter.setLikeNumColor(color);
    }

    public void setLikeIcon(BitmapDrawable iconDrawable) {
        likeAdapter.setLikeIcon(iconDrawable);
    }

    public void setLikeNumBg(BitmapDrawable bgDrawable) {
        likeAdapter.setLikeNumBg(bgDrawable);
    }

    public void setLikeDividingLineColor(int color) {
        likeAdapter.setDividingLineColor(color);
    }

    public void setCommentContentColor(int color) {
        commentAdapter.setTextColor(color);
    }

    public void setCommentNickColor(int color) {
        commentAdapter.setNickColor(color);
    }

    public void setCommentDividingLineColor(int color) {
        commentAdapter.setDividerColor(color);
    }

    public void setRecommendBoardDividingLineColor(int color) {
        recommendAdapter.setDividingLineColor(color);
    }

    public void setCommentList(ArrayList<Comment> comments) {
        commentAdapter.setComments(comments);
    }

    public void appendComments(ArrayList<Comment> newComments) {
        commentAdapter.appendComments(newComments);
    }

    public void addComment(Comment comment) {
        commentAdapter.addComment(comment);
    }

    public void setRecommendBoards(Profile user, ArrayList<BoardBatch> boardBatches) {
        recommendAdapter.setBoards(user, boardBatches);
    }

    // When the current user has liked, their profile is put first and any later duplicate is dropped.
    public void setLikeProfiles(ArrayList<Profile> allProfiles, boolean hasLike, int likeNum) {
        // With hasLike set there are three cases. A null or empty list becomes a new list holding
        // only the current account's uid and logo. A list whose first entry is null or another
        // user gets such a profile inserted at index 0 of the caller's list, so the argument
        // itself changes. A list already starting with the user is kept as it is. Example: [A, me,
        // B] becomes [me, A, me, B], then the loop removes index 2 to give [me, A, B].
        if (hasLike) {
            ArrayList<Profile> currentList;
            if (allProfiles == null || allProfiles.isEmpty()) {
                Profile selfProfile = new Profile();
                selfProfile.uid = AppContext.getAccount().getUid();
                selfProfile.logo = AppContext.getAccount().getLogo();
                currentList = new ArrayList();
                currentList.add(selfProfile);
            } else if (allProfiles.get(0) == null || allProfiles.get(0).uid != AppContext.getAccount().getUid()) {
                Profile myProfile = new Profile();
                myProfile.uid = AppContext.getAccount().getUid();
                myProfile.logo = AppContext.getAccount().getLogo();
                allProfiles.add(0, myProfile);
                currentList = allProfiles;
            } else {
                currentList = allProfiles;
            }
            if (currentList != null) {
                // Starts at 1 so the entry at the head is kept, and stops at the first later
                // match, so only one duplicate is removed.
                for (int i = 1; i < currentList.size(); i++) {
                    Profile myPp = currentList.get(i);
                    if (myPp != null && myPp.uid == AppContext.getAccount().getUid()) {
                        currentList.remove(i);
                        break;
                    }
                }
            }
            allProfiles = currentList;
        }
        likeAdapter.setProfiles(allProfiles, hasLike, likeNum);
    }

    public void setLike(boolean like) {
        // The like section's size is read before and after the change. If it differs and there are
        // comments, the comment adapter, whose rows follow the like rows, is told to refresh.
        int oldViewCount = likeAdapter.getCount();
        likeAdapter.setSelfLiked(like);
        if (oldViewCount != likeAdapter.getCount() && commentAdapter.getCount() > 0) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    public void setPartnerURL(String url) {
        partnerAdapter.setUrl(url);
    }

    public void setPageSelection(int position) {
        listView.getRefreshableView().setSelection(position);
    }

    public void setPageSelectionFromTop(int position, int offset) {
        listView.getRefreshableView().setSelectionFromTop(position, offset);
    }

    public void scrollToComment(int position) {
        // position counts from the first comment row, e.g. a comment area index of 12 and position
        // 3 select list row 15.
        listView.getRefreshableView().setSelection(getCommentAreaIdx() + position);
    }

    public int getPageCount() {
        return pageAdapter.getCount();
    }

    public int getLikeCount() {
        return likeAdapter.getCount();
    }

    public int getLikeAreaIdx() {
        // Adds the header rows and every section before the likes, e.g. 1 header + 5 pages + 1
        // partner row + 3 recommended boards = 10, the list index of the first like row.
        return (((getHeaderViewsCount() + pageAdapter.getCount()) + partnerAdapter.getCount()) + recommendAdapter.getCount());
    }

    public int getCommentAreaIdx() {
        // Continuing the example, 2 like rows put the first comment at index 12.
        return getLikeAreaIdx() + likeAdapter.getCount();
    }

    // Falls back to the end of the comment area when the comment is not found.
    public int findCommentIndex(String commentId) {
        // With a comment area index of 12 and 4 comments, a missing id gives 16, one past the last
        // comment row.
        int area = getCommentAreaIdx();
        int commentIndex = commentAdapter.indexOfComment(commentId);
        if (commentIndex < 0) {
            return area + commentAdapter.getCount();
        }
        return area + commentIndex;
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        listView.setOnLoadMoreListener(loadMoreListener);
    }

    public void setLoadMoreComplete(boolean complete) {
        listView.setLoadMoreComplete(complete);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        listView.setOnScrollListener(onScrollListener);
    }

    public void setOnLikeListBtnClickListener(OnClickListener onClickListener) {
        likeAdapter.setLikeListClickListener(onClickListener);
    }

    public void setOnLikeAvatarClickListener(OnClickListener onClickListener) {
        likeAdapter.setAvatarClickListener(onClickListener);
    }

    public void setOnPartnerURLClickListener(OnClickListener onClickListener) {
        partnerAdapter.setClickListener(onClickListener);
    }

    public void setOnAvatarViewClickListener(OnClickListener onClickListener) {
        commentAdapter.setAvatarClickListener(onClickListener);
    }

    public void setOnRecommendAvatarViewClickListener(OnClickListener onClickListener) {
        recommendAdapter.setAvatarClickListener(onClickListener);
    }

    public void setOnRecommendBoardViewClickListener(OnClickListener onClickListener) {
        recommendAdapter.setBoardClickListener(onClickListener);
    }

    public void setOnCommentItemClickListener(OnClickListener onClickListener) {
        commentAdapter.setItemClickListener(onClickListener);
    }

    public void setOnCommentItemLongClickListener(OnLongClickListener onLongClickListener) {
        commentAdapter.setItemLongClickListener(onLongClickListener);
    }

    public void setOnResizeListener(BoardScrollListener boardScrollListener) {
        resizeListener = boardScrollListener;
    }

    public void setOnFollowClickListener(OnClickListener onClickListener) {
        if (followBtn != null) {
            followBtn.setOnClickListener(onClickListener);
        }
    }

    public int getCount() {
        // Headers plus all section rows; footers added through addListFooterView are not counted.
        return getHeaderViewsCount() + mergeAdapter.getCount();
    }

    public void setSuppressed(boolean suppressed) {
        // Only the page and recommended-board sections get the flag; likes, comments and the
        // partner section are untouched.
        pageAdapter.setSuppressed(suppressed);
        recommendAdapter.setSuppressed(suppressed);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the new and old sizes to the listener set through setOnResizeListener, if any.
        if (resizeListener != null) {
            resizeListener.onPositionChanged(w, h, oldw, oldh);
        }
    }

    public void forEachChild(ObjectCallback objectCallback) {
        // Reads the child count once and visits only the row views attached to the ListView,
        // headers included, not every adapter item.
        int i = listView.getRefreshableView().getChildCount();
        int i2 = 0;
        while (i2 < i) {
            objectCallback.call(listView.getRefreshableView().getChildAt(i2));
            i2++;
        }
    }

    /**
     * A null page does nothing. Otherwise, if several components have type 9, the last one wins.
     * Only its date text is shown; if it or the text view is missing, the header is left as it
     * was.
     */
    public void setBoardHeader(Page page) {
        if (page != null) {
            Component descriptionComponent = null;
            for (Component component : page.templateData.compList) {
                if (component.type == 9) {
                    descriptionComponent = component;
                }
            }
            if (createDateText == null || descriptionComponent == null || descriptionComponent.dateComp == null || descriptionComponent.dateComp.text == null) {
                return;
            }
            createDateText.setText(descriptionComponent.dateComp.text);
        }
    }

    /**
     * A null board leaves the header unchanged.
     */
    public void setBoardInfo(Board board) {
        if (board != null) {
            if (boardNameText != null && board != null && board.name != null) {
                boardNameText.setText(board.name);
            }
            if (!(userNicknameText == null || board == null || board.profile == null || board.profile.nickname == null)) {
                userNicknameText.setText(board.profile.nickname);
            }
            if (!(userAvatar == null || board == null || board.profile == null || board.profile.logo == null)) {
                userAvatar.setBadge(board.profile.role, false);
                userAvatar.setAvatarUrl(board.profile.logo);
            }
            if (picNumText != null) {
                picNumText.setText(String.valueOf(board.photoNum));
                // Photo and video counts are shown only when above zero, e.g. 0 photos hides the
                // photo count, while the view count is always written.
                picNumText.setVisibility(board.photoNum > 0 ? VISIBLE : GONE);
            }
            if (videoNumText != null) {
                videoNumText.setText(String.valueOf(board.videoNum));
                videoNumText.setVisibility(board.videoNum > 0 ? VISIBLE : GONE);
            }
            if (viewNumText != null) {
                viewNumText.setText(String.valueOf(board.viewNum));
            }
            if (numInfoView != null) {
                numInfoView.setVisibility(VISIBLE);
            }
            // A value kept in FlagStore for this uid replaces the follow state that came with the
            // board.
            if (FlagStore.hasFlag(board.profile.uid)) {
                board.profile.hasFollowed = FlagStore.getFlag(board.profile.uid);
            }
            // The follow button is hidden for the current user's own board or when hasFollowed is
            // 1; otherwise it is shown in its unselected state.
            if (board.profile.uid == AppContext.getAccount().getUid() || board.profile.hasFollowed == (byte) 1) {
                followBtn.setVisibility(GONE);
                return;
            }
            followBtn.setSelected(false);
            followBtn.setVisibility(VISIBLE);
        }
    }

    public void setFollowState(byte hasFollowed) {
        if (followBtn != null) {
            // Selected only when the value is exactly 1; any other byte clears it.
            followBtn.setSelected(hasFollowed == (byte) 1);
        }
    }

    /**
     * Resumes playback, then starts fading the board info out. The resumed flag is set even when
     * there is no MV view, which lets reportMvStatistics send its report.
     */
    public void resumeMv() {
        Logger.info("BoardBatchDetailView", "resumeMV");
        if (mvView != null) {
            mvView.resume();
            updateMvAlpha(false, true);
        }
        this.mvResumed = true;
    }

    public void setBoardInfoTextColor(int color) {
        if (userNicknameText != null) {
            userNicknameText.setTextColor(color);
        }
        if (createDateText != null) {
            createDateText.setTextColor(color);
        }
    }

    public void setBoardHeaderAvatarClickListener(OnClickListener onClickListener) {
        if (userAvatar != null) {
            userAvatar.setOnClickListener(onClickListener);
        }
        if (userNicknameText != null) {
            userNicknameText.setOnClickListener(onClickListener);
        }
    }

    public void setBoardHeaderBg(BitmapDrawable background) {
        if (userInfoView == null) {
            return;
        }
        if (background != null) {
            // The drawable's bounds are set to its own intrinsic size before it is used as a
            // background.
            background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        }
        // setBackground only exists from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            userInfoView.setBackgroundDrawable(background);
        } else {
            userInfoView.setBackground(background);
        }
    }

    public ListView getListView() {
        return listView.getRefreshableView();
    }

    public void releaseMv() {
        if (mvPresenter != null) {
            mvPresenter.release();
        }
    }

    public void setPartnerURLBg(PhotoURL photoURL) {
        partnerAdapter.setUrlBackground(photoURL);
    }

    // Pauses a playing MV when it goes out of view and resumes it only if it was paused here.
    public void onMvVisibilityChanged(boolean visible) {
        if (mvView != null && mvPresenter != null) {
            // A click on the MV view is what toggles playback here. Going out of view while the
            // state is 2 sends a click and sets mvAutoPaused. Coming back into view with a state
            // other than 2 and the flag set sends another click and clears it. If the user paused
            // the MV, the flag stays false, so it stays paused when shown again.
            if (!visible || mvPresenter.state == 2 || !mvAutoPaused) {
                if (!visible && mvPresenter.state == 2) {
                    mvPresenter.onClick(mvView);
                    mvAutoPaused = true;
                }
            } else {
                mvPresenter.onClick(mvView);
                mvAutoPaused = false;
            }
        }
    }

    public void reportMvStatistics() {
        // Sent only after resumeMv and only once. Tag 11 holds whole seconds since the list was
        // built, e.g. 95,400 ms gives "95" through integer division.
        if (mvResumed && !statsReported) {
            Map<Integer, String> tags = new HashMap();
            tags.put(Integer.valueOf(0), "207");
            tags.put(Integer.valueOf(1), "0");
            tags.put(Integer.valueOf(2), "0");
            tags.put(Integer.valueOf(11), String.valueOf((System.currentTimeMillis() - createTime) / 1000));
            AppContext.getStatistic().report(new ReportPayload(tags));
            statsReported = true;
        }
    }

    /**
     * Metro templates show the pages in a header layout of their own, so the page list is
     * emptied.
     */
    public void enableMetroMode() {
        pageAdapter.clear();
    }

    public void notifyDataChanged() {
        mergeAdapter.notifyDataSetChanged();
    }

    /**
     * Lays the list out again, e.g. after the keyboard or a dialog went away.
     */
    public void updateLayout() {
        // The merged adapter is told its data changed and the ListView is asked to lay itself out
        // again.
        mergeAdapter.notifyDataSetChanged();
        getListView().requestLayout();
    }

    public void removeComment(int position) {
        // The position goes straight to the comment adapter.
        commentAdapter.removeComment(position);
    }
}
