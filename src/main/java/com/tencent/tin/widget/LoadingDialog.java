/*
 * Loading dialog with a single message view in the loading theme. A title given as a resource id
 * is turned into a string and shown in that same view.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.component.widget.BaseDialog;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.StyleIds;
import com.tencent.tin.common.ViewIds;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(final Context context) {
        super(context, StyleIds.loading_dialog);
        setContentView(LayoutIds.tin_dialog_loading);
        // setFlags changes only the bits set in its mask argument, here FLAG_FORCE_NOT_FULLSCREEN.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public void setMessage(final String str) {
        ((TextView) findViewById(ViewIds.title)).setText(str);
    }

    public void setTitle(final int resId) {
        // A resId of 0 skips the resource lookup and passes null to setMessage.
        setMessage(resId == 0 ? null : this.getContext().getResources().getString(resId));
    }
}
