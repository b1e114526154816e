/*
 * Concatenates child adapters into one. Each position is mapped to a child by walking the children
 * in order and subtracting their counts. View types are renumbered so each child keeps its own
 * range, and changes in any child are passed on to this adapter's observers.
 */
package com.tencent.component.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after another as one list.
 */
public class MergeAdapter extends BaseAdapter
{
  private final List<ListAdapter> adapters = new ArrayList<ListAdapter>();
  /**
   * Registered with every added adapter, it forwards their change and invalidate events as this
   * adapter's own.
   */
  private final DataSetObserver observer = new DataSetObserver()
  {
    @Override
    public void onChanged()
    {
      notifyDataSetChanged();
    }

    @Override
    public void onInvalidated()
    {
      notifyDataSetInvalidated();
    }
  };

  public void addAdapter(ListAdapter adapter)
  {
    if (adapter != null)
    {
      adapters.add(adapter);
      adapter.registerDataSetObserver(observer);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount()
  {
    int count = 0;
    for (ListAdapter adapter : adapters)
    {
      count += adapter.getCount();
    }
    return count;
  }

  @Override
  public Object getItem(int position)
  {
    // With children of 3 and 5 items, position 4 skips the first (4 - 3 = 1) and maps to item 1 of
    // the second. A position past the total returns null.
    for (ListAdapter adapter : adapters)
    {
      int size = adapter.getCount();
      if (position < size)
      {
        return adapter.getItem(position);
      }
      position -= size;
    }
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    for (ListAdapter adapter : adapters)
    {
      int size = adapter.getCount();
      if (position < size)
      {
        return adapter.getItemId(position);
      }
      position -= size;
    }
    return -1;
  }

  @Override
  public int getViewTypeCount()
  {
    int total = 0;
    for (ListAdapter adapter : adapters)
    {
      total += adapter.getViewTypeCount();
    }
    // At least 1 even with no children, since a list view rejects an adapter that reports fewer
    // than one view type.
    return Math.max(total, 1);
  }

  @Override
  public int getItemViewType(int position)
  {
    int typeOffset = 0;
    for (ListAdapter adapter : adapters)
    {
      int size = adapter.getCount();
      if (position < size)
      {
        int type = adapter.getItemViewType(position);
        // Each child's types are shifted by the type counts of the children before it: if the
        // first has 2 types, the second's type 1 becomes 3. Negative types such as
        // IGNORE_ITEM_VIEW_TYPE pass through unshifted.
        return type < 0 ? type : typeOffset + type;
      }
      position -= size;
      typeOffset += adapter.getViewTypeCount();
    }
    return IGNORE_ITEM_VIEW_TYPE;
  }

  @Override
  public boolean areAllItemsEnabled()
  {
    // Returning false makes list views ask isEnabled per position, which defers to the owning
    // child.
    return false;
  }

  @Override
  public boolean isEnabled(int position)
  {
    for (ListAdapter adapter : adapters)
    {
      int size = adapter.getCount();
      if (position < size)
      {
        return adapter.isEnabled(position);
      }
      position -= size;
    }
    return false;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    for (ListAdapter adapter : adapters)
    {
      int size = adapter.getCount();
      if (position < size)
      {
        return adapter.getView(position, convertView, parent);
      }
      position -= size;
    }
    return null;
  }
}
