/*
 * Click handler that resets the editor state, hides the end view and shows the replay view. The
 * editor state and both views must already exist on the video view.
 */
package com.syteria.player.ui;

import android.view.View;

class ReplayClickListener implements View.OnClickListener 
{
    public ReplayClickListener(QZoneVideoView view)
    {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) 
    {
        view.editorState.reset();
        view.endView.setVisibility(View.GONE);
        view.replayView.setVisibility(View.VISIBLE);
    }
    
    final QZoneVideoView view;
}
