/*
 * When the indicator adapter's data changes, jumps the indicator back to the first item without
 * animation.
 */
package com.tencent.tin.widget.indicator;

/**
 * 在ScrollIndicatorView的adapter数据有变更的时候，重设当前选中项
 */
class ResetOnChangeObserver implements DataChangeListener {
    final ScrollIndicatorView indicatorView;

    ResetOnChangeObserver(ScrollIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    @Override
    public void onChanged() {
        // Jumps to position 0 on any change, even if the old selection still exists.
        indicatorView.setCurrentItem(0, false);
    }
}
