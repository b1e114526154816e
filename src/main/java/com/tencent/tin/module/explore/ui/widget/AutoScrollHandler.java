/*
 * Runs a repeating timer on this Handler. start turns the flag on and posts message 1 after
 * intervalMs. Each delivery, while the flag is on, sends key code 22 with a null event to the
 * gallery and posts the message again. stop turns the flag off and removes the pending message.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class AutoScrollHandler extends Handler
{

	private WeakReference<AutoScrollGallery> galleryRef;
	private boolean paused = false;
	private int intervalMs = 10000;

	public AutoScrollHandler(AutoScrollGallery gallery)
	{
		galleryRef = new WeakReference<AutoScrollGallery>(gallery);
	}
	
	final void setInterval(int interval)
	{
		intervalMs = interval;
	}
	
	final void start()
	{
		if (paused)
			return;
		paused = true;
		removeMessages(1);
		sendEmptyMessageDelayed(1, intervalMs);
	}
	
	final void stop()
	{
		if(!paused)
			return;
		removeMessages(1);
		paused = false;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		if(message.what != 1 || !paused)
			return;
		if (galleryRef != null)
		{
			// The gallery is held only weakly. Once it has been collected, nothing is posted again
			// and the loop ends.
			AutoScrollGallery gallery = galleryRef.get();
			if (gallery != null)
			{
				gallery.onKeyDown(22, null);
				sendEmptyMessageDelayed(1, intervalMs);
			}
		}	
	}
		
}
