/*
 * Visits the own profile's remaining entries one after another from the same profile tab view. QQ
 * is registered as an installed package before sign-in so the share menu can offer it. The QQ
 * share counts as answered when the log line the profile fragment writes under its tag appears.
 * Favourites, the new-story album picker and settings are then opened in turn, each returning to
 * the tab before the next.
 */
package com.tencent.tin.profile;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;

import com.tencent.tin.R;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.mark.ui.MarkListActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.module.module_publish.controller.TinUploadActivity;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The own profile's other entries: sharing the profile to QQ (the share menu, answered through ShareUiListener),
 * favourites, a new story (its photo picker) and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEntriesTest
{
  @Test
  public void shareFavouritesNewStoryAndSettings()
  {
    AppDriver app = AppDriver.start();
    // A package with QQ's name is registered so the app finds QQ installed.
    PackageInfo qq = new PackageInfo();
    qq.packageName = "com.tencent.mobileqq";
    shadowOf(app.app.getPackageManager()).installPackage(qq);
    app.signInWithQq();
    app.click(R.id.tab_3);
    View own = app.fragment(ProfileFragment.class).getView();
    String me = AppContext.getAccount().getNickname();
    app.runUntil("own profile", 20000, () -> me.equals(Views.text(own, R.id.bar_title)));

    app.click(R.id.bar_right_button_share);
    Dialog menu = ShadowDialog.getLatestDialog();
    ((View) Views.withText(menu.getWindow().getDecorView(), "QQ").getParent()).performClick();
    // The share's answer isn't shown on screen; the fragment's log tag carries it.
    app.runUntil("the QQ share's answer", 20000, () -> ShadowLog.getLogsForTag("ProfileFragment").stream()
        .anyMatch(log -> "share profile suc".equals(log.msg)));

    own.findViewById(R.id.markContainer).performClick();
    app.waitFor(MarkListActivity.class, 3000);
    // Back from favourites to the tab.
    app.click(R.id.bar_back_button).run(300);
    own.findViewById(R.id.profileAddStory).performClick();
    // Backing out of the album picker must also leave the upload screen, which the next wait
    // checks.
    app.waitFor(LocalAlbumActivity.class, 3000).onBackPressed();
    // The upload screen being gone shows the profile tab is in front again.
    app.runUntil("back on the profile tab", 20000, () -> app.find(TinUploadActivity.class) == null);
    own.findViewById(R.id.bar_left_button_setting).performClick();
    app.waitFor(SettingActivity.class, 3000);
  }
}
