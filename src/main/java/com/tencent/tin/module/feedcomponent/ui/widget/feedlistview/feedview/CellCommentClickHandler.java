/*
 * Click listener tied to one CellCommentView. It only keeps that view in a final field, given at
 * construction.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.LayoutListener;

class CellCommentClickHandler implements LayoutListener {
    final CellCommentView view;

    CellCommentClickHandler(CellCommentView view) {
        this.view = view;
    }
}
