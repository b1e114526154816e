package com.tencent.tin.module.photo_selector.views;

import android.content.Context;
import android.util.AttributeSet;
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

  public TinEmptyView(Context paramContext)
  {
    super(paramContext);
    initView();
  }

  public TinEmptyView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView();
  }

  private void initView()
  {
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
    // Gravity 1 is CENTER_HORIZONTAL.
    localLayoutParams.gravity = 1;
    addView(inflate(getContext(), PhotoSelectorLayoutIds.tin_widget_default_empty_view, null), localLayoutParams);
    this.iconView = ((ImageView)findViewById(PhotoSelectorViewIds.empty_icon));
    this.messageView = ((TextView)findViewById(PhotoSelectorViewIds.empty_msg));
    setVisibility(8);
  }

  // When paramBoolean is set, the empty view is added to the parent of paramView and
  // takes it as its content view; otherwise it is only created.
  public static TinEmptyView wrapWithEmptyView(View paramView, boolean paramBoolean)
  {
    TinEmptyView localTinEmptyView;
    if (paramView == null)
    {
      // Returns null for a null view, and also when wrapping was requested but the view has no
      // ViewGroup parent.
      localTinEmptyView = null;
    }
    else if (!paramBoolean)
    {
      localTinEmptyView = new TinEmptyView(paramView.getContext());
    }
    else
    {
      ViewParent localViewParent = paramView.getParent();
      if ((localViewParent != null) && ((localViewParent instanceof ViewGroup)))
      {
        ViewGroup localViewGroup = (ViewGroup)localViewParent;
        localTinEmptyView = new TinEmptyView(paramView.getContext());
        ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(paramView.getLayoutParams());
        // Width and height are set to -1 (MATCH_PARENT) on a copy of the params of paramView. The
        // empty view is then added with those params.
        localLayoutParams.width = -1;
        localLayoutParams.height = -1;
        localViewGroup.addView(localTinEmptyView, localLayoutParams);
        // This only records the content. Visibility is toggled after setAutoSwitch(true) has been
        // called.
        localTinEmptyView.setContentView(paramView);
      }
      else
      {
        localTinEmptyView = null;
      }
    }
    return localTinEmptyView;
  }

  public void setAutoSwitch(boolean paramBoolean)
  {
    this.switchWithContent = paramBoolean;
  }

  public void setContentView(View paramView)
  {
    this.contentView = paramView;
  }

  public void setIcon(int paramInt)
  {
    this.iconView.setImageResource(paramInt);
  }

  public void setMessage(int paramInt)
  {
    this.messageView.setText(paramInt);
  }

  public void setMessage(String paramString)
  {
    this.messageView.setText(paramString);
  }

  @Override
  public void setVisibility(int paramInt)
  {
    super.setVisibility(paramInt);
    // 0 is VISIBLE and hides the content with GONE. Any other value, INVISIBLE or GONE, makes the
    // content VISIBLE.
    if (paramInt == 0)
    {
      if ((this.switchWithContent) && (this.contentView != null))
        this.contentView.setVisibility(8);
    }
    else if ((this.switchWithContent) && (this.contentView != null))
      this.contentView.setVisibility(0);
  }
}
