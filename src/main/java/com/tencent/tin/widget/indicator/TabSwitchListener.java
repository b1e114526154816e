package com.tencent.tin.widget.indicator;

/**
 * FixTabIndicator.selectItem notifies this on each real tab change, with the unselected index
 * first and the selected one second.
 */
public interface TabSwitchListener
{

	void onTabSelected(int tabIndex);

	void onTabUnselected(int tabIndex);

}
