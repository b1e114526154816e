/*
 * Empty generic marker type passed to ItemBinder.bind along with each bound item.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

public interface ItemHolder<T> {
}
