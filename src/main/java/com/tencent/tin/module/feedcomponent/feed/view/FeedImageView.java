package com.tencent.tin.module.feedcomponent.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Adds nothing to ImageView. Every constructor ends in the three-argument super call, passing null
 * attributes and style 0 by default.
 */
public class FeedImageView
  extends ImageView
{
  public FeedImageView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public FeedImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public FeedImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
}
