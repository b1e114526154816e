package com.tencent.tin.module.photo_selector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tin.module.photo_selector.PhotoSelectorLayoutIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;

/**
 * Hidden (GONE) once built. With auto switch on, showing it hides the content view, and hiding it
 * shows the content again.
 */
public class TinEmptyView extends FrameLayout
{
  private View contentView;
  private ImageView iconView;
  private TextView messageView;
  private boolean switchWithContent;

  public TinEmptyView(Context context)
  {
    super(context);
    initView();
  }

  public TinEmptyView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }

  private void initView()
  {
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    addView(inflate(getContext(), PhotoSelectorLayoutIds.tin_widget_default_empty_view, null), layoutParams);
    this.iconView = ((ImageView)findViewById(PhotoSelectorViewIds.empty_icon));
    this.messageView = ((TextView)findViewById(PhotoSelectorViewIds.empty_msg));
    setVisibility(View.GONE);
  }

  // When wrap is set, the empty view is added to the parent of view and
  // takes it as its content view; otherwise it is only created.
  public static TinEmptyView wrapWithEmptyView(View view, boolean wrap)
  {
    TinEmptyView emptyView;
    if (view == null)
    {
      // Returns null for a null view, and also when wrapping was requested but the view has no
      // ViewGroup parent.
      emptyView = null;
    }
    else if (!wrap)
    {
      emptyView = new TinEmptyView(view.getContext());
    }
    else
    {
      ViewParent parent = view.getParent();
      if ((parent != null) && ((parent instanceof ViewGroup)))
      {
        ViewGroup parentGroup = (ViewGroup)parent;
        emptyView = new TinEmptyView(view.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(view.getLayoutParams());
        // Width and height are set to MATCH_PARENT on a copy of the params of view. The
        // empty view is then added with those params.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        parentGroup.addView(emptyView, layoutParams);
        // This only records the content. Visibility is toggled after setAutoSwitch(true) has been
        // called.
        emptyView.setContentView(view);
      }
      else
      {
        emptyView = null;
      }
    }
    return emptyView;
  }

  public void setAutoSwitch(boolean autoSwitch)
  {
    this.switchWithContent = autoSwitch;
  }

  public void setContentView(View contentView)
  {
    this.contentView = contentView;
  }

  public void setIcon(int resId)
  {
    this.iconView.setImageResource(resId);
  }

  public void setMessage(int resId)
  {
    this.messageView.setText(resId);
  }

  public void setMessage(String message)
  {
    this.messageView.setText(message);
  }

  @Override
  public void setVisibility(int visibility)
  {
    super.setVisibility(visibility);
    // VISIBLE hides the content with GONE. Any other value, INVISIBLE or GONE, makes the
    // content VISIBLE.
    if (visibility == View.VISIBLE)
    {
      if ((this.switchWithContent) && (this.contentView != null))
        this.contentView.setVisibility(View.GONE);
    }
    else if ((this.switchWithContent) && (this.contentView != null))
      this.contentView.setVisibility(View.VISIBLE);
  }
}
