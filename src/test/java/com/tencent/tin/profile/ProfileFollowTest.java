/*
 * Follows user 10001 from that user's profile, then checks three places: the fans count there, the
 * own following list, and the fans list loaded again from the server. A follow click is judged by
 * the fans count and by the follow button's selected state. A second click on the same button must
 * undo the follow, taking the count from 3 back to 2. The own nickname is captured at sign-in so
 * it can be found among the fans later.
 */
package com.tencent.tin.profile;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.R;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFansActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFollowActivity;
import com.tencent.tin.module.module_profile.profile.view.FansItemView;
import com.tencent.tin.module.module_profile.profile.view.FollowItemView;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Following from a profile (FollowUser through the Outbox): the fans count goes up, the user shows in
 * the own following list, and the server counts the new fan; following again unfollows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowTest
{
  @Test
  public void followingFromAProfileAddsTheUserToTheFollowingList()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    String me = AppContext.getAccount().getNickname();
    Bundle mira = new Bundle();
    // Uid 10001 is the user Mira, who starts with 2 fans.
    mira.putLong("KEY_PROFILE_OWNER_UID", 10001);
    ProfileProxyInterface.getInstance().openProfileActivity(tabs, mira);
    ProfileActivity profile = app.waitFor(ProfileActivity.class, 3000);
    // Waiting for the starting count of 2 makes sure the profile has loaded before the click.
    app.runUntil("Mira's profile", 20000, () -> "2".equals(Views.text(profile, R.id.fansText)));

    app.click(R.id.followBtn).runUntil("one fan more", 20000, () -> "3".equals(Views.text(profile, R.id.fansText)));
    // The selected state marks the button as following.
    assertTrue(profile.findViewById(R.id.followBtn).isSelected());

    app.click(R.id.bar_back_button).run(500);
    // tab_3 is the own profile tab; its following entry opens the own following list.
    app.click(R.id.tab_3).run(1000).click(R.id.followContainer);
    ProfileFollowActivity following = app.waitFor(ProfileFollowActivity.class, 3000);
    View list = following.getWindow().getDecorView();
    app.runUntil("the following list", 20000, () -> !Views.all(list, FollowItemView.class).isEmpty());
    // Only Mira is followed, so the list holds exactly her.
    assertEquals(Collections.singletonList("Mira"), Views.texts(list, R.id.nickName));

    // Tapping the row opens Mira's profile anew, a second ProfileActivity loaded fresh.
    Views.all(list, FollowItemView.class).get(0).performClick();
    ProfileActivity again = app.waitFor(ProfileActivity.class, 3000);
    // This 3 comes from the reloaded profile, not from the count updated by the click.
    app.runUntil("Mira's fans from the server", 20000, () -> "3".equals(Views.text(again, R.id.fansText)));
    app.click(R.id.fansContainer);
    ProfileFansActivity fans = app.waitFor(ProfileFansActivity.class, 3000);
    app.runUntil("Mira's fans", 20000, () -> !Views.all(fans.getWindow().getDecorView(), FansItemView.class).isEmpty());
    // Finding the own nickname among Mira's fans shows that the server recorded the follow.
    assertTrue(Views.texts(fans.getWindow().getDecorView(), R.id.nickName).contains(me));

    // Back from the fans list, the follow button of the reopened profile now unfollows.
    app.click(R.id.bar_back_button).run(500).click(R.id.followBtn);
    app.runUntil("one fan less", 20000, () -> "2".equals(Views.text(again, R.id.fansText)));
    // Unfollowing must clear the selected state as well as the count.
    assertTrue(!again.findViewById(R.id.followBtn).isSelected());
  }
}
