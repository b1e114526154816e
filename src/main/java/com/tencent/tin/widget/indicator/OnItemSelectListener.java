/*
 * Receives the tapped item's view, its position and the previously selected position.
 */
package com.tencent.tin.widget.indicator;

import android.view.View;

/**
 * item被选中的事件
 */
public interface OnItemSelectListener {

    void onItemSelect(View convertView, int position, int preItem);
}
