/*
 * Collects text fields by index and joins indexes 0 to 10 into one '|'-separated line with a fixed
 * slot count, so an unset index still leaves an empty slot.
 */
package com.tencent.tin.report.data;

import android.util.SparseArray;

public final class FieldBuffer {
    private SparseArray<String> values = new SparseArray(11);

    /**
     * A repeated index replaces the earlier value; indexes outside 0 to 10 are stored but never
     * appear in join().
     */
    public void setField(int pkg, String keyName) {
        this.values.put(pkg, keyName);
    }

    // Joins fields 0 to 10 with '|', using "" for unset fields.
    public String join() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.values.get(0, ""));

        for (int i = 1; i < 11; ++i) {
            stringBuilder.append("|");
            stringBuilder.append(this.values.get(i, ""));
        }

        return stringBuilder.toString();
    }
}
