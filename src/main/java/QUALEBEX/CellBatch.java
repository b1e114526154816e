/*
 * Carries one batch feed cell as a JCE struct: the batch at tag 0, its share data at tag 1 and the
 * recommend flag at tag 2.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Feed cell: the batch, how to share it, and whether it is a recommendation (1).
 */
public final class CellBatch extends JceStruct {

    static Batch cache_batch = new Batch();
    static Share cache_share = new Share();

    public Batch batch = null;
    public Share share = null;
    public byte isRecommend = 0;

    public CellBatch() {
    }

    public CellBatch(Batch batch, Share share, byte isRecommend) {
        this.batch = batch;
        this.share = share;
        this.isRecommend = isRecommend;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != batch) {
            _os.write(batch, 0);
        }
        if (null != share) {
            _os.write(share, 1);
        }
        // The flag is a byte and is always written, so a cell that is not a recommendation still
        // sends tag 2 holding 0.
        _os.write(isRecommend, 2);
    }

    public void readFrom(JceInputStream _is) {
        batch = _is.read(cache_batch, 0, false);
        share = _is.read(cache_share, 1, false);
        isRecommend = _is.read(isRecommend, 2, false);
    }
}
