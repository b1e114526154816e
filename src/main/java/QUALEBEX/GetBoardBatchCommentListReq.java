/*
 * Request for the comments on a batch: CommonInfo at tag 0, the batch id string at tag 1 and a
 * one-byte skipFirstPage flag at tag 2, written and read in that order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBoardBatchCommentListReq extends JceStruct {
    static CommonInfo cache_commonInfo = new CommonInfo();
    public String batchId = "";
    public CommonInfo commonInfo = null;
    /**
     * Carried as a byte, not a boolean, and 0 unless set; it is always written because primitives
     * get no null check.
     */
    public byte skipFirstPage = 0;

    public GetBoardBatchCommentListReq() {
    }

    public GetBoardBatchCommentListReq(CommonInfo commonInfo, String batchId, byte skipFirstPage) {
        this.commonInfo = commonInfo;
        this.batchId = batchId;
        this.skipFirstPage = skipFirstPage;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        if (this.batchId != null) {
            _os.write(this.batchId, 1);
        }
        _os.write(this.skipFirstPage, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        this.batchId = _is.readString(1, false);
        this.skipFirstPage = _is.read(this.skipFirstPage, 2, false);
    }
}
