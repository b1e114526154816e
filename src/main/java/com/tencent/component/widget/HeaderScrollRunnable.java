/*
 * Animates the pull-to-refresh header from one scroll offset to another. Each run reads the clock,
 * maps elapsed time through an interpolator to an offset, passes it to setHeaderScroll, and
 * reposts itself every 10 ms until the duration has passed or cancel is called.
 */
package com.tencent.component.widget;

import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

final class HeaderScrollRunnable
  implements Runnable
{
  /**
   * Cleared only by cancel; once false, no further repost happens.
   */
  private boolean running;
  private long startTime;
  private final int startOffset;
  private final int targetOffset;
  private int currentOffset;
  private int duration;
  private final Interpolator interpolator;
  final PullToRefreshBase base;

  public HeaderScrollRunnable(PullToRefreshBase base, int startOffset, int targetOffset, int duration, Interpolator interpolator)
  {
    this.base = base;
    this.running = true;
    // A start time of -1 means the first run has not happened yet.
    this.startTime = -1L;
    this.startOffset = startOffset;
    this.targetOffset = targetOffset;
    this.currentOffset = -1;
    this.duration = duration;
    this.interpolator = interpolator;
  }

  public HeaderScrollRunnable(PullToRefreshBase base, int startOffset, int targetOffset, int duration)
  {
    this.base = base;
    this.running = true;
    this.startTime = -1L;
    this.startOffset = startOffset;
    this.targetOffset = targetOffset;
    this.currentOffset = -1;
    this.duration = duration;
    this.interpolator = new OvershootInterpolator(0.0F);
  }

  public HeaderScrollRunnable(PullToRefreshBase base, int startOffset, int targetOffset)
  {
    // Uses the default duration of 300 ms with the zero-tension overshoot interpolator.
    this(base, startOffset, targetOffset, 300);
  }

  public void run()
  {
    long now = System.currentTimeMillis();

    // The first run only records the start time, so with a duration of 0 it never reposts and the
    // division below never runs.
    if (this.startTime == -1L)
    {
      this.startTime = now;
    }
    else
    {
      // elapsed time scaled to the range 0..1000
      long normalizedTime = Math.max(Math.min(1000L * (now - this.startTime) / this.duration, 1000L), 0L);

      // Example: start 100 and target 0, with interpolation 0.5, give a delta of 50 and an offset
      // of 50. At the end, interpolation 1 gives the target offset.
      int delta = Math.round((this.startOffset - this.targetOffset) * this.interpolator.getInterpolation((float)normalizedTime / 1000.0F));

      this.currentOffset = (this.startOffset - delta);
      this.base.setHeaderScroll(this.currentOffset);
    }

    // Because the check follows the scroll update, the last run happens once elapsed time has
    // reached the duration, when the normalized time is clamped to 1000.
    if ((this.running) && (this.duration > now - this.startTime))
      this.base.postDelayed(this, 10L);
  }

  /**
   * Clearing the flag also stops a run that is already executing from posting itself again.
   */
  public void cancel()
  {
    this.running = false;
    this.base.removeCallbacks(this);
  }
}
