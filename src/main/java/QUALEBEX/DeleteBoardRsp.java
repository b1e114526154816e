/*
 * Reply to a single board deletion containing only common info under JCE tag 0; readFrom creates
 * the static CommonInfo template on first use, and a null commonInfo is not written.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 删除异形展示牌回复
 */
public final class DeleteBoardRsp extends JceStruct {

    static CommonInfo cache_commonInfo;

    public CommonInfo commonInfo = null;

    public DeleteBoardRsp(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_commonInfo) {
            cache_commonInfo = new CommonInfo();
        }
        commonInfo = _is.read(cache_commonInfo, 0, false);
    }

    public DeleteBoardRsp() {
    }
}
