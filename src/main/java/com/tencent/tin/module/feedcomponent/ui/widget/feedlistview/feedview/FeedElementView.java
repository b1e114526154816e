package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import com.tencent.tin.lifecycle.Dismissible;

/**
 * Feed中各个独立元素的View
 */
public interface FeedElementView extends Dismissible {
}
