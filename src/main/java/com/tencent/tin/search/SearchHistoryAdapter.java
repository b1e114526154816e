/*
 * Feeds history strings to a list as SearchHistoryItemView rows. setHistories copies the given
 * entries into its own list and refreshes the list view. Each bound row gets its position, its
 * text and the current click and long-click listeners, so a recycled row reports its new position.
 */
package com.tencent.tin.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;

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
  public Object getItem(int position)
  {
    // Returns null before setHistories has been called; otherwise LinkedList.get throws for a
    // position outside the list.
    if (items != null) {
      return items.get(position);
    }
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
	// Rows are recycled and only a missing view is created; the cast assumes recycled views came
	// from this adapter.
	if (convertView == null) {
      convertView = SearchItemViewFactory.createSearchHistoryItemView(parent.getContext());
    }
    ((SearchHistoryItemView)convertView).setPosition(position);
    ((SearchHistoryItemView)convertView).setHistory(items.get(position));
    if (historyClickListener != null) {
      ((SearchHistoryItemView)convertView).setHistoryClickListener(historyClickListener);
    }
    if (historyLongClickListener != null) {
      ((SearchHistoryItemView)convertView).setHistoryLongClickListener(historyLongClickListener);
    }
    return convertView;
  }
  
  public void setHistoryClickListener(HistoryClickListener listener)
  {
    historyClickListener = listener;
  }
  
  public void setHistoryLongClickListener(HistoryLongClickListener listener)
  {
    historyLongClickListener = listener;
  }
  
  public void setHistories(LinkedList<String> histories)
  {
    if (items == null) {
      items = new LinkedList();
    } else {
      items.clear();
    }
    // histories must be non-null, because addAll throws on null.
    items.addAll(histories);
    notifyDataSetChanged();
  }
}
