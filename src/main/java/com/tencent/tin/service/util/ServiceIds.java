/*
 * Process-wide counter starting at 1; getAndIncrement gives each call a distinct value across
 * threads until the int wraps past its maximum.
 */
package com.tencent.tin.service.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids that tell one screen's requests and events from another's.
 */
public final class ServiceIds {
    private static final AtomicInteger next = new AtomicInteger(1);

    private ServiceIds() {
    }

    public static int nextId() {
        return next.getAndIncrement();
    }
}
