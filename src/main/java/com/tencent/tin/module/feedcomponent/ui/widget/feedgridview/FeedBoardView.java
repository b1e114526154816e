/*
 * Renders one board tile in the feed grid: a cover sized to half the screen width at a 2:3 ratio,
 * a title whose mask height depends on its length, a video icon, and formatted view, comment and
 * like counts. The views are inflated and sized once in the constructor. setBoard fills them, and
 * resetView clears the cover and title and restarts the read timer. dismiss stops the cover
 * download, recycles Dismissible children and reports a batch exposure once the tile was shown for
 * at least 500 ms. setSuppressed must be called before setBoard to affect the cover load.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.PhotoURL;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.CountFormatter;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.feedcomponent.FeedComponentColor;
import com.tencent.tin.module.feedcomponent.FeedComponentDimens;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.BoardImageView;

/**
 * Feed里面每一页动态的展示
 *
 */
public class FeedBoardView extends AbsFeedBoardView {

    // cover
    private BoardImageView coverView;
    // mask
    private View maskView;
    // name
    private TinTextView nameView;
    // video icon view
    private ImageView videoIcon;
    // desc
    private View descView;
    // read num
    private TinTextView readNumView;
    // comment num view
    private TinTextView commentNumView;
    // like count view
    private TinTextView likeCountView;
    
    private Board board;
    private Batch batch;
    
    // size
    private int itemWidth;
    private int itemHeight;
    
    private int position;
    
    private View contentView;
    private View bottomCoverView;

    /**
     * 标题长度限制，用于判断标题高度与遮罩的适配
     */
    private static int titleLengthLimit = 5;
    
    /**
     * Holds the last cover bgColor applied by setBoard, and starts as transparent.
     */
    private long backgroundColor = AppContext.getResources2().getColor(FeedComponentColor.transparent);
    
    /**
     * Set only by resetView, and getReadTime measures from it.
     */
    private long enterTime;
    
    private boolean suppressed = false;
    private int feedPosition;
    
    /**
     * While this is zero, dismiss skips its reports.
     */
    private long tagId = 0;

    public FeedBoardView(Context context) {
        super(context);
        initViews();
    }
    
    private void initViews() {
        initSize();
        bindViews();
    }

    /**
     * 初始化尺寸，采用 k * 动态宽度的方式
     * 
     */
    private void initSize() {
        float density = AppContext.getApplication().getResources().getDisplayMetrics().density;
        int itemMargin = (int)AppContext.getApplication().getResources().getDimension(FeedComponentDimens.gridview_horizontal_spacing);
        // Two columns share the width minus one horizontal gap. For example, a screen width of
        // 1080 and spacing of 30 give (1080 - 30) / 2 = 525, and the height becomes 525 * 1.5 =
        // 787.5, truncated to 787.
        itemWidth = (TinBusinessService.screenWidth - itemMargin - 0) / 2;
        itemHeight = (int) (itemWidth * 1.5);
    }

