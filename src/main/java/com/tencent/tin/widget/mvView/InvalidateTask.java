/*
 * Redraws the director's view when run from a view.post call, and does nothing once the director's
 * view has been cleared.
 */
package com.tencent.tin.widget.mvView;

class InvalidateTask implements Runnable {
    final MVDirector director;

    InvalidateTask(MVDirector director) {
        this.director = director;
    }

    @Override
    public void run() {
        if (director.view != null) {
            director.view.invalidate();
        }
    }
}
