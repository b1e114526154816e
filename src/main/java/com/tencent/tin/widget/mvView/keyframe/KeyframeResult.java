/*
 * Holder that Keyframe.apply fills with the keyframe's type, its value and a changed flag.
 */
package com.tencent.tin.widget.mvView.keyframe;

public class KeyframeResult {

    public char type;
    public float value;
    public boolean changed;

}
