/*
 * Buffering listener that stores the player's latest buffered percentage on the VideoView and logs
 * it under the videolog tag.
 */
package com.tencent.tin.widget;

import android.media.MediaPlayer;

import com.tencent.component.utils.LogUtil;

class VideoBufferingListener
		implements MediaPlayer.OnBufferingUpdateListener
{
	VideoBufferingListener(final VideoView view)
	{
		this.view = view;
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent)
	{
		view.bufferPercentage = percent;

		LogUtil.log("videolog", "MediaPlayer.OnBufferingUpdateListener percent=" + percent + "% buffer");
	}

	final VideoView view;
}
