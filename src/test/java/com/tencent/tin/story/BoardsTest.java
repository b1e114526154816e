/*
 * Uses the Stories helpers on top of AppDriver: they start the app, find views by type or label,
 * wait, and lay out grids so their children exist. The test opens the board picker with an
 * explicit intent and records its count, then taps the first cell to create a board, names it and
 * confirms. It then reopens the picker and waits for exactly one more entry carrying the new
 * board's name.
 */
package com.tencent.tin.story;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.controller.TinNewBoardActivity;
import com.tencent.tin.module.module_publish.controller.TinSelectBoardActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

/** Board picker → new board: the board is created on the server and shows in the picker the next time. */
@RunWith(RobolectricTestRunner.class)
public class BoardsTest
{
  @Test
  public void newBoardShowsInTheBoardList()
  {
    AppDriver app = Stories.start();
    app.signInWithQq();
    GridView grid = openPicker(app);
    // Count before creating; the later wait expects exactly one more.
    int before = grid.getAdapter().getCount();
    // Child 0 is the create-board cell; the layout in openPicker is what lets getChildAt return
    // it.
    grid.getChildAt(0).performClick();

    TinNewBoardActivity create = app.waitFor(TinNewBoardActivity.class, 3000);
    Stories.first(create.getWindow().getDecorView(), EditText.class).setText("Seaside");
    // The confirm button is found by its label text.
    Stories.text(create.getWindow().getDecorView(), "创建").performClick();
    Stories.await(app, "the new board", () -> create.isFinishing());
    // Lets the finished creation screen go before the picker is opened again.
    app.run(300);

    GridView boards = openPicker(app);
    Stories.await(app, "the new board in the list", () -> boards.getAdapter().getCount() == before + 1);
    Stories.layout(boards);
    assertNotNull(Stories.text(boards, "Seaside"));
  }

  private static GridView openPicker(AppDriver app)
  {
    Activity from = app.current();
    // Starts the picker from whichever activity is current, passing KEY_BOARD_NUM 1.
    from.startActivity(new Intent(from, TinSelectBoardActivity.class).putExtra("KEY_BOARD_NUM", 1));
    TinSelectBoardActivity picker = app.waitFor(TinSelectBoardActivity.class, 3000);
    GridView grid = (GridView) picker.findViewById(IdRes.selectBoardList);
    // One second for the board list to load before the grid is laid out.
    app.run(1000);
    Stories.layout(grid);
    return grid;
  }
}