    private void bindViews() {
        // With this view as root, inflate attaches the layout here and returns this view, so the
        // lookups below search the tile itself.
        contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.tin_widget_feedcomponent_boarditem, this);
        // 内容区域
        coverView = (BoardImageView) contentView.findViewById(FeedComponentIds.boardCover);
        // The cast requires MarginLayoutParams, and the size computed in initSize overrides the
        // one in the layout file.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();
        if(margin != null){
            margin.width = itemWidth;
            margin.height = itemHeight;
            coverView.setLayoutParams(margin);
        }
        bottomCoverView = contentView.findViewById(FeedComponentIds.boardBottonCover);
        nameView = (TinTextView) contentView.findViewById(FeedComponentIds.boardName);
        videoIcon = (ImageView) contentView.findViewById(FeedComponentIds.icon_video);
        readNumView = (TinTextView) contentView.findViewById(FeedComponentIds.readNum);
        commentNumView = (TinTextView) contentView.findViewById(FeedComponentIds.commentNum);
        likeCountView = (TinTextView) contentView.findViewById(FeedComponentIds.likeCount);
        maskView = contentView.findViewById(FeedComponentIds.boardCoverMask);
        descView = contentView.findViewById(FeedComponentIds.boardDesc);
    }
    
    /**
     * 动态宽度的分页，设置board并对内容进行初始化
     * 
     * @param board
     */
    public void setBoard(Board board) {
    	// A null board is stored but leaves every view showing its previous content.
    	this.board = board;
        
        if(board != null){
            if(board.cover != null){
                coverView.setBackgroundColor((int) board.cover.bgColor);
                // Puts a fixed 0x99 alpha byte on the value CountFormatter.stripAlpha returns for
                // the cover color.
                bottomCoverView.setBackgroundColor(0x99000000 + CountFormatter.stripAlpha((int) board.cover.bgColor));
                this.backgroundColor = board.cover.bgColor;
                if(board.cover.urls != null){
                    // Uses the URL under key 1; get(1) returns null when the map has no such key.
                    PhotoURL coverUrl = board.cover.urls.get(1);
                    // Without a usable URL, coverView keeps whatever it showed before until
                    // resetView clears it.
                    if(coverUrl != null && !TextUtils.isEmpty(coverUrl.url))
                    	// 加载封面
                        coverView.setPhoto(coverUrl, suppressed);
                }
            }
            
            if (board.videoNum > 0) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            
            // An empty name leaves both the title text and the mask height unchanged.
            if(!TextUtils.isEmpty(board.name)){
            	// 加载显示的标题
                nameView.setText(board.name);
                // 根据标题字数的不同，对遮罩层的高度做一定的调整
                int lenght = (int)AppContext.getResources2().getDimension(FeedComponentDimens.dp75);
                // Names of up to five characters get the 75dp mask and longer ones get 100dp, so a
                // six-character name gets 100dp.
                if(board.name.length() > titleLengthLimit){
                    lenght = (int)AppContext.getResources2().getDimension(FeedComponentDimens.dp100);
                }
                if(maskView != null) {
                    ViewGroup.LayoutParams lp = maskView.getLayoutParams();
                    if(lp != null) {
                        lp.height = lenght;
                        maskView.setLayoutParams(lp);
                    }
                }
            }

            // 初始化三个数据，有特殊格式的数字和单位
            readNumView.setText(CountFormatter.formatCount(board.viewNum));
            commentNumView.setText(CountFormatter.formatCount(board.commentNum));
            likeCountView.setText(CountFormatter.formatCount(board.likeNum));
        }
    }

    /**
     * 设置批次，用于批次曝光统计
     * @param batch
     */
    public void setBatch(Batch batch){
    	this.batch = batch;
    }

    public void clearCover() {
        if(coverView != null) {
        	coverView.refresh();
        }
    }

    /**
     * The parameters come in the order like, comment, read, which is the reverse of the order the
     * views are set in.
     */
    public void setCounts(int like, int comment, int read) {
    	readNumView.setText(CountFormatter.formatCount(read));
    	commentNumView.setText(CountFormatter.formatCount(comment));
    	likeCountView.setText(CountFormatter.formatCount(like));
    }
    
    public void setPosition(int p) {
        this.position = p;
    }
    
    public int getPosition() {
        return position;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
    
    public long getReadTime() {
        long readTime = System.currentTimeMillis() - enterTime;
        return readTime;
    }
    
    /**
     * Only resets the view and makes none of the reports that dismiss makes.
     */
    public void recycle() {
        this.resetView();
    }
    
    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void dismiss() {
    	// 关闭封面下载
        coverView.recycle();
        
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Dismissible) {
                ((Dismissible) getChildAt(i)).recycle();
            }
        }

        // Reports need both a batch and a nonzero tagId. The batch is then cleared even when the
        // 500 ms threshold was missed, so a repeated dismiss reports nothing until setBatch is
        // called again.
        if (batch != null && tagId != 0) {
        	// 大于500毫秒才记录下
            if (this.getReadTime() >= 500) {
                StatReporter.reportIntEvent(batch.batchId, batch.adpos, batch.exp, (byte)0);
                
                if (board != null) {
                    // This second report is made only when a board is set, because it needs the
                    // board's createTime.
                    String tagIdStr = String.valueOf(tagId);
                    StatReporter.reportEvent(batch.batchId, "3", tagIdStr, String.valueOf(board.createTime), batch.ownerUid);
                }
            }
            
            batch = null;
        }
    }
    
    public void setFeedPosition(int pos) {
        this.feedPosition = pos;
    }

    /**
     * Always returns null, so no cached bitmap of this tile is handed out.
     */
    @Override
    public Bitmap getDrawingCache(boolean autoScale) {
        return null;
    }

    /**
     * Resets only the cover image, background, read timer and title, so the counts, video icon and
     * mask height stay until the next setBoard.
     */
    public void resetView() {
        // 释放BoardImageView资源
    	coverView.recycle();
        // 重置
    	coverView.setImageDrawable(null);
        coverView.setBackgroundColor(AppContext.getResources2().getColor(FeedComponentColor.transparent));
        
        enterTime = System.currentTimeMillis();
        nameView.setText("");
    }
}
