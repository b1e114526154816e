/*
 * Player error listener that reacts once per video path. The first error for a path hides the
 * controller and is passed to the client listener; later errors for the same path are only logged.
 */
package com.tencent.tin.widget;

import android.media.MediaPlayer;

import com.tencent.component.utils.LogUtil;

class VideoErrorListener
        implements MediaPlayer.OnErrorListener {
    VideoErrorListener(final VideoView view) {
        this.view = view;
    }

    public boolean onError(final MediaPlayer mp, final int framework_err, final int impl_err) {
        LogUtil.log("videolog", "Error: " + framework_err + "," + impl_err + ";mUri=" + view.uri.getPath());
        // lastErrorPath remembers the failing path, so repeated errors on the same URI skip the
        // handling below.
        if ((view.lastErrorPath == null) || (view.lastErrorPath.compareTo(view.uri.getPath()) != 0)) {
            view.lastErrorPath = view.uri.getPath();
            if (view.mediaController != null)
                view.mediaController.hide();

            if ((view.onErrorListener == null) || (!view.onErrorListener.onError(view.mediaPlayer, framework_err, impl_err)));
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }

    final VideoView view;
}
