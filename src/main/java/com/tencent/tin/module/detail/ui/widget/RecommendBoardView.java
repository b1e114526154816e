/*
 * Shows up to three recommended boards from one author, with the author's avatar and a description
 * line. Construction first loads sizes and colours, then inflates a layout and caches each slot's
 * cover image, name text and cover container by the fixed id arrays. setProfile fills the avatar
 * and description. setBoardList sizes and fills the slots from a BoardBatch list and hides unused
 * ones. The colour setters restyle existing views, and recycle frees every cover and the avatar.
 */
package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.PhotoURL;
import QUALEBEX.Profile;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.detail.ColorRes;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.BoardImageView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.ArrayList;

/**
 * 更多画报组件
 */
public class RecommendBoardView extends FrameLayout implements Dismissible {

    /** 画报容器 */
    private View recommendContainer;

    /** 画报container布局 */
    private View rootView;

    /** 用户头像view */
    private TinAvatarImageView avatarView;

    /** 推荐画报描述 */
    private TinTextView descView;

    /** 画报封面图像view */
    private BoardImageView[] coverViews;

    /** 左侧分割线 */
    private View leftDividingLine;

    /** 右侧分割线 */
    private View rightDividingLine;

    /** 背景色 */
    private int backgroundColor;

    /** 文字颜色 */
    private int wordsColor;

    /** 分割线颜色 */
    private int dividingLineColor;

    /** 画报名称view */
    private TinTextView[] nameViews;

    /** 透明颜色 */
    private static Drawable transparentDrawable;

    /** 用户头像尺寸 */
    private int avatarSize;

    /** 图片是否需要模糊 */
    private boolean suppressed = false;

    /** 画报宽度 */
    private int boardWidth;

    /** 画报高度 */
    private int boardHeight;

    /** 画报间间隔 */
    private int boardSpacing;

    /** 画报id数组 */
    private int[] boardIds = new int[] {
        DetailViewIds.recommendBoard1,
        DetailViewIds.recommendBoard2,
        DetailViewIds.recommendBoard3
    };

    /** 画报名字数组 */
    private int[] boardNameIds = new int[] {
        DetailViewIds.recommendBoardName1,
        DetailViewIds.recommendBoardName2,
        DetailViewIds.recommendBoardName3
    };

    /** 画报容器数组 */
    private int[] coverContainerIds = new int[] {
        DetailViewIds.recommendBoardCoverContainer1,
        DetailViewIds.recommendBoardCoverContainer2,
        DetailViewIds.recommendBoardCoverContainer3
    };

    /** 画报容器 */
    private ViewGroup[] coverContainers;

    /** 导入的画报个数 */
    private static int boardSlotCount = 3;

    /** 定义的画报总槽位 */
    private int boardSlots = boardSlotCount;

    public RecommendBoardView(Context context) {
        super(context);
        init();
    }

    public RecommendBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecommendBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Dimensions must load before initViews, because initViews applies avatarSize to the avatar
     * view.
     */
    private void init() {
        loadDimensions();
        initViews();
    }

    /**
     * 加载尺寸信息
     */
    private void loadDimensions() {
        avatarSize = (int) getContext().getResources().getDimension(DimenRes.dp70);
        backgroundColor = getContext().getResources().getColor(ColorRes.color_b4);
        dividingLineColor = getContext().getResources().getColor(ColorRes.color_l2);
        wordsColor = getContext().getResources().getColor(ColorRes.color_t1_content);
        transparentDrawable = new ColorDrawable(ColorRes.transparent);
        // Fits three covers across the screen: subtract two dp10 outer margins and two dp7 gaps,
        // then divide by 3. Example: with screenWidth 1080, dp10 at 30 px and dp7 at 21 px, (1080
        // - 60 - 42) / 3 = 326.
        boardWidth = (TinBusinessService.screenWidth - (int)AppContext.getResources2().getDimension(DimenRes.dp10) * 2 - (int)AppContext.getResources2().getDimension(DimenRes.dp7) * 2) / 3;
        // Height keeps a 228:334 width-to-height ratio; a width of 326 gives 326 * 334 / 228 =
        // 477.56, truncated to 477.
        boardHeight = (int)((float)boardWidth * 334.0F / 228.0F);
        boardSpacing = (int)AppContext.getResources2().getDimension(DimenRes.dp8);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // 加载画报推荐的container
        rootView = LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_widget_detail_boardbatch_otherboard_item, this);
        recommendContainer = rootView.findViewById(DetailViewIds.recommendBoardContainer);

