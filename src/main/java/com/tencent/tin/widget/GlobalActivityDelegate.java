/*
 * DialogController subclass that hands dialog creation and preparation to its GlobalActivityDialog
 * owner, passing along the dialog id and the argument bundle.
 */
package com.tencent.tin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.tencent.component.app.DialogController;

class GlobalActivityDelegate extends DialogController
{
	GlobalActivityDelegate(final GlobalActivityDialog owner, final Activity activity)
	{
		super(activity);
		this.owner = owner;
	}

	protected Dialog onCreateDialog(final Activity context, final int dialogId, final Bundle params)
	{
		Dialog dialog = owner.createDialog(dialogId, params);
		return dialog;
	}

	protected void onPrepareDialog(final Activity context, final int dialogId, final Dialog dialog, final Bundle params)
	{
		// The controller's own preparation runs first, so the owner receives the dialog after the
		// base setup is done.
		super.onPrepareDialog(context, dialogId, dialog, params);
		owner.prepareDialog(dialogId, dialog, params);
	}

	final GlobalActivityDialog owner;
}
