/*
 * Tap handler for a grid photo. The tapped view's tag holds its image, whose selection is toggled
 * through LocalAlbumActivity. Every visible row is then rebound so that check marks and overlays
 * show the change.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;

import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

class PhotoClickListener implements View.OnClickListener {

   final LocalClusterPhotoListFragment fragment;


   PhotoClickListener(LocalClusterPhotoListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      LocalAlbumActivity activity = (LocalAlbumActivity)this.fragment.getActivity();
      if(activity != null) {
         TinLocalImageInfo info = (TinLocalImageInfo)view.getTag();
         if(!this.fragment.isImageSelected(info)) {
            activity.selectImage(info);
         } else {
            activity.deselectImage(info);
         }

         this.fragment.listView.invalidateViews();
      }

   }
}
