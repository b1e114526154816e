/*
 * Builds a category page: a feed grid with a header row, a cover image and icon above it, and a
 * title bar that fades from transparent to white as the page scrolls. onScrollChanged moves the
 * cover and icon up with the scroll, clamped to the top floating layer's height. It swaps the
 * in-cover title for the bar title once the category title passes the bar title's position.
 * Pull-down progress from the refresh header arrives in onValueChanged, which enlarges the cover,
 * and onInterceptTouchEvent animates it back on release. setEntity fills the titles and starts
 * downloading the icon and cover.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.GetCategoryDetailRsp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.explore.DrawableIds;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedGridView;
import com.tencent.tin.widget.TinPtrLoadingLayout;
import com.tencent.tin.widget.ValueListener;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;
import com.tencent.tin.widget.scroll.MathUtils;
import com.tencent.tin.widget.scroll.ScrollCallback;
import com.tencent.tin.widget.scroll.ScrollListener;
import com.tencent.tin.widget.scroll.ScrollState;

public class ExploreCategoryView extends FrameLayout implements ScrollListener, ValueListener {
    static final String TAG = ExploreCategoryView.class.getSimpleName();

    FeedGridView gridView;
    ImageView coverImage;
    ImageView iconImage;
    TextView titleText;

    /**
     * Scroll position that maps to zero cover translation; it stays 0 within this class.
     */
    private int scrollBase = 0;

    private View titleBar;
    private ImageButton backButton;

    /**
     * Screen position (x, y) of the bar title that onScrollChanged compares the category title
     * against.
     */
    int[] titleLocation = new int[2];
    private View coverContainer;
    private View iconContainer;
    private View floatingTop;
    private View floatingBottom;
    private TextView categoryTitle;
    private int[] iconLocation = new int[2];

    int lastPosition = -1;

    private ExploreCategoryHeaderView headerView;

    ObjectCallback pullDownListener = new FeedBoardRefreshDispatcher(this);
    private AbsListView.OnScrollListener scrollListener = new ExploreCategoryScrollListener(this);

    int scrollOffset;
    int scrollTop;
    int lastScrollY;
    int headerOffset;

    private final float minScale = 1f;
    private final float maxScale = 1f;
    /**
     * Last pull-down value; a non-zero value means the cover is still scaled and must be animated
     * back on release.
     */
    private float pullProgress = 0;

    HeaderGridView listView;

    SparseIntArray scrollPositions;

    ScrollState scrollState;

    public ExploreCategoryView(Context context) {
        this(context, null);
    }

    public ExploreCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExploreCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initExtra();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_category_view, this, true);

        titleBar = findViewById(ExploreIds.title_bar);
        // Starts fully transparent; onScrollChanged sets the alpha as the page scrolls.
        titleBar.setBackgroundColor(Color.parseColor("#00FFFFFF"));

        backButton = (ImageButton) findViewById(ExploreIds.bar_back_button);
        // The white back icon and hidden bar title match the state where the cover is fully shown.
        backButton.setImageResource(DrawableIds.btn_titlebar_esc_white);

        titleText = (TextView) findViewById(ExploreIds.bar_title);
        titleText.setVisibility(INVISIBLE);
        backButton.setVisibility(View.VISIBLE);

        gridView = (FeedGridView) findViewById(ExploreIds.category_gridview);
        coverContainer = findViewById(ExploreIds.category_cover_container);
        iconContainer = findViewById(ExploreIds.category_icon_container);
        coverImage = (ImageView) findViewById(ExploreIds.category_cover);
        floatingTop = findViewById(ExploreIds.category_floating_layer_top);
        floatingBottom = findViewById(ExploreIds.category_floating_layer_bottom);
        iconImage = (ImageView) findViewById(ExploreIds.category_icon);

        categoryTitle = (TextView) findViewById(ExploreIds.category_title);

        // add header view
        headerView = new ExploreCategoryHeaderView(getContext());
        gridView.addHeaderView(headerView);

        scrollPositions = new SparseIntArray();

        listView = gridView.getGridView().getRefreshableView();
        gridView.getGridView().setOnScrollListener(scrollListener);
        ((TinPtrLoadingLayout)gridView.getGridView().getRefreshHeaderLayout()).setOnPullDownListener(this);
        // The refresh header stays hidden; pulling drives the cover scale instead.
        gridView.getGridView().setShowViewWhileRefreshing(false);
        gridView.getGridView().getRefreshHeaderLayout().setVisibility(View.INVISIBLE);

        titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ExploreCategoryLayoutListener(this));
    }

    private void initExtra() {
    }

    public FeedGridView getFeedGridView() {
        return gridView;
    }

    /**
     * Example: with the top layer 200 px tall and scrollBase 0, scrollY 50 gives -50, and scrollY
     * 300 clamps to -200. Nothing changes when the clamped value equals the current translation.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging, ScrollState state) {
        final int cHeight = floatingTop.getHeight();
        float oldTranslationY = ViewHelper.getTranslationY(coverContainer);
        float newTranslationY = MathUtils.clamp(- (scrollY - scrollBase), -cHeight, 0);

        if (newTranslationY == oldTranslationY) {
            return;
        }

        // Upward movement applies only while the cover is not yet fully hidden (old value in
        // (-cHeight, 0]); once the category title reaches the bar title's height, the bar title
        // and dark back icon take over.
        if (state == ScrollState.UP && oldTranslationY <= 0 && oldTranslationY > -cHeight) {
            ViewHelper.setTranslationY(coverContainer, newTranslationY);
            ViewHelper.setTranslationY(iconContainer, newTranslationY);

            categoryTitle.getLocationOnScreen(iconLocation);

            if (iconLocation[1] <= titleLocation[1]) {
                categoryTitle.setVisibility(View.INVISIBLE);
                iconImage.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.VISIBLE);
                backButton.setImageResource(DrawableIds.btn_titlebar_esc);
            }

        } else if (state == ScrollState.DOWN && oldTranslationY < 0 && oldTranslationY >= -cHeight) {
            // Downward movement applies while the cover is not fully shown (old value in
            // [-cHeight, 0)), and brings back the in-cover title, icon and white back icon once
            // the category title drops below the bar title.
            ViewHelper.setTranslationY(coverContainer, newTranslationY);
            ViewHelper.setTranslationY(iconContainer, newTranslationY);

            categoryTitle.getLocationOnScreen(iconLocation);
            if (iconLocation[1] > titleLocation[1]) {
                categoryTitle.setVisibility(View.VISIBLE);
                iconImage.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.INVISIBLE);
                backButton.setImageResource(DrawableIds.btn_titlebar_esc_white);
            }
        }

        // set title bar alpha
        int alpha = Math.round(Math.abs(ViewHelper.getTranslationY(coverContainer) / cHeight) * 256);
        // Alpha is the hidden fraction of the cover times 256, lowered by one so it fits 0..255.
        // Example: cHeight 200 and translation -100 give 128, then 127, hex 7f and color
        // #7fFFFFFF; translation -200 gives ff.
        alpha = (alpha >= 1 ? alpha - 1 : alpha);
        String hx = Integer.toHexString(alpha);
        // Pads to two hex digits so the string stays in the #AARRGGBB form that parseColor
        // accepts.
        if (hx.length() == 1) {
            hx = "0" + hx;
        }

        titleBar.setBackgroundColor(Color.parseColor("#" + hx + "FFFFFF"));
    }

    @Override
    public void onScrollReset() {
    }

    @Override
    public void onStateChanged(ScrollState s, ScrollCallback scroll) {
    }

    public void setBackOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * Set data to view.
     */
    public void setEntity(GetCategoryDetailRsp categoryDetail) {
        // categoryDetail must not be null. The icon downloads only when its URL is non-empty, and
        // the cover only when entry 1 of the cover URLs exists with a non-empty URL; the listener
        // objects, built with this view, handle the results.
        titleText.setText(categoryDetail.categoryName);

        categoryTitle.setText(categoryDetail.categoryName);
        if (!TextUtils.isEmpty(categoryDetail.categoryIconUrl)) {
            AppContext.getDownloader().download(categoryDetail.categoryIconUrl, new ExploreCategoryIconListener(this), null);
        }

        // load cover
        if (categoryDetail.categoryCover != null && categoryDetail.categoryCover.urls != null
                && categoryDetail.categoryCover.urls.get(1) != null
                && !TextUtils.isEmpty(categoryDetail.categoryCover.urls.get(1).url)) {
            AppContext.getDownloader().download(categoryDetail.categoryCover.urls.get(Integer.valueOf(1)).url, new ExploreCategoryBannerListener(this), null);
        }
    }

    @Override
    public void onValueChanged(float value) {
        // Example: with a cover height of 200, value 140 gives a scale of 1 + 140 / (200 × 0.7) =
        // 2. The cover grows from a pivot one pixel below its top, centered horizontally, while
        // the icon moves down by half the pull distance.
        pullProgress = value;

        float imageViewScale = computeScale(value, coverContainer.getHeight(), 1f);
        ViewHelper.setPivotY(coverContainer, 1.0f);
        ViewHelper.setScaleX(coverContainer, imageViewScale);
        ViewHelper.setPivotX(coverContainer, coverContainer.getWidth() / 2);
        ViewHelper.setScaleY(coverContainer, imageViewScale);
        ViewHelper.setTranslationY(iconContainer, value / 2);
    }

    /**
     * magic scales the divisor; with magic 1 the scale reaches 2 when the pull equals 70% of the
     * cover height.
     */
    private float computeScale(float value, int cHeight, float magic) {
        float scale = 0;
        scale = 1 + (value / (cHeight * magic * 0.7f));

        return scale;
    }

    /**
     * Returns both scales to 1 and the icon translation to 0 over 300 ms, starting from whatever
     * values the pull left behind.
     */
    private void animateBack() {
        float oldScaleX = ViewHelper.getScaleX(coverContainer);
        float oldScaleY = ViewHelper.getScaleY(coverContainer);
        float oldTranslationY = ViewHelper.getTranslationY(iconContainer);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(coverContainer, "scaleX", oldScaleX, 1f),
                ObjectAnimator.ofFloat(coverContainer, "scaleY", oldScaleY, 1f),
                ObjectAnimator.ofFloat(iconContainer, "translationY", oldTranslationY, 0)
        );
        set.setDuration(300).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.info(TAG, "onInterceptTouchEvent--" + ev.getAction());
        // Lifting or cancelling a gesture after a pull starts the return animation once and clears
        // pullProgress; the event still goes on to the normal intercept logic.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullProgress != 0) {
                    animateBack();
                    pullProgress = 0;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.info(TAG, "onTouchEvent--" + event.getAction());
        return super.onTouchEvent(event);
    }
}
