/*
 * Page editor callbacks for the editing list. A media tap either closes the open template popup,
 * is swallowed as the tail of a template-switch touch, or opens the photo popup menu above the
 * finger; reset sends a statistic report gated by a fragment flag, and page selection is ignored.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Component;
import QUALEBEX.Page;

import android.graphics.Point;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.page_editor.DrawableResources;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.PageEditorLayout;
import com.tencent.tin.template.widget.PageEditorListener;

class MediaSelectListener implements PageEditorListener {
    final PageEditorFragment fragment;

    MediaSelectListener(PageEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reset() {
        // Reports only while isMusicPlayPending is false and then sets it, so further resets send
        // nothing while the flag stays true.
        if (!this.fragment.isMusicPlayPending) {
            AppContext.getStatistic().report(this.fragment.statDeleteMedia);
            this.fragment.isMusicPlayPending = true;
        }
    }

    @Override
    public void onMediaSelected(MediaLayout layout) {
        Point pt = this.fragment.editorListView.getLastActionDownPt();
        if (this.fragment.popupWindow.isShowing()) {
            this.fragment.hideTemplatePopup();
        } else if (pt.x == this.fragment.touchPoint.x && pt.y == this.fragment.touchPoint.y) {
            // touchPoint holds the down point TouchEventListener stored when it closed the
            // template list; a match means this tap came from that touch, and resetting it to 0,0
            // lets the next tap through.
            this.fragment.touchPoint.set(0, 0);
        } else {
            this.fragment.currentMediaLayout = layout;
            // Only mediaType 1 shows the play control, and its icon shows stop or play depending
            // on whether this layout is the active video.
            if (((Component) this.fragment.currentMediaLayout.getTag()).imageComp.mediaType != 1) {
                this.fragment.photoPopupMenu.findViewById(PageEditorIds.play).setVisibility(View.GONE);
            } else {
                this.fragment.photoPopupMenu.findViewById(PageEditorIds.play).setVisibility(View.VISIBLE);
                if (MediaLayout.isActiveVideo(this.fragment.currentMediaLayout)) {
                    this.fragment.photoPopupMenu.findViewById(PageEditorIds.play).setBackgroundResource(DrawableResources.icon_edit_stop);
                } else {
                    this.fragment.photoPopupMenu.findViewById(PageEditorIds.play).setBackgroundResource(DrawableResources.icon_edit_play);
                }
            }
            // Both specs are unspecified with size 0, so the menu reports its natural size before
            // the popup is sized to it.
            this.fragment.photoPopupMenu.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            this.fragment.popupWindow.setWidth(this.fragment.photoPopupMenu.getMeasuredWidth());
            this.fragment.popupWindow.setHeight(this.fragment.photoPopupMenu.getMeasuredHeight());
            // The menu is centred horizontally on the down point with its bottom edge at that
            // point, e.g. point (500, 800) and a 200x100 menu give (400, 700).
            this.fragment.popupWindow.showAtLocation(this.fragment.rootView, 0, pt.x - (this.fragment.photoPopupMenu.getMeasuredWidth() / 2), pt.y - this.fragment.photoPopupMenu.getMeasuredHeight());
        }
    }

    @Override
    public void onPageSelected(Page p, PageEditorLayout pageView) {
    }
}
