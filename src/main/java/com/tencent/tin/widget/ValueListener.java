/*
 * Callback that receives each changed value as a single float.
 */
package com.tencent.tin.widget;

public interface ValueListener {
    void onValueChanged(float value);
}
