/*
 * Handles grid menu selections for the feed the holder is currently bound to. The user must first
 * pass the SignProxyInterface sign-in check. Each handled id calls one of the holder's listeners
 * with holder.feed. Every path returns true, so each click is reported as handled.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import com.tencent.component.widget.GridMenu;
import com.tencent.component.widget.OnGridMenuItemClickListener;
import com.tencent.tin.proxy.a.SignProxyInterface;

class MenuItemClickListener implements OnGridMenuItemClickListener {

    final FeedItemView holder;

    MenuItemClickListener(FeedItemView holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(GridMenu menu, int id) {
        // When signIn returns false the method returns true without dispatching anything, so the
        // click is consumed.
        if(!SignProxyInterface.getInstance().signIn(holder.context,null,"登录之后才可以对画报进行分享操作","4")){
            return true;
        }

        // Only ids 1, 2, 3, 4 and 8 are handled; any other id is ignored. The id, not a feed
        // position, is passed as the first argument of onItemAction.
        switch (id) {
            case 1:
                if (holder.videoListener != null) {
                    // holder.feed is read at click time rather than captured, so the action
                    // applies to whatever feed the holder is bound to when the menu item is
                    // chosen.
                    holder.videoListener.onItemAction(1, holder, holder.feed);
                }
                break;

            case 2:
                if (holder.avatarListener != null) {
                    holder.avatarListener.onItemAction(2, holder, holder.feed);
                }
                break;

            case 3:
                if (holder.imageListener != null) {
                    holder.imageListener.onItemAction(3, holder, holder.feed);
                }
                break;

            case 4:
                if (holder.nameListener != null) {
                    holder.nameListener.onItemAction(4, holder, holder.feed);
                }
                break;

            case 8:
                if (holder.tagClickListener != null) {
                    holder.tagClickListener.onItemAction(8, holder, holder.feed);
                }
                break;
        }
        return true;
    }
}
