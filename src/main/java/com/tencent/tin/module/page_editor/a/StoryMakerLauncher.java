/*
 * Implements the ExtPhotoSelectorProxyInterface hooks by starting activities for a result. Both
 * openSelector variants start StoryMakerActivity, and both openSelectorForResult variants start
 * DraftBoxActivity. Each one copies the given Bundle into the Intent as extras and passes
 * requestCode through. setSelectedTags hands tags to RecommendTagManager, which moves them to the
 * front of the stored recent list.
 */
package com.tencent.tin.module.page_editor.a;

import QUALEBEX.Tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.module.page_editor.data.RecommendTagManager;
import com.tencent.tin.module.page_editor.ui.DraftBoxActivity;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;

import java.util.ArrayList;

public class StoryMakerLauncher extends ExtPhotoSelectorProxyInterface {

  @Override
  public void openSelector(Activity opener, Bundle params, int requestCode) {
    Intent intent = new Intent(opener, StoryMakerActivity.class);
    // A null Bundle only means the activity starts with no extras.
    if (params != null) {
      intent.putExtras(params);
    }
    opener.startActivityForResult(intent, requestCode);
  }

  @Override
  public void openSelectorFromPage(TinRedirectFragment opener, Bundle params, int requestCode) {
    // The Intent is built from the fragment's host activity, so the fragment has to be attached
    // when this runs.
    Intent intent = new Intent(opener.getActivity(), StoryMakerActivity.class);
    if (params != null) {
      intent.putExtras(params);
    }
    // Starting through the fragment delivers the result, with requestCode, to the fragment's
    // onActivityResult.
    opener.startActivityForResult(intent, requestCode);
  }

  @Override
  public void openSelectorForResult(Activity opener, Bundle params, int requestCode) {
    Intent intent = new Intent(opener, DraftBoxActivity.class);
    if (params != null) {
      intent.putExtras(params);
    }
    opener.startActivityForResult(intent, requestCode);
  }

  @Override
  public void openSelectorForResultFromPage(TinRedirectFragment opener, Bundle params, int requestCode) {
    Intent intent = new Intent(opener.getActivity(), DraftBoxActivity.class);
    if (params != null) {
      intent.putExtras(params);
    }
    opener.startActivityForResult(intent, requestCode);
  }

  @Override
  public void setSelectedTags(ArrayList<Tag> recentTags) {
    // null becomes an empty list. saveRecentTags ignores empty lists, so null or empty input
    // leaves the stored tags unchanged.
    if (recentTags == null) {
      recentTags = new ArrayList<>();
    }
    RecommendTagManager.getInstance().saveRecentTags(recentTags);
  }
}
