/*
 * Signs in and opens a new story so TemplateManager fetches the server's two template sets. It
 * then opens board selection with KEY_BOARD_NUM 1 and taps the first cell to reach
 * TinNewBoardActivity. There it taps Tiles, which opens TinSelectTemplateActivity with Tiles
 * marked and Plain unmarked. Confirming there makes the new-board screen finish with RESULT_OK and
 * template id 2.
 */
package com.tencent.tin.story;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.controller.TinNewBoardActivity;
import com.tencent.tin.module.module_publish.controller.TinSelectBoardActivity;
import com.tencent.tin.module.module_publish.controller.TinSelectTemplateActivity;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New board: the template set tapped there opens marked in the template picker, is confirmed there and comes back as the board's set. */
@RunWith(RobolectricTestRunner.class)
public class NewBoardTemplateTest
{
  @Test
  public void otherTemplateSetComesBack()
  {
    AppDriver app = Stories.start();
    app.signInWithQq();
    // the story maker fetches the server's template sets: Plain and Tiles
    Stories.newStory(app);
    // Both sets must be loaded before the board screens read them from TemplateManager.
    Stories.await(app, "the server's template sets", () -> TemplateManager.getInstance().getTemplateSets().size() == 2);
    Activity from = app.current();
    // The board screen is started with a board count of 1 in its extras.
    from.startActivity(new Intent(from, TinSelectBoardActivity.class).putExtra("KEY_BOARD_NUM", 1));
    TinSelectBoardActivity boards = app.waitFor(TinSelectBoardActivity.class, 3000);
    GridView boardGrid = (GridView) boards.findViewById(IdRes.selectBoardList);
    // Gives the board grid 1000 ms to fill before it is laid out and its first cell tapped.
    app.run(1000);
    Stories.layout(boardGrid);
    boardGrid.getChildAt(0).performClick();

    TinNewBoardActivity create = app.waitFor(TinNewBoardActivity.class, 3000);
    // The set list has no id used here, so it is taken as the first ListView in the window.
    ListView sets = Stories.first(create.getWindow().getDecorView(), ListView.class);
    Stories.layout(sets);
    // Plain is chosen at first: tap Tiles
    View tiles = Stories.text(sets, "Tiles");
    // The position is found from the row view, so the tap works wherever Tiles appears in the
    // list.
    sets.performItemClick(tiles, sets.getPositionForView(tiles), 0);

    TinSelectTemplateActivity picker = app.waitFor(TinSelectTemplateActivity.class, 3000);
    // The picker fills its grid asynchronously, so the test waits until both sets are in its
    // adapter.
    Stories.await(app, "the picker's template sets", () -> {
      GridView grid = Stories.first(picker.getWindow().getDecorView(), GridView.class);
      return grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
    });
    GridView grid = Stories.first(picker.getWindow().getDecorView(), GridView.class);
    Stories.layout(grid);
    // the picker opens with the set tapped on the new-board screen marked
    assertTrue(((View) Stories.text(grid, "Tiles").getParent()).findViewById(IdRes.selectImage).isShown());
    assertFalse(((View) Stories.text(grid, "Plain").getParent()).findViewById(IdRes.selectImage).isShown());
    ((View) Stories.text(grid, "Tiles").getParent()).performClick();
    app.click(IdRes.bar_right_create_board);
    // The new-board screen finishes once the picker returns, so the test waits for isFinishing
    // before reading its result.
    Stories.await(app, "the new-board screen's answer", () -> create.isFinishing());

    assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
    // 0 is the getIntExtra default, so a missing extra fails this check as well.
    assertEquals(2, shadowOf(create).getResultIntent().getIntExtra("KEY_NEW_BOARD_TEMPLATE_ID", 0));
  }
}
