/*
 * Click handler that closes the screen hosting the video view. It finishes the view's stored
 * activity when one is set, otherwise the view's context if that context is an Activity, and
 * otherwise does nothing.
 */
package com.syteria.player.ui;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener 
{
    public FinishClickListener(QZoneVideoView view)
    {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) 
    {
        if (view.activity != null)
        {
            view.activity.finish();
        }
        else if (view.context instanceof Activity)
        {
            ((Activity)view.context).finish();
        }
    }
    
    final QZoneVideoView view;
}
