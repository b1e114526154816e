/*
 * Immutable pair of a tab's title text and its icon resource id, read by MainTabAdapter.getView.
 */
package com.tencent.tin.module.maintab.ui;

/**
 * One tab of the main tab bar: its title and its icon resource (-1 for none).
 */
public class TabItem {
    public final String title;
    public final int iconRes;

    public TabItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
