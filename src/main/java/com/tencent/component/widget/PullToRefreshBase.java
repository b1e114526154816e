/*
 * Stacks a header loading layout, a wrapper frame holding the refreshable view, and a footer
 * vertically, with negative padding hiding header and footer beyond the ends. Once a vertical drag
 * starts at an edge, touches are intercepted and turned into a scroll of this whole view that
 * reveals the header or footer. A state moves from reset to pull to release as the pull crosses
 * the layout's size. Lifting in release starts a refresh, which keeps the layout shown until
 * setRefreshComplete scrolls it back.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.component.widget.internal.AbsLoadingLayout;

/**
 * A view that refreshes when pulled past its header: pulling down at the top (or up at the
 * bottom) shows the loading layout; releasing once it is fully out starts a refresh and calls the
 * {@link OnRefreshListener}; {@link #setRefreshComplete} hides it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout
{
  public enum Mode
  {
    /**
     * The int values are what the ptrMode attribute holds, and fromValue maps them back.
     */
    DISABLED(0), PULL_DOWN_TO_REFRESH(1), PULL_UP_TO_REFRESH(2), BOTH(3);

    final int value;

    Mode(int value)
    {
      this.value = value;
    }

    boolean canPullDown()
    {
      return this == PULL_DOWN_TO_REFRESH || this == BOTH;
    }

    boolean canPullUp()
    {
      return this == PULL_UP_TO_REFRESH || this == BOTH;
    }

    static Mode fromValue(int value)
    {
      for (Mode mode : values())
      {
        if (mode.value == value)
        {
          return mode;
        }
      }
      // An unknown value falls back to pull-down rather than failing.
      return PULL_DOWN_TO_REFRESH;
    }
  }

  public enum Direction
  {
    PULL_DOWN, PULL_UP
  }

  /**
   * Told when the last item of a list comes into view.
   */
  public interface OnLastItemVisibleListener
  {
    void onLastItemVisible();
  }

  /**
   * Scroll is the finger distance divided by this, so a 300 px drag moves the view 150 px.
   */
  private static final float FRICTION = 2.0F;
  /**
   * RESET is idle, PULL is dragging but not past the layout's size, RELEASE is dragged past it so
   * that lifting refreshes, and REFRESHING lasts until setRefreshComplete.
   */
  private static final int STATE_RESET = 0;
  private static final int STATE_PULL = 1;
  private static final int STATE_RELEASE = 2;
  private static final int STATE_REFRESHING = 3;

  private T refreshableView;
  private FrameLayout refreshableViewWrapper;
  private AbsLoadingLayout headerLayout;
  private AbsLoadingLayout footerLayout;
  private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
  /**
   * Direction of the current pull or refresh, set in onInterceptTouchEvent or setRefreshing. It
   * picks the header or the footer, and the Direction given to listeners.
   */
  private Mode currentMode = Mode.PULL_DOWN_TO_REFRESH;
  private int state = STATE_RESET;
  private int touchSlop;
  /**
   * initialY is the down point and stays fixed during a drag; lastY and lastX feed the drag test
   * and the pull distance.
   */
  private float initialY;
  private float lastY;
  private float lastX;
  private boolean beingDragged;
  private boolean showIndicator;
  private boolean showViewWhileRefreshing = true;
  private boolean showViewWhilePull = true;
  private boolean pullAnimationEnabled = true;
  private View pullDivider;
  private boolean disableScrollingWhileRefreshing = true;
  /**
   * -1 means no limit, since pullEvent applies a limit only when it is 0 or more.
   */
  private int pullLimitDown = -1;
  private int pullLimitUp = -1;
  private HeaderScrollRunnable scrollTask;
  private OnRefreshListener<T> onRefreshListener;
  private PullEventListener<T> pullEventListener;
  private RefreshStateListener<T> refreshStateListener;
  private OnScrollChangedListener<T> onScrollChangedListener;
  private OnScrollEventListener<T> onScrollEventListener;

  public PullToRefreshBase(Context context)
  {
    super(context);
    init(context, null);
  }

  public PullToRefreshBase(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    setOrientation(VERTICAL);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    if (attrs != null)
    {
      TypedArray a = context.obtainStyledAttributes(attrs, new int[] { AttrRes.ptrMode, AttrRes.ptrShowIndicator });
      if (a.hasValue(0))
      {
        mode = Mode.fromValue(a.getInteger(0, Mode.PULL_DOWN_TO_REFRESH.value));
      }
      showIndicator = a.getBoolean(1, false);
      a.recycle();
    }
    refreshableView = createRefreshableView(context, attrs);
    refreshableViewWrapper = new FrameLayout(context);
    refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Height 0 with weight 1 lets the wrapper take all the space left between header and footer.
    super.addView(refreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
    updateLoadingLayouts(attrs);
  }

  private void updateLoadingLayouts(AttributeSet attrs)
  {
    if (headerLayout != null)
    {
      removeView(headerLayout);
      headerLayout = null;
    }
    if (footerLayout != null)
    {
      removeView(footerLayout);
      footerLayout = null;
    }
    if (mode.canPullDown())
    {
      headerLayout = createLoadingLayout(getContext(), Mode.PULL_DOWN_TO_REFRESH, attrs);
      // The header goes at index 0, above the wrapper, and the footer is appended after it.
      super.addView(headerLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    if (mode.canPullUp())
    {
      footerLayout = createLoadingLayout(getContext(), Mode.PULL_UP_TO_REFRESH, attrs);
      super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    refreshPadding();
  }

  private void refreshPadding()
  {
    // Negative padding equal to the layouts' sizes pushes them outside the visible area; a scroll
    // of -size then brings the header fully into view.
    int top = headerLayout == null ? 0 : -headerLayout.getContentSize();
    int bottom = footerLayout == null ? 0 : -footerLayout.getContentSize();
    setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
  }

  /**
   * Makes the view that is pulled: a list, a grid, a web view...
   */
  protected abstract T createRefreshableView(Context context, AttributeSet attrs);

  /**
   * Makes the header (or footer) that shows while pulling.
   */
  protected AbsLoadingLayout createLoadingLayout(Context context, Mode mode, AttributeSet attrs)
  {
    return new AbsLoadingLayout(context);
  }

  /**
   * True when the view shows its very top, so a pull down may start.
   */
  protected boolean isReadyForPullDown()
  {
    // canScrollVertically(-1) is false only when the view cannot scroll further up, so it is
    // showing its top.
    return !refreshableView.canScrollVertically(-1);
  }

  /**
   * True when the view shows its very bottom, so a pull up may start.
   */
  protected boolean isReadyForPullUp()
  {
    return !refreshableView.canScrollVertically(1);
  }

  public final T getRefreshableView()
  {
    return refreshableView;
  }

  protected FrameLayout getRefreshableViewWrapper()
  {
    return refreshableViewWrapper;
  }

  protected AbsLoadingLayout getHeaderLayout()
  {
    return headerLayout;
  }

  public AbsLoadingLayout getRefreshHeaderLayout()
  {
    return headerLayout;
  }

  public Mode getMode()
  {
    return mode;
  }

  /**
   * The direction of the pull under way (or last made).
   */
  public Mode getCurrentMode()
  {
    return currentMode;
  }

  public void setMode(Mode mode)
  {
    // Null or an unchanged mode does nothing. Otherwise the loading layouts are rebuilt, without
    // attributes since none are at hand here.
    if (mode != null && mode != this.mode)
    {
      this.mode = mode;
      updateLoadingLayouts(null);
    }
  }

  public boolean isRefreshing()
  {
    return state == STATE_REFRESHING;
  }

  public void setOnRefreshListener(OnRefreshListener<T> listener)
  {
    this.onRefreshListener = listener;
  }

  /**
   * Same as {@link #setRefreshStateListener}, for callers that listen to refresh start and stop.
   */
  public void setOnRefreshListener(RefreshStateListener<T> listener)
  {
    setRefreshStateListener(listener);
  }

  public void setPullEventListener(PullEventListener<T> listener)
  {
    this.pullEventListener = listener;
  }

  public void setRefreshStateListener(RefreshStateListener<T> listener)
  {
    this.refreshStateListener = listener;
  }

  public void setOnScrollChangedListener(OnScrollChangedListener<T> listener)
  {
    this.onScrollChangedListener = listener;
  }

  public void setOnScrollEventListener(OnScrollEventListener<T> listener)
  {
    this.onScrollEventListener = listener;
  }

  public void setShowIndicator(boolean showIndicator)
  {
    this.showIndicator = showIndicator;
  }

  public boolean getShowIndicator()
  {
    return showIndicator;
  }

  /**
   * Whether the header stays shown while refreshing.
   */
  public void setShowViewWhileRefreshing(boolean show)
  {
    this.showViewWhileRefreshing = show;
  }

  /**
   * Whether the content moves with the finger while pulling (the header shows as it comes out).
   */
  public void setShowViewWhilePull(boolean show)
  {
    this.showViewWhilePull = show;
  }

  /**
   * Whether the header slides in and out, or jumps.
   */
  public void setPullAnimationEnabled(boolean enabled)
  {
    this.pullAnimationEnabled = enabled;
  }

  /**
   * Shows or hides the line between the header and the content.
   */
  public void setPullDividerVisible(boolean visible)
  {
    if (visible && pullDivider == null && headerLayout != null)
    {
      pullDivider = new View(getContext());
      pullDivider.setBackgroundColor(0x1F000000);
      super.addView(pullDivider, indexOfChild(headerLayout) + 1, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }
    if (pullDivider != null)
    {
      pullDivider.setVisibility(visible ? VISIBLE : GONE);
    }
  }

  /**
   * Whether the view ignores scrolling while refreshing.
   */
  public void setDisableScrollingWhileRefreshing(boolean disable)
  {
    this.disableScrollingWhileRefreshing = disable;
  }

  /**
   * Limits how far (in pixels) a pull may go, in both directions; -1 removes the limit.
   */
  public void setPullLimit(int limit)
  {
    pullLimitDown = limit;
    pullLimitUp = limit;
  }

  public void setPullLimit(int limit, Mode mode)
  {
    if (mode == null || mode.canPullDown())
    {
      pullLimitDown = limit;
    }
    if (mode == null || mode.canPullUp())
    {
      pullLimitUp = limit;
    }
  }

  public void setPullLimitHeight(int limit, Mode mode)
  {
    setPullLimit(limit, mode);
  }

  /**
   * Shows the header as refreshing and calls the refresh listener, as if pulled and released.
   */
  public void setRefreshing()
  {
    if (state != STATE_REFRESHING && mode != Mode.DISABLED)
    {
      // Uses the header whenever pull-down is allowed, and the footer otherwise.
      currentMode = mode.canPullDown() ? Mode.PULL_DOWN_TO_REFRESH : Mode.PULL_UP_TO_REFRESH;
      startRefreshing();
    }
  }

  /**
   * Ends a refresh: the header goes away and the listener hears onRefreshComplete.
   */
  public void setRefreshComplete(boolean success)
  {
    if (state == STATE_REFRESHING)
    {
      // The state is reset before the listeners run, so isRefreshing returns false inside
      // onRefreshStop and onRefreshComplete.
      state = STATE_RESET;
      resetLayouts();
      smoothScrollTo(0);
      if (refreshStateListener != null)
      {
        refreshStateListener.onRefreshStop(this);
      }
      if (onRefreshListener != null)
      {
        onRefreshListener.onRefreshComplete(this);
      }
    }
  }

  /**
   * Moves the header out by the given offset (negative shows the header, positive the footer).
   */
  final void setHeaderScroll(int y)
  {
    // Scrolls this whole view: a negative y moves the contents down, revealing the header hidden
    // by the top padding.
    scrollTo(0, y);
    if (onScrollEventListener != null)
    {
      onScrollEventListener.onScrollEvent(this, 0, y, 0, 0);
    }
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    super.onScrollChanged(l, t, oldl, oldt);
    if (onScrollChangedListener != null)
    {
      onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // Posted to run after the current layout pass, since changing padding asks for another layout.
    post(new Runnable()
    {
      @Override
      public void run()
      {
        refreshPadding();
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    if (mode == Mode.DISABLED)
    {
      return false;
    }
    // While refreshing, every event is taken from the child so it gets none, and onTouchEvent then
    // consumes them.
    if (state == STATE_REFRESHING && disableScrollingWhileRefreshing)
    {
      return true;
    }
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
    {
      beingDragged = false;
      return false;
    }
    // Once a drag has started, every later event is taken from the child.
    if (action != MotionEvent.ACTION_DOWN && beingDragged)
    {
      return true;
    }
    switch (action)
    {
      case MotionEvent.ACTION_DOWN:
        initialY = lastY = event.getY();
        lastX = event.getX();
        beingDragged = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (state == STATE_REFRESHING)
        {
          break;
        }
        float y = event.getY();
        // lastX never changes after the down, and lastY keeps the down point until a drag starts,
        // so dy and dx are totals since the down. With a slop of 16, moving 20 px down and 5 px
        // across starts a pull down if the view is ready.
        float dy = y - lastY;
        float dx = Math.abs(event.getX() - lastX);
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > dx)
        {
          if (dy > 0 && mode.canPullDown() && isReadyForPullDown())
          {
            // lastY moves to the start point, but initialY stays at the down point, so the pull
            // distance includes the slop already travelled.
            lastY = y;
            beingDragged = true;
            currentMode = Mode.PULL_DOWN_TO_REFRESH;
          }
          else if (dy < 0 && mode.canPullUp() && isReadyForPullUp())
          {
            lastY = y;
            beingDragged = true;
            currentMode = Mode.PULL_UP_TO_REFRESH;
          }
          if (beingDragged && pullEventListener != null)
          {
            pullEventListener.onPullStart(this, direction());
          }
        }
        break;
      default:
        break;
    }
    return beingDragged;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (mode == Mode.DISABLED)
    {
      return false;
    }
    if (state == STATE_REFRESHING && disableScrollingWhileRefreshing)
    {
      return true;
    }
    switch (event.getActionMasked())
    {
      case MotionEvent.ACTION_DOWN:
        if (event.getEdgeFlags() != 0)
        {
          // A down at a screen edge is not handled.
          return false;
        }
        initialY = lastY = event.getY();
        // Claims the gesture only when the view is at its top or bottom, whatever the mode.
        return isReadyForPullDown() || isReadyForPullUp();
      case MotionEvent.ACTION_MOVE:
        if (beingDragged)
        {
          lastY = event.getY();
          pullEvent();
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (beingDragged)
        {
          beingDragged = false;
          if (pullEventListener != null)
          {
            pullEventListener.onPullEnd(this, direction());
          }
          // RELEASE means the last pull passed the layout's size; anything less cancels and
          // scrolls back to 0.
          if (state == STATE_RELEASE)
          {
            startRefreshing();
          }
          else
          {
            state = STATE_RESET;
            resetLayouts();
            smoothScrollTo(0);
            if (refreshStateListener != null)
            {
              refreshStateListener.onRefreshCancel(this);
            }
          }
          return true;
        }
        break;
      default:
        break;
    }
    return false;
  }

  private Direction direction()
  {
    return currentMode == Mode.PULL_UP_TO_REFRESH ? Direction.PULL_UP : Direction.PULL_DOWN;
  }

  private void pullEvent()
  {
    boolean down = currentMode == Mode.PULL_DOWN_TO_REFRESH;
    AbsLoadingLayout layout = down ? headerLayout : footerLayout;
    if (layout == null)
    {
      return;
    }
    // For a pull down, initialY - lastY is negative once the finger moves down, and min with 0
    // drops moves back above the start. With the down at 100 and the finger at 340, round(-240 /
    // 2) = -120.
    int newScroll = down ? Math.round(Math.min(initialY - lastY, 0) / FRICTION) : Math.round(Math.max(initialY - lastY, 0) / FRICTION);
    int limit = down ? pullLimitDown : pullLimitUp;
    // With a limit of 100, that -120 is clamped to -100, and the sign keeps the direction.
    if (limit >= 0 && Math.abs(newScroll) > limit)
    {
      newScroll = down ? -limit : limit;
    }
    // When this is off, the content stays still, but the layout and the listener still get the
    // progress and the state still changes.
    if (showViewWhilePull)
    {
      setHeaderScroll(newScroll);
    }
    // At least 1 to avoid dividing by zero for a layout with no size. A scale of 1 means the
    // layout is fully out, so 120 over an 80 px layout is 1.5.
    int size = Math.max(1, layout.getContentSize());
    float scale = Math.abs(newScroll) / (float) size;
    layout.onPull(scale);
    if (pullEventListener != null)
    {
      pullEventListener.onPullProgress(this, direction(), scale);
    }
    if (newScroll != 0)
    {
      // Each band is entered once: below the size goes to PULL, at or past it goes to RELEASE, and
      // further moves within the same band notify nothing. A scroll of 0 keeps the state.
      if (state != STATE_PULL && Math.abs(newScroll) < size)
      {
        state = STATE_PULL;
        layout.pullToRefresh();
      }
      else if (state != STATE_RELEASE && Math.abs(newScroll) >= size)
      {
        state = STATE_RELEASE;
        layout.releaseToRefresh();
      }
    }
  }

  private void startRefreshing()
  {
    state = STATE_REFRESHING;
    boolean down = currentMode != Mode.PULL_UP_TO_REFRESH;
    AbsLoadingLayout layout = down ? headerLayout : footerLayout;
    if (layout != null)
    {
      layout.refreshing();
    }
    // Scrolls so that the whole header (negative) or footer (positive) shows; without a layout, or
    // with the option off, it scrolls back to 0.
    if (showViewWhileRefreshing && layout != null)
    {
      int size = layout.getContentSize();
      smoothScrollTo(down ? -size : size);
    }
    else
    {
      smoothScrollTo(0);
    }
    if (refreshStateListener != null)
    {
      refreshStateListener.onRefreshStart(this);
    }
    if (onRefreshListener != null)
    {
      onRefreshListener.onRefresh(this);
    }
  }

  private void resetLayouts()
  {
    if (headerLayout != null)
    {
      headerLayout.reset();
    }
    if (footerLayout != null)
    {
      footerLayout.reset();
    }
  }

  private void smoothScrollTo(int y)
  {
    // Cancels a running slide, so two slides never compete over the scroll.
    if (scrollTask != null)
    {
      scrollTask.cancel();
    }
    // Without animation it jumps straight to the target; with animation, no task is posted when
    // the view is already there.
    if (!pullAnimationEnabled)
    {
      setHeaderScroll(y);
    }
    else if (getScrollY() != y)
    {
      scrollTask = new HeaderScrollRunnable(this, getScrollY(), y);
      post(scrollTask);
    }
  }
}
