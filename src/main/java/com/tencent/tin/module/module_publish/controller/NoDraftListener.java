/*
 * Starts TinNewBoardActivity for a result with request code 512, passing mode 1537 under
 * KEY_NEWBOARD_MODE; in that mode NewBoardView shows its create button.
 */
package com.tencent.tin.module.module_publish.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * "Don't use the draft": goes on to the new-board screen (request 512), as without a draft.
 */
class NoDraftListener implements DialogInterface.OnClickListener
{
  final TinSelectBoardActivity activity;

  NoDraftListener(TinSelectBoardActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent(activity, TinNewBoardActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("KEY_NEWBOARD_MODE", 1537);
    intent.putExtras(bundle);
    activity.startActivityForResult(intent, 512);
  }
}
