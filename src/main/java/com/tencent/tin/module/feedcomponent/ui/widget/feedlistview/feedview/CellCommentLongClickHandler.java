/*
 * Turns a long press on an element of a CellCommentView into a COMMENT_LONG_CLICK callback,
 * reading and writing that view's package-private fields directly.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import com.tencent.tin.module.feedcomponent.model.CommentElementInfo;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.ElementListener;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.FeedContainer;

class CellCommentLongClickHandler implements ElementListener {
	final CellCommentView view;

	CellCommentLongClickHandler(CellCommentView view) {
		this.view = view;
	}

	@Override
	public void onElementChanged(FeedContainer element) {
		// Without a listener the press is ignored entirely, and longPressedElement is not updated.
		if (view.elementClickListener != null) {
			view.longPressedElement = element;
			// The view's standard long-click listeners run before the guard below, so they fire
			// even when no callback follows.
			view.performLongClick();
			switch (element.getElementIndex()) {
				case 1: {// 长按某条评论
					CommentElementInfo data = (CommentElementInfo) element.getContent();
					// Element index 1 is a comment; the guard skips the callback when any data is
					// absent or commentIndex is past the list end, e.g. index 3 with a 3-item
					// list.
					if (data == null || view.commentInfo == null || view.commentInfo.commentData == null || view.commentInfo.commentData.commentList == null || view.commentInfo.commentData.commentList.size() <= data.commentIndex) {
						break;
					}
					// The element's data is filled with the feed position and the actual comment
					// before being passed out.
					data.setFeedPosition(view.feedPosition);
					data.setComment(view.commentInfo.commentData.commentList.get(data.commentIndex));
					view.elementClickListener.onElementClick(view, FeedElement.COMMENT_LONG_CLICK, view.feedPosition, data);
				}
				break;
			}
		}
	}
}
