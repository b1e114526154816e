/*
 * Reports a comment and then a photo of b1, and each time reads the URL that the web view activity
 * got under KEY_URL. The comment goes through item 1 of its long-press menu, the photo through the
 * first item of the dialog its long-press opens. Each URL must carry the reported user's uin under
 * eviluin, the kind of item under subapp, and the URL-encoded story and item ids under srv_para.
 */
package com.tencent.tin.detail;

import android.view.View;

import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.web.ui.TinWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's comment or photo is reported on the report web page, which names the story and the item. */
@RunWith(RobolectricTestRunner.class)
public class ReportCommentTest
{
  @Test
  public void reportingACommentOrAPhotoOpensTheReportPageForIt()
  {
    AppDriver app = Story.signedIn();
    Story.open(app, "b1");
    Story.commentMenu(app, "Lovely light.", 1);
    TinWebViewActivity web = app.waitFor(TinWebViewActivity.class, 3000);
    String url = web.getIntent().getStringExtra("KEY_URL");
    // The encoded srv_para reads batchid=b1&commentid= followed by the id, so only the id's
    // presence is checked, not its value.
    assertTrue(url, url.contains("eviluin=10002") && url.contains("subapp=comment") && url.contains("srv_para=batchid%3Db1%26commentid%3D"));
    web.finish();
    app.run(300);

    View photo = Story.findView(app, v -> v instanceof MediaLayout);
    assertNotNull(photo);
    photo.performLongClick();
    app.run(300);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    // The wait also requires a different activity from the first report page, so it ends only on
    // the page opened for the photo.
    app.runUntil("the photo report page", 3000, () -> app.current() instanceof TinWebViewActivity && app.current() != web);
    url = app.current().getIntent().getStringExtra("KEY_URL");
    assertTrue(url, url.contains("eviluin=10001") && url.contains("subapp=photo") && url.contains("srv_para=batchid%3Db1%26photoid%3D"));
  }
}
