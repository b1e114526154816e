/*
 * Starts the template set picker from whatever screen the app is on and waits until its grid has
 * items from the server. It checks that both set names are shown, taps the first item and presses
 * the create button. The picker's result code and the template id extra are then read from its
 * shadow.
 */
package com.tencent.tin.story;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.controller.TinSelectTemplateActivity;
import com.tencent.tin.module.module_publish.view.TemplateItemView;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Template set picker: lists the server's template sets by name; the one tapped is returned on "use". */
@RunWith(RobolectricTestRunner.class)
public class TemplatePickTest
{
  @Test
  public void tappedTemplateSetIsReturned()
  {
    AppDriver app = Stories.start();
    Activity from = app.current();
    // This only queues the start; the driver launches the picker during waitFor's steps.
    from.startActivity(new Intent(from, TinSelectTemplateActivity.class));
    TinSelectTemplateActivity picker = app.waitFor(TinSelectTemplateActivity.class, 3000);
    Stories.await(app, "the template sets", () -> {
      // Looked up on each check, since the grid may not exist or have an adapter yet.
      GridView grid = Stories.first(picker.getWindow().getDecorView(), GridView.class);
      return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
    });
    GridView grid = Stories.first(picker.getWindow().getDecorView(), GridView.class);
    // Layout makes the grid create its rows, which the text search needs because it only looks at
    // shown views.
    Stories.layout(grid);
    // each row shows its set's name
    assertNotNull(Stories.text(grid, "Plain"));
    assertNotNull(Stories.text(grid, "Tiles"));
    Stories.first(grid, TemplateItemView.class).performClick();
    app.click(IdRes.bar_right_create_board);

    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    // With a default of 0, a missing extra fails against the expected 1.
    assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("KEY_NEW_BOARD_TEMPLATE_ID", 0));
  }
}
