/*
 * Background loop that, until stopThread is called, passes the view's elapsed time to its time
 * listener, sleeps for the view's interval, then asks the target view to redraw through
 * postInvalidate, which is callable off the UI thread. detachView stops the redraws while the
 * timing callbacks go on.
 */
package com.tencent.tin.widget.mvView;

class InvalidateThread extends Thread {

    private MVView targetView;
    private boolean stopped = false;
    final MVView mvView;

    public InvalidateThread(MVView outerClass, MVView animatedView) {
        mvView = outerClass;
        this.targetView = animatedView;
    }

    @Override
    public void run() {
        while (!stopped) {
            if (mvView.timeListener != null) {
                mvView.timeListener.onTimeUpdate(mvView.elapsedTime);
            }
            try {
                // sleep the thread for this delay
                if (isAlive()) {
                    sleep(mvView.interval);
                } else {
                    return;
                }
            } catch (InterruptedException ie) {
                // The interrupt sent by stopThread lands here, so one more postInvalidate can
                // still run before the loop rechecks stopped and exits.
                ie.printStackTrace();
            }

            if (targetView != null) {
                // ask the view to invalidate
                targetView.postInvalidate();
            }
        }

    }

    public void stopThread() {
        stopped = true;
        interrupt();
    }

    public void detachView() {
        targetView = null;
    }
}
