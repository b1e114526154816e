/*
 * Reply to a batch deletion holding only common info as JCE tag 0, decoded through a static
 * CommonInfo template created at class load; when commonInfo is null, writeTo writes no fields at
 * all.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 删除批量异形提回复
 */
public final class DeleteBoardBatchRsp extends JceStruct {

    static CommonInfo cache_commonInfo;

    public CommonInfo commonInfo = null;

    public DeleteBoardBatchRsp(CommonInfo commonInfo) {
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
        commonInfo = _is.read(cache_commonInfo, 0, false);
    }

    public DeleteBoardBatchRsp() {
    }

    static {
        cache_commonInfo = new CommonInfo();
    }
}
