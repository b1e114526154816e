/*
 * Renders one board page as a vertical stack: a PageLayout with the page content above an inflated
 * operation bar with like and comment buttons and their counts. setPage fills the content and
 * shows the bar only for the last page. setBatchInfo fills the bar from a Batch, but only while
 * the bar is visible, so setPage must come first. setLike adjusts the stored batch's like count
 * and the button state in place. recycle frees the PageLayout's images.
 */
package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.Batch;
import QUALEBEX.Page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.util.ViewUtils;
import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.template.widget.PageLayout;
import com.tencent.tin.widget.TinTextView;

public class BoardPageView extends AbsBoardPageView {

    public PageLayout pageLayout; // 主体内容面板
    private TinTextView likeNumView; // like人数view
    private TinTextView commentNumView; // 评论人数view
    private View likeCommentContainer; // 点赞评论人数容器
    private ImageButton likeButton; // 点赞按钮
    private ImageButton commentButton; // 评论按钮
    private View operationView; // like，评论容器
    /**
     * Holds the Batch from the last non-null setBatchInfo call; setLike changes its likeNum in
     * place, so anyone else holding the same Batch object sees the change.
     */
    private Batch batchInfo;
    private boolean operationVisible = false;

    public BoardPageView(Context context) {
        super(context);
        init();
    }

    public BoardPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 组件初始化
     */
    private void init() {
        initViews();
    }

    /**
     * 加载各个view
     */
    private void initViews() {
        // Vertical orientation stacks the views in the order they are added: content first, then
        // the operation bar.
        setOrientation(LinearLayout.VERTICAL);
        pageLayout = new PageLayout(getContext());
        pageLayout.setMode(101);
        addView(pageLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); // pageLayoutView添加到页面中

        // The bar is inflated without a parent, so its root layout params are dropped and replaced
        // by the match-parent width and wrap-content height given in addView below.
        operationView = LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_widget_detail_board_operation_item, null);
        likeNumView = (TinTextView) operationView.findViewById(DetailViewIds.likeNum);
        commentNumView = (TinTextView) operationView.findViewById(DetailViewIds.commentNum);
        likeCommentContainer = operationView.findViewById(DetailViewIds.likeCommentNumContainer);
        likeButton = (ImageButton) operationView.findViewById(DetailViewIds.likeBtn);
        commentButton = (ImageButton) operationView.findViewById(DetailViewIds.commentBtn);
        addView(operationView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置数据(page信息)
     *
     * @param isLastPage 是否为最末页
     */
    public void setPage(Page page, boolean isLastPage) {
        pageLayout.setPage(page);
        operationVisible = isLastPage;
        if (operationVisible) {
            ViewUtils.setViewVisibility(View.VISIBLE, operationView);
        } else {
            ViewUtils.setViewVisibility(View.GONE, operationView);
        }
    }

    /**
     * 设置画册信息
     */
    public void setBatchInfo(Batch batch) {
        if (batch == null) {
            return;
        }
        this.batchInfo = batch;
        // The button state and counts are written only while the bar is visible; for a non-last
        // page the batch is stored but no text changes.
        if (operationView.getVisibility() == VISIBLE) {
            // Any hasLike value above zero counts as liked.
            likeButton.setSelected(batchInfo.hasLike > 0);
            setLikeNum(batchInfo.likeNum);
            setCommentNum(batchInfo.commentNum);
        }
    }

    /**
     * 设置点赞人数
     */
    private void setLikeNum(int likeNum) {
        if (likeNum > 0) {
            // Example: likeNum 12 shows "12 赞"; a count of zero or less hides the view instead of
            // showing 0.
            likeNumView.setText(String.format("%d 赞", likeNum));
            ViewUtils.setViewVisibility(View.VISIBLE, likeNumView);
        } else {
            ViewUtils.setViewVisibility(View.GONE, likeNumView);
        }
    }

    /**
     * 设置评论人数
     */
    private void setCommentNum(int commentNum) {
        if (commentNum > 0) {
            commentNumView.setText(String.format("%d 评", commentNum));
            ViewUtils.setViewVisibility(View.VISIBLE, commentNumView);
        } else {
            ViewUtils.setViewVisibility(View.GONE, commentNumView);
        }
    }

    /**
     * 设置点赞状态
     *
     * @param isLike 是否点赞
     */
    public void setLike(boolean isLike) {
        // Liking adds one to the stored count (4 becomes 5), and unliking subtracts one but never
        // goes below zero. Without a stored batch, only the button's selected state changes. The
        // count view sits inside the bar, so it stays hidden while the bar is gone.
        if (isLike) {
            if (batchInfo != null) {
                batchInfo.likeNum += 1;
                setLikeNum(batchInfo.likeNum);
            }
        } else {
            if (batchInfo != null) {
                if (batchInfo.likeNum > 0) {
                    batchInfo.likeNum -= 1;
                }
                setLikeNum(batchInfo.likeNum);
            }
        }
        likeButton.setSelected(isLike);
    }

    public void setOnLikeBtnClickListener(OnClickListener listener) {
        likeButton.setOnClickListener(listener);
    }

    public void setOnCommentBtnClickListener(OnClickListener listener) {
        commentButton.setOnClickListener(listener);
    }

    public void setPageActionListener(MediaSelectionListener listener) {
        pageLayout.setPageActionListener(listener);
    }

    public void setOnLikeCommentInfoClickListener(OnClickListener listener) {
        likeCommentContainer.setOnClickListener(listener);
    }

    public void setOnPageLayoutClickListener(OnClickListener listener) {
        // The click goes through PageLayout's setOnClickManager, not a plain click listener on
        // this view.
        pageLayout.setOnClickManager(listener);
    }

    /**
     * Frees only the PageLayout's images; the bar, the stored batch and the listeners are left as
     * they are.
     */
    @Override
    public void recycle() {
        // 回收pageLayout中的图片资源
        pageLayout.recycle();
    }

    /**
     * Only clears the stored flag; the operation bar keeps its visibility until the next setPage.
     */
    public void reset() {
        clearOperationVisible();
    }

    /**
     * 清除操作layout的显示状态
     */
    public void clearOperationVisible() {
        operationVisible = false;
    }
}
