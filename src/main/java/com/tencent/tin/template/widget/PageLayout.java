/*
 * Lays out one page of a template by turning each Component of a Page's template data into a
 * pooled child view and placing it by rect values that are fractions of this layout's width.
 * setPage binds the page and its PageViewTag. Outside mode 102 it first hides components with no
 * content, along with every member of a group that has an empty member, and moves the components
 * below up into the freed space; then it creates the remaining child views. Each onMeasure sizes,
 * styles and measures every child, writes measured heights back for flexible components, shifts or
 * stretches their siblings, and measures again. recycle removes the children, which sends pooled
 * views back to their pools, and clears the per-page state so the layout can be bound again.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;
import QUALEBEX.Page;
import QUALEBEX.Template;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.HalfWidthConverter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.BooleanListener;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.template.gear.AvatarImageViewPool;
import com.tencent.tin.template.gear.LbsLayoutPool;
import com.tencent.tin.template.gear.MaskEditImagePool;
import com.tencent.tin.template.gear.MediaLayoutPool;
import com.tencent.tin.template.gear.PageViewTag;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.template.gear.TagViewPool;
import com.tencent.tin.template.gear.TextViewPool;
import com.tencent.tin.template.gear.ViewPool;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Registers itself as its own hierarchy-change listener so that every removed child passes through
 * onChildViewRemoved. It also serves as the long-click listener for media layouts and forwards
 * boolean changes to children that accept them.
 */
public class PageLayout extends FrameLayout implements View.OnLongClickListener, ViewGroup.OnHierarchyChangeListener, Dismissible, BooleanListener {
    private static final String TAG = PageLayout.class.getSimpleName();
    /**
     * Attached in setPage to the views of components whose edit flag is 1, so it must be set
     * before setPage to take effect.
     */
    private View.OnClickListener clickManager;
    /**
     * Handed to each tag view's TagLayout when the view is created, so like clickManager it must
     * be set before setPage.
     */
    private View.OnClickListener tagClickListener;
    /**
     * Created once per instance as a PageLayoutForwarder over this layout and given to every
     * MediaLayout this layout creates.
     */
    private MediaLayoutCallback mediaActionListener;
    private boolean unusedFlag = false;
    /**
     * Holds each created component's rect height as it was before its view was built;
     * relayoutFlexibleViews replaces entries with the new heights. isHeightChanged and
     * adjustSiblingRects unbox these values, so every child's component needs an entry, and
     * createChildView adds one for each child it adds.
     */
    private HashMap<Component, Float> originalHeights = new HashMap();
    /**
     * Page height in units of this layout's width; onMeasure uses width times this value as the
     * minimum measured height.
     */
    private float templateHeight = 0.0f;
    /**
     * Starts at 101. Mode 102 turns off hiding, shifting, text backgrounds and long-click, and
     * makes media and LBS views editable. setPage and the create methods read it once, and
     * applyChildSizing reads it on every measure.
     */
    protected int mode = 101;
    /**
     * Passed to MediaLayout.bindPage on every measure, so changing it takes effect at the next
     * measure pass.
     */
    private boolean suppressed = false;
    /**
     * Vertical spans, in width units, left by hidden components; addHiddenRange builds them and
     * shiftAfterHidden consumes them. Only recycle clears them.
     */
    private ArrayList<PageLayoutOffset> hiddenRanges = new ArrayList();
    /**
     * Components that setPage skips; like hiddenRanges, only recycle clears this set, so setPage
     * should follow a recycle.
     */
    private HashSet<Component> hiddenComponents = new HashSet();
    /**
     * Scratch list that is filled and then cleared within a single onMeasure call.
     */
    private ArrayList<View> flexibleViews = new ArrayList();
    public Page page;
    /**
     * Set by createImageView for each editable image; if a page has several editable images, the
     * last one created is the one kept here.
     */
    protected MediaLayout mediaLayout;
    protected PageViewTag pageHolder;
    MediaSelectionListener pageActionListener;

    public PageLayout(Context context) {
        super(context);
        initListeners();
    }

