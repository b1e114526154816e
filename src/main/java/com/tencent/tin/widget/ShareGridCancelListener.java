/*
 * Click listener that cancels the ShareGridMenu it was built with on any click.
 */
package com.tencent.tin.widget;

import android.view.View;

class ShareGridCancelListener
		implements View.OnClickListener
{
	ShareGridCancelListener(final ShareGridMenu menu)
	{
		this.menu = menu;
	}

	public void onClick(View v)
	{
		menu.cancel();
	}

	final ShareGridMenu menu;
}
