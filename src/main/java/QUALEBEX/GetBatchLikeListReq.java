/*
 * Request that names a batch by its string id alongside the CommonInfo header, encoded as JCE tags
 * 0 and 1 by writeTo and read back by readFrom in the same tag order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBatchLikeListReq extends JceStruct {
    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * Starts as an empty string, but writeTo omits tag 1 whenever it has been set to null.
     */
    public String batchId = "";
    public CommonInfo commonInfo = null;

    public GetBatchLikeListReq() {
    }

    public GetBatchLikeListReq(CommonInfo commonInfo, String batchId) {
        this.commonInfo = commonInfo;
        this.batchId = batchId;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        if (this.batchId != null) {
            _os.write(this.batchId, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        this.batchId = _is.readString(1, false);
    }
}
