/*
 * Checks the own profile on tab_3, then opens Mira's profile (uid 10001) through
 * ProfileProxyInterface and checks its title, counts, follow button and tag list. The "more" menu
 * must offer share and report. After report is clicked, choosing the city tag reloads the boards
 * down to a single board, and clicking that board opens the story detail with batch id b3. The
 * page's decor view is kept and searched again after each change.
 */
package com.tencent.tin.profile;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.R;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.module.module_profile.profile.view.BoardItemView;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

/**
 * Viewing profiles: the own one on the profile tab, another user's as an avatar tap opens it (ProfileActivity)
 * with its "more" menu (share, report), its tags each loading their boards (GetProfile per tag), and a board
 * opening its story.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewTest
{
  @Test
  public void ownProfileOnTheTabAndAnotherUsersBoardsByTag()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    app.click(R.id.tab_3);
    View own = app.fragment(ProfileFragment.class).getView();
    String me = AppContext.getAccount().getNickname();
    app.runUntil("own profile", 20000, () -> me.equals(Views.text(own, R.id.bar_title)));
    // The settings button is shown on the own profile; the guest test expects it hidden.
    assertEquals(View.VISIBLE, own.findViewById(R.id.bar_left_button_setting).getVisibility());

    Bundle mira = new Bundle();
    mira.putLong("KEY_PROFILE_OWNER_UID", 10001);
    ProfileProxyInterface.getInstance().openProfileActivity(tabs, mira);
    ProfileActivity other = app.waitFor(ProfileActivity.class, 3000);
    View page = other.getWindow().getDecorView();
    // Mira has two boards in all; waiting for both makes sure the page has finished loading.
    app.runUntil("Mira's boards", 20000, () -> Views.all(page, BoardItemView.class).size() == 2);
    assertEquals("Mira", Views.text(page, R.id.bar_title));
    assertEquals("2", Views.text(page, R.id.fansText));
    // Mira follows one user and has two fans.
    assertEquals("1", Views.text(page, R.id.followText));
    assertEquals(View.VISIBLE, page.findViewById(R.id.followBtn).getVisibility());
    // The first tag is the all-boards entry, before Mira's three own tags.
    assertEquals(Arrays.asList("全部画报", "travel", "city", "weekend"), Views.texts(page, R.id.tagName));

    app.click(R.id.bar_more_menu);
    View more = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertNotNull(Views.withText(more, "分享"));
    // Report is clicked from the menu; the profile page stays for the steps below.
    Views.withText(more, "举报").performClick();

    ((View) Views.withText(page, "city").getParent()).performClick();
    // Choosing city loads only its boards: one instead of two.
    app.runUntil("the city boards", 20000, () -> Views.all(page, BoardItemView.class).size() == 1);

    Views.all(page, BoardItemView.class).get(0).performClick();
    BoardBatchDetailActivity story = app.waitFor(BoardBatchDetailActivity.class, 3000);
    // BATCHID carries the story the board belongs to.
    assertEquals("b3", story.getIntent().getStringExtra("BATCHID"));
    // The story opens as its own activity over the profile.
    assertNotSame(other, story);
  }
}
