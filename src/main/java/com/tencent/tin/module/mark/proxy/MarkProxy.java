/*
 * Exposes the mark module through the proxy interface. Two calls hand mark and unmark work to the
 * shared batch sender. The other two open the marked-list screen, either from a plain context or
 * from a redirect fragment that expects a result back.
 */
package com.tencent.tin.module.mark.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.module.mark.service.MarkBoardBatchSender;
import com.tencent.tin.module.mark.ui.MarkListActivity;
import com.tencent.tin.proxy.mark.MarkProxyInterface;

public class MarkProxy extends MarkProxyInterface{

    @Override
    public void reportEvent(String batchId, long poUserId, String referSource,
            Bundle params, Object writeOption) {
        // Sends a mark request (flag true) through the singleton sender.
        MarkBoardBatchSender.getInstance().mark(batchId, poUserId, referSource, params, writeOption);
    }

    @Override
    public void reportEventAsync(String batchId, long poUserId, String referSource,
           Bundle params, Object writeOption) {
        // Sends an unmark request (flag false) through the sender; reportEvent is the marking
        // counterpart.
        MarkBoardBatchSender.getInstance().unmark(batchId, poUserId, referSource, params, writeOption);
    }

    @Override
    public void reportMark(Context context, Bundle arguments) {
        Intent it = new Intent(context, MarkListActivity.class);
        if(arguments != null) {
            it.putExtras(arguments);
        }
        // Started without a request code, so no result comes back to the caller.
        context.startActivity(it);
    }

    @Override
    public void reportMarkFromPage(TinRedirectFragment TinRedirectFragment, Bundle arguments,
            int requestCode) {
        Intent it = new Intent(TinRedirectFragment.getActivity(), MarkListActivity.class);
        if(arguments != null) {
            it.putExtras(arguments);
        }
        // The request code lets the calling fragment receive the list's result, including the
        // MARK_NUM total the list sets when it closes.
        TinRedirectFragment.startForRedirect(it, requestCode);
    }
}
