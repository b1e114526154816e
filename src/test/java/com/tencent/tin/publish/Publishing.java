/*
 * Holds the steps shared by the publish tests; each drives the app through an AppDriver and its
 * screens. The usual path starts with signedIn, which starts the app with two device photos.
 * twoPhotoStory and publish (or publishTwoPhotos together) make a story, and waitForEmptyQueue or
 * publishedStory wait for it. ownerMenu then acts on the story. feed reads what the home list
 * shows, while serverFeed asks the server directly, so a test can tell an upload that reached the
 * server apart from a list that has refreshed.
 */
package com.tencent.tin.publish;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import QUALEBEX.Feed;
import QUALEBEX.GetFeedListReq;
import QUALEBEX.GetFeedListRsp;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.feed.list.FeedListFragment;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.story.LocalMedia;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.testing.OtherUser;
import com.tencent.tin.widget.TinPullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the publish tests: the network, a signed-in start with two photos, and a new story made in the app. */
public final class Publishing
{
  private Publishing()
  {
  }

  /** Wi-Fi (true) or mobile data (false) as the active network. */
  static void network(boolean wifi)
  {
    // Only the network type differs between the two choices; both report a connected, available
    // network.
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
  }

  /** Starts the app on this network, gives the device two photos and signs in with QQ. */
  public static AppDriver signedIn(boolean wifi)
  {
    // The network is set before the app starts, so it is in place from launch.
    network(wifi);
    AppDriver app = AppDriver.start();
    LocalMedia.install();
    // Photo times are in seconds: pier is 100 s old and gulls 50 s old, which makes gulls the
    // newer of the two.
    long now = System.currentTimeMillis() / 1000;
    LocalMedia.addPhoto(app.app, "pier", 64, 48, now - 100, 22.54, 114.05);
    LocalMedia.addPhoto(app.app, "gulls", 48, 64, now - 50, 22.54, 114.05);
    try
    {
      // Robolectric has no GL to ask for the texture limit.
      Field f = TemplateManager.class.getDeclaredField("maxTextureSize");
      f.setAccessible(true);
      // The static texture limit gets a fixed 4096. If the field is missing, the error becomes an
      // AssertionError so the test fails at once.
      f.setInt(null, 4096);
    }
    catch (ReflectiveOperationException e)
    {
      throw new AssertionError(e);
    }
    app.signInWithQq();
    return app;
  }

  /** The main tabs' publish button: picks both photos, titles the story and publishes it from the story maker. */
  public static void publishTwoPhotos(AppDriver app, String title)
  {
    publish(app, twoPhotoStory(app), title);
  }

  /** The main tabs' publish button: picks both photos and returns the story maker they open in. */
  static StoryMakerActivity twoPhotoStory(AppDriver app)
  {
    // The middle tab is expected to open the photo picker, LocalAlbumActivity.
    app.click(ViewIds.tab_middle);
    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    ListView list = (ListView) album.findViewById(PhotoSelectorViewIds.album_select_list);
    app.runUntil("the picker's photos", 5000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    // The list is laid out at a fixed size so its rows exist and findViewById can reach the photo
    // views.
    layout(list);
    // The first photo1 and photo2 views found in the list are clicked, selecting two photos.
    list.findViewById(PhotoSelectorViewIds.photo1).performClick();
    list.findViewById(PhotoSelectorViewIds.photo2).performClick();
    app.click(PhotoSelectorViewIds.local_photo_ok);
    StoryMakerActivity maker = app.waitFor(StoryMakerActivity.class, 3000);
    // Half a second of app time lets the story maker settle before the caller uses it.
    app.run(500);
    return maker;
  }

  /** Titles the story in the story maker and publishes it. */
  static void publish(AppDriver app, StoryMakerActivity maker, String title)
  {
    ((EditText) maker.findViewById(PageEditorIds.titleEditText)).setText(title);
    app.click(PageEditorIds.bar_right_button_confirm);
    app.run(500);
  }

  /**
   * Polls for up to maxMs until the publish service reports no task left.
   */
  static void waitForEmptyQueue(AppDriver app, long maxMs)
  {
    app.runUntil("the upload queue to empty", maxMs, () -> PublishService.getInstance().getTaskCount() == 0);
  }

  /**
   * Measures and lays out view at exactly 720 by 1280 pixels, so lists create their child rows
   * without a real window.
   */
  static void layout(View view)
  {
    view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 720, 1280);
  }

