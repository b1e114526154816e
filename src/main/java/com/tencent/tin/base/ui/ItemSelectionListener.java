/*
 * Callbacks keyed by tab index; byTouch marks a selection made by touch.
 */
package com.tencent.tin.base.ui;

/**
 * Told which tab of a TinFragmentTabWidget the user chose.
 */
interface ItemSelectionListener {
    boolean isItemVisible(int index);

    void setItemSelected(int index, boolean byTouch);
}
