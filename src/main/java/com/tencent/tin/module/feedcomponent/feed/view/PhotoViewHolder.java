/*
 * Pairs a photo item's root view with the FeedItemBinder that built it, so the pager adapter can
 * rebind that binder at a position.
 */
package com.tencent.tin.module.feedcomponent.feed.view;

import QUALEBEX.Photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemBinder;

public class PhotoViewHolder extends RecyclerView.ViewHolder
{
  public final FeedItemBinder<Photo> photoItem;
  
  public PhotoViewHolder(View view, FeedItemBinder<Photo> binder)
  {
    super(view);
    this.photoItem = binder;
  }
}
