/*
 * Sends clicks from a like-list row to the owning LikeAdapter's listeners. The row position comes
 * from the view tag keyed by DetailViewIds.likeListAvatar, which LikeAdapter.bindData sets on the
 * avatar and the follow button. The position is used to look up the profile in the adapter's
 * profiles list.
 */
package com.tencent.tin.module.like.ui.adapter;

import QUALEBEX.Profile;

import android.view.View;

import com.tencent.tin.module.detail.DetailViewIds;

class ItemClickListener implements View.OnClickListener {
   final LikeAdapter adapter;

   ItemClickListener(LikeAdapter adapter) {
      this.adapter = adapter;
   }

   public void onClick(View v) {
      int id = v.getId();
      if (id != DetailViewIds.likeListAvatar && id != DetailViewIds.likeListNick) {
         if(id == DetailViewIds.likeListFollowBtn && this.adapter.followClickListener != null) {
            int position = ((Integer)v.getTag(DetailViewIds.likeListAvatar)).intValue();
            this.adapter.followClickListener.onItemAction(position, this.adapter.profiles.get(position));
            // This runs after the listener, so the button shows any change the listener made to
            // hasFollowed; a value above zero means selected.
            v.setSelected(this.adapter.profiles.get(position).hasFollowed > 0);
         }
      } else if(this.adapter.avatarClickListener != null) {
         int position = ((Integer)v.getTag(DetailViewIds.likeListAvatar)).intValue();
         this.adapter.avatarClickListener.onItemAction(position, this.adapter.profiles.get(position));
      }

   }
}
