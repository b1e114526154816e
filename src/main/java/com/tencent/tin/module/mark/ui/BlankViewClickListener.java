/*
 * Reloads the list from the network when the blank view's button is tapped, unless a
 * pull-to-refresh is still pending.
 */
package com.tencent.tin.module.mark.ui;

import android.view.View;

class BlankViewClickListener implements View.OnClickListener {
 final MarkListFragment fragment;

 BlankViewClickListener(MarkListFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void onClick(View v) {
  if (!fragment.refreshing)
   fragment.refreshList();
 }
}
