/*
 * Maps grid-menu item ids to FeedAdapter actions. Ids 1 and 2 start the two share flows, 3 and 4
 * go to handleMenuAction with the id, and 8 opens the delete dialog.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import com.tencent.component.widget.GridMenu;
import com.tencent.component.widget.OnGridMenuItemClickListener;

    class MenuItemClickListener implements OnGridMenuItemClickListener
    {

        @Override
        public boolean onItemClick(GridMenu gridmenu, int i)
        {
            switch(i)
            {
            case 1:
                adapter.shareToQq();
                break;

            case 2:
                adapter.shareToQzone();
                break;

            case 3:
                adapter.handleMenuAction(i);
                break;

            case 4:
                adapter.handleMenuAction(i);
                break;

            case 8:
                adapter.showDeleteDialog();
                break;
            }
            // Returns true for every id, including ids with no case, which do nothing.
            return true;
        }

        final FeedAdapter adapter;

        MenuItemClickListener(FeedAdapter feedadapter)
        {
            super();
            adapter = feedadapter;
        }
    }
