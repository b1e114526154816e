/*
 * Empty listener type held in FeedContainer's listener field, which is null by default.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base;

public interface LayoutListener {
}
