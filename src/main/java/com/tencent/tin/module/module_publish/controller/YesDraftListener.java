/*
 * Sets the result before calling finish, because a result set after finish would not reach the
 * caller. The bid extra carries -1 in place of a real board id.
 */
package com.tencent.tin.module.module_publish.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Use the saved draft": the picker closes with KEY_USE_DRAFT set, and no board chosen.
 */
class YesDraftListener implements DialogInterface.OnClickListener
{
  final TinSelectBoardActivity activity;

  YesDraftListener(TinSelectBoardActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent();
    intent.putExtra("KEY_USE_DRAFT", true);
    intent.putExtra("KEY_SELECT_BID", (long) -1);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
