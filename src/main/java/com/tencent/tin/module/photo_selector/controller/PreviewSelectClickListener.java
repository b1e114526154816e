/*
 * Select toggle on a preview page. The tapped ImageView's tag holds the image, and its icon
 * switches between the unselected resource and the activity's sequence badge as the selection
 * changes.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;
import android.widget.ImageView;

import com.tencent.tin.module.photo_selector.DrawableIds;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

class PreviewSelectClickListener implements View.OnClickListener {

   final PhotoPreviewFragment fragment;


   PreviewSelectClickListener(PhotoPreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      TinLocalImageInfo info = (TinLocalImageInfo)view.getTag();
      if(info != null) {
         LocalAlbumActivity activity = (LocalAlbumActivity)this.fragment.getActivity();
         if(activity != null) {
            // An image that is already selected gets the unselected icon and is deselected.
            // Otherwise the badge appears only when selectImage reports success, so a refused
            // selection leaves the icon unchanged.
            if(this.fragment.isSelected(info)) {
               ((ImageView)view).setImageResource(DrawableIds.btn_selectphoto_select_new);
               activity.deselectImage(info);
            } else if(activity.selectImage(info)) {
               ((ImageView)view).setImageDrawable(this.fragment.getSelectedDrawable(info));
            }

            this.fragment.isContentRoot();
         }
      }

   }
}
