package com.tencent.tin.publish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.feed.list.FeedListFragment;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/** The owner deletes a story from its detail (edit button → delete → confirm): after a refresh the feed no longer has it. */
@RunWith(RobolectricTestRunner.class)
public class DeleteStoryTest
{
  @Test
  public void deletedStoryLeavesTheFeed()
  {
    AppDriver app = Publishing.signedIn(true);
    Publishing.publishTwoPhotos(app, "Dunes");
    Publishing.waitForEmptyQueue(app, 30000);
    app.runUntil("the story in the feed", 20000, () -> !Publishing.feed(app).isEmpty()
        && "Dunes".equals(Publishing.feed(app).get(0).cellBoard.boardList.get(0).name));
    String batchId = Publishing.feed(app).get(0).cellBatch.batch.batchId;

    Bundle bundle = new Bundle();
    bundle.putString("BATCHID", batchId);
    DetailProxyInterface.getInstance().openDetail(app.find(MainTabActivity.class), bundle);
    BoardBatchDetailActivity detail = app.waitFor(BoardBatchDetailActivity.class, 5000);
    app.runUntil("the owner's edit button", 20000, () -> detail.findViewById(DetailViewIds.bar_right_button_editor).getVisibility() == View.VISIBLE);
    app.click(DetailViewIds.bar_right_button_editor).run(300);
    Dialog sheet = ShadowDialog.getLatestDialog();
    ArrayList<View> delete = new ArrayList<>();
    sheet.getWindow().getDecorView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
    delete.get(0).performClick();
    app.run(300);
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    app.waitFor(MainTabActivity.class, 5000);
    app.run(3000);

    FeedListFragment feed = app.fragment(FeedListFragment.class);
    ((TinPullToRefreshListView) feed.getView().findViewById(FeedComponentIds.feedListView)).setRefreshing();
    app.runUntil("the refreshed feed without the story", 20000, () -> !Publishing.feed(app).isEmpty()
        && !"Dunes".equals(Publishing.feed(app).get(0).cellBoard.boardList.get(0).name));
    for (QUALEBEX.Feed f : Publishing.feed(app))
      assertTrue(!batchId.equals(f.cellBatch.batch.batchId));
  }
}
