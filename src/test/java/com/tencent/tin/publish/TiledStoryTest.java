/*
 * Chooses the second template set in the story maker, adds a text after the second tile and
 * publishes, then checks the result in two places. The server's copy must name template set 2 and
 * carry two photo components, each spanning three columns and three rows, with text after both
 * photos. The story is then opened at once from the main tabs. Its detail must show two tiles and
 * the text, and a tap must reach the first tile. The helpers search list adapters as well as plain
 * view groups, so tiles inside a list row are found.
 */
package com.tencent.tin.publish;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import QUALEBEX.Component;
import QUALEBEX.Feed;
import QUALEBEX.Page;

import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.template.widget.MetroLayout;
import com.tencent.tin.template.widget.MetroMediaLayout;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Publish button → two photos → story maker → the tiled template set ("Tiles"): the photos show as tiles; text is
 * added after the second tile; published, the server keeps the set, the tiles' sizes and the text, and the story, opened
 * straight away, shows in tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class TiledStoryTest
{
  @Test
  public void tiledStoryOpensInTiles()
  {
    AppDriver app = Publishing.signedIn(true);
    StoryMakerActivity maker = Publishing.twoPhotoStory(app);
    RecyclerView sets = (RecyclerView) maker.findViewById(PageEditorIds.templateList);
    // Both template sets must be loaded before the second can be clicked. The decor view is then
    // laid out so the set list has child views.
    app.runUntil("the template sets", 10000, () -> sets.getAdapter().getItemCount() == 2);
    Publishing.layout(maker.getWindow().getDecorView());
    sets.getChildAt(1).performClick();
    // After the switch, the maker is laid out again once both tiles exist, so the metro views have
    // sizes for the clicks below.
    app.runUntil("the tiles", 5000, () -> tiles(maker.getWindow().getDecorView()).size() == 2);
    Publishing.layout(maker.getWindow().getDecorView());

    MetroLayout metro = (MetroLayout) maker.findViewById(PageEditorIds.metro);
    MetroMediaLayout second = tiles(metro).get(1);
    second.performClick();
    metro.findViewById(ViewIds.addText).performClick();
    app.run(300);
    ((EditText) metro.getOrderList().get(metro.getOrderList().indexOf(second) + 1)).setText("Gulls over the pier");
    ((EditText) maker.findViewById(PageEditorIds.titleEditText)).setText("Harbour tiles");
    app.click(PageEditorIds.bar_right_button_confirm);
    Publishing.waitForEmptyQueue(app, 30000);
    app.runUntil("the story in the feed", 20000, () -> !Publishing.feed(app).isEmpty()
        && "Harbour tiles".equals(Publishing.feed(app).get(0).cellBoard.boardList.get(0).name));
    String batchId = Publishing.feed(app).get(0).cellBatch.batch.batchId;

    Feed stored = Publishing.serverFeed(batchId);
    assertEquals(2, stored.cellBoard.boardList.get(0).templateSetId);
    List<Component> photos = new ArrayList<>();
    String text = null;
    // Components are scanned in page order. A type 2 component counts as the text only once both
    // photos have been seen, and a later one overwrites an earlier one.
    for (Page page : stored.cellBatch.batch.pageList)
      if (page.type == 2)
        for (Component c : page.templateData.compList)
          if (c.type == 1)
            photos.add(c);
          else if (c.type == 2 && photos.size() == 2)
            text = c.textComp.text;
    assertEquals(2, photos.size());
    for (Component c : photos)
      assertEquals("3x3", c.commonInfo.columnCount + "x" + c.commonInfo.rowCount);
    // startsWith accepts extra text after the entered words in the stored component.
    assertTrue(text, text.startsWith("Gulls over the pier"));

    Bundle bundle = new Bundle();
    bundle.putString("BATCHID", batchId);
    DetailProxyInterface.getInstance().openDetail(app.find(MainTabActivity.class), bundle);
    BoardBatchDetailActivity detail = app.waitFor(BoardBatchDetailActivity.class, 5000);
    View screen = detail.getWindow().getDecorView();
    app.runUntil("the story in tiles", 20000, () -> tiles(screen).size() == 2);
    assertTrue(shows(screen, "Gulls over the pier"));
    // opened before the app has it cached, the story shows: a finger on a tile reaches it
    MetroMediaLayout first = tiles(screen).get(0);
    boolean[] reached = {false};
    // The listener only records the touch and returns false, so the tile still handles the touch
    // as usual.
    first.setOnTouchListener((v, e) -> {
      reached[0] = true;
      return false;
    });
    app.tap(first);
    assertTrue("the first tile under the finger", reached[0]);
  }

  /** The photo tiles under root (a list's rows included), in the tiled layout's order. */
  private static List<MetroMediaLayout> tiles(View root)
  {
    List<MetroMediaLayout> out = new ArrayList<>();
    // Only the first MetroLayout found is read. Tiles keep the order of its order list, and any
    // other views there are skipped.
    View metro = find(root, v -> v instanceof MetroLayout);
    if (metro != null)
      for (View v : ((MetroLayout) metro).getOrderList())
        if (v instanceof MetroMediaLayout)
          out.add((MetroMediaLayout) v);
    return out;
  }

  private static boolean shows(View root, String text)
  {
    // Text is compared after trim, so leading or trailing spaces in the view do not matter.
    return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) != null;
  }

  private static View find(View view, Predicate<View> test)
  {
    if (test.test(view))
      return view;
    // For an adapter view, every adapter position is rendered with getView and no convert view, so
    // rows not on screen are searched too. Its attached children are not searched.
    if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null)
    {
      AdapterView<?> list = (AdapterView<?>) view;
      for (int i = 0; i < list.getAdapter().getCount(); i++)
      {
        View found = find(list.getAdapter().getView(i, null, list), test);
        if (found != null)
          return found;
      }
    }
    else if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        View found = find(((ViewGroup) view).getChildAt(i), test);
        if (found != null)
          return found;
      }
    // Null means no view in the tree, adapter rows included, passed the test.
    return null;
  }
}
