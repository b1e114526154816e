/*
 * Runnable that asks the loader for its current downloader and, if there is one, calls resume on
 * it. This clears the paused flag and wakes tasks waiting on it. A null downloader makes the run
 * do nothing.
 */
package com.tencent.component.image;

import com.tencent.component.network.downloader.Downloader;

/**
 * Lets the downloader go on after {@link ImageLoader#pause}.
 */
final class ResumeTask implements Runnable {
    final ImageLoader loader;

    ResumeTask(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Downloader downloader = this.loader.currentDownloader();
        if (downloader != null)
            downloader.resume();
    }
}
