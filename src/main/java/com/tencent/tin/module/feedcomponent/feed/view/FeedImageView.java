/*
 * An ImageView subclass with no added behavior; the one- and two-argument constructors chain to
 * the three-argument one with a null attribute set and a zero default style.
 */
package com.tencent.tin.module.feedcomponent.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FeedImageView
  extends ImageView
{
  public FeedImageView(Context context)
  {
    this(context, null);
  }
  
  public FeedImageView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public FeedImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
}
