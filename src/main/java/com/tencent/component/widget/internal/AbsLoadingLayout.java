/*
 * Builds its row once in the constructor: a small spinner, hidden at first, beside a text label,
 * centered in the frame. The state methods reset, pullToRefresh, releaseToRefresh and refreshing
 * only change the label text and the spinner's visibility; none of them resizes the view.
 */
package com.tencent.component.widget.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.component.widget.StringRes;

/**
 * The header shown above a pull-to-refresh view: a label that tells whether to pull, release or
 * wait, and a spinner while refreshing. Subclasses may follow the pull through {@link #onPull}.
 */
public class AbsLoadingLayout extends FrameLayout
{
  private final TextView label;
  private final ProgressBar progress;

  public AbsLoadingLayout(Context context)
  {
    super(context);
    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setGravity(Gravity.CENTER);
    // 12 density-independent pixels in pixels, e.g. 24 at density 2.0; the label takes half of
    // that, 12, as its gap from the spinner.
    int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
    row.setPadding(pad, pad, pad, pad);
    progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
    progress.setVisibility(GONE);
    label = new TextView(context);
    label.setPadding(pad / 2, 0, 0, 0);
    row.addView(progress);
    row.addView(label);
    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    // Starts in the pull state with the spinner hidden.
    reset();
  }

  /**
   * Height the header takes when fully shown.
   */
  public int getContentSize()
  {
    // Before the first layout pass the height is still 0, so the header measures itself with no
    // size limit to learn its natural height.
    if (getMeasuredHeight() == 0)
    {
      measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }
    return getMeasuredHeight();
  }

  /**
   * How far the header is pulled out: 1 is its full height.
   */
  public void onPull(float scaleOfLayout)
  {
  }

  public void reset()
  {
    // Only reset hides the spinner; pullToRefresh and releaseToRefresh leave it as it is.
    progress.setVisibility(GONE);
    label.setText(StringRes.pull_to_refresh_pull_label);
  }

  public void pullToRefresh()
  {
    label.setText(StringRes.pull_to_refresh_pull_label);
  }

  public void releaseToRefresh()
  {
    label.setText(StringRes.pull_to_refresh_release_label);
  }

  public void refreshing()
  {
    progress.setVisibility(VISIBLE);
    label.setText(StringRes.pull_to_refresh_refreshing_label);
  }
}
