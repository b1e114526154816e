/*
 * Response to board creation, carrying common info under JCE tag 0 and the board id as a long
 * under tag 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CreateBoardRsp extends JceStruct {

    static CommonInfo cache_commonInfo;

    public CommonInfo commonInfo = null;

    /**
     * 牌子id
     */
    public long bid = 0;

    public CreateBoardRsp(CommonInfo commonInfo, long bid) {
        this.commonInfo = commonInfo;
        this.bid = bid;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }
        // bid is always written, so a default response still sends tag 1 with 0; readFrom falls
        // back to the current bid when that tag is missing.
        _os.write(bid, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_commonInfo) {
            cache_commonInfo = new CommonInfo();
        }
        commonInfo = _is.read(cache_commonInfo, 0, false);
        bid = _is.read(bid, 1, false);
    }

    public CreateBoardRsp() {
    }
}
