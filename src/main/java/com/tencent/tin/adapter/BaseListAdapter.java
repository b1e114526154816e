/*
 * Abstract base adapter that holds a list of items: the list passed in, kept as given, or a new
 * empty ArrayList when none or null is given.
 */
package com.tencent.tin.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
   @NonNull
   private final List<T> items;

   protected BaseListAdapter() {
      this((List<T>)null);
   }

   protected BaseListAdapter(@Nullable List<T> list) {
      if(list != null) {
         this.items = list;
      } else {
         this.items = new ArrayList<>();
      }

   }
}
