/*
 * A single yes-or-no check per tab index, with no other state.
 */
package com.tencent.tin.base.ui;

/**
 * Decides whether a touch may select the tab at an index.
 */
interface SelectionPredicate {
    boolean canSelect(int index);
}
