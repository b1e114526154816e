/*
 * Renders one recommended board in a feed: a horizontal photo strip, summary, board name, photo,
 * video and music counters, the owner's avatar and nickname, and like, mark and follow toggles.
 * The constructor inflates the layout, looks up each child view and wires the like, mark, follow,
 * avatar and nickname views to one shared click listener built with this view. setBoardBatch fills
 * these views from a BoardBatch and hands the photos to the HorizontalPhotoListView. The
 * package-visible animate methods give the like, mark or follow icon a short pop, and each reports
 * to a listener that is given this view.
 */
package com.tencent.tin.module.explore.ui.widget;

import com.nineoldandroids.animation.ObjectAnimator;

import com.nineoldandroids.animation.AnimatorSet;

import QUALEBEX.BoardBatch;
import QUALEBEX.Photo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.PhotoExtractor;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.ui.adapter.PhotoItemClickListener;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.ArrayList;

public class OperateRecommendBoardView extends FrameLayout implements Dismissible {

	/**
	 * The dp100 dimension in pixels, read once when the class loads.
	 */
	private static final int dp100Px = (int) AppContext.getResources().getDimension(ExploreDimens.dp100);

	private static final int defaultSize = dp100Px;

	public HorizontalPhotoListView photoListView; // 横向照片列表
	public TinTextView summaryView; //故事摘要

	public TinTextView boardNameView; // 标签名
	public TinTextView picNumView; // 图片数
	public TinTextView videoNumView; // 视频数
	public TinTextView musicNumView; // 音乐数

	public TinAvatarImageView avatarView; //头像
	public TinTextView nickNameView; // 昵称名


	public ImageView likeIconView;
	public ImageView markIconView;
	public ImageView followIconView;
	public View followLineView;

	private View likeAreaView;
	private View markAreaView;
	private View followAreaView;
	/**
	 * The last value passed to setBoardBatch, null included; it is package-visible.
	 */
	BoardBatch boardBatch;

	OperateRecommendBoardCallback recommendClickListener;

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * inflateViews attaches it.
	 */
	private View.OnClickListener itemClickListener = new OperateRecommendBoardClickListener(this);

	boolean likeAnimating = false;
	boolean markAnimating = false;
	boolean followAnimating = false;

	public OperateRecommendBoardView(Context context) {
		super(context);
		initView();
	}

