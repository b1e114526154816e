package com.tencent.tin.widget;

import android.content.Context;
import android.widget.TextView;

import com.tencent.component.widget.BaseDialog;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.StyleIds;
import com.tencent.tin.common.ViewIds;

/**
 * Loading dialog that shows its message in the title view.
 */
public class LoadingDialog extends BaseDialog {
    public LoadingDialog(final Context context) {
        super(context, StyleIds.loading_dialog);
        setContentView(LayoutIds.tin_dialog_loading);
        this.getWindow().setFlags(1024, 2048);
    }

    public void setMessage(final String str) {
        ((TextView) findViewById(ViewIds.title)).setText(str);
    }

    /**
     * A resId of 0 passes null, which leaves the title empty.
     */
    public void setTitle(final int resId) {
        setMessage(resId == 0 ? null : this.getContext().getResources().getString(resId));
    }
}
