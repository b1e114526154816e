/*
 * Horizontal RecyclerView pager that tracks its own scroll position in pixels and settles on whole
 * pages. onScrolled sums every dx into scrollOffset, and a page's position is its index times
 * getWidth(), so snapping scrolls by the gap between the two. Flings are damped and aimed at a
 * neighbouring page, and a drag that ends idle snaps to the nearest page. onDragEnd starts an
 * auto-play toward the last page, in steps that onScrolled chains once scrollOffset passes
 * scrollMark. onTouchEvent decides once per gesture whether a drag stays with the pager or goes to
 * the parent.
 */
package com.tencent.tin.module.feedcomponent.feed.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PagerRecyclerView
  extends RecyclerView
{
  private static final String LOG_TAG = PagerRecyclerView.class.getSimpleName();
  private boolean autoPlay;
  /**
   * Page index last chosen by findNearestPage, setCurrentItem or reset; flinging and snapping
   * update it.
   */
  private int currentItem;
  /**
   * Rounded pointer position from the latest pointer down or tracked-pointer change.
   */
  private int downX;
  private int downY;
  /**
   * Pixels scrolled while scrollState is 1 (dragging); a non-zero value at idle triggers a smooth
   * snap, after which it is set back to 0.
   */
  private float dragDistance;
  private final float flingFactor = 0.15F;
  private int halfWidth;
  final Interpolator interpolator;
  /**
   * Baseline for the slop check in onTouchEvent, set together with downX.
   */
  private int lastX;
  private int lastY;
  private LinearLayoutManager layoutManager;
  /**
   * Size of one auto-play step, computed in onMeasure.
   */
  private int maxStep;
  /**
   * Offset at which onScrolled starts the next auto-play step; smoothScrollRemaining() advances
   * it by each step it starts.
   */
  private int scrollMark;
  /**
   * Pixel offset summed from every x delta passed to onScrolled; onScrollStateChanged resets it to a page
   * multiple when idle.
   */
  private int scrollOffset;
  /**
   * Latest state passed to onScrollStateChanged; 0 is idle and 1 is dragging.
   */
  private int scrollState;
  /**
   * True from a down until the first move past touchSlop decides the drag direction, or until up
   * or cancel.
   */
  private boolean touching;
  private final int[] touchOffset;
  /**
   * Pointer whose coordinates drive the slop check; -1 until the first down.
   */
  private int mActivePointerId;
  
  public PagerRecyclerView(Context context)
  {
    this(context, null);
  }
  
  public PagerRecyclerView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public PagerRecyclerView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.dragDistance = 0.0F;
    this.scrollOffset = 0;
    this.scrollState = 0;
    this.interpolator = new LinearInterpolator();
    this.touchOffset = new int[2];
    this.mActivePointerId = -1;
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // the width spec is used for the height too, so the view is measured square
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    this.halfWidth = (getMeasuredWidth() / 2);
    // One auto-play step is a twentieth of the width, e.g. 54 px for width 1080, scrolled in 100
    // ms, which works out to one full page per 2000 ms.
    this.maxStep = (getMeasuredWidth() * 100 / 2000);
  }
  
  // slows the fling down and settles on the neighbouring page in the fling direction
  @Override
  public boolean fling(int velocityX, int velocityY)
  {
    // Both velocities are cut to 15%, e.g. 4000 px/s becomes 600, so the list coasts only a short
    // way.
    boolean flung = super.fling((int)(velocityX * 0.15F), (int)(0.15F * velocityY));
    if ((flung) && (velocityX != 0) && (this.layoutManager.canScrollHorizontally()))
    {
      int i = getFirstItemPosition();
      // Only a positive x value moves on to the following item, and only if it is below
      // getAdapter().getItemCount(); otherwise the first visible item is chosen.
      setCurrentItem((velocityX > 0) && (i + 1 < getAdapter().getItemCount()) ? i + 1 : i);
    }
    return flung;
  }
  
  /**
   * Stops any running scroll and auto-play, then jumps without animation to the nearest page;
   * PhotoPagerAdapter.setLocked(true) relies on this.
   */
  public void stopAtNearestPage()
  {
    stopScroll();
    setAutoPlay(false);
    snapToNearestPage();
  }
  
  /**
   * Returns -1 when nothing is visible; otherwise the first visible item, or the next one when
   * less than half of the first still shows, clamped to the last adapter position. The result is
   * also stored in currentItem.
   */
  private int findNearestPage()
  {
    int i = getFirstItemPosition();
    if (-1 == i)
    {
      return -1;
    }
    View view = this.layoutManager.findViewByPosition(i);
    // E.g. width 1080 with the first visible item's right edge at 460: 460 < 540, so item i + 1 is
    // chosen.
    if ((view.getRight() < view.getWidth() / 2) && (i + 1 < getAdapter().getItemCount()))
    {
      i++;
    }
    if (i >= getAdapter().getItemCount())
    {
      i = getAdapter().getItemCount() - 1;
    }
    this.currentItem = i;
    return i;
  }
  
  private void snapToNearestPage()
  {
    int i = findNearestPage();
    if (-1 == i) {
      return;
    }
    // Pages are treated as getWidth() pixels wide: at width 1080, going from offset 1700 to page 2
    // scrolls 2160 - 1700 = 460.
    scrollBy(i * getWidth() - this.scrollOffset, 0);
  }
  
  private void smoothSnapToNearestPage()
  {
    int i = findNearestPage();
    if (-1 == i) {
      return;
    }
    // Same distance as snapToNearestPage, but animated with RecyclerView's default smooth scroll.
    smoothScrollBy(i * getWidth() - this.scrollOffset, 0);
  }
  
  @Override
  public void stopScroll()
  {
    super.stopScroll();
  }
  
  /**
   * Needs an adapter. Clears the tracked offsets and auto-play; currentItem and the scroll
   * position are reset only when there is at least one item.
   */
  public void reset()
  {
    this.scrollOffset = 0;
    this.scrollMark = 0;
    this.autoPlay = false;
    if (getAdapter().getItemCount() > 0)
    {
      this.currentItem = 0;
      scrollToPosition(0);
    }
  }
  
  public void onDragEnd()
  {
    if (!this.autoPlay)
    {
      // Marking the current offset lets the step started below be followed by the next one once
      // onScrolled passes the advanced mark.
      this.scrollMark = this.scrollOffset;
      // Auto-play stays off when there is nothing left to scroll.
      setAutoPlay(smoothScrollRemaining());
    }
  }
  
  /**
   * Starts one step toward the last page and advances scrollMark by that step; returns false,
   * starting nothing, when no distance remains.
   */
  private boolean smoothScrollRemaining()
  {
    boolean remaining = true;
    int i = getTotalDx();
    if (i > this.maxStep)
    {
      smoothScrollByDuration(this.maxStep, 0, 100);
      this.scrollMark += this.maxStep;
    }
    else if (i > 0)
    {
      // Remainder smaller than maxStep. The 2000 / getWidth() part is integer division, so width
      // 1080 gives 1 ms per pixel and any width over 2000 gives 0.
      smoothScrollByDuration(i, 0, 2000 / getWidth() * i);
      this.scrollMark += i;
    }
    else
    {
      remaining = false;
    }
    return remaining;
  }
  
  /**
   * Distance left to the last page, e.g. 3 items at width 1080 with scrollOffset 1080 gives 2 *
   * 1080 - 1080 = 1080; 0 with fewer than two items or no layoutManager.
   */
  private int getTotalDx()
  {
    int i = 0;
    if (this.layoutManager != null)
    {
      int j = this.layoutManager.getItemCount();
      if (j > 1) {
        i = (j - 1) * getWidth() - this.scrollOffset;
      }
    }
    return i;
  }
  
  /**
   * Clamps to the last adapter position, then smooth-scrolls by that page's offset minus
   * scrollOffset.
   */
  public void setCurrentItem(int item)
  {
    if (item >= getAdapter().getItemCount()) {
      item = getAdapter().getItemCount() - 1;
    }
    this.currentItem = item;
    smoothScrollBy(getWidth() * this.currentItem - this.scrollOffset, 0);
  }
  
  /**
   * Scrolls like smoothScrollBy, but with an explicit duration and the linear interpolator, by
   * reading RecyclerView's private mLayoutFrozen flag and calling mViewFlinger.smoothScrollBy
   * through reflection.
   */
  private void smoothScrollByDuration(int x, int y, int duration)
  {
	  if(this.layoutManager == null)
	  {
	   Log.e(LOG_TAG, "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
	   return;
	  }
	  try{
	   // getSuperclass() is RecyclerView only when the runtime class is exactly PagerRecyclerView;
	   // for a subclass the field lookup fails and the fallback below runs.
	   Class cls = getClass().getSuperclass();
	   Field f = cls.getDeclaredField("mLayoutFrozen");
	   f.setAccessible(true);
	   // While layout is frozen the call returns without scrolling.
	   if(((Boolean)f.get(this)).booleanValue())
	   return;
	   // An axis is zeroed when its check on layoutManager (canScrollHorizontally for x, canScrollVertically for y) is false.
	   if(!this.layoutManager.canScrollHorizontally())
	    x = 0;
	   if(!this.layoutManager.canScrollVertically())
	    y = 0;
	   if((x != 0) || (y != 0))
	   {
	    Field vf = getClass().getSuperclass().getDeclaredField("mViewFlinger");
	           vf.setAccessible(true);
	           Class vfcls = vf.getType();
	           Method vm = vfcls.getDeclaredMethod("smoothScrollBy", new Class[] { Integer.TYPE, Integer.TYPE, Integer.TYPE, Interpolator.class });
	           vm.setAccessible(true);
	           vm.invoke(vf.get(this), new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(duration), this.interpolator });
	   }
	  }catch(NoSuchFieldException e){
				    // Every reflection failure falls back to super.smoothScrollBy(x, y), which drops the
				    // requested duration and the linear interpolator.
				    e.printStackTrace();
				          super.smoothScrollBy(x, y);
				  }
				  catch(IllegalAccessException e)
				  {
				   e.printStackTrace();
				         super.smoothScrollBy(x, y);
				  }
				  catch(NoSuchMethodException e)
				  {
				   e.printStackTrace();
				         super.smoothScrollBy(x, y);
				 }catch(InvocationTargetException e)
				 {
				  e.printStackTrace();
				        super.smoothScrollBy(x, y);
				 }
  }
  
  public boolean isAutoPlay()
  {
    return this.autoPlay;
  }
  
  public void setAutoPlay(boolean enabled)
  {
    this.autoPlay = enabled;
  }
  
  @Override
  public void onScrolled(int dx, int dy)
  {
    // Every scroll, whether from touch, fling or animation, passes through here, so scrollOffset
    // stays in step for the page arithmetic.
    this.scrollOffset += dx;
    if (this.scrollState == 1) {
      this.dragDistance += dx;
    }
    // Reaching or passing the last page ends auto-play; otherwise, once the offset crosses
    // scrollMark, the next step starts, which chains the steps together.
    if (getTotalDx() <= 0) {
      setAutoPlay(false);
    } else if ((this.autoPlay) && (this.scrollOffset >= this.scrollMark)) {
      smoothScrollRemaining();
    }
  }
  
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    super.onScrollChanged(l, t, oldl, oldt);
  }
  
  /**
   * Only a LinearLayoutManager is kept; the page and visibility methods here call layoutManager,
   * so one must be set before they run.
   */
  public void setLayoutManager(LayoutManager manager)
  {
    super.setLayoutManager(manager);
    if ((manager instanceof LinearLayoutManager)) {
      this.layoutManager = ((LinearLayoutManager)manager);
    }
  }
  
  public int getFirstItemPosition()
  {
    return this.layoutManager.findFirstVisibleItemPosition();
  }
  
  public int getLastItemPostion()
  {
    return this.layoutManager.findLastVisibleItemPosition();
  }
  
  public int getCurrentItem()
  {
    return this.currentItem;
  }
  
  public View getCurrentItemView()
  {
    return this.layoutManager.findViewByPosition(this.currentItem);
  }
  
  @Override
  public void onScrollStateChanged(int state)
  {
    // State 0 is idle.
    this.scrollState = state;
    switch (state)
    {
    case 0:
      if (this.autoPlay)
      {
        // Becoming idle during auto-play just continues with the next step.
        smoothScrollRemaining();
      }
      else if (this.dragDistance != 0.0F)
      {
        smoothSnapToNearestPage();
        this.dragDistance = 0.0F;
      }
      else if (findNearestPage() >= 0)
      {
        // With no drag, scrollOffset is realigned to the nearest page's multiple of getWidth(),
        // dropping any drift in the summed deltas.
        this.scrollOffset = (findNearestPage() * getWidth());
      }
      break;
    default:
      break;
    }
    super.onScrollStateChanged(state);
  }
  
  private int touchSlop;
  
  /**
   * Action codes are the masked MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel, 5 pointer
   * down, 6 pointer up. Every path except a missing pointer ends in super.onTouchEvent.
   */
  public boolean onTouchEvent(MotionEvent ev)
  {
    MotionEvent offsetEvent = MotionEvent.obtain(ev);
    int action = MotionEventCompat.getActionMasked(ev);
    int index = MotionEventCompat.getActionIndex(ev);
    if (action == 0)
    {
      this.touchOffset[1] = (this.touchOffset[0] = 0);
      this.touching = true;
    }
    offsetEvent.offsetLocation(this.touchOffset[0], this.touchOffset[1]);
    switch (action)
    {
    case 0: 
      this.mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
      // Adding 0.5 before the cast rounds non-negative coordinates to the nearest pixel.
      this.lastX = this.downX = ((int)(ev.getX() + 0.5F));
      this.lastY = this.downY = ((int)(ev.getY() + 0.5F));
      break;
    case 5: 
      this.touching = true;
      this.mActivePointerId = MotionEventCompat.getPointerId(ev, index);
      this.lastX = this.downX = ((int)(MotionEventCompat.getX(ev, index) + 0.5F));
      this.lastY = this.downY = ((int)(MotionEventCompat.getY(ev, index) + 0.5F));
      break;
    case 2: 
      if (!this.touching) {
        break;
      }
      int actionIndex = MotionEventCompat.findPointerIndex(ev, this.mActivePointerId);
      
      if (actionIndex < 0)
      {
        Log.e(LOG_TAG, "Error processing scroll; pointer index for id " + this.mActivePointerId + " not found. Did any MotionEvents get skipped?");
        // Returning false skips RecyclerView's handling of this event.
        return false;
      }
      int x = (int)(MotionEventCompat.getX(ev, actionIndex) + 0.5F);
      int y = (int)(MotionEventCompat.getY(ev, actionIndex) + 0.5F);
      // lastX and lastY are only set when a pointer goes down or the tracked pointer lifts, so
      // these deltas measure movement since then.
      int dx = this.lastX - x;
      int dy = this.lastY - y;
      int absDx = Math.abs(dx);
      int absDy = Math.abs(dy);
      // Below touchSlop on both axes nothing is decided yet, and the move goes on to RecyclerView.
      if ((absDx > this.touchSlop) || (absDy > this.touchSlop)) {
        if (absDy < absDx)
        {
          this.touching = false;
          // A horizontal drag keeps the gesture: the pager jumps to the nearest page and auto-play
          // stops before RecyclerView handles the move.
          snapToNearestPage();
          setAutoPlay(false);
          return super.onTouchEvent(ev);
        }
        // mostly vertical drag: hand the gesture back to the parent
        this.touching = false;
        ViewParent parent = getParent();
        if (parent != null) {
          parent.requestDisallowInterceptTouchEvent(false);
        }
        // Rewriting the event as a cancel makes RecyclerView end its own handling of this gesture
        // while the parent takes over.
        ev.setAction(3);
      }
      break;
    case 6: 
      // When the tracked pointer lifts, another pointer becomes tracked and restarts the baseline.
      if (MotionEventCompat.getPointerId(ev, index) == this.mActivePointerId)
      {
        // The replacement is the other of the first two pointers: index 1 when index 0 lifted,
        // otherwise index 0.
        int newIndex = index == 0 ? 1 : 0;
        this.mActivePointerId = MotionEventCompat.getPointerId(ev, newIndex);
        this.lastX = this.downX = ((int)(MotionEventCompat.getX(ev, newIndex) + 0.5F));
        this.lastY = this.downY = ((int)(MotionEventCompat.getY(ev, newIndex) + 0.5F));
      }
      break;
    case 3: 
    case 1: 
      this.touching = false;
    }
    return super.onTouchEvent(ev);
  }

  /**
   * True when the pager is laid out right to left.
   */
  public boolean isRtl()
  {
    return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
  }
}
