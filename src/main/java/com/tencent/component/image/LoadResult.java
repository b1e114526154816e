/*
 * Mutable outcome of one load, filled in by package methods and read through public getters.
 * setSucceeded and setFailed flip each other's flag. setError also records the throwable.
 */
package com.tencent.component.image;

/**
 * How a load ended. Reasons: 0 download failed, 1 decode failed, -1 nothing to load.
 */
public class LoadResult {
    public static final int REASON_DOWNLOAD = 0;
    public static final int REASON_DECODE = 1;
    public static final int REASON_NONE = -1;

    private boolean succeeded;
    private boolean failed;
    /**
     * The reason starts at 0, the same value as REASON_DOWNLOAD, and setSucceeded does not reset
     * it. Read it only when isFailed is true.
     */
    private int reason;
    private Throwable error;
    private boolean suppressed;
    private String extra;

    /**
     * The reason and error from an earlier failure stay in place. Only the failed flag is cleared.
     */
    void setSucceeded() {
        succeeded = true;
        failed = false;
    }

    void setFailed(int reason) {
        this.failed = true;
        this.succeeded = false;
        this.reason = reason;
    }

    void setError(int reason, Throwable error) {
        setFailed(reason);
        this.error = error;
    }

    public boolean isSuccess() {
        return succeeded;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isDecodeFailed() {
        return failed && reason == REASON_DECODE;
    }

    public int getFailReason() {
        return reason;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Returns the same throwable as getError.
     */
    public Throwable getException() {
        return error;
    }

    /**
     * A suppressed result is not told to the {@link LoadStateListener}.
     */
    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
