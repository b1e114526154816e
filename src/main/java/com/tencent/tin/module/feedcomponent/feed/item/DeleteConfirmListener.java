/*
 * Runs when the delete dialog's positive button is chosen and reports the owning listener's
 * position and feed to the holder's deleteListener, passing null in place of the holder view.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.holder.deleteListener != null) {
            owner.holder.deleteListener.onItemAction(owner.position, null, owner.feed);
        }
    }
}
