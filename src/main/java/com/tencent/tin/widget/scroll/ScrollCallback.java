/*
 * Empty marker type passed alongside state changes to ScrollListener.onStateChanged.
 */
package com.tencent.tin.widget.scroll;

public interface ScrollCallback {

}
