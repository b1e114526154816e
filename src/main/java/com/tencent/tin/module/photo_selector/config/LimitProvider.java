/*
 * Supplies the maximum count and page size that PhotoSelectorConfig reads.
 */
package com.tencent.tin.module.photo_selector.config;

public interface LimitProvider {
    int getMaxCount();

    int getPageSize();
}
