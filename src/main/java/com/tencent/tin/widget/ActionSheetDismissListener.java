/*
 * Click listener that dismisses its ActionSheetDialog on any click, ignoring which view was
 * clicked.
 */
package com.tencent.tin.widget;

import android.view.View;

class ActionSheetDismissListener implements View.OnClickListener
{
	ActionSheetDismissListener(final ActionSheetDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
	}

	final ActionSheetDialog dialog;
}
