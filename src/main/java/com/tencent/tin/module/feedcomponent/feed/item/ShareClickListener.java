/*
 * Opens or closes the feed item's share menu on tap. With no active network, or one that is not
 * connected, it only shows a toast.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.content.Context;
import android.net.NetworkInfo;
import android.view.View;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.AppContext;

class ShareClickListener
  implements View.OnClickListener
{
  final FeedItemView feedItem;
  final int position;
  final Feed feed;

  ShareClickListener(FeedItemView view, int position, Feed feed)
  {
    this.feedItem = view;
    this.position = position;
    this.feed = feed;
  }

  @Override
  public void onClick(View view)
  {
    NetworkInfo info = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());

    if (info == null || !info.isConnected()) {
      ToastUtil.show(this.feedItem.rootView.getContext(), "当前网络不可用");
      return;
    }

    // The menu is built and bound on the first tap and reused after that.
    if (this.feedItem.shareMenu == null)
    {
      this.feedItem.initShareMenu();
      this.feedItem.bindShareMenu();
    }
    // A tap while the menu is showing only dismisses it; only opening it notifies shareListener,
    // which addCollapseListener fills.
    if (this.feedItem.shareMenu.isShowing())
    {
      this.feedItem.shareMenu.dismiss();
      return;
    }

    this.feedItem.shareMenu.show();
    if (this.feedItem.shareListener != null)
      this.feedItem.shareListener.onItemAction(this.position, this.feedItem, this.feed);
  }
}
