/*
 * Opens b1 and finds the first PageLayout that holds a page. It measures that page at an exact
 * width of 720 px with an unbounded height. The height must be the padding plus 720 times the
 * template's height ratio, truncated to an int; for example, a ratio of 0.75 with no padding gives
 * 540.
 */
package com.tencent.tin.detail;

import android.view.View;

import com.tencent.tin.template.widget.PageLayout;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** An opened story's page is as tall as its template says: the template's height, a fraction of the width. */
@RunWith(RobolectricTestRunner.class)
public class StoryPageHeightTest
{
  @Test
  public void aStoryPageIsAsTallAsItsTemplate()
  {
    AppDriver app = Story.signedIn();
    Story.open(app, "b1");
    PageLayout page = (PageLayout) Story.findView(app, v -> v instanceof PageLayout && ((PageLayout) v).getPage() != null);
    page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    assertEquals((int) (page.getPaddingTop() + page.getPaddingBottom() + 720 * page.getPage().templateData.height), page.getMeasuredHeight());
  }
}
