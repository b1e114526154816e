/*
 * Turns a drag across the section list into a range selection. onGestureStart records the touched
 * image as the anchor; the first onGestureMove toggles that image and fixes the mode, selecting if
 * it was unselected and deselecting if not. Each later move that lands on a new cell applies the
 * mode to the flat range between anchor and finger and resets cells the range has shrunk away
 * from. onGestureEnd clears the anchor and extents for the next drag.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tencent.tin.module.photo_selector.views.GestureSelectListener;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

// Track section select/unselect.
class SelectionGestureHandler implements GestureSelectListener {

    final LocalClusterPhotoListFragment fragment;

    /**
     * Selected state of the anchor at the first move; true makes the drag deselect.
     */
    boolean sectionSelecting;

    /**
     * Set on the first move so the anchor is toggled and startIndex computed only once per
     * gesture.
     */
    boolean gestureStarted;
    int anchorSection;
    int anchorPosition;
    int anchorChild;
    int lastSection;
    int lastPosition;
    int lastChild;

    /**
     * Farthest flat indices reached after and before the anchor; the sentinel values mean none
     * yet, which keeps the reset loops in selectRange empty.
     */
    int maxSelected;
    int minSelected;

    /**
     * Flat index of the anchor image, the fixed end of every range.
     */
    int startIndex;

    TinLocalImageInfo anchorImage;

    SelectionGestureHandler(LocalClusterPhotoListFragment fragment) {
        this.fragment = fragment;
        this.sectionSelecting = false;
        this.gestureStarted = false;
        this.anchorSection = 0;
        this.anchorPosition = 0;
        this.anchorChild = -1;
        this.lastSection = -1;
        this.lastPosition = -1;
        this.lastChild = -1;
        this.maxSelected = Integer.MIN_VALUE;
        this.minSelected = Integer.MAX_VALUE;
        this.startIndex = 0;
        this.anchorImage = null;
    }

    @Override
    public boolean onGestureStart(MotionEvent event) {
        float rawX = event.getX();
        float rawY = event.getY();
        int x = (int) rawX;
        int y = (int) rawY;
        int childIndex = fragment.listView.pointToPosition(x, y);

        if (childIndex == AbsListView.INVALID_POSITION) {
            return false;
        }
        // pointToPosition gives an adapter position; subtracting the first visible position turns
        // it into a child index of the list.
        ViewGroup childView = (ViewGroup) fragment.listView.getChildAt(childIndex - fragment.listView.getFirstVisiblePosition());
        // Touches on the load-all footer, on a row's first child or outside any image cell do not
        // start a gesture.
        if (childView == fragment.loadAllFooter) {
            return false;
        }
        int innerChildIndex = fragment.findChildAt(childView, x, y);
        if (innerChildIndex == -1) {
            return false;
        }

        if (innerChildIndex == 0) {
            return false;
        }

        ViewGroup photoView = (ViewGroup) childView.getChildAt(innerChildIndex);
        anchorChild = fragment.findChildAt(photoView, x, y);
        if (anchorChild == -1) {
            return false;
        }
        // The anchor's row within its section is its list position minus the section's starting
        // offset.
        anchorSection = fragment.findSectionIndex(childIndex);
        anchorPosition = childIndex - fragment.sectionOffsets[anchorSection];
        anchorImage = fragment.getImageAt(anchorSection, anchorPosition, anchorChild);
        return anchorImage != null;
    }

    @Override
    public void onGestureMove(MotionEvent event) {
        if (anchorImage == null) {
            return;
        }

        LocalAlbumActivity activity = (LocalAlbumActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }

        boolean changed = false;

        // The anchor is toggled on the first move rather than at gesture start, so a touch that
        // never moves changes nothing here.
        if (!gestureStarted) {
            gestureStarted = true;

            // Should click select or unselect.
            sectionSelecting = fragment.isImageSelected(anchorImage);

            // Click anchor image.
            boolean success = !sectionSelecting ? activity.selectImage(anchorImage) : activity.deselectImage(anchorImage);
            if (success) {
                fragment.listView.invalidateViews();
            }
            startIndex = fragment.getFlatIndex(anchorSection, anchorPosition, anchorChild);
            lastSection = anchorSection;
            lastPosition = anchorPosition;
            lastChild = anchorChild;
        }

        float rawX = event.getX();
        float rawY = event.getY();
        int x = (int) rawX;
        int y = (int) rawY;
        int childIndex = fragment.listView.pointToPosition(x, y);

        if (childIndex == AbsListView.INVALID_POSITION) {
            return;
        }
        ViewGroup childView = (ViewGroup) fragment.listView.getChildAt(childIndex - fragment.listView.getFirstVisiblePosition());
        if (childView == fragment.loadAllFooter) {
            return;
        }
        int innerChildIndex = fragment.findChildAt(childView, x, y);
        if (innerChildIndex == -1) {
            // Not on any image.
            return;
        }


        int currSection = -1;
        int currPosition = -1;
        int currChild = -1;
        // On a title the position stays -1, which getFlatIndex resolves to the section's first
        // image.
        if (innerChildIndex == 0) {
            // Dragging on section title.
            currSection = fragment.findSectionIndex(childIndex);
        } else {
            ViewGroup photoView = (ViewGroup) childView.getChildAt(innerChildIndex);
            currChild = fragment.findChildAt(photoView, x, y);
            if (currChild == -1) {
                return;
            }
            currSection = fragment.findSectionIndex(childIndex);
            currPosition = childIndex - fragment.sectionOffsets[currSection];
        }
        // Selection is redone only when the finger reaches a different cell.
        if (lastSection != currSection || lastPosition != currPosition) {
            changed = true;
        } else if (lastSection == currSection && lastPosition == currPosition && lastChild != currChild) {
            changed = true;
        }

        if (!changed) {
            return;
        }
        lastSection = currSection;
        lastPosition = currPosition;
        lastChild = currChild;


        int index = fragment.getFlatIndex(lastSection, lastPosition, lastChild);

        selectRange(startIndex, index);
    }


    /**
     * Applies the drag mode to every index between from and to, then sets cells between the
     * current range and the farthest extent back to the anchor's original state. With anchor 5,
     * dragging to 9 selects 5 to 9 and sets maxSelected to 9; moving back to 7 keeps 5 to 7 and
     * deselects 8 and 9.
     */
    public void selectRange(int from, int to) {
        int selectionStart;
        int selectionEnd;
        if (to < from) {
            selectionStart = to;
            selectionEnd = from;
            if (minSelected > to) {
                minSelected = to;
            }
        } else {
            selectionStart = from;
            selectionEnd = to;
            if (maxSelected < to) {
                maxSelected = to;
            }
        }
        LocalAlbumActivity activity = (LocalAlbumActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        for (int index = selectionStart; index <= selectionEnd; index++) {
            setImageSelected(activity, index, !sectionSelecting);
        }
        // These loops set the anchor's original state, not each image's own earlier state.
        for (int index = selectionEnd + 1; index <= maxSelected; index++) {
            setImageSelected(activity, index, sectionSelecting);
        }
        for (int index = minSelected; index < selectionStart; index++) {
            setImageSelected(activity, index, sectionSelecting);
        }

        fragment.listView.invalidateViews();
    }


    private void setImageSelected(LocalAlbumActivity activity, int index, boolean selected) {
        // Relies on fragment.images holding images in the same order that getFlatIndex counts
        // them.
        TinLocalImageInfo image = fragment.images.get(index);
        if (image == null) {
            return;
        }
        if (selected) {
            activity.selectImage(image);
        } else {
            activity.deselectImage(image);
        }
    }


    @Override
    public void onGestureEnd() {
        resetGesture();
    }

    /**
     * sectionSelecting is not cleared; it is set again on the next gesture's first move.
     */
    protected void resetGesture() {
        this.anchorSection = 0;
        this.anchorPosition = 0;
        this.anchorChild = -1;
        this.lastSection = -1;
        this.lastPosition = -1;
        this.lastChild = -1;
        this.gestureStarted = false;
        anchorImage = null;

        maxSelected = Integer.MIN_VALUE;
        minSelected = Integer.MAX_VALUE;

    }
}
