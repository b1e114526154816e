/*
 * Shared click handler for FixedIndicatorView tabs. It reads the tab index from the view's tag,
 * makes it current, then reports the view, index and lastSelected to onItemSelectListener.
 */
package com.tencent.tin.widget.indicator;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{

	final FixedIndicatorView indicator;

	ItemClickListener(FixedIndicatorView indicator)
	{
		this.indicator = indicator;
	}

	@Override
	public void onClick(View v)
	{
		int position = (Integer) v.getTag();
		indicator.setCurrentItem(position);
		if (indicator.onItemSelectListener != null)
		{
			indicator.onItemSelectListener.onItemSelect(v, position, indicator.lastSelected);
		}
	}

}
