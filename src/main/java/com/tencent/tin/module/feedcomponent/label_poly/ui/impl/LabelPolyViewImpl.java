/*
 * Drives the label page's screen. init inflates the root layout, wires the pull-to-refresh grid
 * with a recommend header, and registers the helper listeners of this package, which share state
 * through package-private fields. GridScrollListener feeds onScrollChanged, which slides the cover
 * up, fades the title bar in and swaps the name and title text; onValueChanged stretches the cover
 * during a pull, and CoverResetInterceptor calls resetCover on release. setTag loads the icon and
 * cover images, setBoards shows content with the cover, the empty and blank states hide it, init
 * must run before anything else, and recycle cancels the image requests.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;
import QUALEBEX.Tag;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.widget.AsyncImageView;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.feedcomponent.FeedComponentDimens;
import com.tencent.tin.module.feedcomponent.FeedComponentDrawables;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.module.feedcomponent.StringRes;
import com.tencent.tin.module.feedcomponent.label_poly.protocol.view.LabelPolyRootLayout;
import com.tencent.tin.module.feedcomponent.label_poly.ui.LabelPolyView;
import com.tencent.tin.module.feedcomponent.label_poly.ui.RecommendCallback;
import com.tencent.tin.module.feedcomponent.label_poly.ui.RefreshListener;
import com.tencent.tin.module.feedcomponent.label_poly.view.LabelPolyHeaderView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedGridView;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.widget.TinPtrLoadingLayout;
import com.tencent.tin.widget.ValueListener;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.PullToRefreshHeaderGridView;
import com.tencent.tin.widget.scroll.MathUtils;
import com.tencent.tin.widget.scroll.ScrollCallback;
import com.tencent.tin.widget.scroll.ScrollListener;
import com.tencent.tin.widget.scroll.ScrollState;

import java.util.ArrayList;
import java.util.List;

public class LabelPolyViewImpl implements ValueListener, ScrollListener, LabelPolyView<BoardBatch, Tag> {
    static final String TAG = LabelPolyViewImpl.class.getSimpleName();
    /**
     * Button height plus its vertical margins, measured lazily by getAddButtonHeight; 0 means not
     * yet measured.
     */
    private int addButtonHeight;
    private ImageButton addButton;
    private ImageButton backButton;
    private View coverContainer;
    AsyncImageView coverImage;
    private View coverIconName;
    private ImageRequest coverRequest;
    private Context context;
    FeedGridView feedGridView;
    private ImageRequest iconRequest;
    private LabelPolyRootLayout rootLayout;
    private View titleBar;
    /**
     * lastScrollY, scrollY and scrollState are written by GridScrollListener;
     * ScrollResetTouchListener replays scrollState when the finger is released.
     */
    int lastScrollY;
    int scrollY;
    ScrollState scrollState;
    private LabelPolyHeaderView headerView;
    /**
     * Scroll offset at which the cover starts moving; it stays 0 here, so the cover follows the
     * raw offset.
     */
    private int baseScrollY = 0;
    HeaderGridView headerGridView;
    ImageView iconImage;
    private TextView nameText;
    private PullToRefreshHeaderGridView pullGridView;
    private Tag tag;
    private AbsListView.OnScrollListener scrollListener = new GridScrollListener(this);
    /**
     * lastFirstVisible, accumulatedOffset and firstChildHeight carry GridScrollListener's running
     * scroll sum between callbacks; firstChildHeight starts at -1 and is clamped to 0 after the
     * first update.
     */
    int lastFirstVisible;
    int accumulatedOffset;
    int firstChildHeight = -1;
    TextView titleText;
    ObjectCallback boardVisitor = new BoardVisitor(this);
    /**
     * Maps a row-start adapter position to its measured row height; created in init.
     */
    SparseIntArray rowHeights;
    /**
     * Screen position of the title text, filled once by TitleLocationListener after the first
     * layout; index 1 is the y value compared against the name text.
     */
    int[] titleLocation = new int[2];
    private int[] nameLocation = new int[2];
    /**
     * Latest pull-down distance from onValueChanged; a nonzero value tells CoverResetInterceptor
     * that a reset animation is needed.
     */
    float pullDistance = 0.0f;

    /**
     * Scale factor for a pull of f pixels over a view i pixels tall: 1 plus their ratio, so a 100
     * px pull on a 400 px cover gives 1.25.
     */
    private float computeScale(float f, int i) {
        return (f / ((float) i)) + 1.0f;
    }

    @Override
    public View getRootView() {
        return this.rootLayout;
    }

    @Override
    public void init(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false; callers get the view through getRootView.
        this.rootLayout = (LabelPolyRootLayout) layoutInflater.inflate(LayoutRes.fragment_label_poly, viewGroup, false);
        this.context = layoutInflater.getContext();
        this.rootLayout.setOnInterceptTouchListener(new CoverResetInterceptor(this));
        this.titleBar = this.rootLayout.findViewById(FeedComponentIds.title_bar);
        // The title bar starts fully transparent; onScrollChanged raises its alpha as the cover
        // scrolls away.
        this.titleBar.setBackgroundColor(0);
        this.backButton = (ImageButton) this.rootLayout.findViewById(FeedComponentIds.bar_back_button);
        this.backButton.setImageResource(FeedComponentDrawables.btn_titlebar_esc_white);
        this.titleText = (TextView) this.rootLayout.findViewById(FeedComponentIds.bar_title);
        this.titleText.setVisibility(View.INVISIBLE);
        this.backButton.setVisibility(View.VISIBLE);
        this.coverContainer = this.rootLayout.findViewById(FeedComponentIds.label_cover_container);
        this.coverImage = (AsyncImageView) this.rootLayout.findViewById(FeedComponentIds.label_cover);
        this.coverImage.setForeground(FeedComponentDrawables.label_cover_float);
        this.coverIconName = this.rootLayout.findViewById(FeedComponentIds.label_icon_name);
        this.iconImage = (ImageView) this.rootLayout.findViewById(FeedComponentIds.label_icon);
        this.nameText = (TextView) this.rootLayout.findViewById(FeedComponentIds.label_name);
        this.addButton = (ImageButton) this.rootLayout.findViewById(FeedComponentIds.label_add_new_story);
        this.feedGridView = (FeedGridView) this.rootLayout.findViewById(FeedComponentIds.label_gridview);
        this.pullGridView = this.feedGridView.getGridView();
        int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(FeedComponentDimens.pull_limit_height);
        // Pull-down refresh is limited to the pull_limit_height distance.
        this.pullGridView.setPullLimit(dimensionPixelOffset, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        this.headerGridView = this.pullGridView.getRefreshableView();
        this.headerView = new LabelPolyHeaderView(this.context);
        this.headerGridView.addHeader(this.headerView);
        this.feedGridView.initAdapter();
        this.pullGridView.setOnScrollListener(this.scrollListener);
        this.pullGridView.getRefreshableView().setOnTouchListener(new ScrollResetTouchListener(this));
        ((TinPtrLoadingLayout) this.pullGridView.getRefreshHeaderLayout()).setOnPullDownListener(this);
        this.pullGridView.setShowViewWhileRefreshing(false);
        // The refresh header stays invisible; the pull is shown by onValueChanged scaling the
        // cover instead.
        this.pullGridView.getRefreshHeaderLayout().setVisibility(View.INVISIBLE);
        this.titleText.getViewTreeObserver().addOnGlobalLayoutListener(new TitleLocationListener(this));
        this.rowHeights = new SparseIntArray();
        // The cover stays hidden, with the title text visible and the non-white back icon, until
        // setBoards calls showCover.
        hideCover();
    }

    @Override
    public void onScrollChanged(int offset, boolean touching, boolean flinging, ScrollState scrollState) {
        // height is how far the cover can slide up before only the title bar's height of it
        // remains visible.
        int height = this.coverImage.getHeight() - this.titleBar.getHeight();
        float currentY = ViewHelper.getTranslationY(this.coverContainer);
        // The target translation is the negated offset clamped to the range from -height to 0;
        // with height 300 and offset 120, targetY is -120, and any offset above 300 pins it at
        // -300.
        float targetY = MathUtils.clamp(-(offset - this.baseScrollY), (float) (-height), 0.0f);
        if (targetY != currentY) {
            // UP moves the cover only while it is not already fully hidden, and DOWN only while it
            // is not already at rest, so each direction stops at its own end.
            if (scrollState == ScrollState.UP && currentY <= 0.0f && currentY > ((float) (-height))) {
                ViewHelper.setTranslationY(this.coverContainer, targetY);
                this.nameText.getLocationOnScreen(this.nameLocation);
                // Once the name text rises to or above the title's recorded y, the bar shows the
                // title and the non-white back icon; the DOWN branch reverses this.
                if (this.nameLocation[1] <= this.titleLocation[1]) {
                    this.nameText.setVisibility(View.INVISIBLE);
                    this.titleText.setVisibility(View.VISIBLE);
                    this.backButton.setImageResource(FeedComponentDrawables.btn_titlebar_esc);
                }
            } else if (scrollState == ScrollState.DOWN && currentY < 0.0f && currentY >= ((float) (-height))) {
                ViewHelper.setTranslationY(this.coverContainer, targetY);
                this.nameText.getLocationOnScreen(this.nameLocation);
                if (this.nameLocation[1] > this.titleLocation[1]) {
                    this.nameText.setVisibility(View.VISIBLE);
                    this.titleText.setVisibility(View.INVISIBLE);
                    this.backButton.setImageResource(FeedComponentDrawables.btn_titlebar_esc_white);
                }
            }
            // The title bar becomes opaque as the cover scrolls away.
            int abs = Math.round(Math.abs(ViewHelper.getTranslationY(this.coverContainer) / ((float) height)) * 256.0f);
            // abs runs from 0 to 256, and taking one off any nonzero value keeps it in 0 to 255.
            // Example: a cover half hidden gives 128, then 127, hex 7f, and the color #7fFFFFFF.
            if (abs >= 1) {
                abs--;
            }
            String toHexString = Integer.toHexString(abs);
            // A single hex digit is padded so the alpha always fills two digits of the #AARRGGBB
            // string.
            if (toHexString.length() == 1) {
                toHexString = "0" + toHexString;
            }
            this.titleBar.setBackgroundColor(Color.parseColor("#" + toHexString + "FFFFFF"));
        }
    }

    @Override
    public void onScrollReset() {
    }

    @Override
    public void onStateChanged(ScrollState scrollState, ScrollCallback scrollCallback) {
        // UP slides the add button down by its full height plus margins, and DOWN slides it back.
        // Each starts only from the exact end position, so a repeat call during the 200 ms
        // animation does nothing.
        if (scrollState == ScrollState.UP) {
            if (ViewHelper.getTranslationY(this.addButton) == 0.0f) {
                int addButtonHeight = getAddButtonHeight();
                ObjectAnimator.ofFloat(this.addButton, "translationY", new float[]{0.0f, (float) addButtonHeight}).setDuration(200).start();
                return;
            }
            return;
        } else if (scrollState == ScrollState.DOWN) {
            int addButtonHeight2 = getAddButtonHeight();
            if (ViewHelper.getTranslationY(this.addButton) == ((float) addButtonHeight2)) {
                ObjectAnimator.ofFloat(this.addButton, "translationY", new float[]{(float) addButtonHeight2, 0.0f}).setDuration(200).start();
                return;
            }
            return;
        } else {
            return;
        }
    }

    private int getAddButtonHeight() {
        // Measured on first use; a sum of 0 is measured again on the next call. Example: a 48 px
        // button with 16 px top and bottom margins gives 80.
        if (this.addButtonHeight == 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.addButton.getLayoutParams();
            this.addButtonHeight = marginLayoutParams.bottomMargin + (marginLayoutParams.topMargin + this.addButton.getHeight());
        }
        return this.addButtonHeight;
    }

    // Stretches the cover while the list is pulled down.
    @Override
    public void onValueChanged(float f) {
        this.pullDistance = f;
        float scale = computeScale(f, this.coverImage.getHeight());
        // With the pivot at the top center, the cover grows downward and evenly sideways while its
        // top edge stays put.
        ViewHelper.setPivotY(this.coverImage, 0.0f);
        ViewHelper.setPivotX(this.coverImage, (float) (this.coverImage.getWidth() / 2));
        ViewHelper.setScaleX(this.coverImage, scale);
        ViewHelper.setScaleY(this.coverImage, scale);
        // The icon and name move half the pull distance, for example 40 px for an 80 px pull.
        ViewHelper.setTranslationY(this.coverIconName, f / 2.0f);
    }

    /**
     * Animates the scale back to 1 and the icon and name offset back to 0 over 300 ms, starting
     * from wherever the pull left them.
     */
    final void resetCover() {
        float scaleX = ViewHelper.getScaleX(this.coverImage);
        float scaleY = ViewHelper.getScaleY(this.coverImage);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.coverImage, "scaleX", new float[]{scaleX, 1.0f}), ObjectAnimator.ofFloat(this.coverImage, "scaleY", new float[]{scaleY, 1.0f}), ObjectAnimator.ofFloat(this.coverIconName, "translationY", new float[]{ViewHelper.getTranslationY(this.coverIconName), 0.0f}));
        animatorSet.setDuration(300).start();
    }

    @Override
    public void setBoards(ArrayList<BoardBatch> arrayList) {
        this.feedGridView.setDatas(arrayList);
        // Once content is present, the cover appears and the title text is hidden behind it.
        showCover();
    }

    @Override
    public void appendBoards(ArrayList<BoardBatch> arrayList) {
        this.feedGridView.appendBatches(arrayList);
    }

    @Override
    public boolean isBoardEmpty() {
        // Emptiness is read from the header grid's adapter.
        return this.headerGridView.getAdapter().isEmpty();
    }

    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        // Both grid callbacks wrap the same RefreshListener: a pull-down calls onRefresh, and
        // paging asks canLoadMore.
        this.feedGridView.setOnRefreshListener(new RefreshHeaderListener(this, refreshListener));
        this.feedGridView.setOnLoadMoreListener(new LoadMoreListener(this, refreshListener));
    }

    @Override
    public void setRefreshComplete(boolean hasMore) {
        this.feedGridView.setRefreshComplete(hasMore);
    }

    @Override
    public void setLoadMoreComplete(boolean hasMore) {
        this.feedGridView.setLoadMoreComplete(hasMore);
    }

    @Override
    public void showLoadMoreFailed(String str) {
        this.feedGridView.setLoadMoreFailed(str);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.feedGridView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setTag(Tag tag) {
        // tag must be non-null, since its name, tagId, iconUrl and cover fields are read straight
        // away.
        this.tag = tag;
        String str = tag.name;
        this.nameText.setText(str);
        this.titleText.setText(str);
        this.feedGridView.setTagId(tag.tagId);
        // A bgColor of 0 keeps the cover's existing background.
        if (!(tag.cover == null || 0 == tag.cover.bgColor)) {
            this.coverImage.setBackgroundColor((int) tag.cover.bgColor);
        }
        if (!TextUtils.isEmpty(tag.iconUrl)) {
            // The icon request is handled by ImageLoadListener and kept so that recycle can cancel
            // it.
            this.iconRequest = AppContext.getDownloader().load(tag.iconUrl, new ImageLoadListener(this), null);
        }
        // Only the entry at index 1 of the cover URL list is used, and only when it is present and
        // its url is non-empty.
        if (!(tag.cover == null || tag.cover.urls == null || tag.cover.urls.get(1) == null)) {
            String coverUrl = tag.cover.urls.get(1).url;
            if (!TextUtils.isEmpty(coverUrl)) {
                this.coverRequest = AppContext.getDownloader().load(coverUrl, new ImageLoadCallback(this), null);
            }
        }
    }

    @Override
    public void setBackClickListener(View.OnClickListener onClickListener) {
        this.backButton.setOnClickListener(onClickListener);
    }

    @Override
    public void showAddButton() {
        if (4 != this.addButton.getVisibility()) {
            this.addButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAddButton() {
        if (8 != this.addButton.getVisibility()) {
            this.addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAddStoryClickListener(View.OnClickListener onClickListener) {
        this.addButton.setOnClickListener(onClickListener);
    }

    @Override
    public void showLoading() {
        this.feedGridView.showBlank(5, this.context.getResources().getString(StringRes.loading), "", false);
    }

    @Override
    public void showEmptyView(View.OnClickListener onClickListener) {
        // The empty state hides the cover, so the title bar shows the title above the blank view.
        this.feedGridView.showBlankDetailed(1, this.rootLayout.getResources().getString(StringRes.blank_no_content), "", false, FeedComponentDrawables.pic_blank, false, 0);
        this.feedGridView.setImageBtnClickListener(onClickListener);
        hideCover();
    }

    @Override
    public void showBlankView(ProtocolResult protocolResult, View.OnClickListener onClickListener) {
        // The blank type, the message and whether the reload button appears all come from the
        // protocol result.
        this.feedGridView.showBlank(BlankView.getType(protocolResult), BlankView.getMessage(protocolResult), AppContext.getContext().getString(StringRes.reload), BlankView.hasButton(protocolResult));
        this.feedGridView.setBlankViewBtnClickListener(onClickListener);
        hideCover();
    }

    @Override
    public void setProfiles(List<Profile> list) {
        this.headerView.setProflieList(list);
    }

    @Override
    public void setRecommendTitle(String str) {
        this.headerView.setTitle(str);
    }

    @Override
    public void setGoRecommendCallback(RecommendCallback recommendCallback) {
        this.headerView.setOnGoRecommendCallback(recommendCallback);
    }

    private void hideCover() {
        // Hiding the cover brings back the title text and the non-white back icon, since nothing
        // sits behind the title bar.
        if (this.coverContainer.getVisibility() != 8) {
            this.coverContainer.setVisibility(View.GONE);
        }
        this.titleText.setVisibility(View.VISIBLE);
        this.backButton.setImageResource(FeedComponentDrawables.btn_titlebar_esc);
    }

    private void showCover() {
        if (this.coverContainer.getVisibility() != 0) {
            this.coverContainer.setVisibility(View.VISIBLE);
        }
        this.titleText.setVisibility(View.INVISIBLE);
        this.backButton.setImageResource(FeedComponentDrawables.btn_titlebar_esc_white);
    }

    @Override
    public void recycle() {
        // Each request is nulled after it is cancelled, so a second recycle call leaves it alone.
        if (this.coverRequest != null) {
            this.coverRequest.cancel();
            this.coverRequest = null;
        }
        if (this.iconRequest != null) {
            this.iconRequest.cancel();
            this.iconRequest = null;
        }
        this.headerView.recycle();
    }
}