	public OperateRecommendBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public OperateRecommendBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Scales the like icon to 1.6 times on both axes together and then back. One repeat in reverse
	 * mode (2) plays the forward pass and then the return, and each pass lasts 300 ms because
	 * AnimatorSet.setDuration applies to every child animation. animateMark and animateFollow do
	 * the same to their own icons.
	 */
	final void animateLike(){
		ValueAnimator animatorX = ObjectAnimator
				.ofFloat(likeIconView, "scaleX", new float[]{1.6f});
		animatorX.setRepeatCount(1);
		animatorX.setRepeatMode(2);
		ValueAnimator animatorY = ObjectAnimator.ofFloat(likeIconView, "scaleY", new float[]{1.6f});
		animatorY.setRepeatCount(1);
		animatorY.setRepeatMode(2);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorX, animatorY);
		animatorSet.addListener(new OperateRecommendBoardLikeAnimListener(this));
		animatorSet.setDuration(300).start();
	}

	final void animateMark() {
		ValueAnimator animatorX = ObjectAnimator
				.ofFloat(markIconView, "scaleX", new float[]{1.6f});
		animatorX.setRepeatCount(1);
		animatorX.setRepeatMode(2);
		ValueAnimator animatorY = ObjectAnimator.ofFloat(markIconView, "scaleY", new float[]{1.6f});
		animatorY.setRepeatCount(1);
		animatorY.setRepeatMode(2);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorX, animatorY);
		animatorSet.addListener(new OperateRecommendBoardMarkAnimListener(this));
		animatorSet.setDuration(300).start();
	}

	final void animateFollow(){
		ValueAnimator animatorX = ObjectAnimator
				.ofFloat(followIconView, "scaleX", new float[]{1.6f});
		animatorX.setRepeatCount(1);
		animatorX.setRepeatMode(2);
		ValueAnimator animatorY = ObjectAnimator.ofFloat(followIconView, "scaleY", new float[]{1.6f});
		animatorY.setRepeatCount(1);
		animatorY.setRepeatMode(2);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorX, animatorY);
		animatorSet.addListener(new OperateRecommendBoardFollowAnimListener(this));
		animatorSet.setDuration(300).start();
	}

	private void initView() {
		inflateViews();
	}

	private void inflateViews() {
		View view = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_recommendbatchlist_item_view, this);
		photoListView = (HorizontalPhotoListView) view.findViewById(ExploreIds.horizontalPhotoListView);
		likeIconView = (ImageView) view.findViewById(ExploreIds.like_icon);
		likeAreaView = view.findViewById(ExploreIds.like_area);
		likeAreaView.setOnClickListener(itemClickListener);
		markAreaView = view.findViewById(ExploreIds.mark_area);
		markAreaView.setOnClickListener(itemClickListener);
		markIconView = (ImageView) view.findViewById(ExploreIds.mark_icon);
		followAreaView = view.findViewById(ExploreIds.follow_area);
		followIconView = (ImageView) view.findViewById(ExploreIds.follow_icon);
		followLineView = view.findViewById(ExploreIds.follow_line);
		followAreaView.setOnClickListener(itemClickListener);
		summaryView = (TinTextView) view.findViewById(ExploreIds.batch_summary);
		boardNameView = (TinTextView) view.findViewById(ExploreIds.boardName);
		picNumView = (TinTextView) view.findViewById(ExploreIds.pic_num);
		videoNumView = (TinTextView) view.findViewById(ExploreIds.video_num);
		musicNumView = (TinTextView) view.findViewById(ExploreIds.music_num);
		avatarView = (TinAvatarImageView) view.findViewById(ExploreIds.avatar);
		// The avatar size is the dp38 dimension in pixels.
		avatarView.setAvatarSize((int)AppContext.getResources().getDimension(ExploreDimens.dp38));
		nickNameView = (TinTextView) view.findViewById(ExploreIds.nickName);
		avatarView.setOnClickListener(itemClickListener);
		nickNameView.setOnClickListener(itemClickListener);
		// The photo strip takes the full screen width, and its height is that width minus 10 dp
		// per side; for example, a 1080 px screen with dp10 at 30 px gives 1080 by 1020. Nothing
		// is resized if the strip has no layout params.
		ViewGroup.LayoutParams params = photoListView.getLayoutParams();
		if (params != null) {
			params.width = TinBusinessService.screenWidth;
			params.height = params.width - (int) AppContext.getResources().getDimension(ExploreDimens.dp10) * 2;
			photoListView.setLayoutParams(params);
		}
	}

	public void onBoardScrolled() {
	}


	public void setSummary(String summary) {
		summaryView.setText(summary);
	}

	/**
	 * Any positive byte selects the icon, while zero and negative values unselect it. setLikeInfo
	 * and setFollowInfo follow the same rule.
	 */
	final void setMarkInfo(byte has) { // 作标记信息
		if (has > 0) {
			markIconView.setSelected(true);
		} else {
			markIconView.setSelected(false);
		}
	}

	final void setLikeInfo(byte has) { // 点赞信息
		if (has > 0) {
			likeIconView.setSelected(true);
		} else {
			likeIconView.setSelected(false);
		}
	}

	final void setFollowInfo(byte has) { // 关注信息
		if (has > 0) {
			followIconView.setSelected(true);
		} else {
			followIconView.setSelected(false);
		}
	}


	/**
	 * The batch is stored even when null. A null batch, batch part or board part leaves the
	 * matching views as they were.
	 */
	public void setBoardBatch(BoardBatch boardBatch) {
		this.boardBatch = boardBatch;
		if (boardBatch != null) {
			if (boardBatch.batch != null) {
				ArrayList<Photo> tmpList = PhotoExtractor.collectPhotos(boardBatch.batch.pageList);
				// Photos and the batch reach the strip only when the extractor returns a list, so
				// only then does the strip's read timer start.
				if (tmpList != null) {
					photoListView.setPhotoList(tmpList);
					photoListView.setBoardBatch(this.boardBatch);
				}
				// The photo counter shows only for a positive count and is otherwise GONE; the
				// video counter below follows the same rule.
				if (boardBatch.batch.photoNum > 0) {
					picNumView.setText(String.valueOf(boardBatch.batch.photoNum));
					picNumView.setVisibility(View.VISIBLE);
				} else {
					picNumView.setVisibility(View.GONE);
				}
				setMarkInfo(boardBatch.batch.hasMark);
				setLikeInfo(boardBatch.batch.hasLike);
			}
			if (boardBatch.board != null) {
				// A null name leaves the board name view's current text in place.
				if (boardBatch.board.name != null) {
					boardNameView.setText(boardBatch.board.name);
				}
				if (boardBatch.board.videoNum > 0) {
					videoNumView.setText(String.valueOf(boardBatch.board.videoNum));
					videoNumView.setVisibility(View.VISIBLE);
				} else {
					videoNumView.setVisibility(View.GONE);
				}
				// The music badge shows when the board has a song with a non-empty play URL; no
				// count is written to it.
				if (boardBatch.board.song != null && !TextUtils.isEmpty(boardBatch.board.song.playUrl)) {
					musicNumView.setVisibility(View.VISIBLE);
				} else {
					musicNumView.setVisibility(View.GONE);
				}
				if (boardBatch.board.profile != null) {
					// The badge is set only together with a non-empty logo.
					if (!TextUtils.isEmpty(boardBatch.board.profile.logo)) {
						avatarView.setAvatarUrl(boardBatch.board.profile.logo);
						avatarView.setBadge(boardBatch.board.profile.role, true);
					}
					if (!TextUtils.isEmpty(boardBatch.board.profile.nickname)) {
						nickNameView.setText(boardBatch.board.profile.nickname);
					}
					// The follow area and its divider are hidden only when the account is logged
					// in and its uid matches the board owner's. For example, a matching uid while
					// logged out still shows them, together with the follow state.
					if (AppContext.getAccount().getUid() == boardBatch.board.profile.uid && AppContext.getAccount().isLoggedIn()) {
						followAreaView.setVisibility(GONE);
						followLineView.setVisibility(GONE);
					} else {
						followAreaView.setVisibility(VISIBLE);
						followLineView.setVisibility(VISIBLE);
						setFollowInfo(boardBatch.board.profile.hasFollowed);
					}
				}
			}
		}

	}

	/**
	 * Item clicks go to the inner photo strip, not to this view's shared click listener.
	 */
	public void setOnItemClickListener(PhotoItemClickListener itemClickListener) {
		photoListView.setOnItemClickListener(itemClickListener);
	}

	public void setOnRecommenndBoardViewClickListener(OperateRecommendBoardCallback recommendClickListener) {
		this.recommendClickListener = recommendClickListener;
	}

	@Override
	public void recycle() {
		// Recycling is passed to the photo strip, which may send its read statistics at this
		// point, and then to the avatar.
		photoListView.recycle();
		avatarView.recycle();
	}

	public void pausePhotos(){
		photoListView.refreshItems();
	}

}
