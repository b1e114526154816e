/*
 * Holds the pages of one batch. It serializes them by writing the whole PageData list as a single
 * object, which readExternal reads back in place of the empty list that the no-argument
 * constructor made.
 */
package com.tencent.tin.template.gear;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public class BatchData implements Externalizable {
    public ArrayList<PageData> mPageDataList;

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        mPageDataList = (ArrayList<PageData>) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(mPageDataList);
    }

    public BatchData() {
        mPageDataList = new ArrayList<PageData>();
    }
}
