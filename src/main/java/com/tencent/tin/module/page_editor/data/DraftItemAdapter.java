/*
 * Array-backed list adapter that draws each DraftItem with a DraftItemView, reusing a recycled row
 * when one is given and always rebinding it to the item at that position.
 */
package com.tencent.tin.module.page_editor.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.page_editor.widget.DraftItemView;
import com.tencent.tin.template.Draft.DraftItem;

public class DraftItemAdapter extends ArrayAdapter<DraftItem> {

  public DraftItemAdapter(Context context, int textViewResourceId) {
    super(context, textViewResourceId);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    if (v == null) {
      // New rows are built on the application context, not the adapter's own context. A recycled
      // row must be a DraftItemView, or the cast below fails.
      v = new DraftItemView(AppContext.getApplication());
    }

    ((DraftItemView) v).setViewData(getItem(position));
    return v;
  }
}
