package com.tencent.tin.widget;

import android.text.TextUtils;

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
		// Touches views, so it must run on the UI thread. Null or empty text clears the title and
		// sets it to GONE; other text makes it VISIBLE.
		if (TextUtils.isEmpty(text))
		{
			dialog.titleView.setText("");
			dialog.titleView.setVisibility(8);
		}
		else
		{
			dialog.titleView.setText(text);
			dialog.titleView.setVisibility(0);
		}
	}

	final ActionSheetDialog dialog;
	final String text;
}
