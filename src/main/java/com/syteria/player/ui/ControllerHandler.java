/*
 * Runs controller redraw work on the handler's thread for a controller view that is held weakly,
 * so queued messages do not keep the view alive. Message 1 redraws the play/pause state and
 * refreshes the control. Message 2 redraws progress and, while the view is shown, not being
 * dragged and the control is playing, posts itself again, forming a loop of one tick per second.
 */
package com.syteria.player.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ControllerHandler extends Handler
{
    ControllerHandler(VideoControllerView view)
    {
        this.ref = new WeakReference<VideoControllerView>(view);
    }

    @Override
    public void handleMessage(Message msg) 
    {
        VideoControllerView view = ref.get();
        // Drops the message when the view has been collected or has no control attached.
        if (view != null && view.control != null)
        {
            switch (msg.what)
            {
                case 1:
                    view.updatePausePlay();
                    view.control.refresh();
                    break;
                case 2:
                    int pos = view.updateProgress();
                    if (!view.dragging && view.showing && view.control.isPlaying())
                    {
                        // schedule the next update on the next full second
                        msg = obtainMessage(2);
                        // With a position of 12345, 12345 % 1000 = 345, so the next tick is sent
                        // after 655.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }
    
    private final WeakReference<VideoControllerView> ref;
}
