package com.tencent.tin.feed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.FeedOutBoxView;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_publish.controller.TinPublishActivity;
import com.tencent.tin.module.module_publish.controller.TinUploadActivity;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.story.LocalMedia;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.GlobalActivityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A story waiting to upload shows in the strip over the feed, and the strip opens the upload queue. */
@RunWith(RobolectricTestRunner.class)
public class FeedOutboxTest
{
  @Test
  public void theWaitingStoryShowsOverTheFeedAndOpensTheQueue() throws Exception
  {
    // on mobile data the app asks before uploading; "later" leaves the story waiting
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    AppDriver app = AppDriver.start();
    LocalMedia.install();
    long now = System.currentTimeMillis() / 1000;
    LocalMedia.addPhoto(app.app, "pier", 64, 48, now - 100, 22.54, 114.05);
    LocalMedia.addPhoto(app.app, "gulls", 48, 64, now - 50, 22.54, 114.05);
    // Robolectric has no GL to ask for the texture limit
    Field f = TemplateManager.class.getDeclaredField("maxTextureSize");
    f.setAccessible(true);
    f.setInt(null, 4096);
    app.signInWithQq();

    publishTwoPhotos(app, "Ferry");
    // the app may put a new main-tab screen over the question: look for it by class, not as the top screen
    app.runUntil("the mobile-data question", 20000, () -> app.find(GlobalActivityDialog.class) != null && ShadowAlertDialog.getLatestAlertDialog() != null);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    app.runUntil("back on the main tabs", 10000, () -> app.current() instanceof MainTabActivity);
    // the publish queue tells the feed of the waiting story from its own thread
    app.runUntil("the waiting story over the feed", 20000, () -> FeedList.list(app).getHeaderViewsCount() > 0);

    ListView list = FeedList.list(app);
    assertTrue("the feed has a header row", list.getHeaderViewsCount() > 0);
    View strip = list.getAdapter().getView(0, null, list);
    assertTrue(strip instanceof FeedOutBoxView);
    assertEquals(View.VISIBLE, strip.findViewById(FeedComponentIds.progress).getVisibility());
    strip.performClick();
    Intent queue = shadowOf(app.app).getNextStartedActivity();
    assertEquals(TinPublishActivity.class.getName(), queue.getComponent().getClassName());
    assertEquals("4", queue.getStringExtra("subActionType"));
  }

  /** The main tabs' publish button: picks both photos, titles the story and publishes it from the story maker. */
  private static void publishTwoPhotos(AppDriver app, String title)
  {
    app.click(ViewIds.tab_middle);
    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    ListView list = (ListView) album.findViewById(PhotoSelectorViewIds.album_select_list);
    app.runUntil("the picker's photos", 5000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 1280);
    list.findViewById(PhotoSelectorViewIds.photo1).performClick();
    list.findViewById(PhotoSelectorViewIds.photo2).performClick();
    app.click(PhotoSelectorViewIds.local_photo_ok);
    TinUploadActivity upload = app.find(TinUploadActivity.class);
    returnResult(upload, album);
    StoryMakerActivity maker = app.waitFor(StoryMakerActivity.class, 3000);
    app.run(500);
    ((EditText) maker.findViewById(PageEditorIds.titleEditText)).setText(title);
    app.click(PageEditorIds.bar_right_button_confirm);
    returnResult(upload, maker);
    app.run(500);
  }

  private static void returnResult(Activity caller, Activity child)
  {
    Intent data = shadowOf(child).getResultIntent();
    shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), data);
  }
}
