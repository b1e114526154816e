/*
 * Runnable that applies a title string to an ActionSheetDialog's title view when run, so the
 * update can be posted to run later.
 */
package com.tencent.tin.widget;

import android.text.TextUtils;
import android.view.View;

class ActionSheetTextRunnable
		implements Runnable
{
	ActionSheetTextRunnable(final ActionSheetDialog dialog, final String str)
	{
		this.dialog = dialog;
		text = str;
	}

	public void run()
	{
		// TextUtils.isEmpty is true for both null and "", so either value clears the title and
		// hides it with GONE, which removes its space.
		if (TextUtils.isEmpty(text))
		{
			dialog.titleView.setText("");
			dialog.titleView.setVisibility(View.GONE);
		}
		else
		{
			dialog.titleView.setText(text);
			dialog.titleView.setVisibility(View.VISIBLE);
		}
	}

	final ActionSheetDialog dialog;
	final String text;
}
