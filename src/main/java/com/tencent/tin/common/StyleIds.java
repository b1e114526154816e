/*
 * Gathers style resource ids from R into named constants, each holding the same int as its R
 * field.
 */
package com.tencent.tin.common;

/**
 * Style resources the widgets open their dialogs with.
 */
public final class StyleIds {
    public static final int ExifPopupTheme = R.style.ExifPopupTheme;
    public static final int TransparentNoTitle = R.style.TransparentNoTitle;
    public static final int TransparentWithTitle = R.style.TransparentWithTitle;
    public static final int loading_dialog = R.style.loading_dialog;
    public static final int qz_alertdialog = R.style.qz_alertdialog;

    private StyleIds() {
    }
}
