/*
 * Routes the back button to the fragment's back-finish path, which sets the MARK_NUM result before
 * the screen closes.
 */
package com.tencent.tin.module.mark.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
 final MarkListFragment fragment;

 BackClickListener(MarkListFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void onClick(View v) {
  fragment.finishFromBack();
 }
}
