/*
 * Callback from FixTabIndicator when the already current tab is tapped again.
 */
package com.tencent.tin.widget.indicator;

public interface ReClickListener
{

	void onReClick(int tabIndex);

}
