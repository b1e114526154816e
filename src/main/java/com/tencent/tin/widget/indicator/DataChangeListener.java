/*
 * IndicatorAdapter.notifyDataSetChanged calls this on each registered listener when the indicator
 * data changes.
 */
package com.tencent.tin.widget.indicator;

public interface DataChangeListener {

    void onChanged();
}
