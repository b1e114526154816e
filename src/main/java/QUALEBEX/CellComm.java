/*
 * Holds the fields every feed carries, written as JCE tags 0 to 3: type, id, click action and
 * timestamp.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Common part of a feed: its type, id, click action and time.
 */
public final class CellComm extends JceStruct {

    static Action cache_action = new Action();

    /**
     * see EnumFeedType
     */
    public int feedType = 0;
    public String feedID = "";
    public Action action = null;
    public long timestamp = 0L;

    public CellComm() {
    }

    public CellComm(int feedType, String feedID, Action action, long timestamp) {
        this.feedType = feedType;
        this.feedID = feedID;
        this.action = action;
        this.timestamp = timestamp;
    }

    /**
     * feedType and timestamp are primitives and are always written; feedID and action are written
     * only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(feedType, 0);
        if (null != feedID) {
            _os.write(feedID, 1);
        }
        if (null != action) {
            _os.write(action, 2);
        }
        _os.write(timestamp, 3);
    }

    /**
     * All tags are read as optional; a missing feedType or timestamp keeps its current value.
     */
    public void readFrom(JceInputStream _is) {
        feedType = _is.read(feedType, 0, false);
        feedID = _is.readString(1, false);
        action = _is.read(cache_action, 2, false);
        timestamp = _is.read(timestamp, 3, false);
    }
}