        avatarView = (TinAvatarImageView) rootView.findViewById(DetailViewIds.boardAvatar);
        avatarView.setAvatarSize(avatarSize);

        // The arrays are sized by boardSlots (3) and created only if absent; the loop below
        // indexes boardIds, boardNameIds and coverContainerIds, so each of them must hold at least
        // boardSlots ids.
        if (coverViews == null) {
            coverViews = new BoardImageView[boardSlots];
        }
        if (nameViews == null) {
            nameViews = new TinTextView[boardSlots];
        }
        if (coverContainers == null) {
            coverContainers = new ViewGroup[boardSlots];
        }

        for (int i = 0; i < boardSlots; i++) {
            // 图片容器
            coverViews[i] = (BoardImageView) rootView.findViewById(boardIds[i]);
            // 书名
            nameViews[i] = (TinTextView) rootView.findViewById(boardNameIds[i]);
            // 加载画报容器
            coverContainers[i] = (ViewGroup) rootView.findViewById(coverContainerIds[i]);
        }

        leftDividingLine = rootView.findViewById(DetailViewIds.leftRecommendBoardDividingLine);
        rightDividingLine = rootView.findViewById(DetailViewIds.rightRecommendBoardDividingLine);
        descView = (TinTextView) rootView.findViewById(DetailViewIds.recommendBoardDesc);
    }

    /**
     * 设置画报作者信息
     */
    public void setProfile(Profile profile) {
        if (profile != null) {
            // Avatar, badge and tag are set only for a non-empty logo; storing the Profile as the
            // avatar's tag lets an avatar click listener read it back with getTag.
            if (!TextUtils.isEmpty(profile.logo)) { // 设置头像
                avatarView.setAvatarUrl(profile.logo);
                avatarView.setBadge(profile.role, true, 0);
                avatarView.setTag(profile);
            }
            if (profile.nickname != null) { // 设置描述
                // Example: nickname "abc" gives "abc 的更多画报"; a null nickname leaves the previous
                // text.
                descView.setText(String.format("%s 的更多画报", profile.nickname));
            }
        }
    }

    /**
     * 设置画册的大小尺寸
     */
    private void setBoardMeasure(int boardBatchSize) {
        // Two or fewer boards use fixed dp114 by dp167 covers, and three or more use the
        // screen-width size from loadDimensions. The else-if always matches when reached, since
        // any size not at most 2 is at least 3.
        if (boardBatchSize <= 2) {
            boardWidth = (int) AppContext.getResources2().getDimension(DimenRes.dp114);
            boardHeight = (int) AppContext.getResources2().getDimension(DimenRes.dp167);
        } else if (boardBatchSize >= 3) {
            boardWidth = (TinBusinessService.screenWidth - (int) AppContext.getResources2().getDimension(DimenRes.dp10) * 2 - (int) AppContext.getResources2().getDimension(DimenRes.dp7) * 2) / 3;
            boardHeight = (int) (boardWidth * 334.0f / 228.0f);
        }
    }

    /**
     * 设置画报列表
     */
    public void setBoardList(ArrayList<BoardBatch> boardBatchs) {
        if (boardBatchs == null) {
            return;
        }
        // 根据数目设置尺寸
        setBoardMeasure(boardBatchs.size());

        // 设置封面、书名及标签
        for (int i = 0; i < boardSlotCount; i++) {
            if (i < boardBatchs.size()) {
                // If the BoardBatch or its board is null, cover and name are skipped, yet the slot
                // is still tagged and shown, keeping the image and text from the previous list.
                BoardBatch boardBatch = boardBatchs.get(i);

                // 设置封面
                if (boardBatch != null) {
                    Board board = boardBatch.board;
                    if (board != null) {
                        PhotoURL coverURL;
                        if (board.cover != null) {
                            // The background colour is set even when no usable photo URL follows.
                            coverViews[i].setBackgroundColor((int) board.cover.bgColor);
                            if (board.cover.urls != null) {
                                // Uses the entry returned by get(1) from the cover's urls; a null
                                // URL or an empty url string leaves the previous photo in place.
                                coverURL = board.cover.urls.get(1);
                                if (coverURL != null && !TextUtils.isEmpty(coverURL.url)) {
                                    coverViews[i].setPhoto(coverURL, suppressed);
                                }
                            }
                        }
                        if (board.name != null) {
                            nameViews[i].setText(board.name);
                        }
                    }
                }

                // 设置tag
                coverViews[i].setTag(boardBatch);

                // 设置画册显示
                coverContainers[i].setVisibility(VISIBLE);
                // Container size is rewritten on every call, so moving between two-or-fewer and
                // three-or-more boards resizes the slots.
                android.view.ViewGroup.LayoutParams lp = coverContainers[i].getLayoutParams();
                if (lp != null) {
                    lp.width = boardWidth;
                    lp.height = boardHeight;
                    coverContainers[i].setLayoutParams(lp);
                }

                // 设置封面可见
                coverViews[i].setVisibility(VISIBLE);

                // 设置名称可见
                nameViews[i].setVisibility(VISIBLE);

            } else {
                // Unused slots are hidden with GONE on the container, the cover and the name;
                // their old tag and photo stay set.
                coverContainers[i].setVisibility(GONE);
                coverViews[i].setVisibility(GONE);
                nameViews[i].setVisibility(GONE);
            }
        }
    }

    /**
     * 回收封面
     */
    public void releaseCovers() {
        // Refreshes only covers whose container is visible, meaning the slots filled by the last
        // setBoardList.
        for (int i = 0; i < boardSlots; i++) {
            if (coverViews[i] != null && coverContainers[i].getVisibility() == VISIBLE) {
                coverViews[i].refresh();
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor: the colour goes to the inner recommendContainer, not
        // to this FrameLayout.
        backgroundColor = color;
        recommendContainer.setBackgroundColor(backgroundColor);
    }

    /**
     * 设置文字颜色
     */
    public void setWordsColor(int color) {
        wordsColor = color;
        descView.setTextColor(wordsColor);
    }

    /**
     * 设置分割线颜色
     */
    public void setDividingLineColor(int color) {
        dividingLineColor = color;
        leftDividingLine.setBackgroundColor(dividingLineColor);
        rightDividingLine.setBackgroundColor(dividingLineColor);
    }

    /**
     * 设置头像点击事件
     */
    public void setOnAvatarClickListener(OnClickListener listener) {
        avatarView.setOnClickListener(listener);
    }

    /**
     * 设置画报点击事件
     */
    public void setOnBoardClickListener(OnClickListener listener) {
        // One listener serves all three covers; the clicked cover's tag holds its BoardBatch, or
        // null, so the listener can tell the covers apart.
        for (int i = 0; i < boardSlots; i++) {
            coverViews[i].setOnClickListener(listener);
        }
    }

    /**
     * 设置是否需要模糊
     */
    public void setSuppressed(boolean suppressed) {
        // Read only inside setBoardList, so the new value affects covers loaded by later calls,
        // not those already shown.
        this.suppressed = suppressed;
    }

    @Override
    public void recycle() {
        // Recycles every slot's cover whatever its visibility, unlike releaseCovers, and then the
        // avatar.
        for (int i = 0; i < boardSlots; i++) {
            coverViews[i].recycle();
        }
        avatarView.recycle();
    }
}
