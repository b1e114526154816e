/*
 * Renders one board tile in a feed grid: a fixed-size cover image over the board's background
 * color, a gradient mask on top, a video badge and the board name. It also reports a view
 * statistic when the tile is recycled. Callers set it up with setFrom, setBatch and setSuppressed
 * before setBoard, because setBoard reads the suppressed flag while loading the cover and recycle
 * reads from and batch. startReadTimer marks when the tile was shown. recycle measures the time
 * since then and, for source "3" with at least 500 ms elapsed, sends the reports, then drops the
 * batch.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.PhotoURL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.CountFormatter;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.module.explore.ColorResources;
import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.feedcomponent.ui.widget.CoverImageView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.AbsFeedBoardView;
import com.tencent.tin.widget.TinTextView;

public class BoardCoverView extends AbsFeedBoardView {
    private static Drawable transparentDrawable = new ColorDrawable(ColorResources.transparent);
    /**
     * Preferred entry in the cover URL collection; setBoard falls back to entry 1 when this one is
     * absent or has an empty URL.
     */
    private static int         COVER_URL_INDEX = 5;

    /**
     * Source tag checked in recycle, where only the value "3" enables reporting; it must not be
     * null, since recycle calls equals on it.
     */
    private String from = "1";
    private View rootView;
    private CoverImageView coverView;
    private ImageView videoIconView;
    private ImageView coverMaskView;
    private TinTextView   boardNameView;
    private int coverWidth;
    private int coverHeight;
    private Board board;
    private View descView;
    private Batch batch;
    private int position;

    /**
     * Wall-clock milliseconds stored by startReadTimer; stays 0 until that method first runs.
     */
    private long lastShowTime;

    /**
     * Holds the last cover background color from setBoard, kept as a long; it starts as the
     * transparent color resource.
     */
    private long bgColor = AppContext.getResources2().getColor(ColorResources.transparent);

    private boolean suppressed = false;
    
    public BoardCoverView(Context context) {
        super(context);
        init();
    }

    public BoardCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initSize();
        initViews();
    }

    /**
     * Dimension resources are resolved to pixels and truncated to int; initViews applies these
     * sizes, so this must run first.
     */
    private void initSize() {
        coverWidth = (int) AppContext.getApplication().getResources().getDimension(
                ExploreDimens.dp114);

        coverHeight = (int) AppContext.getApplication().getResources().getDimension(
                ExploreDimens.dp168);
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_boardcover, this);
        coverView = (CoverImageView) rootView.findViewById(ExploreIds.boardCover);

        // The cast assumes the layout gives the cover view margin-capable params; a null params
        // object leaves the inflated size in place.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();

        if (p != null) {
            p.width = coverWidth;
            p.height = coverHeight;
            coverView.setLayoutParams(p);
        }

        boardNameView = (TinTextView) rootView.findViewById(ExploreIds.boardName);
        videoIconView = (ImageView) rootView.findViewById(ExploreIds.videoIcon);

        coverMaskView = (ImageView) rootView.findViewById(ExploreIds.boardCoverMask);
        // The mask is given the same size as the cover so the gradient covers it exactly.
        ViewGroup.LayoutParams p1 = coverMaskView.getLayoutParams();

        if (p1 != null) {
            p1.width = coverWidth;
            p1.height = coverHeight;
            coverMaskView.setLayoutParams(p1);
        }
        
        descView = rootView.findViewById(ExploreIds.boardDesc);
    }

    /**
     * Only the cover view is resized here; the mask keeps the size applied in initViews.
     */
    public void setCoverSize(int width, int height) {
        coverWidth = width;
        coverHeight = height;

        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();

        if (p != null) {
            p.width = width;
            p.height = height;
            coverView.setLayoutParams(p);
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setBoard(Board b) {
        board = b;

        if (board != null) {
            if (board.cover != null) {
                // The raw color becomes the cover background, and toMaskColor derives the value
                // that both gradient stops are built from.
                coverView.setBackgroundColor((int) board.cover.bgColor);
                int trans = CountFormatter.toMaskColor((int) board.cover.bgColor);
                // The gradient runs top to bottom: the top stop is trans added to 0x4DFFFFFF, and
                // the bottom stop keeps only the low 24 bits of trans, so its alpha byte is zero.
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                        0x4DFFFFFF + trans, 0xFFFFFF & trans
                });
                coverMaskView.setImageDrawable(drawable);
                bgColor = board.cover.bgColor;

                if (board.cover.urls != null) {
                    // Example: with a non-empty URL at entry 5, that URL loads; if entry 5 is
                    // missing or empty, entry 1 is tried, and nothing loads if it is also missing
                    // or empty.
                    PhotoURL url = board.cover.urls.get(COVER_URL_INDEX);

                    if (url == null || TextUtils.isEmpty(url.url)) {
                        url = board.cover.urls.get(1);
                    }

                    if (url != null && !TextUtils.isEmpty(url.url)) {
                        coverView.loadCover(url, suppressed);
                    }
                }
            }

            // Badge visibility is set on every call, so a reused tile does not keep the previous
            // board's badge state.
            if (board.videoNum > 0) {
                videoIconView.setVisibility(View.VISIBLE);
            } else {
                videoIconView.setVisibility(View.GONE);
            }
            
            // An empty name leaves whatever text the view already shows unchanged.
            if (!TextUtils.isEmpty(board.name)) {
                boardNameView.setText(board.name);
            }
        }
        
    }

    public void setBatch(Batch batch) {
        this.batch = batch;
    }

    /**
     * Releases nothing itself; it only asks the cover view to reloadIfMissing.
     */
    public void releaseCover() {
        if (coverView != null) {
            coverView.reloadIfMissing();
        }
    }

    @Override
    public Bitmap getDrawingCache(boolean autoScale) {
        return null;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    
    public int getPosition() {
        return position;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * Elapsed milliseconds since startReadTimer; before that method has run, lastShowTime is 0 and
     * the result equals the current epoch time.
     */
    public long getReadTime() {
        return System.currentTimeMillis() - lastShowTime;
    }

    /**
     * Records the start time and also clears the board name text.
     */
    public void startReadTimer() {
        lastShowTime = System.currentTimeMillis();
        boardNameView.setText("");
    }

    public void restartReadTimer() {
        startReadTimer();
    }
    
	/**
	 * Clears the cover image and background first so the tile can be rebound. Reporting needs a
	 * batch and from equal to "3". Example: 800 ms on screen gives readTime 800, so reportIntEvent
	 * fires, plus reportCode301 if a board is bound; 300 ms sends nothing. Either way, batch is
	 * then cleared, so a later recycle reports nothing until setBatch runs again.
	 */
	@Override
	public void recycle() {
        coverView.recycle();
        coverView.setImageDrawable(null);
        coverView.setBackgroundColor(AppContext.getResources2().getColor(ColorResources.transparent));

        if (batch != null && from.equals("3")) {
            long readTime = getReadTime();
            if (readTime >= 500) {
                StatReporter.reportIntEvent(batch.batchId, batch.adpos, batch.exp, (byte)0);
                if (board != null) {
                    StatReporter.reportCode301(batch.batchId, "3", board.createTime, batch.ownerUid);
                }
            }
            batch = null;
        } 
	}
}
