/*
 * A ViewGroup that lays out its children on a grid six square cells wide and lets the user drag
 * children to reorder them or resize them in edit mode. Each child's MetroLayoutParams stores its
 * horizontal cell index in `row` and its top edge in pixels in `column`. `orderList` holds the
 * layout order: layoutGrid places each entry after the ones before it, onMeasure sizes them, and
 * onLayout turns cells into pixels. A long click marks a drag view, and later moves reorder
 * `orderList` and animate the others by translation; when the touch lifts, reorderChildren clears
 * translations and lays out again. ScaleLayer draws the selection frame and reports which resize
 * handle was touched; the popup acts on the view stored in its tag.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;
import QUALEBEX.EnumPageType;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import java.util.Random;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.R;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;

public class MetroLayout extends ViewGroup implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "MetroLayout";

    /**
     * 格子之间的间隔
     */
    private static int gridGap = 10;

    /**
     * 格子的尺寸，即正方形的边长
     */
    private static int gridSize = 0;

    /**
     * 格子整体水平居中后左侧剩余的距离
     */
    private int leftMargin = 0;

    /**
     * 左右 padding
     */
    private int padding = gridGap;

    /**
     * metro 记录手指按下时刻的xy
     */
    private Point touchDownPoint = new Point();

    /**
     * metro 记录手指移动后的xy。
     */
    private Point touchPoint = new Point();

    /**
     * 上一次交换位置时的触摸点
     */
    private Point dragStartPoint = new Point();

    /**
     * 缩放框的临时矩形
     */
    private Rect hitRect = new Rect();

    /**
     * setMinimumHeight 设置的最小高度
     */
    private int minHeight;

    /**
     * 当前缩放模式：0 不缩放，1 横向，2 纵向，3 横向和纵向
     */
    private int resizeMode = 0;

    /**
     * metro 布局移动和缩放动画播放中
     */
    private boolean animating = false;

    /**
     * Set by scaleWidth, scaleHeight and scaleBoth after they change a size; onLayout then
     * recomputes the grid, animates to it and clears the flag.
     */
    private boolean needsScaleRefresh = false;

    /**
     * 拖拽时占位的半透明 view
     */
    private View placeholder;

    /**
     * 占位 view 的参数
     */
    private MetroLayoutParams placeholderParams;

    /**
     * 正在拖拽的 view
     */
    private View dragView;
    /**
     * Layout params of the dragged view, captured on the move that starts the drag;
     * reorderChildren writes the placeholder's final cell and top into it.
     */
    private MetroLayoutParams dragLayoutParams;

    /**
     * 正在拖拽或缩放
     */
    private boolean dragging = false;

    /**
     * 可见区域的顶部位置
     */
    private int visibleTop = 0;

    private boolean arrangeEnabled = true;
    /**
     * Cleared on every ACTION_DOWN and set again only when a resize handle is hit;
     * updateScaleLayer(true) shows the popup only while it is true.
     */
    private boolean touchActive = true;

    private MetroPopup popup;
    /**
     * Down time stored on ACTION_DOWN and compared again in handleTapUp.
     */
    private long downTime;

    /**
     * When set, it receives the photo on a long click outside edit mode and takes over the play
     * button in toggleVideoPlay.
     */
    MediaSelectionListener pageActionListener;

    /**
     * Gets every event that reaches onInterceptTouchEvent, plus the actions chosen from the popup.
     */
    MetroLayoutCallback metroListener;

    /**
     * 非编辑状态下 MetroMediaLayout 的点击监听
     */
    private View.OnClickListener clickListener;

    /**
     * Handed to each MetroMediaLayout as it is added through addView.
     */
    private MetroMediaLayoutListener imageClickListener;

    /**
     * 决定了各个 view 在 layout 中的排列顺序
     */
    private LinkedList<View> orderList = new LinkedList<>();

    /**
     * 是否需要重新计算格子位置
     */
    private boolean needsLayout = false;

    /**
     * 绘制选中框和缩放控制点的图层
     */
    private ScaleLayer scaleLayer;

    private MetroLayoutParams scaleParams;

    /**
     * 当前被点击激活的 view
     */
    private View activatedView;

    /**
     * 上一次交换位置的 view
     */
    private View lastSwapTarget;

    /**
     * type 为 3 的 PageLayout，之后添加的 view 都插在它前面
     */
    private PageLayout mainPage;

    /**
     * 动画期间按下时屏蔽本次 touch
     */
    private boolean touchBlocked = false;

    /**
     * 内容编辑状态下的标志位
     */
    private boolean editable = false;

    /**
     * True only while the placeholder is attached as a child; reorderChildren removes it and
     * clears this flag.
     */
    private boolean placeholderShown;

    /**
     * onLayout skips a single pass only when this flag is set and layoutDirty is not, and it
     * resets both flags when it does.
     */
    private boolean suppressLayout = false;
    /**
     * Set by every add, insert and reorder, so a pending skip of the layout pass does not apply
     * once children change.
     */
    private boolean layoutDirty = false;
    /**
     * Set by requestFullLayout; the next onLayout attaches the selection frame to its tagged view
     * again and refreshes it.
     */
    private boolean pendingSelectionRefresh = false;
    /**
     * Passed to MetroMediaLayout.updateDisplay for each visible media view.
     */
    private boolean playing;
    /**
     * While true, updateVisibleItems leaves visible media views alone.
     */
    private boolean scrolling = false;

    // 临时矩形，避免重复分配
    private Rect rectA = new Rect();
    /**
     * These three rects are scratch space shared by findOverlayBro, swapWithTarget, autoScroll,
     * findViewAt and the touch handlers; none of these methods expects a value to survive into
     * another call.
     */
    private Rect rectB = new Rect();
    private Rect rectC = new Rect();

    /**
     * Each constructor runs the same two setup steps, so the adapter and the special children
     * exist before any outside code can add a child.
     */
    public MetroLayout(Context context) {
        super(context);
        initHandlers();
        initViews();
    }

    public MetroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandlers();
        initViews();
    }

    public MetroLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandlers();
        initViews();
    }

    private void initHandlers() {
        // Must run before any child is added, because addView passes this adapter to every
        // MetroMediaLayout.
        imageClickListener = new MetroLayoutListenerAdapter(this);
    }

    /**
     * Creates the drag placeholder (kept detached until a drag starts), the selection layer and
     * the popup, then adds the last two as children. They pass through this class's addView, which
     * keeps them out of `orderList`, and onMeasure and onLayout skip both when placing cells.
     * padding and the shared gridGap are read from resources after that.
     */
    private void initViews() {
        placeholder = new View(getContext());
        placeholder.setBackgroundColor(0x55000000);
        placeholderParams = new MetroLayoutParams(0, 0);
        scaleLayer = new ScaleLayer(getContext());
        addView(scaleLayer, new MetroLayoutParams(0, 0));
        scaleParams = new MetroLayoutParams(0, 0);
        scaleParams.mode = 1;

        // Every popup button sends its click to onClick here, which dispatches by view id.
        popup = new MetroPopup(getContext());
        popup.findViewById(ViewIds.change).setOnClickListener(this);
        popup.findViewById(R.id.clip).setOnClickListener(this);
        popup.findViewById(ViewIds.addText).setOnClickListener(this);
        popup.findViewById(ViewIds.del).setOnClickListener(this);
        popup.findViewById(ViewIds.playVideo).setOnClickListener(this);
        // Starts hidden; onLayout positions the popup only while it is VISIBLE.
        popup.setVisibility(GONE);

        addView(popup, new MetroLayoutParams(0, 0));

        padding = getResources().getDimensionPixelSize(Dimens.metro_padding);
        gridGap = getResources().getDimensionPixelSize(Dimens.metro_gap);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        // Kept because onMeasure starts the content height from this value rather than reading it
        // back from View.
        this.minHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    /**
     * Sizes a text view from the Component in its tag, whose values are fractions of the container
     * width. With width 1080, a fontSize of 0.05 gives 54px text, rect.x of 0.03 gives 32px side
     * padding, and lineSpacing 0.02 gives (int)(0.02*1080*0.8) = 17px of added line spacing, which
     * is also used as the top padding. The view is left untouched if it has no tag.
     */
    private void applyTextScale(TextView tv, int containerWidth) {
        Component vc = (Component) tv.getTag();
        if (vc != null) {
            int txWidth = (int) (vc.commonInfo.rect.x * containerWidth);
            int lineSpacing = (int) (vc.textComp.lineSpacing * containerWidth * 0.8f);
            if (lineSpacing > 0) {
                tv.setLineSpacing(lineSpacing, 1f);
                // The Lollipop-and-later branch and the zero-spacing branch both pad the bottom by
                // the line spacing; before Lollipop, positive spacing gets zero bottom padding.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv.setPadding(txWidth, lineSpacing, txWidth, lineSpacing);
                } else {
                    tv.setPadding(txWidth, lineSpacing, txWidth, 0);
                }
            } else {
                tv.setPadding(txWidth, lineSpacing, txWidth, lineSpacing);
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vc.textComp.fontSize * containerWidth);

            //设置光标样式
            try {
                // The cursor drawable is set by reflection on TextView's private
                // mCursorDrawableRes field. Any failure, such as the field being absent, is caught
                // and only printed, so the text keeps its default cursor.
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                // The drawable for line spacing is chosen only before Lollipop and only when extra
                // spacing is set.
                if (lineSpacing > 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    f.setInt(tv, DrawableIds.cursor_black_with_linespacing);
                else
                    f.setInt(tv, DrawableIds.cursor_black);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The width must be EXACTLY because the cell size comes from it. Height is not limited: it is
     * the lowest bottom edge among the ordered views, plus edit padding and bottom padding, and it
     * is applied as an EXACTLY spec. Grid cells convert to pixels as n*(gridSize+gridGap)-gridGap.
     * With gridSize 165 and gap 10, a 2-cell height is 340px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // metro 布局纵向滑动，宽度必须确定
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalArgumentException("MetroLayoutonMeasure: width mode should MeasureSpec.EXACTLY");
        }
        // 重新计算格子，分配每个元素的位置
        if (needsLayout) {
            // Positions are recomputed only when a change set needsLayout; otherwise the stored
            // row and column values are used as they are.
            layoutGrid(MeasureSpec.getSize(widthMeasureSpec));
            needsLayout = false;
        }

        int childCount = getChildCount();
        int measureHeight = minHeight;
        int oldMeasuredHeight = getMeasuredHeight();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // 忽略这两个特殊view的测量
            if (child == scaleLayer || child == popup)
                continue;

            MetroLayoutParams lp = (MetroLayoutParams) child.getLayoutParams();
            int cHeight;
            switch (lp.mode) {
                case 0: // 按格子计算
                    cHeight = lp.height * (gridSize + gridGap) - gridGap;
                    break;
                case 1: // 像素
                    cHeight = lp.height;
                    break;
                default:
                    throw new IllegalArgumentException("MetroLayoutonMeasure: invalidate height unit");
            }
            int cWidth = 0;
            // A fullscreen child ignores lp.width and spans the whole measured width, with no
            // padding or margin.
            if (lp.fullscreen) { // 宽度和父容器一样宽
                cWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (child instanceof TextView) {
                    applyTextScale((TextView) child, cWidth);
                }
            } else {
                cWidth = lp.width * (gridSize + gridGap) - gridGap;
            }
            // A height of -2 means the child's own content decides its height. This is accepted
            // only in pixel mode (mode 1); a grid-mode child with -2 throws.
            if (lp.height == -2) { // 自适应高度
                // 自适应高度只支持像素单位
                if (lp.mode == 1) {
                    // Remembers the height from the previous measure so that any growth or
                    // shrinkage can be pushed onto the views below.
                    int height = child.getMeasuredHeight();
                    child.measure(MeasureSpec.makeMeasureSpec(cWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int heightGap = child.getMeasuredHeight() - height;

                    // 高度变化时，后面的元素跟着移动
                    if (heightGap != 0) {
                        int delta = child.getMeasuredHeight() - height;
                        int index = orderList.indexOf(child);
                        for (int j = index + 1; j < orderList.size(); j++) {
                            View view = orderList.get(j);
                            ((MetroLayoutParams) view.getLayoutParams()).column += delta;
                        }
                    }
                } else {
                    throw new IllegalArgumentException("MetroLayoutonMeasure: heightSpec = UNSPECIFIED, invalidate height unit");
                }
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(cWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cHeight, MeasureSpec.EXACTLY));
            }
        }
        // Finds the lowest bottom edge over the ordered views, since the order does not have to
        // run top to bottom. For grid items, the bottom is recomputed from the cell count instead
        // of using the measured height.
        for (View view : orderList) {
            MetroLayoutParams lp = (MetroLayoutParams) view.getLayoutParams();
            if (lp.column + view.getMeasuredHeight() > measureHeight) {
                measureHeight = lp.column;
                switch (lp.mode) {
                    case 0:
                        measureHeight += lp.height * (gridSize + gridGap) - gridGap;
                        break;
                    case 1:
                        measureHeight += view.getMeasuredHeight();
                        break;
                    default:
                        throw new IllegalArgumentException("MetroLayoutonMeasure: invalidate height unit");
                }
            }
        }

        // 编辑模式额外加一个 padding
        measureHeight = editable ? measureHeight + padding : measureHeight;
        measureHeight += getPaddingBottom();

        // 纵向缩放时不让高度变小
        if (resizeMode == 2 && oldMeasuredHeight > measureHeight) {
            measureHeight = oldMeasuredHeight;
        }
        // The selection layer covers the whole content area, so it can draw a frame and handles
        // anywhere over the children.
        scaleLayer.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
        // View's default onMeasure takes the EXACTLY size as given, which makes measureHeight the
        // final height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Returns early only when a skip was requested and no child changed since then; both flags
        // are reset so the next pass lays out normally.
        if (suppressLayout && !layoutDirty) {
            suppressLayout = false;
            layoutDirty = false;
            return;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // 忽略这两个特殊view的定位布局
            if (child == scaleLayer || child == popup)
                continue;

            MetroLayoutParams lp = (MetroLayoutParams) child.getLayoutParams();

            // Converts the cell index to pixels without the side offsets, which are added in the
            // layout call below. For example, row 2 with gridSize 165 and gap 10 gives 350, and
            // padding 20 makes the left edge 370.
            int l2 = lp.row * (gridSize + gridGap);
            int t2 = lp.column;

            // getX/getY include translation. Translation is reset when the view already sits
            // visually at its slot on either axis, so moving it to its new layout position does
            // not also keep an old offset.
            if (l2 == child.getX() || t2 == child.getY()) {
                child.setTranslationX(0);
                child.setTranslationY(0);
            }

            if (lp.fullscreen) {
                child.layout(0, t2, child.getMeasuredWidth(), child.getMeasuredHeight() + t2);
            } else {
                child.layout(l2 + padding + leftMargin, t2,
                        l2 + child.getMeasuredWidth() + leftMargin + padding, t2 + child.getMeasuredHeight());
            }
        }
        // scaleLayer always spans from the origin, so the rects it draws use the same coordinates
        // as the children.
        scaleLayer.layout(0, 0, scaleLayer.getMeasuredWidth(), scaleLayer.getMeasuredHeight());

        // 更新选中框的位置
        updateScaleLayer(false);

        // 更新菜单popup 的位置
        if (popup.getVisibility() == View.VISIBLE) {
            // The popup's params are used only as scratch storage for its pixel left (`row`) and
            // top (`column`). It is centred horizontally on the active view and placed 5px above
            // the view's top.
            View activeView = (View) popup.getTag();
            MetroLayoutParams childParams = (MetroLayoutParams) activeView.getLayoutParams();
            MetroLayoutParams popupLcp = (MetroLayoutParams) popup.getLayoutParams();
            if (childParams.fullscreen) {
                popupLcp.row = (activeView.getMeasuredWidth() - popup.getMeasuredWidth()) / 2 + padding;
            } else {
                int l2 = childParams.row * (gridSize + gridGap) + padding;
                popupLcp.row = (activeView.getMeasuredWidth() - popup.getMeasuredWidth()) / 2 + l2;
            }
            popupLcp.column = childParams.column - popup.getMeasuredHeight() - 5;
            popup.layout(popupLcp.row, popupLcp.column,
                    popupLcp.row + popup.getMeasuredWidth(), popupLcp.column + popup.getMeasuredHeight());
        }

        // After a resize changed a cell size, the grid is recomputed here. The children are not
        // laid out again; they are animated by translation to their new slots, and the true
        // relayout happens in reorderChildren once the animation or the touch ends.
        if (needsScaleRefresh) {
            layoutGrid(getMeasuredWidth());
            startRelayoutAnimation();
            needsScaleRefresh = false;
        }
        // 重新显示选中框
        if (pendingSelectionRefresh) {
            View v = (View) scaleLayer.getTag();
            if (v != null) {
                // The selection may point to a view that has moved, so the frame is reattached to
                // it. Passing true resets resizeMode and may show the popup.
                attachScaleLayer(v);
                updateScaleLayer(true);
            }
            pendingSelectionRefresh = false;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used by ViewGroup when a child is added without layout params of its own.
        return new MetroLayoutParams(0, 0, 2, 2);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every child, including the special views, must carry MetroLayoutParams, because measure
        // and layout cast them without checking.
        if (!(params instanceof MetroLayoutParams)) {
            throw new IllegalArgumentException("MetroLayoutaddView: params should be instance of " +
                    MetroLayoutParams.class.getSimpleName());
        }
        MetroLayoutParams lp = (MetroLayoutParams) params;
        // A pixel-height child (mode 1) is refused unless it starts at cell 0 or is six cells
        // wide, since findPosition can only flow past pixel-height items that fill the row.
        if (child != scaleLayer && lp.mode == 1 &&
                lp.row != 0 && lp.width != 6) {
            throw new IllegalArgumentException("MetroLayoutaddView: invalid layout param: " +
                    lp.toString());
        }

        layoutDirty = true;
        // placeholder、scaleLayer 和 popup 不参与排列
        if (child != placeholder && child != scaleLayer && child != popup) {
            // Once a batch-footer PageLayout exists, new views are inserted just before it in
            // `orderList`, so the footer stays last in layout order.
            if (mainPage == null) {
                orderList.add(child);
            } else {
                int i = orderList.indexOf(mainPage);
                orderList.add(i, child);
            }
            // Only a PageLayout whose page type is the batch footer becomes mainPage; later views
            // are placed before it.
            if (child instanceof PageLayout && ((PageLayout) child).getPage().type == EnumPageType._PageTypeBatchFooter) {
                mainPage = (PageLayout) child;
            }
            // Listeners are chosen from `editable` as it is when the view is added. setEditable
            // does not revisit children added before it, so the mode should be set before content
            // is added.
            if (child instanceof EditText || child instanceof MetroMediaLayout) {
                child.setOnLongClickListener(this);
                if (editable) {
                    // In edit mode, clicks go to onClick for selection, and each EditText also
                    // reports its text changes through a TextChangeWatcher.
                    child.setOnClickListener(this);
                    if (child instanceof EditText) {
                        ((EditText) child).addTextChangedListener(new TextChangeWatcher(this, child));
                    }
                } else if (child instanceof MetroMediaLayout && clickListener != null) {
                    child.setOnClickListener(clickListener);
                }

                if (child instanceof MetroMediaLayout) {
                    ((MetroMediaLayout) child).setEditable(editable);
                    ((MetroMediaLayout) child).setMediaActionListener(imageClickListener);
                }
            }
            // 需重新排列格子
            needsLayout = true;
            // Adding content clears the current selection reference.
            activatedView = null;
            super.addView(child, index, lp);
        } else {
            if (child == placeholder) {
                placeholderShown = true;
            }

            // The placeholder, scaleLayer and popup are attached as children but are never put in
            // `orderList`, so the grid does not place them.
            super.addView(child, index, lp);
        }
    }

    /**
     * 在排列顺序中的指定位置插入新 view
     *
     * @param index 在排列顺序中的位置
     * @param child 新元素
     */
    public void insertChildAt(int index, View child) {
        // Adds the view at a position in the layout order. It calls ViewGroup's own addView with
        // index -1, so the params check, footer ordering, long-click handling outside edit mode
        // and media listener setup of this class's addView are skipped. The view must already
        // carry MetroLayoutParams, and its drawing order is always last.
        layoutDirty = true;
        if (editable && (child instanceof EditText || child instanceof MetroMediaLayout)) {
            child.setOnLongClickListener(this);
            child.setOnClickListener(this);
        }
        // 需重新排列格子
        needsLayout = true;
        if (index == orderList.size()) {
            orderList.add(child);
        } else {
            orderList.add(index, child);
        }
        super.addView(child, -1, child.getLayoutParams());
    }

    /**
     * Behaves the same as insertChildAt: it places the view in `orderList` at index (appending
     * when index equals the size) and attaches it through ViewGroup's addView, which skips this
     * class's checks.
     */
    public void insertView(int index, View v) {
        layoutDirty = true;
        if (editable && (v instanceof EditText || v instanceof MetroMediaLayout)) {
            v.setOnLongClickListener(this);
            v.setOnClickListener(this);
        }
        // 需重新排列格子
        needsLayout = true;
        if (index == orderList.size()) {
            orderList.add(v);
        } else {
            orderList.add(index, v);
        }
        super.addView(v, -1, v.getLayoutParams());
    }

    /**
     * Tests whether a point falls inside the box of any of the first endIndex ordered views, edges
     * included. Boxes use grid coordinates without padding or margin: with gridSize 165 and gap
     * 10, row 2 and width 2 covers x 350 to 690. Pixel-mode heights use the measured height when
     * set to -2.
     */
    private boolean isPtOccupy(int endIndex, Point pt) {
        View child;
        MetroLayoutParams lp;
        int x2, y2, x3, y3;
        for (int i = 0; i < endIndex; i++) {
            child = orderList.get(i);
            lp = (MetroLayoutParams) child.getLayoutParams();
            x2 = lp.row * (gridSize + gridGap);
            y2 = lp.column;
            x3 = lp.width * (gridSize + gridGap) + x2 - gridGap;
            switch (lp.mode) {
                case 0:
                    y3 = lp.height * (gridSize + gridGap) + y2 - gridGap;
                    break;
                case 1:
                    y3 = lp.height == -2 ? (y2 + child.getMeasuredHeight()) : y2 + lp.height;
                    break;
                default:
                    throw new IllegalArgumentException("MetroLayoutisPtOccupy: invalidate height unit");
            }
            if (pt.x >= x2 && pt.x <= x3
                    && pt.y >= y2 && pt.y <= y3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Places the item at endIndex, starting from the item just before it in order. If that item
     * fills a whole row, the new one starts at cell 0 just below it, plus one gap. Otherwise the
     * scan starts right of the previous item at its top, and moves to cell 0 one grid step lower
     * each time a row offers no room. Rows above the previous item's top are never searched.
     */
    private void findPosition(int endIndex, MetroLayoutParams lp) {
        View lastChild = orderList.get(endIndex - 1);
        MetroLayoutParams lastLp = (MetroLayoutParams) lastChild.getLayoutParams();

        int alignRow = 0;
        int alignColumn;
        // 前一个占满一整行时，下一个从它下方开始
        if (lastLp.row == 0 && lastLp.width == 6) {
            switch (lastLp.mode) {
                case 0:
                    alignColumn = lastLp.column + lastLp.height * (gridSize + gridGap);
                    break;
                case 1:
                    if (lastLp.height == -2) {
                        alignColumn = lastLp.column + lastChild.getMeasuredHeight() + gridGap;
                    } else {
                        alignColumn = lastLp.column + lastLp.height + gridGap;
                    }
                    break;
                default:
                    throw new IllegalArgumentException("MetroLayoutfindPos: invalid height unit");
            }
        } else {
            // Only grid-height items can be flowed beside, because the downward step of the scan
            // is one cell.
            if (lastLp.mode != 0) {
                throw new IllegalArgumentException("MetroLayoutfindPos: height unit should be grid");
            }
            // 从前一个元素的右侧开始查找空位
            alignColumn = lastLp.column;
            alignRow = lastLp.row + lastLp.width;
            boolean findOk;
            Point pt = new Point();
            while (true) {
                findOk = false;
                // For example, with gridSize 165 and gap 10, suppose the previous item sits at row
                // 0, top 0, width 2, covering x 0 to 340. A new 2-wide item tries row 2: the point
                // at x 350 is free, and the right edges at 515 and 690 are free, so it lands at
                // row 2, top 0.
                while (alignRow + lp.width <= 6) { // 一行最多 6 格
                    int x2 = alignRow * (gridSize + gridGap);
                    int x3 = x2 + gridSize;
                    pt.set(x2, alignColumn);
                    // The cell's left edge is tested first, so a cell that is already taken is
                    // skipped without checking the full width.
                    if (isPtOccupy(endIndex, pt)) {
                        alignRow++;
                        continue;
                    }
                    // 检查整个宽度内每一格是否被占用
                    findOk = true;
                    for (int i = 0; i < lp.width; i++) {
                        // Checks the right edge of each cell the item would cover, at the top line
                        // only. Because the tests include edges, an item that ends exactly one gap
                        // to the left does not block.
                        pt.set(x3 + i * (gridSize + gridGap), alignColumn);
                        if (isPtOccupy(endIndex, pt)) {
                            findOk = false;
                            break;
                        }
                    }
                    if (!findOk) {
                        alignRow++;
                    } else {
                        break;
                    }
                }
                // No column offset on this line fits, so the scan goes back to cell 0 and moves
                // down one cell height plus gap.
                if (!findOk) {
                    alignRow = 0;
                    alignColumn = alignColumn + gridSize + gridGap;
                } else {
                    break;
                }
            }
        }
        lp.row = alignRow;
        lp.column = alignColumn;
    }

    /**
     * 计算格子尺寸，并重新计算各个 view 的位置，存入 MetroLayoutParams。
     *
     * @param measureWidth metro宽度
     */
    private void layoutGrid(int measureWidth) {
        if (gridSize == 0) {
            // Six cells and five gaps fill the width inside the two side paddings; leftMargin is
            // half of what integer division leaves over. For example, width 1082 with gap 10 and
            // padding 20 gives gridSize (1082-50-40)/6 = 165 and leftMargin (1082-990-50-40)>>1 =
            // 1. Subtraction binds tighter than >>, so the whole remainder is halved.
            gridSize = (measureWidth - gridGap * 5 - padding * 2) / 6;
            leftMargin = measureWidth - gridSize * 6 - gridGap * 5 - padding * 2 >> 1;
        }

        int count = orderList.size();
        for (int i = 0; i < count; i++) {
            View view = orderList.get(i);
            MetroLayoutParams lp = (MetroLayoutParams) view.getLayoutParams();
            // The first ordered view is always pinned to cell 0 at top 0; every later one is
            // placed relative to those already placed.
            if (i == 0) {
                lp.row = 0;
                lp.column = 0;
            } else {
                findPosition(i, lp);
            }
        }

    }

    /**
     * 结束拖拽后还原占位 view 和所有子 view 的 translation，并重新布局
     */
    private void reorderChildren() {
        Log.d(TAG, "reorderChild");
        if (placeholderShown) {
            // The placeholder's visual x includes padding and leftMargin, and integer division
            // turns it back into a cell, as long as these offsets stay below one step. For
            // example, x 370 divided by 175 gives cell 2. Its visual y is already the pixel top.
            dragLayoutParams.row = (int) placeholder.getX() / (gridSize + gridGap);
            dragLayoutParams.column = (int) placeholder.getY();
            placeholder.setTranslationX(0);
            placeholder.setTranslationY(0);
            // The placeholder is removed only after its position has been read, since removing it
            // would lose its translation.
            removeView(placeholder);
            placeholderShown = false;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // All translations are cleared, including scaleLayer and popup, so the requested
            // layout puts every child at exactly its params position.
            child.setTranslationX(0);
            child.setTranslationY(0);
        }
        layoutDirty = true;
        requestLayout();
    }

    /**
     * 用 translation 动画把子 view 移动到新计算的位置
     */
    private void startRelayoutAnimation() {
        ArrayList<Animator> animatorList = new ArrayList<>();

        int l2, t2;
        for (View child : orderList) {
            if (child == dragView) {
                continue;
            }
            MetroLayoutParams lp = (MetroLayoutParams) child.getLayoutParams();
            // The target is the laid-out pixel position: fullscreen views go to x 0, and others go
            // to their cell plus padding and margin.
            l2 = lp.fullscreen ? 0 : lp.row * (gridSize + gridGap) + leftMargin + padding;
            t2 = lp.column;
            // getX/getY already include any running translation. The animation runs from the
            // current offset to target minus layout left, so it continues smoothly. For example,
            // left 195, current tx 0 and target 370 animate translationX from 0 to 175.
            if (l2 != child.getX() || t2 != child.getY()) {
                int tx = (int) child.getTranslationX();
                int ty = (int) child.getTranslationY();
                animatorList.add(ObjectAnimator.ofFloat(child, "translationX", tx, l2 + tx - child.getX()));
                animatorList.add(ObjectAnimator.ofFloat(child, "translationY", ty, t2 + ty - child.getY()));
            }
        }
        // When nothing needs to move, `animating` is cleared here. Resize steps set it before
        // requesting layout, so without this it would stay set and block all later swaps and
        // touches.
        if (animatorList.isEmpty()) {
            animating = false;
            return;
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorList);
        set.setDuration(300);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        // This listener reports the end of the set, which clears `animating` and may finish the
        // reorder.
        set.addListener(new MetroAnimatorListener(this));
        // While this is true, findOverlayBro returns nothing, resize steps are ignored, and
        // onInterceptTouchEvent blocks new gestures.
        animating = true;
        set.start();
    }

    final void onRelayoutAnimationStart() {
        Log.d(TAG, "animationStart");
    }

    /**
     * 布局动画结束时由 AnimatorListener 回调
     */
    final void onRelayoutAnimationEnd() {
        Log.d(TAG, "animationEnd");
        animating = false;
        // While a drag or resize is still held, the relayout waits; the ACTION_UP in onTouchEvent
        // performs it.
        if (!dragging) {
            needsLayout = true;
            reorderChildren();
        }
    }

    /**
     * 查找拖拽 view 的中心所覆盖的 view
     */
    private View findOverlayBro(View dragView) {
        if (animating) {
            return null;
        }

        Rect dragRect = rectA;
        Rect overlayRect = rectB;

        MetroLayoutParams lp = (MetroLayoutParams) dragView.getLayoutParams();
        int x = (int) dragView.getX();
        int y = (int) dragView.getY();
        dragRect.set(x, y, x + dragView.getMeasuredWidth(), y + dragView.getMeasuredHeight());
        View overlayBro = null;
        for (View child : orderList) {
            if (child == dragView || child == placeholder || child == scaleLayer) {
                continue;
            }
            MetroLayoutParams childLp = (MetroLayoutParams) child.getLayoutParams();
            if (!childLp.showTitle) {
                continue;
            }
            x = (int) child.getX();
            y = (int) child.getY();
            overlayRect.set(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            // 拖拽的 view 占满一行时只比较纵向中心，否则比较中心点
            if (lp.width == 6) {
                if (dragRect.centerY() > overlayRect.top && dragRect.centerY() < overlayRect.bottom) {
                    overlayBro = child;
                    break;
                }
            } else {
                if (overlayRect.contains(dragRect.centerX(), dragRect.centerY())) {
                    overlayBro = child;
                    break;
                }
            }
        }
        Log.d(TAG, "getOverlayBro: rect@" + dragRect + " got Overlay brother@" + overlayBro);
        return overlayBro;
    }

    /**
     * The placeholder gets a copy of the dragged view's params, so it is laid out in the same
     * slot. A -2 height is replaced by the measured pixel height, because the placeholder has no
     * content to measure.
     */
    private void savePlaceholderParams(View child) {
        MetroLayoutParams lp = (MetroLayoutParams) child.getLayoutParams();
        placeholderParams.copyFrom(lp);
        if (lp.height == -2) {
            placeholderParams.height = child.getMeasuredHeight();
        }
    }

    /**
     * 拖动右边缘横向缩放
     */
    private void scaleWidth() {
        View targetView = (View) scaleLayer.getTag();
        MetroLayoutParams lp = (MetroLayoutParams) targetView.getLayoutParams();
        int oldRight = lp.row + lp.width;
        // The finger's x, minus the side offsets, is converted to a right-edge cell count by
        // dividing by gridSize, not by the full step. For example, touch x 700 with padding 20,
        // leftMargin 0 and gap 10 gives (700-20+10)/165 = 4.
        int newRight = (touchPoint.x - leftMargin - padding + gridGap) / gridSize;
        // The finger's horizontal distance from the current right edge, in grid coordinates; a
        // width change needs at least one gridSize of it.
        int diffx = Math.abs(touchPoint.x - oldRight * (gridSize + gridGap));
        // 最小尺寸和宽高比限制
        if (newRight - lp.row < lp.spanCount) {
            return;
        }
        if ((float) lp.height / (newRight - lp.row) > lp.weight) {
            return;
        }
        if ((float) (newRight - lp.row) / lp.height > lp.weight) {
            return;
        }

        // Only one size step is applied per animation. The change goes to the params, and onLayout
        // then regrids and animates through needsScaleRefresh.
        if (!animating && diffx >= gridSize && lp.row + lp.width != newRight) {
            lp.width = newRight - lp.row;
            animating = true;
            needsScaleRefresh = true;
            requestLayout();
        }
        targetView.getHitRect(hitRect);
        // The preview frame follows the finger even when the cell width did not change.
        hitRect.right = touchPoint.x;
        scaleLayer.showBounds(hitRect);
    }

    /**
     * 拖动下边缘纵向缩放
     */
    private void scaleHeight() {
        View targetView = (View) scaleLayer.getTag();
        MetroLayoutParams lp = (MetroLayoutParams) targetView.getLayoutParams();
        // The finger's distance below the item's bottom line. That line is top + height*step,
        // which is the bottom edge plus one gap.
        int moveY = touchPoint.y - lp.column - lp.height * (gridSize + gridGap);
        // Integer division truncates toward zero. With step 175, a height of 2 cells and top 0: a
        // finger at y 540 gives moveY 190, then 200/175 = 1, so the height becomes 3. At y 100,
        // -240/175 = -1, so it becomes 1. At y 200, -140/175 = 0, so it is unchanged.
        int newHeight = lp.height + (moveY + gridGap) / (gridSize + gridGap);

        // 最小尺寸和宽高比限制
        if (newHeight < lp.spanCount) {
            return;
        }
        if ((float) newHeight / lp.width > lp.weight)
            return;
        if ((float) lp.width / newHeight > lp.weight) {
            return;
        }

        if (!animating && lp.height != newHeight) {
            Log.d(TAG, "scaleHeight: scale to " + newHeight);
            lp.height = newHeight;
            animating = true;
            needsScaleRefresh = true;
            requestLayout();
        }
        targetView.getHitRect(hitRect);
        hitRect.bottom = touchPoint.y;
        scaleLayer.showBounds(hitRect);
    }

    /**
     * 拖动右下角同时缩放宽和高，超出宽高比时压缩其中一边
     */
    private void scaleBoth() {
        View targetView = (View) scaleLayer.getTag();
        MetroLayoutParams lp = (MetroLayoutParams) targetView.getLayoutParams();
        int oldRight = lp.row + lp.width;
        int newRight = (touchPoint.x - leftMargin - padding + gridGap) / gridSize;
        int diffx = Math.abs(touchPoint.x - oldRight * (gridSize + gridGap));

        int moveY = touchPoint.y - lp.column - lp.height * (gridSize + gridGap);
        int newHeight = lp.height + (moveY + gridGap) / (gridSize + gridGap);

        // Gives up only when both new sizes fall below spanCount; if just one does, that side is
        // left alone further down.
        if (newRight - lp.row < lp.spanCount && newHeight < lp.spanCount) {
            return;
        }

        boolean needScaleWidth = true;
        boolean needScaleHeight = true;


        // A step is applied when the right edge moved a full cell to a new column, or the finger
        // is at least one gridSize past the bottom line.
        if (!animating && (diffx >= gridSize && lp.row + lp.width != newRight || (Math.abs(moveY) >= gridSize))) {

            // A shape outside the weight ratio is corrected by shrinking the side that grew too
            // much. For example, with weight 1.5, width 3 and newHeight 5 (5/3 > 1.5), the height
            // is cut to (int)(3*1.5) = 4, and the frame's bottom stops following the finger.
            if ((float) newHeight / (newRight - lp.row) > lp.weight) {
                newHeight = (int) ((newRight - lp.row) * lp.weight);
                needScaleHeight = false;
            } else if ((float) (newRight - lp.row) / newHeight > lp.weight) {
                newRight = (int) (newHeight * lp.weight) + lp.row;
                needScaleWidth = false;
            }
            if (newRight - lp.row >= lp.spanCount) {
                lp.width = newRight - lp.row;
            }
            if (newHeight >= lp.spanCount) {
                lp.height = newHeight;
            }

            animating = true;
            needsScaleRefresh = true;
            requestLayout();
        }
        // The previous preview edges are saved before getHitRect overwrites hitRect, so a side
        // that was clamped or too small keeps its last shown position.
        int right = hitRect.right;
        int bottom = hitRect.bottom;
        targetView.getHitRect(hitRect);
        if (newRight - lp.row >= lp.spanCount && needScaleWidth) {
            hitRect.right = touchPoint.x;
        } else {
            hitRect.right = right;
        }

        if (newHeight >= lp.spanCount && needScaleHeight) {
            hitRect.bottom = touchPoint.y;
        } else {
            hitRect.bottom = bottom;
        }
        scaleLayer.showBounds(hitRect);
    }

    /**
     * The mode comes from ScaleLayer.hitTestHandle on touch down. Mode 0 does nothing.
     */
    private void resizeByMode() {
        switch (resizeMode) {
            case 1:
                scaleWidth();
                break;
            case 2:
                scaleHeight();
                break;
            case 3:
                scaleBoth();
                break;
        }
    }

    private void swapWithTarget(View swapTarget) {
        Rect targetRect = rectA;
        Rect phRect = rectB;
        Rect dragRect = rectC;
        int x = (int) swapTarget.getX();
        int y = (int) swapTarget.getY();
        targetRect.set(x, y, x + swapTarget.getMeasuredWidth(), y + swapTarget.getMeasuredHeight());
        x = (int) placeholder.getX();
        y = (int) placeholder.getY();
        phRect.set(x, y, x + placeholder.getMeasuredWidth(), y + placeholder.getMeasuredHeight());
        x = (int) dragView.getX();
        y = (int) dragView.getY();
        dragRect.set(x, y, x + dragView.getMeasuredWidth(), y + dragView.getMeasuredHeight());

        // Both branches always swap; they differ only in whether position is judged vertically,
        // when either view is fullscreen, or horizontally.
        boolean swap = false;
        boolean isLeft = true;
        // 有一方占满宽度时按纵向比较，否则按横向比较
        if (((MetroLayoutParams) dragView.getLayoutParams()).fullscreen
                || ((MetroLayoutParams) swapTarget.getLayoutParams()).fullscreen) {
            swap = true;
            isLeft = dragRect.centerY() < targetRect.centerY();
        } else {
            swap = true;
            isLeft = dragRect.centerX() < targetRect.centerX();
        }

        if (swap) {
            // The dragged view goes just before the target when its centre lies left of or above
            // the target's centre, and just after it otherwise, appending when the target is last.
            orderList.remove(dragView);
            int index;
            if (isLeft) {
                index = orderList.indexOf(swapTarget);
                orderList.add(index, dragView);
            } else {
                index = orderList.indexOf(swapTarget);
                if (index < orderList.size() - 1) {
                    orderList.add(index + 1, dragView);
                } else {
                    orderList.add(dragView);
                }
            }
            // Records where this swap happened; shouldActivate measures from here before another
            // swap with the same target is allowed.
            dragStartPoint.set(touchPoint.x, touchPoint.y);
            lastSwapTarget = swapTarget;
        }
    }

    /**
     * Returns true while the finger is still close to the last swap point relative to the target's
     * size. It compares the squared distance, multiplied by 32 (by 8 for a fullscreen target),
     * against the target's squared diagonal (squared height when fullscreen). For example, for a
     * 340x340 target the limit is 231200/32 = 7225, so about 85px of travel is needed.
     */
    private boolean shouldActivate(View swapTarget) {
        int tDistance;
        int oDistance;
        if (((MetroLayoutParams) swapTarget.getLayoutParams()).fullscreen) {
            tDistance = (int) (Math.pow(touchPoint.x - dragStartPoint.x, 2) +
                    Math.pow(touchPoint.y - dragStartPoint.y, 2)) << 3;
            oDistance = (int) Math.pow(swapTarget.getMeasuredHeight(), 2);
        } else {
            tDistance = (int) (Math.pow(touchPoint.x - dragStartPoint.x, 2) +
                    Math.pow(touchPoint.y - dragStartPoint.y, 2)) << 5;
            oDistance = (int) (Math.pow(swapTarget.getMeasuredWidth(), 2) +
                    Math.pow(swapTarget.getMeasuredHeight(), 2));
        }
        Log.d(TAG, "lazyActivate: " + tDistance + ", " + oDistance);
        return tDistance < oDistance;
    }

    private void moveDragView() {
        // Offsets are measured from touchDownPoint, which holds the position of the last event
        // seen by onInterceptTouchEvent, the move that started the drag.
        dragView.setTranslationX(touchPoint.x - touchDownPoint.x);
        dragView.setTranslationY(touchPoint.y - touchDownPoint.y);

        if (scaleLayer.getTag() == dragView) {
            dragView.getHitRect(hitRect);
            scaleLayer.showBounds(hitRect);
        }

        View swapTarget = findOverlayBro(dragView);
        // Swaps with a new target right away, but with the same target again only after the finger
        // has moved far enough from the last swap point.
        if (swapTarget != null && (swapTarget != lastSwapTarget || !shouldActivate(swapTarget))) {
            swapWithTarget(swapTarget);
            // Rebuilds every slot from the new order; the views are then animated to their slots
            // rather than laid out again.
            layoutGrid(getMeasuredWidth());
            // The placeholder stays laid out at the drag's starting slot, so it is moved by
            // translation (the cell difference times the step, and the pixel top difference) to
            // show where the dragged view will land.
            if (placeholderShown) {
                // 占位 view 移动到拖拽 view 的新位置
                placeholder.setTranslationX(
                        ((dragLayoutParams.row - placeholderParams.row)) * (gridSize + gridGap)
                );
                placeholder.setTranslationY(
                        (dragLayoutParams.column - placeholderParams.column)
                );
            }
            startRelayoutAnimation();
        }
    }

    private void autoScroll(MotionEvent event) {
        ViewParent parent = getParent();
        // Auto-scroll works only when the direct parent is a MetroScrollView.
        if (parent == null || !(parent instanceof MetroScrollView)) {
            return;
        }
        // 手指超出可见区域时滚动
        MetroScrollView scrollParent = (MetroScrollView) parent;
        scrollParent.getGlobalVisibleRect(rectA);
        int ey = (int) event.getRawY();
        // Raw screen Y is compared with the parent's on-screen visible rect; each move at or
        // beyond an edge scrolls 10px that way.
        if (ey >= rectA.bottom) {
            scrollParent.scrollByDelta(10);
        } else if (ey <= rectA.top) {
            scrollParent.scrollByDelta(-10);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set by onInterceptTouchEvent during an animation; returning false makes the framework
        // stop sending this gesture here.
        if (touchBlocked) {
            Log.d(TAG, "onTouchEvent: block touch");
            return false;
        }
        int action = event.getAction();
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        touchPoint.set(touchX, touchY);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                autoScroll(event);
                if (dragView != null) {
                    Log.d(TAG, "onTouchEvent: drag@" + dragView);
                    moveDragView();
                } else if (resizeMode != 0) {
                    resizeByMode();
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "action up");
                // If an animation is still running, the reorder is left to onRelayoutAnimationEnd,
                // which runs it because `dragging` is cleared just below.
                if (!animating) {
                    reorderChildren();
                }
                dragging = false;
                endDrag();
                ViewParent parent = getParent();
                if (editable && parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Every event that reaches here is consumed, so the gesture stays with this layout.
        return true;
    }

    /**
     * Returns the first ordered view in layout order whose hit rect, in this layout's coordinates
     * with translation included, holds the point, or null.
     */
    private View findViewAt(int x, int y) {
        for (View child : orderList) {
            child.getHitRect(rectA);
            if (rectA.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (animating) {
            Log.d(TAG, "onInterceptTouchEvent: animating, return");
            // 不拦截，并在 onTouchEvent 中屏蔽本次 touch
            touchBlocked = true;
            return false;
        }
        int x1 = (int) event.getX();
        int y1 = (int) event.getY();
        // Both points are reset on every event this method sees. Once it returns true, later
        // events go only to onTouchEvent, so touchDownPoint keeps the position where the drag or
        // resize took over.
        touchDownPoint.set(x1, y1);
        touchPoint.set(x1, y1);
        if (metroListener != null) {
            metroListener.onTouch(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downTime = event.getDownTime();
                touchActive = false;
                // A touch on a resize handle takes the gesture at once: `dragging` becomes true,
                // so this call returns true and the moves go to onTouchEvent and resizeByMode.
                resizeMode = scaleLayer.hitTestHandle(x1, y1);
                if (resizeMode != 0) {
                    ViewParent parent = getParent();
                    if (editable && parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    dragging = true;
                    touchActive = true;
                    hidePopup();
                } else if (editable && popup.getVisibility() == VISIBLE) {
                    popup.getHitRect(rectA);
                    if (rectA.contains(x1, y1)) {

                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (editable) {
                    handleTapUp(event);
                }
                endDrag();
                ViewParent parent = getParent();
                if (editable && parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A long click marked dragView earlier; the first move that follows turns it into
                // a real drag by adding the placeholder and raising the dragged view (and its
                // frame) above the others.
                if (dragView != null) {
                    Log.d(TAG, "onInterceptTouchEvent: drag@" + dragView);
                    dragLayoutParams = (MetroLayoutParams) dragView.getLayoutParams();
                    savePlaceholderParams(dragView);
                    addView(placeholder, placeholderParams);
                    placeholderShown = true;

                    bringChildToFront(dragView);
                    if (scaleLayer.getTag() == dragView) {
                        bringChildToFront(scaleLayer);
                    }
                    dragging = true;
                }
                break;
        }
        // Any event seen here when no animation is running lifts a block set earlier.
        touchBlocked = false;
        return dragging;
    }

    /**
     * A tap on a non-media view outside the popup hides the popup. If the press was short and the
     * view is not focused, a ClickRunnable for that view is posted 50ms later. Taps on media views
     * are left to their own click listeners.
     */
    private void handleTapUp(MotionEvent event) {
        View active = findViewAt((int) event.getX(), (int) event.getY());
        popup.getHitRect(rectA);
        if (active != null && !(active instanceof MetroMediaLayout) && !rectA.contains((int) event.getX(), (int) event.getY())) {
            hidePopup();
            // 短按且未获得焦点时延迟处理点击
            if (event.getDownTime() - downTime <= 200 && !active.hasFocus()) {
                postDelayed(new ClickRunnable(this, active), 50);
            }
        }
    }

    /**
     * Frame bounds are computed from the view's params, not its current drawn position, so after a
     * regrid the frame already shows the target slot. refresh=true also ends any resize mode and
     * may show the popup.
     */
    private void updateScaleLayer(boolean refresh) {
        if (refresh) {
            resizeMode = 0;
        }
        if (!scaleLayer.isEnabled() || scaleLayer.getTag() == null) {
            return;
        }
        View v = (View) scaleLayer.getTag();
        MetroLayoutParams lp = (MetroLayoutParams) v.getLayoutParams();
        int l = lp.row * (gridSize + gridGap) + leftMargin + padding;
        int t = lp.column;
        int r = l + lp.width * (gridSize + gridGap) - gridGap;
        int b = (lp.mode == 0 ?
                t + lp.height * (gridSize + gridGap) - gridGap : t + v.getMeasuredHeight());
        hitRect.set(l, t, r, b);
        scaleLayer.showBounds(hitRect);
        if (refresh && touchActive) {
            showPopup(v);
        }
    }

    /**
     * 结束拖拽，恢复被拖拽 view 并更新选中框
     */
    private void endDrag() {
        if (dragView != null) {
            attachScaleLayer(dragView);
            dragView.setAlpha(1.0f);
            dragView = null;
        }
        updateScaleLayer(true);
    }

    @Override
    public boolean onLongClick(View view) {
        if (editable) {
            // Only marks the view; the drag itself starts on the next move seen by
            // onInterceptTouchEvent. The dragged view is half transparent, and its frame and popup
            // are hidden.
            dragView = view;
            dragView.setAlpha(0.5f);
            scaleLayer.hide();
            ViewParent parent = getParent();
            if (editable && parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            hidePopup();
        } else {
            if (view instanceof MetroMediaLayout) {
                if (pageActionListener != null) {
                    Component component = ((MetroMediaLayout) view).getComponent();
                    if (component != null && component.imageComp != null) {
                        pageActionListener.onPhotoSelected(((MetroMediaLayout) view).getComponent().imageComp.photo);
                    }
                }
            }
        }
        // Returning true consumes the long click, so no normal click follows it.
        return true;
    }

    /**
     * 处理 popup 按钮以及编辑模式下 EditText 和 MetroMediaLayout 的点击：
     * 显示选中框和 popup，并记录激活的 view。
     */
    @Override
    public void onClick(View v) {
        if (v == placeholder || v == scaleLayer) {
            return;
        }
        int id = v.getId();
        // Each popup button acts on the view stored in the popup's tag; hidePopup clears that tag,
        // and each handler returns without action when it is null.
        if (id == ViewIds.change) {
            Logger.log(TAG, "onClick: change");
            openChangeEditor();
        } else if (id == R.id.clip) {
            clipActivated();
        } else if (id == ViewIds.addText) {
            Logger.log(TAG, "onClick: clip");
            openClipEditor();
        } else if (id == ViewIds.del) {
            Logger.log(TAG, "onClick: del");
            deleteActivated();
        } else if (id == ViewIds.playVideo) {
            toggleVideoPlay();
        } else {
            // Any other view selects itself: frame, popup and, for non-EditText views, a
            // tab-selected callback. It becomes activatedView only when its params have showTitle
            // set.
            attachScaleLayer(v);
            showPopup(v);
            if (!(v instanceof EditText) && metroListener != null) {
                metroListener.onTabSelected();
            }

            if (((MetroLayoutParams) v.getLayoutParams()).showTitle) {
                activatedView = v;
            } else {
                activatedView = null;
            }
        }
    }

    private void toggleVideoPlay() {
        View view = (View) popup.getTag();
        if (view == null) {
            return;
        }
        if (!(view instanceof MetroMediaLayout)) {
            return;
        }
        // When a page action listener is set, it decides what the button does. Otherwise, only a
        // component with mediaType 1 toggles playback, and the icon is switched to match.
        if (pageActionListener != null) {
            pageActionListener.onMetroMediaSelected((MetroMediaLayout) view);
        } else if (((MetroMediaLayout) view).getComponent().imageComp.mediaType == 1) {
            if (MetroMediaLayout.isActiveView(view)) {
                ((MetroMediaLayout) view).stopPlayback();
                popup.findViewById(ViewIds.playVideo).setBackgroundResource(DrawableIds.icon_edit_play);
            } else {
                MetroMediaLayout.activate((MetroMediaLayout) view);
                popup.findViewById(ViewIds.playVideo).setBackgroundResource(DrawableIds.icon_edit_stop);
            }
        }
    }

    /**
     * Brings the play button's icon in line with the current playback state without changing that
     * state.
     */
    public void refreshPlayButton() {
        View view = (View) popup.getTag();
        if (view == null) {
            return;
        }
        if (!(view instanceof MetroMediaLayout)) {
            return;
        }
        if (((MetroMediaLayout) view).getComponent().imageComp.mediaType == 1) {
            if (MetroMediaLayout.isActiveView(view)) {
                popup.findViewById(ViewIds.playVideo).setBackgroundResource(DrawableIds.icon_edit_stop);
            } else {
                popup.findViewById(ViewIds.playVideo).setBackgroundResource(DrawableIds.icon_edit_play);
            }
        }
    }

    private void openClipEditor() {
        View v = (View) popup.getTag();
        if (v != null && v instanceof MetroMediaLayout && metroListener != null) {
            metroListener.onMediaLayoutRemoved((MetroMediaLayout) v);
        }
    }

    private void clipActivated() {
        View v = (View) popup.getTag();
        if (v != null && v instanceof MetroMediaLayout && metroListener != null) {
            metroListener.onClipMedia((MetroMediaLayout) v);
        }
    }

    private void openChangeEditor() {
        View v = (View) popup.getTag();
        if (v != null && v instanceof MetroMediaLayout && metroListener != null) {
            metroListener.onMediaLayoutSelected((MetroMediaLayout) v);
        }
    }

    /**
     * Only views that are still in the layout order are passed on to onCoverView.
     */
    private void deleteActivated() {
        View v = (View) popup.getTag();
        if (v != null && orderList.contains(v) && metroListener != null) {
            metroListener.onCoverView(v);
        }
    }

    /**
     * 当删除视图时，调用此函数
     *
     * @param view 被删除视图
     */
    public void removeMetroView(View view) {
        if (view == null) {
            return;
        }
        // Views not in `orderList`, such as the placeholder or the special layers, are ignored.
        // Removal frees resources, drops listeners, clears the footer reference if needed and
        // marks the grid for recomputation. ViewGroup.removeView also requests a layout, which
        // then runs layoutGrid.
        if (orderList.contains(view)) {
            orderList.remove(view);
            if (view instanceof EditText) {
                if (metroListener != null) {
                    metroListener.onTabSelected();
                }
            }
            if (view instanceof Dismissible) {
                ((Dismissible) view).recycle();
            }
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            if (view == mainPage) {
                mainPage = null;
            }
            removeView(view);
            scaleLayer.hide();
            activatedView = null;
            needsLayout = true;
            hidePopup();
        }
    }

    private void hidePopup() {
        popup.setVisibility(View.GONE);
        // Clearing the tag is what turns the popup actions into no-ops until the popup is shown
        // again.
        popup.setTag(null);
    }

    /**
     * 在被选中view的上方显示
     *
     * @param targetView 被选中view
     */
    public void showPopup(View targetView) {
        // The popup appears only in edit mode and only for views whose params have showTitle set.
        // Media views get change and add-text buttons, plus either clip or play depending on
        // mediaType; other views get none of these buttons.
        if (editable && ((MetroLayoutParams) targetView.getLayoutParams()).showTitle) {
            if (targetView instanceof MetroMediaLayout) {
                popup.setChangeVisible(true);
                popup.setAddTextVisible(true);
                // 刷新下 播放暂停 图标
                if (((MetroMediaLayout) targetView).getComponent().imageComp.mediaType == 1) {
                    popup.setClipVisible(false);
                    popup.setPlayVideoVisible(true);
                    if (MetroMediaLayout.isActiveView(targetView)) {
                        popup.findViewById(ViewIds.playVideo).setBackgroundResource(DrawableIds.icon_edit_stop);
                    } else {
                        popup.findViewById(ViewIds.playVideo).setBackgroundResource(DrawableIds.icon_edit_play);
                    }
                } else {
                    popup.setClipVisible(true);
                    popup.setPlayVideoVisible(false);
                }
            } else {
                popup.setChangeVisible(false);
                popup.setClipVisible(false);
                popup.setAddTextVisible(false);
                popup.setPlayVideoVisible(false);
            }
            popup.setVisibility(View.VISIBLE);
            popup.requestLayout();
            // onMeasure skips the popup, so this unbounded measure is what gives it the size
            // onLayout uses to centre it above the target.
            popup.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            popup.setTag(targetView);
            bringChildToFront(popup);
        }
    }

    private void attachScaleLayer(View child) {
        if (editable) {
            MetroLayoutParams lp = (MetroLayoutParams) child.getLayoutParams();
            // Resize handles respond only when the child's params report isDefaultMode(); the
            // frame is still shown otherwise.
            scaleLayer.setScaleEnabled(lp.isDefaultMode());
            scaleLayer.setTag(child);
            // Here the frame uses the view's current hit rect, which includes any drag
            // translation, unlike updateScaleLayer.
            child.getHitRect(hitRect);
            scaleLayer.showBounds(hitRect);
            bringChildToFront(scaleLayer);
        }
    }

    /**
     * The visible window runs from visibleTop down by this layout's on-screen visible height.
     * Views wholly outside it are recycled when they are Dismissible with showCover set; visible
     * media views refresh their display unless they have no component or a scroll is in progress.
     */
    private void updateVisibleItems(boolean scrollUp) {

        int count = orderList.size();

        getGlobalVisibleRect(rectA);
        int rectBot = visibleTop + rectA.height();
        for (int i = 0; i < count; i++) {
            View view = orderList.get(i);
            MetroLayoutParams lp = (MetroLayoutParams) view.getLayoutParams();
            // 可视区域以外的 view 释放
            if (view.getBottom() < visibleTop || (view.getTop() > rectBot)) {
                if (view instanceof Dismissible && lp.showCover) {
                    ((Dismissible) view).recycle();
                }
            } else {
                if (view instanceof MetroMediaLayout) {
                    if (((MetroMediaLayout) view).getComponent() == null || scrolling) {
                        continue;
                    }
                    ((MetroMediaLayout) view).updateDisplay(playing, true);
                }
            }
        }
    }

    /**
     * 滚动位置变化时调用，用于更新可视区域内的视图
     *
     * @param t 滚动后的顶部位置
     */
    public void onMetroScrollTo(int l, int t) {
        Log.d(TAG, "onMetroScrollTo: " + l + ", " + t);
        // A negative offset, such as from overscroll, is treated as the top.
        if (t < 0) {
            t = 0;
        }
        boolean scrollUp = visibleTop > t;
        visibleTop = t;
        updateVisibleItems(scrollUp);
    }

    public int getVisibleTop() {
        return visibleTop;
    }

    public void clearViews() {
        for (View view : orderList) {
            if (view instanceof MetroMediaLayout) {
                ((MetroMediaLayout) view).setComponent(null);
            }
            if (view instanceof Dismissible) {
                ((Dismissible) view).recycle();
            }
            view.setTag(null);
        }
        // removeAllViews also detaches scaleLayer and popup, so both are added again afterwards
        // with their existing params.
        removeAllViews();
        orderList.clear();
        mainPage = null;
        activatedView = null;
        scaleLayer.hide();
        hidePopup();
        addView(scaleLayer, scaleLayer.getLayoutParams());
        addView(popup, popup.getLayoutParams());
    }

    /**
     * @return 按排列顺序的子 view 列表
     */
    public LinkedList<View> getOrderList() {
        // Returns the live list, not a copy; changing it changes the layout order used by the next
        // layoutGrid.
        return orderList;
    }

    /**
     * While the list scrolls, visible media are not reloaded; when it comes to rest they are.
     */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        if (!scrolling) {
            updateVisibleItems(false);
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Starting playback pauses the shared downloader; stopping it refreshes the visible media
        // views.
        if (playing) {
            AppContext.getDownloader().pause();
        } else {
            updateVisibleItems(false);
        }
    }

    public void setArrangeEnabled(boolean arrangeEnabled) {
        this.arrangeEnabled = arrangeEnabled;
    }

    public View getActivateView() {
        return activatedView;
    }

    public void setMetroListener(MetroLayoutCallback metroListener) {
        this.metroListener = metroListener;
    }

    public void setEditable(boolean editable) {
        // Only stores the flag; listeners already attached to children keep the mode they were
        // added under.
        this.editable = editable;
    }

    public void setPageActionListener(MediaSelectionListener pageActionListener) {
        this.pageActionListener = pageActionListener;
    }

    public void setOnClickManager(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getImageCount() {
        int result = 0;
        for (View view : orderList) {
            if (view instanceof MetroMediaLayout) {
                result++;
            }
        }
        return result;
    }

    public void requestFullLayout() {
        // Forces a regrid on the next measure and puts the selection frame back on its view after
        // layout.
        needsLayout = true;
        pendingSelectionRefresh = true;
        requestLayout();
    }

    /**
     * Both values are shared by all instances; the cell size stays 0 until the first grid
     * computation.
     */
    public static int getGridGap() {
        return gridGap;
    }

    public static int getGirdSize() {
        return gridSize;
    }

    /**
     * 选中框和缩放控制点
     */
    static class ScaleLayer extends View {
        /**
         * Draws the selection frame and its bottom, right and corner handles around a rect given
         * by MetroLayout, and maps touch points to resize modes.
         */
        private static final Random random = new Random(System.currentTimeMillis());
        /**
         * These bitmaps are static, decoded once from the app's resources when the class loads and
         * shared by every layer; each one is drawn only when it decoded to a non-null bitmap.
         */
        private static Bitmap bottomHandle = BitmapFactory.decodeResource(AppContext.getResources2(), DrawableIds.icon_edit_control_below);
        private static Bitmap rightHandle = BitmapFactory.decodeResource(AppContext.getResources2(), DrawableIds.icon_edit_control_right);
        private static Bitmap cornerHandle = BitmapFactory.decodeResource(AppContext.getResources2(), DrawableIds.icon_edit_control_corner);

        private boolean showing = false;
        private boolean scaleEnabled = false;
        private Rect bounds = new Rect();
        private Rect dst = new Rect();
        private Rect src = new Rect();
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ScaleLayer(Context context) {
            super(context);
            initPaint();
        }

        public ScaleLayer(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaint();
        }

        public ScaleLayer(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initPaint();
        }

        private void initPaint() {
            // These colour and style settings are replaced in onDraw; only the stroke width set
            // here is kept.
            paint.setColor(0xff000000);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getResources().getDimensionPixelSize(Dimens.metro_scale_stroke_width));
        }

        public void showBounds(Rect rect) {
            showing = true;
            // Keeps the caller's Rect rather than copying it. MetroLayout always passes its own
            // hitRect, so later edits to that rect show up in the next draw.
            bounds = rect;
            invalidate();
        }

        public void setScaleEnabled(boolean scaleEnabled) {
            this.scaleEnabled = scaleEnabled;
        }

        public void hide() {
            showing = false;

            // Clearing the tag is what tells MetroLayout nothing is selected; updateScaleLayer
            // returns early while it is null.
            setTag(null);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (showing) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xccf20037);
                canvas.drawRect(bounds, paint);
                Resources resources = getResources();
                if (bottomHandle != null) {
                    // Each handle bitmap is scaled into a box sized by dimension resources. The
                    // bottom handle is centred on the bottom edge, the right handle on the right
                    // edge, and the corner handle inside the bottom-right corner.
                    int left = bounds.left + (bounds.width() - resources.getDimensionPixelSize(Dimens.metro_control_line_width)) / 2;
                    int top = bounds.bottom - resources.getDimensionPixelSize(Dimens.metro_control_line_height);
                    int right = left + resources.getDimensionPixelSize(Dimens.metro_control_line_width);
                    int bottom = bounds.bottom;

                    dst.set(left, top, right, bottom);
                    src.set(0, 0, bottomHandle.getWidth(), bottomHandle.getHeight());
                    canvas.drawBitmap(bottomHandle, src, dst, paint);
                }
                if (rightHandle != null) {
                    int left = bounds.right - resources.getDimensionPixelSize(Dimens.metro_control_line_height);
                    int top = bounds.top + (bounds.height() - resources.getDimensionPixelSize(Dimens.metro_control_line_width)) / 2;
                    int right = bounds.right;
                    int bottom = top + resources.getDimensionPixelSize(Dimens.metro_control_line_width);

                    dst.set(left, top, right, bottom);
                    src.set(0, 0, rightHandle.getWidth(), rightHandle.getHeight());
                    canvas.drawBitmap(rightHandle, src, dst, paint);
                }
                if (cornerHandle != null) {
                    int left = bounds.right - resources.getDimensionPixelSize(Dimens.metro_control_corner_width);
                    int top = bounds.bottom - resources.getDimensionPixelSize(Dimens.metro_control_corner_height);
                    int right = bounds.right;
                    int bottom = bounds.bottom;

                    dst.set(left, top, right, bottom);
                    src.set(0, 0, cornerHandle.getWidth(), cornerHandle.getHeight());
                    canvas.drawBitmap(cornerHandle, src, dst, paint);
                }
            }
        }

        /**
         * 判断一个坐标是否在控制点范围内
         *
         * @param x 坐标
         * @param y 坐标
         * @return 手势位置
         * 0: 不在控制点上
         * 1: 水平伸缩
         * 2: 垂直伸缩
         * 3: 水平和垂直伸缩
         */
        public int hitTestHandle(int x, int y) {
            // Handles respond only while a frame is shown and scaling is enabled.
            if (!showing || !scaleEnabled) {
                return 0;
            }
            int threshold = getResources().getDimensionPixelSize(Dimens.metro_scale_area_width);

            // The corner is tested first, so it wins where the zones overlap. For example, with
            // threshold 30, right 500 and bottom 400: (510, 390) gives 3, (510, 200) gives 1 and
            // (300, 410) gives 2. The bottom zone extends left to x 0 rather than stopping at the
            // frame's left edge.
            if (x <= bounds.right + threshold && x >= bounds.right - threshold &&
                    y <= bounds.bottom + threshold && y >= bounds.bottom - threshold) {
                return 3;
            } else if (x <= bounds.right + threshold && x >= bounds.right - threshold &&
                    y >= bounds.top && y < bounds.bottom - threshold) {
                return 1;
            } else if (x >= 0 && x < bounds.right - threshold &&
                    y <= bounds.bottom + threshold && y > bounds.bottom - threshold) {
                return 2;
            } else {
                return 0;
            }
        }
    }
}
