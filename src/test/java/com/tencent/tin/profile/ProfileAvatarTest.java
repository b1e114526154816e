/*
 * Walks the avatar change from the profile tab through the edit screen, the album picker and the
 * crop screen, then checks that the account's logo URL changed. One photo is put into local media
 * before sign-in so the album has an entry. The album list is measured and laid out by hand so its
 * rows exist to click. The old logo is captured before the change, and the final wait polls until
 * the logo differs, then checks that it points at uploaded storage.
 */
package com.tencent.tin.profile;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.tencent.tin.R;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.module_profile.profile.controller.PhotoCropActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileEditActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.story.LocalMedia;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.imageView.TransformImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the avatar: a photo from the album, cropped, uploaded as the header picture (whose stored URL the
 * server makes the avatar); the profile shows it after a reload.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAvatarTest
{
  @Test
  public void pickedAndCroppedPhotoBecomesTheAvatar()
  {
    AppDriver app = AppDriver.start();
    LocalMedia.install();
    // The photo is 64 by 64 pixels, timestamped now in seconds since the epoch, and carries a
    // latitude and longitude.
    LocalMedia.addPhoto(app.app, "portrait", 64, 64, System.currentTimeMillis() / 1000, 22.54, 114.05);
    app.signInWithQq();
    app.click(R.id.tab_3);
    ProfileFragment tab = app.fragment(ProfileFragment.class);
    String me = AppContext.getAccount().getNickname();
    // The title showing the account's nickname is the sign that the own profile has loaded.
    app.runUntil("own profile", 20000, () -> me.equals(Views.text(tab.getView(), R.id.bar_title)));
    // Captured before the change; the final wait compares against it.
    String oldLogo = AppContext.getAccount().getLogo();

    tab.getView().findViewById(R.id.avatar).performClick();
    ProfileEditActivity edit = app.waitFor(ProfileEditActivity.class, 3000);
    app.click(R.id.profile_edit_change_avatar);
    Dialog choices = ShadowDialog.getLatestDialog();
    // Chooses the album entry of the avatar choice dialog by its visible text.
    Views.withText(choices.getWindow().getDecorView(), "本地相册").performClick();

    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    ListView photos = (ListView) album.findViewById(PhotoSelectorViewIds.album_select_list);
    // The list fills after loading; clicking before it has rows would find nothing.
    app.runUntil("the album", 20000, () -> photos.getAdapter() != null && photos.getAdapter().getCount() > 0);
    // Robolectric runs no real layout pass, so the list is measured and laid out at 720 by 1280 to
    // create the rows that findViewById must reach.
    photos.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    photos.layout(0, 0, 720, 1280);
    photos.findViewById(PhotoSelectorViewIds.photo1).performClick();
    // Picking a photo must close the album screen at once.
    assertTrue(album.isFinishing());

    PhotoCropActivity crop = app.waitFor(PhotoCropActivity.class, 3000);
    // the photo is decoded off the main thread; confirming before it shows crops nothing
    app.runUntil("the photo on the crop screen", 20000,
        () -> Views.all(crop.getWindow().getDecorView(), TransformImageView.class).stream().anyMatch(v -> v.getDrawable() != null));
    // The short run gives the shown photo time before confirm; the wait ends when the crop screen
    // finishes.
    app.run(300).click(R.id.bar_right_button_confirm).runUntil("the upload", 20000, crop::isFinishing);
    // The finished crop must report RESULT_OK, not a cancel.
    assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

    // Returning to the profile tab reloads it, and the new logo only appears on the account after
    // that.
    app.click(R.id.bar_back_button).run(300).click(R.id.tab_3)
        .runUntil("the new avatar", 20000, () -> !oldLogo.equals(AppContext.getAccount().getLogo()));
    // The server stores the upload's URL as the logo, so the new logo must contain the upload
    // store path.
    assertTrue(AppContext.getAccount().getLogo().contains("upload_store"));
  }
}
