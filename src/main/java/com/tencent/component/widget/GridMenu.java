/*
 * Builds a bottom-sheet dialog whose content is a vertical layout holding a CustomGridLayout of
 * item views. Items are added by id, and each gets a click listener that routes back to
 * onItemClick, which asks the listener and closes the menu unless told otherwise. The content view
 * is built lazily and attached to the dialog only on the first show, so items can be added before
 * or after showing.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu of icon items in a grid, shown as a sheet at the bottom of the screen. Tapping an item
 * tells the {@link OnGridMenuItemClickListener}.
 */
public class GridMenu extends BaseDialog
{
  private ViewGroup menuView;
  private CustomGridLayout gridLayout;
  /**
   * Kept here as well as on the grid so addItem can reapply it to the grid on every add.
   */
  private int columnCount = 4;
  private OnGridMenuItemClickListener listener;
  /**
   * Set on the first show so the content view is installed and the window configured only once.
   */
  private boolean contentSet;

  public GridMenu(Context context)
  {
    super(context, android.R.style.Theme_Translucent_NoTitleBar);
  }

  /**
   * The whole sheet; subclasses may give their own (it must hold {@link #getGridLayout}).
   */
  protected ViewGroup getMenuView()
  {
    // Built once on first use. gridLayout is assigned only here, so a subclass that returns its
    // own view from getMenuView leaves gridLayout null, which is why callers check it for null.
    if (menuView == null)
    {
      LinearLayout layout = new LinearLayout(getContext());
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setBackgroundColor(0xFFFFFFFF);
      gridLayout = new CustomGridLayout(getContext());
      layout.addView(gridLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      menuView = layout;
    }
    return menuView;
  }

  protected CustomGridLayout getGridLayout()
  {
    getMenuView();
    return gridLayout;
  }

  /**
   * Makes the view of one item.
   */
  protected GridMenuItemView createItemView()
  {
    return new SimpleItemView(getContext());
  }

  public void setColumnCount(int count)
  {
    this.columnCount = count;
    CustomGridLayout grid = getGridLayout();
    if (grid != null)
    {
      grid.setColumnCount(count);
    }
  }

  public void setOnMenuItemClickListener(OnGridMenuItemClickListener listener)
  {
    this.listener = listener;
  }

  public void setOnItemClickListener(OnGridMenuItemClickListener listener)
  {
    setOnMenuItemClickListener(listener);
  }

  public void setOnGridMenuItemClickListener(OnGridMenuItemClickListener listener)
  {
    setOnMenuItemClickListener(listener);
  }

  public void addItem(int id, CharSequence title, int iconResId)
  {
    GridMenuItemView item = createItemView();
    View view = item.asView();
    // The item's id becomes its view id so setItemText can find it later with findViewById.
    view.setId(id);
    // An icon id of 0 means no icon, and the icon view stays empty.
    if (iconResId != 0)
    {
      item.setIcon(getContext().getResources().getDrawable(iconResId));
    }
    item.setTitle(title);
    view.setOnClickListener(new ItemClickListener(this, id));
    CustomGridLayout grid = getGridLayout();
    if (grid != null)
    {
      grid.setColumnCount(columnCount);
      grid.addView(view);
    }
  }

  public void addItem(int id, CharSequence title)
  {
    addItem(id, title, 0);
  }

  public void addMenuItem(int id, CharSequence title)
  {
    addItem(id, title);
  }

  public void setItemText(int id, CharSequence title)
  {
    CustomGridLayout grid = getGridLayout();
    // findViewById finds the view that asView returned, so the title changes only if that view
    // itself implements GridMenuItemView, as SimpleItemView does; an unknown id finds nothing and
    // nothing changes.
    View view = grid == null ? null : grid.findViewById(id);
    if (view instanceof GridMenuItemView)
    {
      ((GridMenuItemView) view).setTitle(title);
    }
  }

  @Override
  public void show()
  {
    if (!contentSet)
    {
      contentSet = true;
      ViewGroup content = getMenuView();
      // A view can have only one parent, so the content is detached from any earlier parent before
      // it becomes the dialog's content.
      if (content.getParent() instanceof ViewGroup)
      {
        ((ViewGroup) content.getParent()).removeView(content);
      }
      setContentView(content);
      setCanceledOnTouchOutside(true);
      Window window = getWindow();
      if (window != null)
      {
        // Pins the sheet to the bottom edge at full screen width, with its height following the
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
      }
    }
    super.show();
  }

  void onItemClick(int id)
  {
    OnGridMenuItemClickListener l = listener;
    // With no listener the menu always closes; otherwise it closes only when the listener returns
    // true.
    if (l == null || l.onMenuItemClick(this, id))
    {
      dismiss();
    }
  }

  private static final class ItemClickListener implements View.OnClickListener
  {
    private final GridMenu menu;
    private final int id;

    ItemClickListener(GridMenu menu, int id)
    {
      this.menu = menu;
      this.id = id;
    }

    @Override
    public void onClick(View v)
    {
      menu.onItemClick(id);
    }
  }

  /**
   * The default item: an icon above its title.
   */
  private static final class SimpleItemView extends LinearLayout implements GridMenuItemView
  {
    private final ImageView icon;
    private final TextView title;

    SimpleItemView(Context context)
    {
      super(context);
      setOrientation(VERTICAL);
      setGravity(Gravity.CENTER_HORIZONTAL);
      // Padding of 8 dp in pixels, truncated: at a density of 2.0 it is 16 px on every side.
      int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
      setPadding(pad, pad, pad, pad);
      icon = new ImageView(context);
      title = new TextView(context);
      title.setGravity(Gravity.CENTER);
      addView(icon);
      addView(title);
    }

    @Override
    public View asView()
    {
      return this;
    }

    @Override
    public void setIcon(Drawable drawable)
    {
      icon.setImageDrawable(drawable);
    }

    @Override
    public void setTitle(CharSequence text)
    {
      title.setText(text);
    }
  }
}
