/*
 * Lets an int-keyed sparse array go through Java serialization by writing it as key/value pairs
 * and appending them back on read.
 */
package com.tencent.tin.common.collections;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableSparseArray<E> extends SparseArray<E> implements Serializable {
    private static final long serialVersionUID = 824056059663678000L;

    public SerializableSparseArray(int capacity) {
        super(capacity);
    }

    public SerializableSparseArray() {
        super();
    }

    /**
     * Each pair is a two-element Object array of boxed key and value. A value that cannot be
     * serialized makes writing fail.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Object[] out_data = new Object[size()];
        for (int i = out_data.length - 1; i >= 0; i--) {
            Object[] entry = new Object[2];
            entry[0] = keyAt(i);
            entry[1] = valueAt(i);
            out_data[i] = entry;
        }
        out.writeObject(out_data);
    }

    /**
     * SparseArray itself is not Serializable, so its no-arg constructor runs first and the map
     * starts empty. Keys then arrive largest first, so append falls back to ordinary sorted
     * insertion.
     */
    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        Object[] in_data = (Object[]) in.readObject();
        for (int i = in_data.length - 1; i >= 0; i--) {
            Object[] entry = (Object[]) in_data[i];
            append((Integer) entry[0], (E) entry[1]);
        }
    }
}
