/*
 * Click listener that dismisses the ActionSheetDialog it was built with, whichever view was
 * clicked.
 */
package com.tencent.tin.widget;

import android.view.View;

class ActionSheetCancelListener implements View.OnClickListener
{
	ActionSheetCancelListener(final ActionSheetDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
	}

	final ActionSheetDialog dialog;
}
