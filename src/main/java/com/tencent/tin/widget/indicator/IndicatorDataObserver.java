package com.tencent.tin.widget.indicator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

		indicator.recycledGroups.clear();
		// Keeps at most min(oldCount, newCount) old groups for reuse.
		for (int i = 0; i < oldCount && i < newCount; i++)
			indicator.recycledGroups.add((ViewGroup) indicator.getChildAt(i));
		indicator.removeAllViews();

		int recycleCount = indicator.recycledGroups.size();
		for (int i = 0; i < newCount; i++)
		{
			View view = null;
			if (i < recycleCount)
			{
				final View recycleView = indicator.recycledGroups.get(i).getChildAt(0);
				// Detaches the old child first, because a view that still has a parent cannot be
				// added again.
				indicator.recycledGroups.get(i).removeView(recycleView);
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
