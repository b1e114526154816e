/*
 * Immutable holder for a duration in milliseconds that is fixed at construction.
 */
package com.tencent.tin.common.notification;

final class Timeout {
    private final long durationMillis;

    public Timeout(final long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
