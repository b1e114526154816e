package com.tencent.tin.video;

/**
 * Captures the controller's duration when created and, when run, completes at that value if the
 * player sits near it. Example: 60000 captured, position 59200 qualifies.
 */
class ProgressRecheckTask implements Runnable {

    final TinVideoControllerView controllerView;
    final int lastPosition;
    
    ProgressRecheckTask(TinVideoControllerView view) {
        controllerView = view;
        lastPosition = controllerView.customDuration;
    }
    
    @Override
    public void run() {
        int newPosition = controllerView.playerControl.getCurrentPosition();
        boolean skipCheck = newPosition <= 0 && newPosition > controllerView.customDuration;
        // only act when the current position is within one second of the captured value
        if (!skipCheck && Math.abs(lastPosition - newPosition) <= 1000) {
            controllerView.completeAt(lastPosition);
        }
    }
}
