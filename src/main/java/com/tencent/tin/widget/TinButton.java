/*
 * A plain Button subclass with no behaviour of its own; its three constructors pass their
 * arguments straight to Button.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TinButton extends Button {
   public TinButton(Context context) {
      super(context);
   }

   public TinButton(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public TinButton(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }
}
