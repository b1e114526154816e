/*
 * Receives each tab tap from FixTabIndicator, after selection and shake, with the tapped view and
 * index.
 */
package com.tencent.tin.widget.indicator;

import android.view.View;

public interface TabClickListener
{

	void onTabClick(View view, int position);

}
