/*
 * Pairs a batch with flags that record whether it is loaded and whether it is dirty.
 */
package com.tencent.tin.template.gear;

public class BatchState {
    public BatchData batch;
    public boolean loaded = false;
    public boolean dirty = false;
}
