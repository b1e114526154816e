/*
 * Gives each thread its own empty StringBuilder on first get(); ImageLoadReporter reuses it per
 * thread.
 */
package com.tencent.tin.report.monitor;

final class StringBuilderLocal extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createBuilder();
    }

    protected StringBuilder createBuilder() {
        return new StringBuilder();
    }

}
