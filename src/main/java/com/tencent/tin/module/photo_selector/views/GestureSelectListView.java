/*
 * A ListView that tells a sideways drag across rows apart from vertical scrolling and reports that
 * drag to a GestureSelectListener. On a touch down, onGestureStart decides whether the gesture is
 * tracked. Once a move is mostly horizontal and the list is idle, the moved flag makes
 * onInterceptTouchEvent claim the stream, and onTouchEvent feeds the moves to onGestureMove
 * instead of the list. Release or cancel clears the flag and calls onGestureEnd. The view is its
 * own scroll listener so it can track the scroll state, and it forwards each callback to any
 * outside listener.
 */
package com.tencent.tin.module.photo_selector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

public class GestureSelectListView extends ListView
  implements AbsListView.OnScrollListener
{
  private boolean gestureAccepted;
  private boolean gestureEnabled = true;
  private AbsListView.OnScrollListener scrollListener;
  private float lastX;
  private float lastY;
  private boolean moved = false;
  private boolean selecting = false;
  private GestureSelectListener selectListener;
  private int touchSlop;
  /**
   * Last state from onScrollStateChanged; a drag only becomes a selection while this is 0, the
   * idle state.
   */
  private int touchState = 0;

  public GestureSelectListView(Context context)
  {
    this(context, null);
  }

  public GestureSelectListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    this.touchSlop = configuration.getScaledTouchSlop();
    // Registered through super because the overridden setOnScrollListener only stores the outside
    // listener; this keeps touchState current.
    super.setOnScrollListener(this);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    long startTime = System.currentTimeMillis();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    Log.i("listView", "onMeasure:" + (System.currentTimeMillis() - startTime));
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    boolean handled = true;
    if (!this.gestureEnabled)
    {
      handled = super.onInterceptTouchEvent(event);
    }
    else
    {
      int action = event.getAction();
      // Once moved is set, MOVE events skip all handling and return true, which keeps the stream
      // with this view.
      if ((action != MotionEvent.ACTION_MOVE) || (!this.moved))
      {
        float x = event.getX();
        float y = event.getY();
        switch (action & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_DOWN:
          this.lastX = x;
          this.lastY = y;
          if (this.selectListener != null)
            this.gestureAccepted = this.selectListener.onGestureStart(event);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          this.moved = false;
          this.selecting = false;
          break;
        case MotionEvent.ACTION_MOVE:
          if (this.gestureAccepted)
          {
            float dx = Math.abs(x - this.lastX);
            float dy = Math.abs(y - this.lastY);
            // A mostly horizontal drag beyond twice the touch slop starts gesture selection
            if ((dx > 2.74F * dy) && (dx > this.touchSlop * 2) && (dy < this.touchSlop * 2) && (this.touchState == 0))
            {
              this.moved = true;
              this.lastX = x;
              this.lastY = y;
            }
          }
          break;
        default:
          break;
        }
        // Until a selection starts, the ListView decides interception, so normal vertical
        // scrolling still works.
        if (!this.moved)
          handled = super.onInterceptTouchEvent(event);
      }
    }
    return handled;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    if (this.scrollListener != null)
      this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    this.touchState = scrollState;
    if (this.scrollListener != null)
      this.scrollListener.onScrollStateChanged(view, scrollState);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = true;
    if ((this.gestureEnabled) && (this.gestureAccepted))
    {
      int action = event.getAction();
      // Read before the switch so that the UP ending a selection is also kept from the ListView.
      boolean wasMoved = this.moved;
      float x = event.getX();
      float y = event.getY();
      switch (action & MotionEvent.ACTION_MASK)
      {
      case MotionEvent.ACTION_DOWN:
        this.lastX = x;
        this.lastY = y;
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        this.moved = false;
        this.selecting = false;
        // Called on each release or cancel of an accepted gesture that reaches this method,
        // whether or not it became a selection.
        if (this.selectListener != null)
          this.selectListener.onGestureEnd();
        break;
      case MotionEvent.ACTION_MOVE:
        if ((!this.moved) && (this.touchState == 0))
        {
          float dx = Math.abs(x - this.lastX);
          float dy = Math.abs(y - this.lastY);
          if ((dx > 2.74F * dy) && (dx > this.touchSlop * 2) && (dy < this.touchSlop * 2))
          {
            this.moved = true;
            this.lastX = x;
            this.lastY = y;
          }
        }
        if ((this.moved) && (this.selectListener != null))
          this.selectListener.onGestureMove(event);
        break;
      default:
        break;
      }
      if ((!this.moved) && (!wasMoved))
        handled = super.onTouchEvent(event);
    }
    else
    {
      handled = super.onTouchEvent(event);
    }
    return handled;
  }

  public void setGestureEnabled(boolean enabled)
  {
    this.gestureEnabled = enabled;
  }

  @Override
  public void setOnScrollListener(AbsListView.OnScrollListener listener)
  {
    this.scrollListener = listener;
  }

  public void setSelectChangedListener(GestureSelectListener listener)
  {
    this.selectListener = listener;
  }
}
