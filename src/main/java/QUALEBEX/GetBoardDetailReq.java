/*
 * Request for a board's detail by the long board id bid, with a byte wholeBatch flag and the
 * CommonInfo header, at JCE tags 0 to 2.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBoardDetailReq extends JceStruct {
    static CommonInfo cache_commonInfo;
    public long bid = 0;
    public CommonInfo commonInfo = null;
    public byte wholeBatch = 0;

    public GetBoardDetailReq() {
    }

    public GetBoardDetailReq(CommonInfo commonInfo, long bid, byte wholeBatch) {
        this.commonInfo = commonInfo;
        this.bid = bid;
        this.wholeBatch = wholeBatch;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        // Written as a long at tag 1 whatever its value, including 0.
        _os.write(this.bid, 1);
        _os.write(this.wholeBatch, 2);
    }

    public void readFrom(JceInputStream _is) {
        // The CommonInfo prototype is built lazily on the first readFrom and then reused by every
        // later read in this class.
        if (cache_commonInfo == null) {
            cache_commonInfo = new CommonInfo();
        }
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        this.bid = _is.read(this.bid, 1, false);
        this.wholeBatch = _is.read(this.wholeBatch, 2, false);
    }
}
