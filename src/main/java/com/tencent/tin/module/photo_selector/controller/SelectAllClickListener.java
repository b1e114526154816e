/*
 * Select-all button handler for a section header. The button's tag is the group, and the button's
 * current label decides whether the whole group is selected or deselected.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;
import android.widget.TextView;

import com.tencent.tin.module.photo_selector.model.PhotoGroup;

class SelectAllClickListener implements View.OnClickListener {

   final LocalClusterPhotoListFragment fragment;


   SelectAllClickListener(LocalClusterPhotoListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      LocalAlbumActivity activity = (LocalAlbumActivity)this.fragment.getActivity();
      PhotoGroup group = (PhotoGroup)view.getTag();
      TextView button = (TextView)view;
      if(button.getText().toString().equals("全选")) {
         // The label switches to the cancel form only when selectSection succeeds, while
         // deselection always resets it. The list is then redrawn.
         if(this.fragment.selectSection(group)) {
            button.setText("取消全选");
         }
      } else {
         this.fragment.deselectSection(group);
         button.setText("全选");
      }

      this.fragment.listView.invalidateViews();
   }
}
