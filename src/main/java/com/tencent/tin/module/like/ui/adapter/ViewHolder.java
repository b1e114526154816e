/*
 * Holds a like-list row's avatar, nickname and follow-button views. LikeAdapter stores it as the
 * row's plain tag so recycled rows skip findViewById.
 */
package com.tencent.tin.module.like.ui.adapter;

import android.widget.ImageView;

import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

class ViewHolder {
   TinAvatarImageView avatar;
   TinTextView nick;
   ImageView followBtn;
   final LikeAdapter adapter;

   ViewHolder(LikeAdapter adapter) {
      this.adapter = adapter;
   }
}
