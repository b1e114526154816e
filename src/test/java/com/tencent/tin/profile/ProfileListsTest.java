/*
 * Opens Mira's profile (uid 10001), reads her fans list, follows one fan from that list, opens
 * another fan's profile, and finally checks the own following list. The follow is checked on the
 * server by sending GetProfile for the own uid through OtherUser and waiting for followUserNum to
 * reach 1. Rows are picked by the index of their nickname, since Views.all and Views.texts walk
 * the same layout order.
 */
package com.tencent.tin.profile;

import android.os.Bundle;
import android.view.View;

import QUALEBEX.GetProfileReq;
import QUALEBEX.GetProfileRsp;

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
import com.tencent.tin.testing.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The fans and following lists (GetFollowList): a user's fans, following one of them from the list, and a row
 * opening that user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileListsTest
{
  @Test
  public void fansListFollowsAndOpensProfiles()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    Bundle mira = new Bundle();
    mira.putLong("KEY_PROFILE_OWNER_UID", 10001);
    ProfileProxyInterface.getInstance().openProfileActivity(tabs, mira);
    ProfileActivity profile = app.waitFor(ProfileActivity.class, 3000);
    // The fans count of 2 matches the two rows expected below.
    app.runUntil("Mira's profile", 20000, () -> "2".equals(Views.text(profile, R.id.fansText)));

    app.click(R.id.fansContainer);
    View fans = app.waitFor(ProfileFansActivity.class, 3000).getWindow().getDecorView();
    // Waits for exactly two rows, so a half-filled list is never read.
    app.runUntil("Mira's fans", 20000, () -> Views.all(fans, FansItemView.class).size() == 2);
    List<String> names = Views.texts(fans, R.id.nickName);
    assertEquals(Arrays.asList("Lena", "Oskar"), names);

    // Rows and nicknames come from the same layout order, so a name's index picks its row.
    FansItemView oskar = Views.all(fans, FansItemView.class).get(names.indexOf("Oskar"));
    oskar.findViewById(R.id.followBtn).performClick();
    // The button must show following at once, before the server answers.
    assertTrue(oskar.findViewById(R.id.followBtn).isSelected());
    long me = AppContext.getAccount().getUid();
    // Asks the server directly for the own profile; followUserNum 1 means the follow of Oskar is
    // stored.
    app.runUntil("the follow on the server", 20000,
        () -> OtherUser.<GetProfileRsp>send(me, "GetProfile", new GetProfileReq(null, me, 0)).profile.followUserNum == 1);

    Views.all(fans, FansItemView.class).get(names.indexOf("Lena")).performClick();
    ProfileActivity lena = app.waitFor(ProfileActivity.class, 3000);
    app.runUntil("Lena's profile", 20000, () -> "Lena".equals(Views.text(lena, R.id.bar_title)));

    // Three backs close Lena's profile, the fans list and Mira's profile, returning to the main
    // tabs.
    app.click(R.id.bar_back_button).run(300).click(R.id.bar_back_button).run(300).click(R.id.bar_back_button).run(300);
    app.click(R.id.tab_3).run(1000).click(R.id.followContainer);
    View following = app.waitFor(ProfileFollowActivity.class, 3000).getWindow().getDecorView();
    app.runUntil("the following list", 20000, () -> !Views.all(following, FollowItemView.class).isEmpty());
    // The own following list now holds only Oskar.
    assertEquals(Collections.singletonList("Oskar"), Views.texts(following, R.id.nickName));
  }
}