    public PageLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initListeners();
    }

    public PageLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initListeners();
    }

    /**
     * All three constructors run this. Any later call to setOnHierarchyChangeListener by another
     * caller would replace this listener and stop removed children from reaching their pools.
     */
    private void initListeners() {
        this.mediaActionListener = new PageLayoutForwarder(this);
        setOnHierarchyChangeListener(this);
    }

    public void setOnClickManager(View.OnClickListener clickListener) {
        this.clickManager = clickListener;
    }

    public void setOnTagClickListener(View.OnClickListener clickListener) {
        this.tagClickListener = clickListener;
    }

    public Page getPage() {
        return this.page;
    }

    /**
     * The original height is read before the type-specific creator runs, so the stored value is
     * the rect height exactly as the component supplied it.
     */
    public View createChildView(Component component) {
        float originalHeight = component.commonInfo.rect.height;
        View child;
        // Types not listed fall to createEmptyView; type 8 is one of these, and applyChildSizing
        // later replaces that view's black fill with its own background.
        switch (component.type) {
            case 1:
                child = createImageView(component);
                break;
            case 2:
                child = createTextComponentView(component);
                break;
            case 3:
                child = createAvatarView(component);
                break;
            case 4:
                child = createBackgroundView(component);
                break;
            case 5:
                child = createLbsView(component);
                break;
            case 6:
                child = createNickNameView(component);
                break;
            case 7:
                child = createBoardNameView(component);
                break;
            case 9:
                child = createDateView(component);
                break;
            case 10:
                child = createTagView(component);
                break;
            case 11:
                child = createBoardInfoView(component);
                break;
            default:
                child = createEmptyView(component);
                break;
        }
        // Creators return null when a pool yields nothing or an LBS component lacks data; in that
        // case no child is added and no original height is recorded.
        if (child != null) {
            this.originalHeights.put(component, originalHeight);
            applyVisibility(child, component);
            // WRAP_CONTENT is only a placeholder; applyLayoutParams sets the real size and margins
            // from the rect on every measure.
            addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return child;
    }

    /**
     * Hiding uses View.INVISIBLE, so a hidden child still takes its space. Rule 1 hides the view
     * unless mode is 102; rule 2 hides it unless mode is 101.
     */
    private void applyVisibility(View view, Component component) {
        if (component.commonInfo.visibilityRule == 1 && this.mode != 102) {
            view.setVisibility(View.INVISIBLE);
        } else if (component.commonInfo.visibilityRule != 2 || this.mode == 101) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The page's tag must be a PageViewTag, because it is cast and written to without a type
     * check.
     */
    public void setPage(Page page) {
        // On this early return the children of any previous page stay in place, because only
        // recycle removes them.
        if (page == null || page.getTag() == null || page.templateData == null
                || page.templateData.compList == null || page.templateData.compList.isEmpty()) {
            forceLayout();
            return;
        }
        // Only mode 102 changes clickability here; in other modes the layout keeps whatever
        // clickable state it already had.
        if (this.mode == 102) {
            setClickable(false);
        }
        this.page = page;
        this.pageHolder = (PageViewTag) this.page.getTag();
        // Back-reference from the shared PageViewTag to this layout, so code that holds the tag
        // can reach the view.
        this.pageHolder.layout = this;
        float maxBottom = Float.MIN_VALUE;
        Logger.debug(TAG, new StringBuilder("setPage, page@").append(this.page)
                .append(", pageHolder@").append(this.pageHolder).toString());
        // Hiding must run before shifting, since shiftAfterHidden reads the hiddenComponents and
        // hiddenRanges that hideGroupedComponents fills.
        if (this.mode != 102) {
            hideGroupedComponents();
            shiftAfterHidden();
        }
        // Views are added in compList order, and FrameLayout draws its children in that order, so
        // later components draw on top of earlier ones.
        for (Component component : this.page.templateData.compList) {
            if (!this.hiddenComponents.contains(component)) {
                Component templateComponent = findTemplateComponent(component);
                if (templateComponent == null) {
                    maxBottom = Math.max(component.commonInfo.rect.y + component.commonInfo.rect.height, maxBottom);
                } else {
                    maxBottom = Math.max(templateComponent.commonInfo.rect.y + templateComponent.commonInfo.rect.height, maxBottom);
                }
                View childView = createChildView(component);
                // The click listener is attached only when all three hold: the component is
                // editable (edit 1), a view was actually created, and a clickManager has been set.
                if (!(component.commonInfo.edit != 1 || childView == null || this.clickManager == null)) {
                    childView.setOnClickListener(this.clickManager);
                }
            }
        }
        if (!this.page.templateData.compList.isEmpty()) {
            this.templateHeight = this.page.templateData.height;
        }
        setBackgroundColor(page.templateData.backgroundColor);
        // There are no children when every component was hidden or every creator returned null;
        // forceLayout still marks the layout for a fresh measure.
        if (getChildCount() == 0) {
            forceLayout();
        }
    }

    /**
     * Reports true whenever the component's visibility rule would hide it in the current mode,
     * which are the same conditions under which applyVisibility sets INVISIBLE. Otherwise only
     * four types can be empty: an image with no photo or no URLs, a text or LBS component with
     * null or empty text, and a tag component when the PageViewTag has no tags. Every other type
     * counts as having content. For example, a type 2 component with text "" and rule 0 in mode
     * 101 is empty.
     */
    private boolean hasNoContent(Component component) {
        boolean empty = true;
        if ((component.commonInfo.visibilityRule != 1 || this.mode == 102)
                && (component.commonInfo.visibilityRule != 2 || this.mode == 101)) {
            empty = false;
            switch (component.type) {
                case 1:
                    if (component.imageComp.photo == null || component.imageComp.photo.urls == null
                            || component.imageComp.photo.urls.isEmpty()) {
                        empty = true;
                    }
                    break;
                case 2:
                    if (component.textComp.text == null || component.textComp.text.isEmpty()) {
                        empty = true;
                    }
                    break;
                case 5:
                    if (component.lbsComp.text == null || component.lbsComp.text.isEmpty()) {
                        empty = true;
                    }
                    break;
                case 10:
                    if (this.pageHolder.tags == null || this.pageHolder.tags.isEmpty()) {
                        empty = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return empty;
    }

    @Override
    public void onChanged(boolean value) {
        if (this.page != null) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child instanceof BooleanListener) {
                    ((BooleanListener) child).onChanged(value);
                }
            }
        }
    }

    /**
     * Makes two passes because a group must be known to be empty before any of its members is
     * hidden. The first pass collects the group ids that have at least one empty member, plus the
     * empty components with no group (groupId 0). The second pass hides every member of those
     * groups and those ungrouped components. For example, if group 7 holds an image with no URLs
     * and a text component that has text, both are hidden.
     */
    private void hideGroupedComponents() {
        HashSet emptyGroups = new HashSet();
        ArrayList emptyComponents = new ArrayList();
        for (Component component : this.page.templateData.compList) {
            if (hasNoContent(component)) {
                if (component.commonInfo.groupId != 0) {
                    emptyGroups.add(component.commonInfo.groupId);
                } else {
                    emptyComponents.add(component);
                }
            }
        }
        for (Component component : this.page.templateData.compList) {
            if (component.commonInfo.groupId == 0 || !emptyGroups.contains(component.commonInfo.groupId)) {
                if (emptyComponents.contains(component)) {
                    addHiddenRange(component);
                    this.hiddenComponents.add(component);
                }
            } else {
                addHiddenRange(component);
                this.hiddenComponents.add(component);
            }
        }
    }

    /**
     * A zero-height component adds no range, but the caller still puts it in hiddenComponents, so
     * it is hidden without moving anything.
     */
    private void addHiddenRange(Component component) {
        if (component.commonInfo.rect.height == 0.0f) {
            return;
        }
        if (this.hiddenRanges.isEmpty()) {
            PageLayoutOffset firstRange = new PageLayoutOffset(this);
            firstRange.baseOffset = component.commonInfo.rect.y;
            firstRange.extraOffset = component.commonInfo.rect.height;
            this.hiddenRanges.add(firstRange);
            return;
        }
        boolean covered = false;
        for (PageLayoutOffset range : this.hiddenRanges) {
            // Case where the component starts at or above the range's baseOffset and ends at or
            // below its totalOffset(): the range is overwritten with the component's own span.
            if (range.baseOffset >= component.commonInfo.rect.y
                    && range.totalOffset()
                    <= component.commonInfo.rect.y + component.commonInfo.rect.height) {
                range.baseOffset = component.commonInfo.rect.y;
                range.extraOffset = component.commonInfo.rect.height;
                covered = true;
            } else if (range.baseOffset <= component.commonInfo.rect.y
                    && range.totalOffset()
                    >= component.commonInfo.rect.y + component.commonInfo.rect.height) {
                covered = true;
            }
        }
        if (!covered) {
            // The component is not covered by any range, so it gets a range of its own. The add
            // happens after the for-each, because changing the list during it would throw
            // ConcurrentModificationException.
            PageLayoutOffset newRange = new PageLayoutOffset(this);
            newRange.baseOffset = component.commonInfo.rect.y;
            newRange.extraOffset = component.commonInfo.rect.height;
            this.hiddenRanges.add(newRange);
        }
    }

    /**
     * Moves every visible component up by the extraOffset of each hidden range whose totalOffset()
     * is at or above its y. This writes into the shared Component rects, so the PageViewTag's isDirty
     * flag limits it to one pass per page; binding the same page again must not shift twice.
     */
    private void shiftAfterHidden() {
        if (!this.hiddenRanges.isEmpty() && !this.pageHolder.isDirty) {
            for (Component component : this.page.templateData.compList) {
                if (!this.hiddenComponents.contains(component)) {
                    for (PageLayoutOffset range : this.hiddenRanges) {
                        // Each range is tested on its own, so a component below two ranges moves
                        // up by the sum of both extraOffsets. For example, if a range has
                        // totalOffset() 0.4 and extraOffset 0.1, a component at y 0.5 ends at 0.4.
                        if (component.commonInfo.rect.y >= range.totalOffset()) {
                            component.commonInfo.rect.y -= range.extraOffset;
                        }
                    }
                }
            }
            this.pageHolder.isDirty = true;
        }
    }

    /**
     * Text is resized only when both markers are present. The span before the first marker and the
     * span from three characters past it up to the second marker are enlarged to 1.2x.
     */
    private void setDateTextSpan(TextView textView) {
        String text = textView.getText().toString();
        int monthIndex = text.indexOf(" \u6708");
        int dayIndex = text.indexOf(" \u65e5");
        if (monthIndex != -1 && dayIndex != -1) {
            Spannable spannableString = new SpannableString(textView.getText());
            spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, monthIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.2f), monthIndex + 3, dayIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    /**
     * Every rect and font value is a fraction of the width. For example, at width 1080 a fontSize
     * of 0.04 gives 43.2px text and a rect width of 0.5 gives a maximum width of 540px. The view's
     * tag must be its Component.
     */
    protected void applyChildSizing(View view, int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        Component component = (Component) view.getTag();
        switch (component.type) {
            case 2:
                if (this.mode != 102) {
                    // In mode 102 no background is built for text-like types, so any background
                    // the view already had is left as it is.
                    applyBackground(view, ((float) size) * component.commonInfo.borderWidth,
                            component.commonInfo.borderColor, component.commonInfo.backgroundColor);
                }
                applyTextStyle((TextView) view, ((float) size) * component.textComp.fontSize,
                        (int) (((float) size) * component.commonInfo.rect.width),
                        ((float) size) * component.textComp.lineSpacing);
                return;
            case 3:
                ((TinAvatarImageView) view).setAvatarSize(layoutParams.width);
                // The avatar comes from the board's profile when there is one; otherwise it comes
                // from the signed-in account.
                if (this.pageHolder.board != null && this.pageHolder.board.profile != null) {
                    ((TinAvatarImageView) view).setAvatarUrl(this.pageHolder.board.profile.logo);
                    ((TinAvatarImageView) view).setBadge(this.pageHolder.board.profile.role, false);
                    return;
                }
                ((TinAvatarImageView) view).setAvatarUrl(AppContext.getAccount().getLogo());
                ((TinAvatarImageView) view).setBadge(AppContext.getAccount().getRole(), false);
                return;
            case 5:
                LbsLayout lbsLayout = (LbsLayout) view;
                // For LBS the border and fill are set on the inner editText, not on the LbsLayout,
                // and this happens in every mode.
                applyBackground(lbsLayout.editText, ((float) size) * component.commonInfo.borderWidth,
                        component.commonInfo.borderColor, component.commonInfo.backgroundColor);
                lbsLayout.setLayoutSize(((float) size) * component.lbsComp.fontSize,
                        (int) (((float) size) * component.commonInfo.rect.width));
                return;
            case 6:
                if (this.mode != 102) {
                    applyBackground(view, ((float) size) * component.commonInfo.borderWidth,
                            component.commonInfo.borderColor, component.commonInfo.backgroundColor);
                }
                applyTextStyle((TextView) view, ((float) size) * component.nickNameComp.fontSize,
                        (int) (((float) size) * component.commonInfo.rect.width), 0.0f);
                // Font metrics are read after applyTextStyle has set the text size, so the padding
                // matches the new size.
                Paint.FontMetrics fontMetrics = ((TextView) view).getPaint().getFontMetrics();
                view.setPadding(0, (int) (fontMetrics.top - fontMetrics.ascent), 0, 0);
                return;
            case 7:
                if (this.mode != 102) {
                    applyBackground(view, ((float) size) * component.commonInfo.borderWidth,
                            component.commonInfo.borderColor, component.commonInfo.backgroundColor);
                }
                applyTextStyle((TextView) view, ((float) size) * component.boardNameComp.fontSize,
                        (int) (((float) size) * component.commonInfo.rect.width), 0.0f);
                return;
            case 8:
                if (this.mode != 102) {
                    applyBackground(view, ((float) size) * component.commonInfo.borderWidth,
                            component.commonInfo.borderColor, component.commonInfo.backgroundColor);
                }
                return;
            case 9:
                if (this.mode != 102) {
                    applyBackground(view, ((float) size) * component.commonInfo.borderWidth,
                            component.commonInfo.borderColor, component.commonInfo.backgroundColor);
                }
                applyTextStyle((TextView) view, ((float) size) * component.dateComp.fontSize,
                        (int) (((float) size) * component.commonInfo.rect.width), 0.0f);
                return;
            case 10:
                ((TagView) view).setTagTextSize(getResources().getDimensionPixelSize(Dimens.textSize_26px));
                ((TagView) view).setTagHeight(getResources().getDimensionPixelSize(Dimens.tag_height));
                return;
            case 11:
                ((BoardInfoLayout) view).setTextStyle(component.boardInfoComp.textColor,
                        ((float) size) * component.boardInfoComp.fontSize);
                return;
            default:
                return;
        }
    }

    /**
     * The size is in pixels. Example: lineSpacing 20 adds 16px between
     * lines and sets top padding to (int) 17 = 17. Bottom padding gets the same value only on API
     * 21 and up.
     */
    protected void applyTextStyle(TextView textView, float textSize, int maxWidth, float lineSpacing) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setMaxWidth(maxWidth);
        // Text that exceeds maxWidth or the line limit is cut off at the end with an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int bottomPadding = 0;
        if (lineSpacing > 0.0f) {
            int topPadding = (int) ((0.8f * lineSpacing) + 1.0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bottomPadding = topPadding;
            }
            textView.setLineSpacing(0.8f * lineSpacing, 1.0f);
            // Keeps the existing left padding, which applyBackground may have set to 1, and sets
            // the right padding to zero.
            textView.setPadding(textView.getPaddingLeft(), topPadding, 0, bottomPadding);
            return;
        }
        // This runs on every measure, so padding and spacing from an earlier pass must be reset
        // when no line spacing is given.
        textView.setLineSpacing(0.0f, 1.0f);
        textView.setPadding(0, 0, 0, 0);
    }

    /**
     * The order matters: layout params first, because applyChildSizing reads the width; styling
     * before measuring, so the measure uses the new font; media binding next; then, for a flexible
     * component, the measured height is written back in width units. For example, a measured
     * height of 216px at width 1080 gives rect.height 0.2.
     */
    protected void measureTemplateChild(View view, int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        applyLayoutParams(view, size);
        applyChildSizing(view, widthMeasureSpec, heightMeasureSpec);
        measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
        applyMediaMeasure(view);
        Component component = (Component) view.getTag();
        if (component.commonInfo.flexibleHeight == 1) {
            component.commonInfo.rect.height = ((float) view.getMeasuredHeight()) / ((float) size);
        }
    }

    /**
     * Only MediaLayout image views are rebound, on every measure; MaskEditImage views get no call
     * here.
     */
    protected void applyMediaMeasure(View view) {
        switch (((Component) view.getTag()).type) {
            case 1:
                if (view instanceof MediaLayout) {
                    ((MediaLayout) view).bindPage(this.page, this.suppressed, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int remeasureIndex = 0;
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // A width of zero, such as a width of 0 passed by the parent, cannot scale the fractional
        // rects, so FrameLayout's own measuring is used.
        if (size <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int childCount = getChildCount();
        int maxChildBottom = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            measureTemplateChild(child, widthMeasureSpec, heightMeasureSpec);
            Component component = (Component) child.getTag();
            // A flexible view is collected only when its new height differs from the recorded one.
            // Because relayoutFlexibleViews then records the new height, the next measure with
            // unchanged content does not relayout again.
            if (component.commonInfo.flexibleHeight == 1 && isHeightChanged(component)) {
                this.flexibleViews.add(child);
            }
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            maxChildBottom = Math.max(maxChildBottom, (layoutParams.topMargin + child.getMeasuredHeight()) + layoutParams.bottomMargin);
        }
        // After siblings have been moved or stretched, every child is measured again from the
        // updated rects, and the lowest bottom is recomputed from that second pass. For example,
        // at width 1080 with templateHeight 1.5 the minimum is 1620px; if the lowest child ends at
        // 1700px, the height is 1700 plus padding.
        if (!this.flexibleViews.isEmpty()) {
            relayoutFlexibleViews(this.flexibleViews);
            maxChildBottom = 0;
            for (; remeasureIndex < childCount; remeasureIndex++) {
                View child = getChildAt(remeasureIndex);
                measureTemplateChild(child, widthMeasureSpec, heightMeasureSpec);
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                maxChildBottom = Math.max(maxChildBottom, (layoutParams.topMargin + child.getMeasuredHeight()) + layoutParams.bottomMargin);
            }
        }
        this.flexibleViews.clear();
        // Height = vertical padding + the larger of width * templateHeight and the lowest child
        // bottom in pixels.
        setMeasuredDimension(size, (int) (((float) (getPaddingTop() + getPaddingBottom())) + Math.max(((float) size) * this.templateHeight, (float) maxChildBottom)));
    }

    /**
     * Siblings must be adjusted before the original height is replaced, because adjustSiblingRects
     * computes the growth as the new height minus the stored original.
     */
    private void relayoutFlexibleViews(ArrayList<View> views) {
        for (View view : views) {
            adjustSiblingRects(view);
            Component component = (Component) view.getTag();
            this.originalHeights.put(component, Float.valueOf(component.commonInfo.rect.height));
        }
    }

    /**
     * Uses the template's copies of both components to decide their relative position, then edits
     * the live sibling rects; a sibling with no template counterpart is left alone. The position
     * codes are produced by ComponentHelper.compareComponentPosition, and codes other than 2 to 5
     * change nothing.
     */
    private void adjustSiblingRects(View view) {
        Component component = (Component) view.getTag();
        Component templateComponent = findTemplateComponent(component);
        if (templateComponent != null) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                Component sibling = (Component) getChildAt(i).getTag();
                if (sibling != component) {
                    Component siblingTemplate = findTemplateComponent(sibling);
                    if (siblingTemplate != null) {
                        switch (ComponentHelper.compareComponentPosition(siblingTemplate, templateComponent)) {
                            case 2:
                                if (sibling.commonInfo.fixedPos == 0) {
                                    // Keeps the sibling's template distance in proportion to the
                                    // component's growth. For example, take a template component
                                    // at y 0.2 with height 0.1 and a sibling template at y 0.25.
                                    // If the component is now at y 0.2 with height 0.2, the
                                    // sibling moves to 0.05 × 0.2 / 0.1 + 0.2 = 0.3. A fixedPos of
                                    // 0 allows the move.
                                    sibling.commonInfo.rect.y =
                                            ((siblingTemplate.commonInfo.rect.y - templateComponent.commonInfo.rect.y)
                                                    * component.commonInfo.rect.height
                                                    / templateComponent.commonInfo.rect.height)
                                                    + component.commonInfo.rect.y;
                                }
                                break;
                            case 3:
                            case 4:
                                if (sibling.commonInfo.fixedPos == 0) {
                                    // Shifts the sibling by the growth. For example, a component
                                    // that grows from 0.2 to 0.3 moves the sibling down by 0.1,
                                    // and a shrink moves it up.
                                    sibling.commonInfo.rect.y += component.commonInfo.rect.height
                                            - this.originalHeights.get(component).floatValue();
                                }
                                break;
                            case 5:
                                if (sibling.commonInfo.fixedScale == 0) {
                                    // Stretches the sibling's height by the same growth unless its
                                    // fixedScale is set; its y stays the same.
                                    sibling.commonInfo.rect.height =
                                            component.commonInfo.rect.height
                                                    - this.originalHeights.get(component).floatValue()
                                                    + sibling.commonInfo.rect.height;
                                    break;
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs components by position, so the page's compList and the Template's compList must be in
     * the same order. The result is null when the component is not in the list, when the template
     * data carries no Template tag, or when the template list is shorter.
     */
    private Component findTemplateComponent(Component component) {
        Template template = (Template) this.page.templateData.getTag();
        int index = this.page.templateData.compList.indexOf(component);
        Component templateComponent = null;
        if (!(index == -1 || template == null || template.compList.size() <= index)) {
            templateComponent = template.compList.get(index);
        }
        return templateComponent;
    }

    /**
     * An exact float comparison; this throws NullPointerException if no original height was
     * recorded for the component.
     */
    private boolean isHeightChanged(Component component) {
        return component.commonInfo.rect.height != this.originalHeights.get(component).floatValue();
    }

    /**
     * For example, at width 1080 a rect x of 0.1 and rect width of 0.333 give a left margin of 108
     * and a width of ceil(359.64) = 360. Sizes round up, while margins truncate.
     */
    protected void applyLayoutParams(View view, int width) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        Component component = (Component) view.getTag();
        layoutParams.width = (int) Math.ceil((double) (component.commonInfo.rect.width * ((float) width)));
        if (component.commonInfo.flexibleHeight == 1) {
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = (int) Math.ceil((double) (component.commonInfo.rect.height * ((float) width)));
        }
        layoutParams.leftMargin = (int) (component.commonInfo.rect.x * ((float) width));
        layoutParams.topMargin = (int) (component.commonInfo.rect.y * ((float) width));
        switch (component.type) {
            case 1:
                // Image heights are truncated instead of rounded up, and this also replaces
                // WRAP_CONTENT, so a flexible image still gets a fixed height.
                layoutParams.height = (int) (component.commonInfo.rect.height * ((float) width));
                return;
            default:
                return;
        }
    }

    protected View createEmptyView(Component component) {
        // Returns null when the pool yields nothing; the black fill makes a component of an
        // unhandled type visible as a block.
        View view = (View) ViewPool.getInstance().obtain();
        if (view == null) {
            return null;
        }
        view.setBackgroundColor(0xFF000000);
        view.setTag(component);
        return view;
    }

    protected View createDateView(Component component) {
        // A maximum line count of 0 means unlimited lines, and a maximum character count of 0
        // means no truncation.
        TextView textView = createTextView(component.dateComp.text, component.dateComp.placeholder,
                component.dateComp.textColor, 0, 0, component.dateComp.alignment);
        textView.setTag(component);
        return textView;
    }

    protected View createBoardNameView(Component component) {
        if (this.pageHolder.board != null) {
            // Writes the board name into the shared component, so that text stays on the component
            // after this view is gone.
            component.boardNameComp.text = this.pageHolder.board.name;
        }
        TextView textView = createTextView(component.boardNameComp.text, component.boardNameComp.placeholder,
                component.boardNameComp.textColor, 0, component.boardNameComp.maxCharCount,
                component.boardNameComp.alignment);
        textView.setTag(component);
        return textView;
    }

    protected View createTagView(Component component) {
        TagView tagView = (TagView) TagViewPool.getInstance().obtain();
        tagView.setTag(component);
        tagView.setTemplateSetID(this.page.templateData.templateSetId);
        tagView.getTagLayout().setTagTextColor(component.tagComp.textColor);
        tagView.getTagLayout().setVSpace(getResources().getDimensionPixelSize(Dimens.tag_vSpace));
        tagView.getTagLayout().setHSpace(getResources().getDimensionPixelSize(Dimens.tag_vSpace));
        tagView.getTagLayout().setTagClickListener(this.tagClickListener);
        if (this.pageHolder.tags != null) {
            tagView.setTagList(this.pageHolder.tags);
        }
        return tagView;
    }

    protected View createBoardInfoView(Component component) {
        // Built fresh each time rather than taken from a pool; onChildViewRemoved releases nothing
        // for type 11. Without a board, both counts show zero.
        BoardInfoLayout boardInfoLayout = new BoardInfoLayout(getContext());
        if (this.pageHolder.board != null) {
            boardInfoLayout.setPhotoCount(this.pageHolder.board.photoNum);
            boardInfoLayout.setViewCount(this.pageHolder.board.viewNum);
        } else {
            boardInfoLayout.setPhotoCount(0);
            boardInfoLayout.setViewCount(0);
        }
        boardInfoLayout.setIconSize(this.page.templateData.templateSetId);
        boardInfoLayout.setTag(component);
        return boardInfoLayout;
    }

    protected View createAvatarView(Component component) {
        // Only the tag is set here; the avatar size, image and badge are applied in
        // applyChildSizing on each measure.
        TinAvatarImageView avatarImageView = (TinAvatarImageView) AvatarImageViewPool.getInstance().obtain();
        avatarImageView.setTag(component);
        return avatarImageView;
    }

    private View createMediaLayout(Component component) {
        boolean editable = true;
        MediaLayout mediaLayout = (MediaLayout) MediaLayoutPool.getInstance().obtain();
        mediaLayout.setTag(component);
        // Media type 0 is sized as a photo with transforms turned off; type 1 is sized as a video;
        // any other value gets neither sizing.
        if (component.imageComp.mediaType == 0) {
            mediaLayout.applyPhotoHeight(component);
            mediaLayout.getImageView().setTransformEnabled(false);
        } else if (component.imageComp.mediaType == 1) {
            mediaLayout.applyVideoHeight(component);
        }
        // The layout is editable only in mode 102.
        if (this.mode != 102) {
            editable = false;
        }
        mediaLayout.setEditable(editable);
        // Long-click is wired only when a pageActionListener was set before this view was created
        // and the mode is not 102, so setPageActionListener must precede setPage.
        if (!(this.pageActionListener == null || this.mode == 102)) {
            mediaLayout.setOnLongClickListener(this);
        }
        mediaLayout.setMediaActionListener(this.mediaActionListener);
        return mediaLayout;
    }

    private View createMaskImageView(Component component) {
        MaskEditImage maskEditImage = (MaskEditImage) MaskEditImagePool.getInstance().obtain();
        maskEditImage.setTag(component);
        maskEditImage.setBackgroundColor(component.commonInfo.backgroundColor);
        maskEditImage.setTransformEnabled(false);
        // Requires the photo, its URL map and an entry under key 1. In mode 102 no empty images
        // are hidden first, so such components reach this call as they are.
        maskEditImage.loadTemplateImage(component.imageComp.photo.urls.get(Integer.valueOf(1)).url, this.page);
        return maskEditImage;
    }

    protected View createImageView(Component component) {
        // A non-editable image becomes a mask image and is not stored in mediaLayout; only an
        // editable one gets the fixed view id and becomes the photo layout.
        if (component.commonInfo.edit != 1) {
            return createMaskImageView(component);
        }
        this.mediaLayout = (MediaLayout) createMediaLayout(component);
        this.mediaLayout.setId(ViewIds.template_image_holder);
        this.mediaLayout.setMediaType(component.imageComp.mediaType);
        return this.mediaLayout;
    }

    /**
     * Always replaces the current background, and with no visible fill and no border it clears it
     * to null. For example, fill 0x80FF0000 with border 2.5 gives two layers, the second with a
     * 2px stroke.
     */
    protected void applyBackground(View view, float borderWidth, int borderColor, int backgroundColor) {
        // A fill counts only when its alpha byte is non-zero, so a fully transparent color adds no
        // layer.
        int length = ((backgroundColor & 0xFF000000) != 0 ? 1 : 0) + (borderWidth != 0.0f ? 1 : 0);
        Drawable[] drawables = new Drawable[length];
        LayerDrawable layerDrawable = null;
        if (length > 0) {
            int borderIndex;
            // The fill color comes first when it is not fully transparent, the border on top of it
            if ((backgroundColor & 0xFF000000) != 0) {
                drawables[0] = new ColorDrawable(backgroundColor);
                borderIndex = 1;
            } else {
                borderIndex = 0;
            }
            if (borderWidth != 0.0f) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setStroke((int) borderWidth, borderColor);
                gradientDrawable.setColor(0);
                drawables[borderIndex] = gradientDrawable;
            }
            layerDrawable = new LayerDrawable(drawables);
        }
        // Setting a background drawable can change the view's padding, so top, right and bottom
        // are saved first and restored afterwards.
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(layerDrawable);
        } else {
            view.setBackground(layerDrawable);
        }
        if (layerDrawable != null) {
            // When a background was set, the left padding is forced to 1. When the background was
            // cleared, the padding is not restored.
            view.setPadding(1, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Each alignment is centered vertically: 1 also centers horizontally, 2 aligns right, and any
     * other value aligns left.
     */
    protected int gravityForAlignment(int alignment) {
        switch (alignment) {
            case 1:
                return Gravity.CENTER;
            case 2:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            default:
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
    }

    private TextView createTextView(String text, String hint, int textColor, int maxLines, int maxCharCount, int alignment) {
        TextView tinTextView = (TextView) TextViewPool.getInstance().obtain();
        tinTextView.setPadding(0, 0, 0, 0);
        tinTextView.setTextColor(textColor);
        // Hint and text share a color, so a placeholder looks the same as real text.
        tinTextView.setHintTextColor(textColor);
        tinTextView.setHint(hint);
        // A value above 1 caps the lines, exactly 1 forces a single line, and 0 or less allows
        // unlimited wrapping.
        if (maxLines > 1) {
            tinTextView.setMaxLines(maxLines);
            tinTextView.setSingleLine(false);
        } else if (maxLines == 1) {
            tinTextView.setSingleLine(true);
        } else {
            tinTextView.setMaxLines(Integer.MAX_VALUE);
            tinTextView.setSingleLine(false);
        }
        String halfWidthText = HalfWidthConverter.toHalfWidth(text);
        // The cut keeps maxCharCount − 3 characters plus "...", so the result is exactly
        // maxCharCount long. For example, with 10 allowed, a 14-character text becomes 7
        // characters followed by "...".
        if (maxCharCount > 0 && halfWidthText != null && halfWidthText.length() > maxCharCount) {
            halfWidthText = halfWidthText.substring(0, maxCharCount - 3) + "...";
        }
        tinTextView.setText(halfWidthText);
        tinTextView.setGravity(gravityForAlignment(alignment));
        return tinTextView;
    }

    protected View createTextComponentView(Component component) {
        TextView textView = createTextView(component.textComp.text, component.textComp.placeholder,
                component.textComp.textColor, component.textComp.maxLineCount,
                component.textComp.maxCharCount, component.textComp.alignment);
        textView.setTag(component);
        return textView;
    }

    protected View createNickNameView(Component component) {
        // The nickname comes from the board's profile when there is one, otherwise from the
        // signed-in account. The hint is a fixed string, and the text is always a single line.
        TextView textView = createTextView(
                (this.pageHolder.board == null || this.pageHolder.board.profile == null)
                        ? AppContext.getAccount().getNickname() : this.pageHolder.board.profile.nickname,
                "\u6635\u79f0", component.nickNameComp.textColor, 1,
                0, component.nickNameComp.alignment);
        // Top-aligned gravity replaces the vertically centered gravity from createTextView.
        int gravity = Gravity.TOP | Gravity.LEFT;
        switch (component.nickNameComp.alignment) {
            case 1:
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
        }
        textView.setGravity(gravity);
        textView.setTag(component);
        return textView;
    }

    protected View createLbsView(Component component) {
        boolean editable = true;
        PageViewTag pageItem = (PageViewTag) this.page.getTag();
        LbsLayout lbsLayout = (LbsLayout) LbsLayoutPool.getInstance().obtain();
        // On this null return, createChildView adds no child for the component.
        if (lbsLayout == null || component.lbsComp == null || pageItem == null
                || pageItem.style == null) {
            return null;
        }
        String text = component.lbsComp.text;
        int textColor = component.lbsComp.textColor;
        int alignment = component.lbsComp.textAlignment;
        int templateSetId = pageItem.style.templateSetId;
        // The LBS view is editable only when the component is editable and the mode is 102.
        if (component.commonInfo.edit != 1 || this.mode != 102) {
            editable = false;
        }
        lbsLayout.bindContent(text, textColor, alignment, templateSetId, editable);
        lbsLayout.setTag(component);
        return lbsLayout;
    }

    protected View createBackgroundView(Component component) {
        // Unlike createEmptyView, this fills the view with the component's own background color.
        View view = (View) ViewPool.getInstance().obtain();
        if (view == null) {
            return null;
        }
        view.setBackgroundColor(component.commonInfo.backgroundColor);
        view.setTag(component);
        return view;
    }

    @Override
    public void recycle() {
        this.originalHeights.clear();
        this.templateHeight = 0.0f;
        this.mediaLayout = null;
        this.page = null;
        this.hiddenRanges.clear();
        this.hiddenComponents.clear();
        this.suppressed = false;
        setPageActionListener(null);
        this.pageActionListener = null;
        // Removing the children calls onChildViewRemoved for each one, which returns pooled views
        // to their pools. Because removeAllViewsInLayout does not request a layout, invalidate is
        // called to redraw.
        removeAllViewsInLayout();
        invalidate();
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Dismissible children release their own state before going back to a pool.
        if (child instanceof Dismissible) {
            ((Dismissible) child).recycle();
        }
        Object tag = child.getTag();
        if (tag instanceof Component) {
            Component component = (Component) tag;
            // Clears the tag on the Component itself, so it no longer points at anything attached
            // while it was on display.
            component.setTag(null);
            switch (component.type) {
                case 1:
                    if (child instanceof MaskEditImage) {
                        MaskEditImagePool.getInstance().release((MaskEditImage) child);
                    } else if (child instanceof MediaLayout) {
                        MediaLayoutPool.getInstance().release((MediaLayout) child);
                    }
                    break;
                case 2:
                case 6:
                case 7:
                case 9:
                    // Only TinTextView instances go back to the text pool; any other TextView is
                    // simply dropped.
                    if (child instanceof TinTextView) {
                        TextViewPool.getInstance().release((TinTextView) child);
                    }
                    break;
                case 3:
                    AvatarImageViewPool.getInstance().release((TinAvatarImageView) child);
                    break;
                case 4:
                    ViewPool.getInstance().release(child);
                    break;
                case 5:
                    LbsLayoutPool.getInstance().release((LbsLayout) child);
                    break;
                case 10:
                    TagViewPool.getInstance().release((TagView) child);
                    break;
                case 11:
                    break;
                default:
                    ViewPool.getInstance().release(child);
                    break;
            }
        }
        // Pooled views are reused by other layouts, so click and long-click callbacks and the
        // component tag must not stay attached to them.
        child.setOnClickListener(null);
        child.setOnLongClickListener(null);
        child.setClickable(false);
        child.setLongClickable(false);
        child.setTag(null);
    }

    /**
     * Takes effect at the next setPage for visibility, hiding and editability, and at the next
     * measure for background styling.
     */
    public void setMode(int newMode) {
        this.mode = newMode;
    }

    public void setPageActionListener(MediaSelectionListener pageActionListener) {
        this.pageActionListener = pageActionListener;
    }

    /**
     * Does nothing when no pageActionListener is set.
     */
    public void notifyPageAction(Map<String, String> notifyTypeContent) {
        if (this.pageActionListener != null) {
            this.pageActionListener.onTagsChanged(notifyTypeContent);
        }
    }

    /**
     * Does not request a layout itself; the new value reaches media layouts at the next measure.
     */
    public void setSuppressed(boolean suppress) {
        this.suppressed = suppress;
    }

    @Override
    public boolean onLongClick(View view) {
        Logger.info(TAG, "onLongClick");
        Component component = (Component) view.getTag();
        if (component == null) {
            return true;
        }
        switch (component.type) {
            case 1:
                Logger.info(TAG, "onLongClick photo");
                if (this.pageActionListener != null) {
                    this.pageActionListener.onPhotoSelected(component.imageComp.photo);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns null before any editable image has been created and after recycle.
     */
    public MediaLayout getPhotoLayout() {
        return this.mediaLayout;
    }
}
