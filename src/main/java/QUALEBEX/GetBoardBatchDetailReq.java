/*
 * Request for one batch's detail, carrying CommonInfo, the batch id, adpos, exp, a recommend flag,
 * a comment id and a timestamp as JCE tags 0 to 6. String and struct fields are skipped when null,
 * while the int and byte fields are always written.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBoardBatchDetailReq extends JceStruct {
    static CommonInfo cache_commonInfo = new CommonInfo();
    public int adpos = 0;
    public String batchId = "";
    public String commentId = "";
    public CommonInfo commonInfo = null;
    public int exp = 0;
    /**
     * Byte flag rather than boolean, sent at tag 4.
     */
    public byte isRecommend = 0;
    public int timestamp = 0;

    public GetBoardBatchDetailReq() {
    }

    public GetBoardBatchDetailReq(CommonInfo commonInfo, String batchId, int adpos, int exp, byte isRecommend, String commentId, int timestamp) {
        this.commonInfo = commonInfo;
        this.batchId = batchId;
        this.adpos = adpos;
        this.exp = exp;
        this.isRecommend = isRecommend;
        this.commentId = commentId;
        this.timestamp = timestamp;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        if (this.batchId != null) {
            _os.write(this.batchId, 1);
        }
        _os.write(this.adpos, 2);
        _os.write(this.exp, 3);
        _os.write(this.isRecommend, 4);
        if (this.commentId != null) {
            _os.write(this.commentId, 5);
        }
        _os.write(this.timestamp, 6);
    }

    /**
     * Each int and byte read passes the field's current value as the default, so a tag absent from
     * the input leaves that field unchanged; for example, exp stays 0 on a fresh object.
     */
    public void readFrom(JceInputStream _is) {
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        this.batchId = _is.readString(1, false);
        this.adpos = _is.read(this.adpos, 2, false);
        this.exp = _is.read(this.exp, 3, false);
        this.isRecommend = _is.read(this.isRecommend, 4, false);
        this.commentId = _is.readString(5, false);
        this.timestamp = _is.read(this.timestamp, 6, false);
    }
}
