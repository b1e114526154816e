/*
 * Receives the search query once typing has paused for the watcher's delay.
 */
package com.tencent.tin.search;

public interface SearchTextListener {
    void onQueryChanged(CharSequence charSequence);
}
