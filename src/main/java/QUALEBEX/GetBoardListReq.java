/*
 * Request for the boards that belong to a user id, sent as the CommonInfo header at tag 0 and the
 * long uid at tag 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBoardListReq extends JceStruct {
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo = null;
    public long uid = 0;

    public GetBoardListReq() {
    }

    public GetBoardListReq(CommonInfo commonInfo, long uid) {
        this.commonInfo = commonInfo;
        this.uid = uid;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        _os.write(this.uid, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_commonInfo == null) {
            cache_commonInfo = new CommonInfo();
        }
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        // Passing uid as the default means an absent tag 1 keeps the existing value, which is 0 on
        // a fresh instance.
        this.uid = _is.read(this.uid, 1, false);
    }
}
