/*
 * Binds one feed entry to a reused list row. init inflates the row layout and caches its child
 * views, then each updateItem fills them from a Feed and attaches new click handlers for that
 * position. Those handlers are separate classes in this package that read this object's
 * package-private callback fields, which the register methods fill, and report taps as
 * onItemAction(position, this, feed). Photos page sideways in a PagerRecyclerView through
 * PhotoPagerAdapter, and the like and comment counts come from the feed's batch. The share menu is
 * built on the first share tap, and recycle releases the photo adapter and may report the bound
 * feed to followListener.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.Feed;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.anim.ShakeAnimator;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.CountFormatter;
import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.module.feedcomponent.FeedComponentDimens;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedTagCallback;
import com.tencent.tin.module.feedcomponent.feed.view.HorizontalLabelView;
import com.tencent.tin.module.feedcomponent.feed.view.PagerRecyclerView;
import com.tencent.tin.module.feedcomponent.feed.view.PhotoPagerAdapter;
import com.tencent.tin.widget.ShareGridMenu;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.ArrayList;

public class FeedItemView implements FeedListView<Feed> {
	private static final String TAG = FeedItemView.class.getSimpleName();

	/**
	 * Package-private, like pager, context, shareMenu and most callback fields, so the click,
	 * gesture and animation helper classes in this package can read them directly.
	 */
	RelativeLayout rootView;
	PagerRecyclerView pager;
	private View divider;
	private TinAvatarImageView avatar;
	private TextView nicknameText;
	private ImageView deleteButton;
	private TextView dateText;
	private PhotoPagerAdapter pagerAdapter;
	private TextView descriptionText;
	private TextView titleText;
	private TextView picCountText;
	private TextView videoCountText;
	private TextView musicText;
	private HorizontalLabelView labelList;
	private TextView likeCountText;
	private TextView commentCountText;
	private ImageButton shareButton;
	private ImageButton likeButton;
	private ImageButton commentButton;
	private ImageView followButton;
	Context context;

	/**
	 * Built on the first share tap by initShareMenu, and null until then, or if its constructor
	 * throws.
	 */
	ShareGridMenu shareMenu;
	private LikeGestureListener gestureListener;
	GestureDetector gestureDetector;
	private int margin;
	/**
	 * Each callback field holds the last value passed to its register method and is read when a
	 * tap happens; a null field makes that tap do nothing. Several are filled by methods with
	 * other names, for example likeCountListener by addReportListener and commentListener by
	 * addExpandListener.
	 */
	FeedItemCallback<Feed> commentActionListener;
	FeedItemCallback<Feed> shareActionListener;
	FeedItemCallback<Feed> likeActionListener;
	FeedItemCallback<Feed> refreshListener;
	FeedItemCallback<Feed> deleteListener;
	private FeedItemCallback<Feed> forwardListener;
	FeedTagCallback<Feed> removeTagListener;
	FeedTagCallback<Feed> tagListener;
	FeedItemCallback<Feed> likeCountListener;
	FeedItemCallback<Feed> commentCountListener;
	private FeedItemCallback<Feed> followListener;
	FeedItemCallback<Feed> avatarListener;
	FeedItemCallback<Feed> imageListener;
	FeedItemCallback<Feed> nameListener;
	FeedItemCallback<Feed> videoListener;
	FeedItemCallback<Feed> tagClickListener;
	FeedItemCallback<Feed> playListener;
	FeedItemCallback<Feed> detailListener;
	FeedItemCallback<Feed> likeListener;
	FeedItemCallback<Feed> commentListener;
	FeedItemCallback<Feed> shareListener;
	FeedItemCallback<Feed> retryListener;
	FeedItemCallback<Feed> downloadListener;
	FeedItemCallback<Feed> itemListener;
	/**
	 * Last bound feed; recycle reads it to decide whether to report to followListener.
	 */
	Feed feed;
	private int position;
	/**
	 * Wall-clock time of the last updateItem, which recycle measures against; it stays 0 until the
	 * first bind.
	 */
	private long bindTime;
	private ShakeAnimator animator;
	AlertDialog.Builder dialogBuilder = null;
	/**
	 * Set by LikeAnimationListener while the like shake runs; LikeClickListener ignores taps while
	 * it is true, and bindClickListeners clears it on every bind.
	 */
	boolean likeAnimating = false;

	@Override
	public void init(LayoutInflater inflater, ViewGroup group) {
		// Must run once before any other method: every view field is set here, and later methods
		// use them without null checks.
		this.context = inflater.getContext();
		this.rootView = ((RelativeLayout) inflater.inflate(
				LayoutRes.fragment_feed_item, group, false));

		this.pager = ((PagerRecyclerView) this.rootView
				.findViewById(FeedComponentIds.feed_item_viewpager));
		this.divider = this.rootView.findViewById(FeedComponentIds.feed_divider);
		this.avatar = ((TinAvatarImageView) this.rootView
				.findViewById(FeedComponentIds.feed_item_user_avatar));
		// Avatar size is 35 dp turned into pixels; for example, at density 2.0 it is 70 px, and
		// the int cast truncates any fraction.
		this.avatar
				.setAvatarSize((int) (35.0F * this.rootView.getResources()
						.getDisplayMetrics().density));
		this.nicknameText = ((TextView) this.rootView
				.findViewById(FeedComponentIds.feed_item_nickname));
		this.deleteButton = ((ImageView) this.rootView
				.findViewById(FeedComponentIds.feed_item_delete));
		this.dateText = ((TextView) this.rootView
				.findViewById(FeedComponentIds.feed_item_date));
		this.followButton = ((ImageView) this.rootView
				.findViewById(FeedComponentIds.feed_follow));
		this.descriptionText = ((TextView) this.rootView
				.findViewById(FeedComponentIds.feed_item_description));
		this.titleText = ((TextView) this.rootView
				.findViewById(FeedComponentIds.feed_item_title));
		this.picCountText = ((TextView) this.rootView
				.findViewById(FeedComponentIds.feed_item_pic));
		this.videoCountText = ((TextView) this.rootView
				.findViewById(FeedComponentIds.feed_item_video));
		this.musicText = ((TextView) this.rootView
				.findViewById(FeedComponentIds.feed_item_music));
		this.labelList = ((HorizontalLabelView) this.rootView
				.findViewById(FeedComponentIds.feed_item_label_list));
		this.likeCountText = ((TextView) this.rootView
				.findViewById(FeedComponentIds.feed_item_like_count));
		this.commentCountText = ((TextView) this.rootView
				.findViewById(FeedComponentIds.feed_item_comment_count));
		this.shareButton = ((ImageButton) this.rootView
				.findViewById(FeedComponentIds.feed_item_share));
		this.likeButton = ((ImageButton) this.rootView
				.findViewById(FeedComponentIds.feed_item_like));
		this.commentButton = ((ImageButton) this.rootView
				.findViewById(FeedComponentIds.feed_item_comment));
		// Order matters: initGesture attaches its touch listener to the pager found above, and
		// updateItem relies on the pagerAdapter and gestureListener these calls build.
		initMargin();
		initPager();
		initGesture();
		this.animator = new ShakeAnimator();
	}

	private void initPager() {
		this.pagerAdapter = new PhotoPagerAdapter(this.pager);
		// Orientation 0 is LinearLayoutManager.HORIZONTAL, with no reversed layout, so photos
		// scroll sideways from left to right.
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				this.context, 0, false);
		this.pager.setLayoutManager(layoutManager);
		this.pager.setAdapter(this.pagerAdapter);
		this.pager.setHasFixedSize(true);
		this.pager.setChildDrawingOrderCallback(new ChildOrderCallback(this));
		this.pager.invalidate();
		this.pager.addOnScrollListener(new CardScrollAnimator(this));
	}

	private void initGesture() {
		// One LikeGestureListener is kept for the life of the row, so updateItem can give it a new
		// position and feed on every bind without building a new detector.
		this.gestureListener = new LikeGestureListener(this);
		this.gestureDetector = new GestureDetector(
				this.rootView.getContext(),
				this.gestureListener);
		this.pager.setOnTouchListener(new TouchForwardListener(this));
	}

	private void initMargin() {
		this.margin = this.rootView.getResources().getDimensionPixelSize(
				FeedComponentDimens.feed_margin);
	}

	@Override
	public View getRootView() {
		return this.rootView;
	}

	@Override
	public void setListView(ListView listView) {
	}

	@Override
	public void refresh() {
		// Only the photo adapter is touched; the bound feed and the other views keep their state.
		this.pagerAdapter.onReleased();
	}

	/**
	 * scrolling is passed to the photo adapter as its locked state.
	 */
	@Override
	public void updateItem(int position, Feed feed, boolean scrolling,
			boolean paramBoolean2) {
		// Starts true; the follow branch below turns it false unless the owner's profile reports
		// hasFollowed == 1.
		boolean selected = true;
		this.position = position;
		this.feed = feed;
		// Restarts the 500 ms window that recycle checks before it reports the feed.
		this.bindTime = System.currentTimeMillis();
		// Listeners are bound before the null check on feed.
		bindClickListeners(position, feed);
		this.gestureListener.setPosition(position);
		this.gestureListener.setFeed(feed);
		// Visibility code 8 is View.GONE and 0 is View.VISIBLE; only the row at position 0 hides
		// its divider.
		if (position == 0)
			setViewVisibility(this.divider, 8);
		else
			setViewVisibility(this.divider, 0);
		if (feed == null)
			return;
		if ((feed.cellOwner != null) && (feed.cellOwner.profile != null)) {
			if (feed.cellOwner.profile.logo != null) {
				this.avatar.setAvatarUrl(feed.cellOwner.profile.logo);
				this.avatar.setBadge(feed.cellOwner.profile.role,
						true);
			}
			if (feed.cellOwner.profile.nickname != null)
				this.nicknameText.setText(feed.cellOwner.profile.nickname);
			// The delete button shows only on the signed-in account's own feeds, matching where
			// bindClickListeners attaches a DeleteClickListener.
			if (feed.cellOwner.profile.uid != AppContext
					.getAccount().getUid())
				setViewVisibility(this.deleteButton, 8);
			else
				setViewVisibility(this.deleteButton, 0);
		}
		if (feed.cellComm != null)
			this.dateText.setText(DateTimeUtils
					.formatDateAndTime(feed.cellComm.timestamp));
		// Recommended feeds (isRecommend == 1) swap the date for a follow button and always hide
		// delete, overriding the owner check above because this runs after it. Example: the
		// account's own feed with isRecommend 1 shows follow, with no date and no delete.
		if ((feed.cellBatch != null)
				&& (feed.cellBatch.isRecommend == 1)) {
			this.followButton.setOnClickListener(new FollowClickListener(this,
					feed, position));
			ImageView followView = this.followButton;
			if ((feed.cellOwner == null) || (feed.cellOwner.profile == null)
					|| (feed.cellOwner.profile.hasFollowed != 1))
				selected = false;
			followView.setSelected(selected);
			setViewVisibility(this.followButton, 0);
			setViewVisibility(this.dateText, 8);
			setViewVisibility(this.deleteButton, 8);
		} else {
			setViewVisibility(this.followButton, 8);
			setViewVisibility(this.dateText, 0);
		}
		// Description shows only for non-empty summary text; otherwise GONE hides any text left
		// from an earlier bind.
		if ((feed.cellSummary != null)
				&& (!TextUtils.isEmpty(feed.cellSummary.text))) {
			setViewVisibility(this.descriptionText, 0);
			this.descriptionText.setText(feed.cellSummary.text);
		} else {
			setViewVisibility(this.descriptionText, 8);
		}
		// The pager shows only when there is at least one photo. It is reset first, setLocked runs
		// before setPhotos, and an idle list (scrolling false) also gets onDragEnd after the
		// photos are in place.
		if ((feed.cellPhoto != null) && (feed.cellPhoto.photoList != null)
				&& (feed.cellPhoto.photoList.size() != 0)) {
			setViewVisibility(this.pager, 0);
			this.pager.reset();
			this.pagerAdapter.setPageTag(getTitle(feed));
			this.pagerAdapter.setLocked(scrolling);
			this.pagerAdapter.setPhotos(feed.cellPhoto.photoList);
			if (!scrolling)
				this.pager.onDragEnd();
		} else {
			setViewVisibility(this.pager, 8);
		}
		// getTitle feeds both the pager's page tag and this text, so they show the same title.
		this.titleText.setText(getTitle(feed));
		Board board;
		// All three media labels are hidden first, so a feed with no board, or with an empty board
		// list, shows none of them even on a reused row.
		setViewVisibility(this.picCountText, 8);
		setViewVisibility(this.videoCountText, 8);
		setViewVisibility(this.musicText, 8);
		if (feed.cellBoard != null) {
			ArrayList<Board> boardList = feed.cellBoard.boardList;
			if ((boardList != null) && (boardList.size() > 0)) {
				// Only the first board is read. Example: photoNum 12, videoNum 0 and a song with a
				// non-empty playUrl show 12, hide the video count and show the music label.
				board = boardList.get(0);
				if (board.photoNum <= 0) {
					setViewVisibility(this.picCountText, 8);
				} else {
					setViewVisibility(this.picCountText, 0);
					this.picCountText.setText(board.photoNum + "");
				}
				if (board.videoNum <= 0) {
					setViewVisibility(this.videoCountText, 8);
				} else {
					setViewVisibility(this.videoCountText, 0);
					this.videoCountText.setText(board.videoNum + "");
				}
				if ((board.song != null)
						&& (!TextUtils.isEmpty(board.song.playUrl))) {
					setViewVisibility(this.musicText, 0);
				} else {
					setViewVisibility(this.musicText, 8);
				}
			}

		}

		// Tags show only when the batch has at least one; in that case a new
		// FeedItemActionListener with this position and feed handles label clicks.
		if ((feed.cellBatch != null) && (feed.cellBatch.batch != null)
				&& (feed.cellBatch.batch.tagList != null)
				&& (feed.cellBatch.batch.tagList.size() > 0)) {
			setViewVisibility(this.labelList, 0);
			this.labelList.setTagList(feed.cellBatch.batch.tagList);
			this.labelList.setOnLabelClickListener(new FeedItemActionListener(this, position, feed));
		} else {
			setViewVisibility(this.labelList, 8);
		}
		// Counts are set only when a batch exists, since bindCounts reads cellBatch.batch without
		// a check.
		if ((feed.cellBatch != null) && (feed.cellBatch.batch != null))
			bindCounts(feed);
	}

	/**
	 * Calls setVisibility only when the requested state differs from the current one.
	 */
	private void setViewVisibility(View view, int visibility) {
		if (view.getVisibility() != visibility)
			view.setVisibility(visibility);
	}

	/**
	 * Returns an empty string when the feed has no title cell; a title cell whose title is null
	 * yields null.
	 */
	private String getTitle(Feed feed) {
		if (feed.cellTitle != null) {
			return feed.cellTitle.title;
		}
		return "";
	}

	/**
	 * Replaces the root, avatar, nickname, delete, count, share, like and comment handlers with
	 * new objects that carry this position and feed, so a tap reports the row's current binding.
	 * It runs before updateItem's null check, so feed may be null here.
	 */
	private void bindClickListeners(int position, Feed feed) {
		this.rootView.setOnClickListener(new ItemClickListener(this, position,
				feed));
		this.avatar.setOnClickListener(new ActionClickListener(this, position,
				feed));
		this.nicknameText.setOnClickListener(new ShareClickListener2(this,
				position, feed));
		// A delete handler is attached only for the signed-in account's own feed; otherwise any
		// earlier one is removed, so a reused row cannot fire it.
		if ((feed != null) && (feed.cellOwner != null) && (feed.cellOwner.profile != null)
				&& (AppContext.getAccount().getUid() == feed.cellOwner.profile.uid))
			this.deleteButton.setOnClickListener(new DeleteClickListener(
					this, position, feed));
		else
			this.deleteButton.setOnClickListener(null);
		this.likeCountText.setOnClickListener(new LikeCountClickListener(this,
				position, feed));
		this.commentCountText.setOnClickListener(new CommentCountClickListener(
				this, position, feed));
		this.shareButton.setOnClickListener(new ShareClickListener(this,
				position, feed));
		// Clears the animation flag on rebind, so a row reused in the middle of an animation does
		// not keep ignoring like taps.
		this.likeAnimating = false;
		this.likeButton.setOnClickListener(new LikeClickListener(this, feed,
				position));
		this.commentButton.setOnClickListener(new CommentClickListener(this,
				position, feed));
	}

	/**
	 * The shake arguments go straight to ShakeAnimator; LikeAnimationListener tracks its start and
	 * end in likeAnimating.
	 */
	void playLikeAnimation(View view) {
		this.animator.shake(view, 1.0F, 1.25F, 500,
				new LikeAnimationListener(this));
	}

	/**
	 * A constructor exception leaves shareMenu null and skips adding items; otherwise five items
	 * are added, with ids 1, 2, 3, 4 and 8.
	 */
	final void initShareMenu() {
		try {
			this.shareMenu = new ShareGridMenu(this.rootView.getContext());
		} catch (Exception e) {
			this.shareMenu = null;
		}
		if (this.shareMenu != null) {
			this.shareMenu.addItem(1, "QQ空间");
			this.shareMenu.addItem(2, "QQ");
			this.shareMenu.addItem(3, "微信");
			this.shareMenu.addItem(4, "朋友圈");
			this.shareMenu.addItem(8, "新浪微博");
		}
	}

	/**
	 * Must follow initShareMenu; ShareClickListener calls the two in that order on the first share
	 * tap.
	 */
	final void bindShareMenu() {
		this.shareMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * Requires non-null feed.cellBatch and batch, which updateItem checks before calling. The like
	 * button is selected only when hasLike is exactly 1.
	 */
	public void bindCounts(Feed feed) {
		setLikeCount(feed.cellBatch.batch.likeNum);
		setCommentCount(feed.cellBatch.batch.commentNum);
		boolean liked = feed.cellBatch.batch.hasLike == 1;
		this.likeButton.setSelected(liked);
	}

	/**
	 * Zero or negative counts hide the text with GONE; a positive count is shortened by
	 * CountFormatter and put into a fixed template. Example: count 0 hides it, and count 5 shows
	 * the formatted 5.
	 */
	private void setLikeCount(int count) {
		if (count <= 0) {
			if (this.likeCountText.getVisibility() == 0)
				this.likeCountText.setVisibility(View.GONE);
		} else {
			if (this.likeCountText.getVisibility() != 0)
				this.likeCountText.setVisibility(View.VISIBLE);
			String str = "%s 赞";
			Object[] formatArgs = new Object[1];
			formatArgs[0] = CountFormatter.format(count);
			this.likeCountText.setText(String.format(str, formatArgs));
		}
	}

	/**
	 * Unlike the like count, an empty comment count uses INVISIBLE, so the view keeps its
	 * layout space.
	 */
	private void setCommentCount(int count) {
		if (count <= 0) {
			if (this.commentCountText.getVisibility() == 0)
				this.commentCountText.setVisibility(View.INVISIBLE);
		} else {
			if (this.commentCountText.getVisibility() != 0)
				this.commentCountText.setVisibility(View.VISIBLE);
			String str = "%s 评";
			Object[] formatArgs = new Object[1];
			formatArgs[0] = CountFormatter.format(count);
			this.commentCountText.setText(String.format(str, formatArgs));
		}
	}

	/**
	 * Register methods only store the callback and replace any earlier one; none of them keep a
	 * list.
	 */
	@Override
	public void addItemListener(FeedItemCallback<Feed> callback) {
		this.itemListener = callback;
	}

	@Override
	public void removeItemListener(FeedItemCallback<Feed> callback) {
		this.refreshListener = callback;
	}

	@Override
	public void addDeleteListener(FeedItemCallback<Feed> callback) {
		this.deleteListener = callback;
	}

	@Override
	public void addShareListener(FeedItemCallback<Feed> callback) {
		this.shareActionListener = callback;
	}

	@Override
	public void addLikeListener(FeedItemCallback<Feed> callback) {
		this.likeActionListener = callback;
	}

	@Override
	public void addCommentListener(FeedItemCallback<Feed> callback) {
		this.commentActionListener = callback;
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		this.followButton.setSelected(refreshing);
	}

	@Override
	public void addForwardListener(FeedItemCallback<Feed> callback) {
		this.forwardListener = callback;
	}

	@Override
	public void addReportListener(FeedItemCallback<Feed> callback) {
		this.likeCountListener = callback;
	}

	@Override
	public void addDislikeListener(FeedItemCallback<Feed> callback) {
		this.commentCountListener = callback;
	}

	@Override
	public void addAvatarListener(FeedItemCallback<Feed> callback) {
		this.avatarListener = callback;
	}

	@Override
	public void addVideoListener(FeedItemCallback<Feed> callback) {
		this.videoListener = callback;
	}

	@Override
	public void addImageListener(FeedItemCallback<Feed> callback) {
		this.imageListener = callback;
	}

	@Override
	public void addNameListener(FeedItemCallback<Feed> listener) {
		this.nameListener = listener;
	}

	@Override
	public void addTagClickListener(FeedItemCallback<Feed> callback) {
		this.tagClickListener = callback;
	}

	@Override
	public void addMoreListener(FeedItemCallback<Feed> callback) {
		this.likeListener = callback;
	}

	@Override
	public void addDetailListener(FeedItemCallback<Feed> callback) {
		this.detailListener = callback;
	}

	@Override
	public void addPlayListener(FeedItemCallback<Feed> callback) {
		this.playListener = callback;
	}

	/**
	 * Updates the like state without a full rebind; feed.cellBatch.batch must be non-null because
	 * it is read without a check.
	 */
	@Override
	public void showHeader(boolean liked, Feed feed) {
		this.likeButton.setSelected(liked);
		setLikeCount(feed.cellBatch.batch.likeNum);
	}

	@Override
	public void addExpandListener(FeedItemCallback<Feed> callback) {
		this.commentListener = callback;
	}

	@Override
	public void addCollapseListener(FeedItemCallback<Feed> callback) {
		this.shareListener = callback;
	}

	@Override
	public void addRetryListener(FeedItemCallback<Feed> callback) {
		this.retryListener = callback;
	}

	@Override
	public void addDownloadListener(FeedItemCallback<Feed> callback) {
		this.downloadListener = callback;
	}

	@Override
	public void addFollowListener(FeedItemCallback<Feed> callback) {
		this.followListener = callback;
	}

	@Override
	public void addTagListener(FeedTagCallback<Feed> callback) {
		this.tagListener = callback;
	}

	@Override
	public void removeTagListener(FeedTagCallback<Feed> callback) {
		this.removeTagListener = callback;
	}

	@Override
	public int getItemCount() {
		return this.position;
	}

	@Override
	public void clear() {
		this.pager.onDragEnd();
	}

	@Override
	public void notifyDataChanged() {
		this.pager.stopAtNearestPage();
	}

	/**
	 * Releases the photo adapter, then reports the feed to followListener with position 0, but
	 * only when a feed with a batch is bound and at least 500 ms have passed since updateItem.
	 * Example: bound at 1000 ms and recycled at 1300 ms gives 300 ms, so nothing is reported.
	 */
	@Override
	public void recycle() {
		this.pagerAdapter.recycle();
		if ((this.feed != null) && (this.feed.cellBatch != null)
				&& (this.feed.cellBatch.batch != null)) {
			Batch batch = this.feed.cellBatch.batch;
			// only when the item has been bound for at least 500 ms
			if ((getElapsedTime() >= 500L) && (this.followListener != null))
				this.followListener.onItemAction(0, this, this.feed);
		}
	}

	/**
	 * Milliseconds since the last updateItem, taken from System.currentTimeMillis, so a change of
	 * the wall clock shifts it.
	 */
	private long getElapsedTime() {
		return System.currentTimeMillis() - this.bindTime;
	}
}
