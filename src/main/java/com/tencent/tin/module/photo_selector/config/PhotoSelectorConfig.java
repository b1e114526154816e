/*
 * Reports the selector's maximum count and page size from the static LimitProvider when one is
 * set, and otherwise falls back to 1000 and 20.
 */
package com.tencent.tin.module.photo_selector.config;

public class PhotoSelectorConfig {
    private static LimitProvider provider;

    public static int getMaxCount() {
        if (provider != null) {
            return provider.getMaxCount();
        }
        return 1000;
    }

    public static int getPageSize() {
        if (provider != null) {
            return provider.getPageSize();
        }
        return 20;
    }
}
