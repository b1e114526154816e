/*
 * Checks the camera branch of the avatar change without a camera. The test catches the capture
 * intent the app sends outside, writes a JPEG at the output path that intent names, and feeds
 * RESULT_OK back to the edit screen. The crop screen must then open on that same file. External
 * storage is marked mounted before the app starts.
 */
package com.tencent.tin.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.tencent.tin.R;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.module_profile.profile.controller.PhotoCropActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileEditActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Changing the avatar with the camera: the photo it takes (at the file the app named) goes to the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCameraTest
{
  @Test
  public void takenPhotoGoesToTheCropScreen() throws IOException
  {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    app.click(R.id.tab_3);
    ProfileFragment tab = app.fragment(ProfileFragment.class);
    String me = AppContext.getAccount().getNickname();
    app.runUntil("own profile", 20000, () -> me.equals(Views.text(tab.getView(), R.id.bar_title)));
    tab.getView().findViewById(R.id.avatar).performClick();
    ProfileEditActivity edit = app.waitFor(ProfileEditActivity.class, 3000);
    app.click(R.id.profile_edit_change_avatar);
    Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
    // Gives the app time to send the intent before it is read from app.outside.
    app.run(300);

    // The last intent sent outside the app is the camera request.
    Intent camera = app.outside.get(app.outside.size() - 1);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    // The app names the output file in EXTRA_OUTPUT; the test writes there so the crop screen gets
    // a real image.
    File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
    // A blank 64 by 64 RGB JPEG is enough for the crop screen to open.
    ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", photo);
    // Delivers the camera's answer to the edit screen as OK with no data intent, so the app must
    // read the photo from the file it named.
    shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);

    PhotoCropActivity crop = app.waitFor(PhotoCropActivity.class, 3000);
    // The crop screen must open the same file path the app asked the camera to write.
    assertEquals(photo.getPath(), crop.getIntent().getData().getPath());
  }
}
