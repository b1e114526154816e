/*
 * Edit text whose back key, when the option is on, clears focus instead of going on to the
 * keyboard and activity. The option is read from the clearFocusOnBack style attribute when the
 * view is built from XML, or set in code.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An edit text that can give up its focus when back is pressed (instead of the back press going
 * on to the activity), e.g. to close a reply box.
 */
public class ExtendEditText extends EditText
{
  private boolean clearFocusOnBack;

  public ExtendEditText(Context context)
  {
    // Built from code, the option starts off, because only the constructors that take attributes
    // read it.
    super(context);
  }

  public ExtendEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  public ExtendEditText(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    TypedArray a = context.obtainStyledAttributes(attrs, new int[] { AttrRes.clearFocusOnBack });
    clearFocusOnBack = a.getBoolean(0, false);
    a.recycle();
  }

  public void setClearFocusOnBack(boolean clear)
  {
    this.clearFocusOnBack = clear;
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event)
  {
    // Only the key-up of back is consumed, and only while focused; the key-down and every other
    // key still go to super.
    if (clearFocusOnBack && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && hasFocus())
    {
      clearFocus();
      return true;
    }
    return super.onKeyPreIme(keyCode, event);
  }
}
