/*
 * Handles a click on a tag in SelectTagLayout. It toggles the view's selection and reports it to
 * the layout's tagSelectedListener. If the tag's expanded flag is set, it inserts the tag's group
 * items into the row below, the clicked row (after and before the tag) and the row above. Each
 * item goes into layout.tagRows and into the layout as a child view, then grows from zero width.
 * For a tag without the flag, scrollToSelected runs at once; otherwise ScrollOnEndListener runs it
 * as each grow animation ends, using the shared selectedView.
 */
package com.tencent.tin.widget.TaggingView;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 某一个Tag标签扩展的动作逻辑
 */
class TagClickListener implements View.OnClickListener {

    final SelectTagLayout layout;
    /**
     * Row of the clicked tag in layout.tagRows. offset is the tag's position within that row.
     */
    int position;
    int offset;
    /**
     * Set on every click and cleared only when scrollToSelected actually scrolls.
     */
    private View selectedView;

    public TagClickListener(SelectTagLayout tagLayout, int rowIndex, int childIndex) {
        layout = tagLayout;
        position = rowIndex;
        offset = childIndex;
    }

    @Override
    public void onClick(View v) {
        TagItem tag = (TagItem) v.getTag();
        v.setSelected(!v.isSelected());
        boolean hasExpanded = tag.expanded;
        if (layout.tagSelectedListener != null)
            layout.tagSelectedListener.onTagSelectionChanged(v, tag, v.isSelected());
        selectedView = v;

        if (!hasExpanded) {
            scrollToSelected();
            return;
        }

        // Neighbour rows are clamped at the edges, so targetRowNum is 1 to 3. For example, row 0
        // of three rows gives top 0, bottom 1 and targetRowNum 2.
        int top = position - 1 >= 0 ? position - 1 : position;
        int bottom = position + 1 < layout.tagRows.length ? position + 1 : position;
        int targetRowNum = bottom - top + 1;

        final List<TagItem> group = tag.group;
        int groupSize = group.size();
        // The clicked row counts as two slots, so items are split over targetRowNum + 1 slots. For
        // example, 7 items over 4 slots gives smallGroup 1 and longGroup 3.
        int smallGroup = groupSize / (targetRowNum + 1);
        int longGroup = groupSize % (targetRowNum + 1);
        final int left = v.getLeft();
        final int right = v.getRight();
        // Slot 0 is the row below, 1 is after the tag, 2 is before it and 3 is the row above. Slot
        // 0 is left out when there is no row below.
        int startIndex = bottom > position ? 0 : 1;

        final int remainArr[] = new int[]{0, 0, 0, 0};
        if (longGroup > 0) {
            //全局的随机数据长组数目
            List<Integer> indexList = new ArrayList<Integer>();
            for (int i = startIndex, k = 0; k < targetRowNum + 1; i++, k++) {
                indexList.add(i);
            }
            Random random = new Random();
            for (int i = 0; i < longGroup; i++) {
                // Each drawn slot is removed from the list, so no slot gets more than one extra
                // item. longGroup is always smaller than the list size, so the list never runs
                // out.
                int index = indexList.remove(random.nextInt(indexList.size()));
                remainArr[index] += 1;
            }
        }
        if (smallGroup > 0) {
            for (int i = startIndex; i < remainArr.length; i++) {
                remainArr[i] += smallGroup;
            }
        }

        // Rows are processed bottom to top. Inserts in a lower row sit at higher child indices
        // than the ones still to be used for the rows above.
        int releaseTagIndex = 0;
        for (int i = bottom; i >= top; i--) {
            if (i > position && remainArr[0] > 0) {
                int[] arr = new int[2];
                boolean isApp = computeSplit(arr, i, left, right);
                for (int j = 0; j < remainArr[0]; j++) {
                    TagItem tagItem = group.get(releaseTagIndex);
                    releaseTagIndex++;
                    if (isApp) addTagView(tagItem, i, arr[0] + 1, arr[1] + 1);
                    else addTagView(tagItem, i, arr[0], arr[1]);
                }
            } else if (i == position) {
                int tagIndex = tag.index;
                for (int j = 0; j < remainArr[1]; j++) {
                    TagItem tagItem = group.get(releaseTagIndex);
                    releaseTagIndex++;
                    // After-tag items are inserted first at offset + 1. This leaves the tag's own
                    // index valid for the before-tag inserts that follow.
                    addTagView(tagItem, i, offset + 1, tagIndex + 1);
                }
                for (int j = 0; j < remainArr[2]; j++) {
                    TagItem tagItem = group.get(releaseTagIndex);
                    releaseTagIndex++;
                    addTagView(tagItem, i, offset, tagIndex);
                }
            } else if (i < position && remainArr[3] > 0) {
                int[] arr = new int[2];
                boolean isApp = computeSplit(arr, i, left, right);
                for (int j = 0; j < remainArr[3]; j++) {
                    TagItem tagItem = group.get(releaseTagIndex);
                    releaseTagIndex++;
                    if (isApp) addTagView(tagItem, i, arr[0] + 1, arr[1] + 1);
                    else addTagView(tagItem, i, arr[0], arr[1]);
                }
            }
        }
    }

