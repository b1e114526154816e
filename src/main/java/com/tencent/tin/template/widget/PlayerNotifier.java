/*
 * One-method hook for reporting a change in a GL video view's player state.
 */
package com.tencent.tin.template.widget;

/**
 * Told that a GL video view's player state changed.
 */
interface PlayerNotifier {
    void notifyChange();
}
