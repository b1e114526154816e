/*
 * Mirrors the description test with the roles swapped. In one edit pass the description gets a new
 * value while the nickname is changed and then typed back to the signed-in name. The save must
 * still finish with the success toast.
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

/**
 * A new description stays savable when the nickname is then edited and put back as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditNicknameRestoreTest
{
  @Test
  public void restoringTheNicknameKeepsTheNewDescriptionSavable()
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
    app.runUntil("the form", 20000, () -> me.equals(nickname.getText().toString()));

    ((EditText) edit.findViewById(R.id.profile_edit_desc)).setText("Harbour notes");
    // After these two lines the nickname equals the loaded value, so only the description differs
    // from what the form started with.
    nickname.setText("Harbour Light");
    nickname.setText(me);
    app.click(R.id.bar_right_button_save).runUntil("the save", 20000, edit::isFinishing);
    assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
  }
}
