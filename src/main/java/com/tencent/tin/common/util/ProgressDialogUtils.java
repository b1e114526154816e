/*
 * Creates an indeterminate progress dialog for the given context and returns it typed as
 * AlertDialog, without showing it.
 */
package com.tencent.tin.common.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtils {
    public static AlertDialog createProgressDialog(Context ctx) {
        ProgressDialog dialog = new ProgressDialog(ctx);
        dialog.setIndeterminate(true);
        return dialog;
    }
}