    /**
     * Keeps the model and the views in step: k is the position in the row list and tagIndex is the
     * child index in the layout. measure(0, 0) measures with no constraint, and the resulting
     * natural width becomes the animation's end width.
     */
    private void addTagView(TagItem tagItem, int row, int k, int tagIndex) {
        layout.tagRows[row].add(k, tagItem);
        View newTag = tagItem.createView(layout.getContext());
        layout.addView(newTag, tagIndex);
        newTag.measure(0, 0);
        animateWidth(newTag, 0, newTag.getMeasuredWidth(), 300);
    }

    /**
     * Finds where the clicked tag's span [left, right] falls in another row. start adds up the
     * sizes of earlier rows to turn a row position into a child index. resultIndex receives the
     * row position and that tag's index, and the return value says whether to insert after it. If
     * no tag matches, the caller's new array stays {0, 0} and the result is false.
     */
    private boolean computeSplit(int[] resultIndex, final int row, final int left, final int right) {
        boolean append = false;
        for (int i = 0, start = 0; i < layout.tagRows.length; i++) {
            if (i < row)
                start += layout.tagRows[i].size();
            else if (i == row) {
                for (int j = 0; j < layout.tagRows[i].size(); j++) {
                    View theTag = layout.getChildAt(start + j);
                    int tagRight = theTag.getRight();
                    int tagLeft;
                    TagItem item = (TagItem) theTag.getTag();
                    // The first tag, or a later one starting at or past the span's left, already
                    // extends right of the span: insert before it.
                    if ((j == 0 || theTag.getLeft() >= left) && tagRight > right) {
                        append = false;
                        resultIndex[0] = j;
                        resultIndex[1] = item.index;
                        break;
                    } else if (j == layout.tagRows[i].size() - 1 && tagRight <= left) {
                        append = true;
                        resultIndex[0] = j;
                        resultIndex[1] = item.index;
                        break;
                    } else if (tagRight >= left && tagRight <= right) {
                        append = true;
                        resultIndex[0] = j;
                        resultIndex[1] = item.index;
                        break;
                    } else if ((tagLeft = theTag.getLeft()) < left && tagRight > right) {
                        append = (left - tagLeft) > (right - tagRight);
                        resultIndex[0] = j;
                        resultIndex[1] = item.index;
                        break;
                    }
                }
                break;
            }
        }
        return append;
    }

    /**
     * Each inserted tag gets its own animator running from 1 to 100. WidthAnimatorListener turns
     * the values into a width, and ScrollOnEndListener scrolls again when the animator finishes.
     */
    private void animateWidth(View view, int start, int width, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new WidthAnimatorListener(this, view, start, width));
        animator.addListener(new ScrollOnEndListener(this));
        animator.setDuration(duration).start();
    }

    /**
     * Tag edges are measured against the visible scroll window. For example, left 100 at scrollX
     * 150 scrolls by -50, and right 500 at scrollX 100 with scrollWidth 360 scrolls by 40. If no
     * scroll is needed, selectedView stays set so a later animation end can try again.
     */
    final void scrollToSelected() {
        if (selectedView != null) {
            int left = selectedView.getLeft() - layout.scrollView.getScrollX();
            if (left < 0) {
                layout.scrollView.smoothScrollBy(left, 0);
                selectedView = null;
            } else {
                int rScroll = selectedView.getRight() - layout.scrollView.getScrollX() - layout.scrollWidth;
                if (rScroll > 0) {
                    layout.scrollView.smoothScrollBy(rScroll, 0);
                    selectedView = null;
                }
            }
        }
    }
}
