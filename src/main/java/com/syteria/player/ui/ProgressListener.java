/*
 * Callback for progress, given as a current value out of a total.
 */
package com.syteria.player.ui;

public abstract interface ProgressListener
{
    public abstract void onProgress(long current, long total);
}
