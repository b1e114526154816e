package com.tencent.tin.module.module_profile;

/**
 * Style resources of the profile screens.
 */
public final class ProfileStyles {
    /**
     * The app's dialog style (values/styles.xml), used by the crop screen's progress dialog.
     */
    public static final int qz_alertdialog = R.style.qz_alertdialog;
}
