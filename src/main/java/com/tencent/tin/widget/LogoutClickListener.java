/*
 * Dialog button listener that resumes the publish queue, marks uploads as paused and then finishes
 * the owning activity dialog, in that order.
 */
package com.tencent.tin.widget;

import android.content.DialogInterface;

import com.tencent.tin.service.PublishService;

class LogoutClickListener
		implements DialogInterface.OnClickListener
{
	LogoutClickListener(final GlobalActivityDialog owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		PublishService.getInstance().resumeQueue();
		PublishService.getInstance().setUploadPaused(true);
		owner.finish();
	}

	final GlobalActivityDialog owner;
}
