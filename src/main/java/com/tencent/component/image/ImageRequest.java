/*
 * Holder for one image request, passed between the loader, its listeners and any thread that
 * finishes or cancels it. The URL, key, listener and options are fixed at construction. The
 * drawable and the state flags are volatile so that a result or cancel set on one thread is seen
 * on another. No method ever clears finished or canceled once set, so a request does not return to
 * pending.
 */
package com.tencent.component.image;

import android.graphics.drawable.Drawable;

/**
 * One image asked of the {@link ImageLoader}: the URL or path, its cache key, the options and
 * listener, and the drawable once loaded.
 */
public class ImageRequest {
    private final String url;
    private final String key;
    private final RequestListener listener;
    private final DisplayOptions options;
    private volatile Drawable drawable;
    private volatile boolean canceled;
    private volatile boolean synchronous;
    private volatile boolean finished;
    private boolean reportDisabled;

    public ImageRequest(String url, String key, RequestListener listener, DisplayOptions options) {
        this.url = url;
        this.key = key;
        this.listener = listener;
        this.options = options;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the same key as getKey, and getResult likewise returns the same drawable as
     * getDrawable.
     */
    public String getCacheKey() {
        return key;
    }

    public RequestListener getListener() {
        return listener;
    }

    protected final DisplayOptions getRequestOptions() {
        return options;
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Drawable getResult() {
        return drawable;
    }

    /**
     * Passing null clears the drawable but leaves finished as it was.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            finished = true;
        }
    }

    public boolean isSynchronous() {
        return synchronous;
    }

    /**
     * Setting true also marks the request finished. Setting false only clears the synchronous
     * flag.
     */
    public void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
        if (synchronous) {
            finished = true;
        }
    }

    /**
     * True once the request has its answer (a drawable, a failure or a cancel).
     */
    public boolean isFinished() {
        // A request cancelled after it finished still reports finished, and so does one cancelled
        // before any result.
        return finished || canceled;
    }

    /**
     * True while the request waits for its drawable (not yet answered nor cancelled).
     */
    public boolean isPending() {
        return !isFinished();
    }

    void setFinished() {
        finished = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isReportDisabled() {
        return reportDisabled;
    }

    /**
     * This flag is not volatile, unlike the others, so it should be set before the request is
     * handed to another thread.
     */
    public void setReportDisabled(boolean disabled) {
        this.reportDisabled = disabled;
    }
}
