/*
 * Back button handler for PhotoPreviewFragment that forwards the tap to the hosting
 * LocalAlbumActivity's back handling, and does nothing once the fragment is detached.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;

class BackClickListener implements View.OnClickListener {

   final PhotoPreviewFragment fragment;


   BackClickListener(PhotoPreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      LocalAlbumActivity activity = (LocalAlbumActivity)this.fragment.getActivity();
      if(activity != null) {
         activity.onBackPressed();
      }

   }
}
