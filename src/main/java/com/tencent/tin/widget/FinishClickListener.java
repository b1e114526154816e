/*
 * Dialog button listener that finishes the owning GlobalActivityDialog whichever button was
 * pressed, ignoring both the dialog and the button index.
 */
package com.tencent.tin.widget;

import android.content.DialogInterface;

class FinishClickListener
		implements DialogInterface.OnClickListener
{
	FinishClickListener(final GlobalActivityDialog owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		owner.finish();
	}

	final GlobalActivityDialog owner;
}
