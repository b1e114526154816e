/*
 * A reply record with one nested field at tag 0: writeTo omits it when null, and readFrom decodes
 * it using the static cache_commonInfo as a type sample shared by all instances.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MarkBoardBatchRsp extends JceStruct {

    public CommonInfo commonInfo = null;

    public MarkBoardBatchRsp() {
    }

    public MarkBoardBatchRsp(CommonInfo commonInfo)
    {
        this.commonInfo = commonInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 0);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();

    public void readFrom(JceInputStream jceInputStream) {
        commonInfo = jceInputStream.read(cache_commonInfo, 0, false);
    }
}
