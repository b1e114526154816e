/*
 * Dialog button listener that cancels the publish task with the localized pause message, clears
 * the upload-paused flag and then finishes the owning activity dialog.
 */
package com.tencent.tin.widget;

import android.content.DialogInterface;

import com.tencent.tin.common.ResourceStrings;
import com.tencent.tin.service.PublishService;

class PauseUploadClickListener
		implements DialogInterface.OnClickListener
{
	PauseUploadClickListener(final GlobalActivityDialog owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		PublishService.getInstance().cancelTask(owner.getResources().getString(ResourceStrings.upload_pause));
		PublishService.getInstance().setUploadPaused(false);
		owner.finish();
	}

	final GlobalActivityDialog owner;
}
