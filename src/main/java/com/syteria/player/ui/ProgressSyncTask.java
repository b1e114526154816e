/*
 * Runnable that records the controller's seekPosition when built and, when run, passes that
 * recorded value to updateProgress.
 */
package com.syteria.player.ui;

/**
 * 播放进度同步任务
 */
class ProgressSyncTask implements Runnable {
    final VideoControllerView controller;
    final int startPosition;

    ProgressSyncTask(VideoControllerView videoControllerView) {
        controller = videoControllerView;
        this.startPosition = controller.seekPosition;
    }

    @Override
    public void run() {
        int position = (int) controller.player.getCurrentPosition();
        if (position <= 0 && position > controller.seekPosition) {
            return;
        }

        // The update is skipped when the recorded and current positions differ by more than 1000.
        // With a start of 5000, 5800 passes and 6200 returns early.
        if (Math.abs(startPosition - position) > 1000) {
            return;
        }

        controller.updateProgress(startPosition);
    }
}
