/*
 * Long-press handler for a grid photo. It finds the pressed image in the fragment's images list
 * and passes a PhotoSelection of that list and index to LocalAlbumActivity, unless the activity is
 * gone or finishing.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;

import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

class PhotoLongClickListener implements View.OnLongClickListener {

   final LocalClusterPhotoListFragment fragment;


   PhotoLongClickListener(LocalClusterPhotoListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onLongClick(View view) {
      TinLocalImageInfo info = (TinLocalImageInfo)view.getTag();
      if(info != null) {
         int index = this.fragment.images.indexOf(info);
         if(index != -1) {
            PhotoSelection selection = new PhotoSelection(this.fragment.images, index);
            LocalAlbumActivity activity = (LocalAlbumActivity)this.fragment.getActivity();
            if(activity != null && !activity.isFinishing()) {
               activity.onSelectionReturned(selection);
            }
         }
      }

      // The long press is always reported as consumed, even when nothing was handed on.
      return true;
   }
}
