/*
 * Told the previous and the new position after each page selection.
 */
package com.tencent.tin.widget.indicator;

public interface OnIndicatorSwitchListener {

    void onIndicatorSwitch(int pre, int select);
}
