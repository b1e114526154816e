/*
 * Opens the edit screen from the own profile's avatar and waits for the form to show the current
 * nickname. It then tries a blank nickname and a real one. A blank nickname must leave the screen
 * open with no toast. A real one must close the screen with a success toast, and the tab title
 * must show it once the tab is selected again.
 */
package com.tencent.tin.profile;

import android.widget.EditText;

import com.tencent.tin.R;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.module_profile.profile.controller.ProfileEditActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Editing the own profile (ModifyProfile through the Outbox) from the avatar on the profile tab: a blank nickname
 * can't be saved (the field drops the spaces and save turns off), a new one is saved and shows when the tab reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest
{
  @Test
  public void blankNicknameIsRefusedAndANewOneShowsAfterReload()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    app.click(R.id.tab_3);
    ProfileFragment tab = app.fragment(ProfileFragment.class);
    String me = AppContext.getAccount().getNickname();
    app.runUntil("own profile", 20000, () -> me.equals(Views.text(tab.getView(), R.id.bar_title)));

    tab.getView().findViewById(R.id.avatar).performClick();
    ProfileEditActivity edit = app.waitFor(ProfileEditActivity.class, 3000);
    EditText nickname = (EditText) edit.findViewById(R.id.profile_edit_nickname);
    // Editing starts only once the field shows the current nickname, which means the form has
    // loaded.
    app.runUntil("the form", 20000, () -> me.equals(nickname.getText().toString()));

    nickname.setText("   ");
    // The spaces typed into the field are dropped, leaving it empty.
    assertEquals("", nickname.getText().toString());
    app.click(R.id.bar_right_button_save).run(1000);
    // Save with an empty nickname neither closes the screen nor shows any toast.
    assertFalse(edit.isFinishing());
    assertNull(ShadowToast.getTextOfLatestToast());

    nickname.setText("Harbour Light");
    app.click(R.id.bar_right_button_save).runUntil("the save", 20000, edit::isFinishing);
    // The success toast text is matched exactly.
    assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

    // Selecting the profile tab again reloads the title with the saved nickname.
    app.click(R.id.tab_3).runUntil("the new nickname", 20000, () -> "Harbour Light".equals(Views.text(tab.getView(), R.id.bar_title)));
  }
}