  /** The URLs of the photos on the story's photo pages (type 2). */
  static List<String> photoUrls(QUALEBEX.Batch batch)
  {
    List<String> urls = new ArrayList<>();
    // Pages are searched in order, keeping only pages of type 2 that have template data. Within
    // them, only type 1 components that carry a photo count, and from each the URL at index 1 of
    // its urls list is taken.
    for (QUALEBEX.Page page : batch.pageList)
      if (page.type == 2 && page.templateData != null)
        for (QUALEBEX.Component c : page.templateData.compList)
          if (c.type == 1 && c.imageComp != null && c.imageComp.photo != null)
            urls.add(c.imageComp.photo.urls.get(1).url);
    return urls;
  }

  /** Publishes two photos as a story titled title, waits until the feed shows it first, and returns its batch id. */
  static String publishedStory(AppDriver app, String title)
  {
    publishTwoPhotos(app, title);
    waitForEmptyQueue(app, 30000);
    app.runUntil("the story in the feed", 20000, () -> !feed(app).isEmpty()
        && title.equals(feed(app).get(0).cellBoard.boardList.get(0).name));
    // The story is first in the feed at this point, so its batch id belongs to the story just
    // published.
    return feed(app).get(0).cellBatch.batch.batchId;
  }

  /** Opens the story's detail from the main tabs and taps the item labelled label in the owner's edit menu. */
  static BoardBatchDetailActivity ownerMenu(AppDriver app, String batchId, String label)
  {
    Bundle bundle = new Bundle();
    bundle.putString("BATCHID", batchId);
    // The detail is opened through the detail proxy, from the main tabs activity, with the batch
    // id in a BATCHID extra.
    DetailProxyInterface.getInstance().openDetail(app.find(MainTabActivity.class), bundle);
    BoardBatchDetailActivity detail = app.waitFor(BoardBatchDetailActivity.class, 5000);
    // The edit button is polled until visible before it is clicked; the run(300) after the click
    // lets its menu appear.
    app.runUntil("the owner's edit button", 20000, () -> detail.findViewById(DetailViewIds.bar_right_button_editor).getVisibility() == View.VISIBLE);
    app.click(DetailViewIds.bar_right_button_editor).run(300);
    // The menu is the latest dialog, and the first view whose text matches label is clicked. A
    // label that is not found makes get(0) throw.
    Dialog sheet = ShadowDialog.getLatestDialog();
    ArrayList<View> item = new ArrayList<>();
    sheet.getWindow().getDecorView().findViewsWithText(item, label, View.FIND_VIEWS_WITH_TEXT);
    item.get(0).performClick();
    return detail;
  }

  /** The story batchId in the signed-in user's home feed as the server sends it (what a refresh gets), or null. */
  static Feed serverFeed(String batchId)
  {
    // The request goes to the server as the signed-in uid through OtherUser.send, so the answer
    // does not depend on the app's cached list.
    GetFeedListRsp rsp = OtherUser.send(AppContext.getAccount().getUid(), "GetFeedList", new GetFeedListReq());
    for (Feed f : rsp.feedList)
      if (batchId.equals(f.cellBatch.batch.batchId))
        return f;
    return null;
  }

  /** The stories the home feed shows, in order. */
  static List<Feed> feed(AppDriver app)
  {
    FeedListFragment fragment = app.fragment(FeedListFragment.class);
    List<Feed> out = new ArrayList<>();
    // Returns an empty list while the feed fragment or its view does not exist yet, which lets
    // polls call this early.
    if (fragment == null || fragment.getView() == null)
      return out;
    ListView list = ((TinPullToRefreshListView) fragment.getView().findViewById(FeedComponentIds.feedListView)).getRefreshableView();
    ListAdapter adapter = list.getAdapter();
    // Only Feed items are kept, in adapter order; any other adapter items are skipped.
    for (int i = 0; adapter != null && i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof Feed)
        out.add((Feed) adapter.getItem(i));
    return out;
  }
}
