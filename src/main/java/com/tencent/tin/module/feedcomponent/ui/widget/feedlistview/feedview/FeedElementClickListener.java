package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import android.view.View;

/**
 * Receives clicks from feed element views; the data type depends on which, e.g. CommentElementInfo
 * for COMMENT_LONG_CLICK.
 */
public interface FeedElementClickListener {
    /**
     * @param view     view container
     * @param which    被点击的元素类型
     * @param position FeedView在FeedList的列表索引
     * @param data     元素相关的数据
     */
    void onElementClick(View view, FeedElement which, int position, Object data);
}
