/*
 * Pairs a batch with its board and the batch id as text, and sends them as one JCE struct under
 * tags 0 to 2. Every field is a reference, so writeTo leaves out any field that is null, and
 * readFrom reads each tag as optional; the static prototypes tell the stream which struct types
 * tags 0 and 1 hold.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One batch together with the board it belongs to.
 */
public final class BoardBatch extends JceStruct {

    static Board cache_board = new Board();
    static Batch cache_batch = new Batch();

    public Board board = null;
    public Batch batch = null;
    public String batchId = "";

    public BoardBatch() {
    }

    public BoardBatch(Board board, Batch batch, String batchId) {
        this.board = board;
        this.batch = batch;
        this.batchId = batchId;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != board) {
            _os.write(board, 0);
        }
        if (null != batch) {
            _os.write(batch, 1);
        }
        if (null != batchId) {
            _os.write(batchId, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        board = _is.read(cache_board, 0, false);
        batch = _is.read(cache_batch, 1, false);
        batchId = _is.readString(2, false);
    }
}
