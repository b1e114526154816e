/*
 * Lets the template push a single int mask color into any view that implements it.
 */
package com.tencent.tin.template.widget;

/**
 * A view whose mask color the template can set.
 */
public interface MaskColorSettable {
    void setMaskColor(int maskColor);
}
