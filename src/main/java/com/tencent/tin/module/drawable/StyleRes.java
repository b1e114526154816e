package com.tencent.tin.module.drawable;

/**
 * Style resources of the sign-in dialogs.
 */
public final class StyleRes {
    /**
     * The login popup's dialog style (values/styles.xml).
     */
    public static final int login_dialog = com.tencent.tin.R.style.login_dialog;
}
