/*
 * Tracks progress through a sequence of TLV items: a label plus a counter form a key, a creation
 * timestamp gives elapsed time, and lengths are either accumulated or recorded per item.
 */
package com.tencent.wns.data.protocol;

public class TlvTracker {
    String label = null;

    public int tlvIndex = 1;

    public long timestamp = System.currentTimeMillis();

    protected int length = 0;

    protected int perLength = 0;

    public long getElapsedMillis() {
        return System.currentTimeMillis() - timestamp;
    }

    public void incrementTlvIndex() {
        tlvIndex ++;
    }

    public void resetTimestamp() {
        timestamp = System.currentTimeMillis();
    }

    public String getTlvKey() {
        // With label "req" and tlvIndex 2 this yields "req_tlvIndex2"; an unset label prints as
        // "null" through String.format.
        return String.format("%s_tlvIndex%d", label, tlvIndex);
    }

    public void addLength(int len) {
        // Adds to a running total that nothing in this class resets.
        length += len;
    }


    public int getLength() {
        return length;
    }

    public int getPerLength() {
        return perLength;
    }

    public void setPerLength(int perLength) {
        this.perLength = perLength;
    }

    @Override
    public  String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getTlvKey()).append(" ").append("TLV PER LENGTH = ").append(this.perLength);
        return sb.toString();
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
