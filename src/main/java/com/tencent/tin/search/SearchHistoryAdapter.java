package com.tencent.tin.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;

/**
 * Rows for stored search history. Each row gets its position and any click and long-click
 * listeners set on the adapter.
 */
public class SearchHistoryAdapter
  extends BaseAdapter
{
  private LinkedList<String> items;
  private HistoryClickListener historyClickListener;
  private HistoryLongClickListener historyLongClickListener;
  
  @Override
  public int getCount()
  {
	int i = 0;
	// Zero rows until setHistories has been called.
	if (items != null) {
      i = items.size();
    }
    return i;
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    if (items != null) {
      return items.get(paramInt);
    }
    return null;
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
	// Recycled views are assumed to be SearchHistoryItemView rows made by the factory.
	if (paramView == null) {
      paramView = SearchItemViewFactory.createSearchHistoryItemView(paramViewGroup.getContext());
    }
    ((SearchHistoryItemView)paramView).setPosition(paramInt);
    ((SearchHistoryItemView)paramView).setHistory(items.get(paramInt));
    // A listener is only applied when set. A recycled row keeps whatever listener it already had.
    if (historyClickListener != null) {
      ((SearchHistoryItemView)paramView).setHistoryClickListener(historyClickListener);
    }
    if (historyLongClickListener != null) {
      ((SearchHistoryItemView)paramView).setHistoryLongClickListener(historyLongClickListener);
    }
    return paramView;
  }
  
  public void setHistoryClickListener(HistoryClickListener paramHistoryClickListener)
  {
    historyClickListener = paramHistoryClickListener;
  }
  
  public void setHistoryLongClickListener(HistoryLongClickListener paramHistoryLongClickListener)
  {
    historyLongClickListener = paramHistoryLongClickListener;
  }
  
  /**
   * Copies the entries into the adapter's own list, so later changes to the caller's list do not
   * show until this is called again.
   */
  public void setHistories(LinkedList<String> paramLinkedList)
  {
    if (items == null) {
      items = new LinkedList();
    } else {
      items.clear();
    }
    items.addAll(paramLinkedList);
    notifyDataSetChanged();
  }
}
