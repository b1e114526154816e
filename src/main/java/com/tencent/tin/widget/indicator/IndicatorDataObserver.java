package com.tencent.tin.widget.indicator;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

class IndicatorDataObserver implements DataChangeListener
{

	final FixedIndicatorView indicator;

	IndicatorDataObserver(FixedIndicatorView indicator)
	{
		this.indicator = indicator;
	}

	@Override
	public void onChanged()
	{
		int oldCount = indicator.getChildCount();
		int newCount = indicator.adapter.getCount();

		final List<View> recycledViews = new ArrayList<View>();
		// Keeps at most min(oldCount, newCount) old tabs for reuse.
		for (int i = 0; i < oldCount && i < newCount; i++)
			recycledViews.add(indicator.getChildAt(i));
		indicator.removeAllViews();

		int recycleCount = recycledViews.size();
		for (int i = 0; i < newCount; i++)
		{
			View view = null;
			if (i < recycleCount)
			{
				final View recycleView = recycledViews.get(i);
				// removeAllViews above has already detached the old tab, so it can be added
				// again.
				view = indicator.adapter.getView(i, recycleView, indicator);
			}
			else
			{
				view = indicator.adapter.getView(i, null, indicator);
			}
			view.setOnClickListener(indicator.itemClickListener);
			// ItemClickListener reads this Integer tag as the item position.
			view.setTag(i);
			indicator.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// reset so the current item is applied again to the rebuilt tabs
		indicator.lastSelected = -1;
		indicator.updateSelection(indicator.currentItem, false);
		indicator.refreshTabs();
	}

}
