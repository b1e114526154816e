/*
 * A reply record with one nested field at tag 0, written only when not null. readFrom creates the
 * static sample on its first call and reuses it for every later decode.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ModifyBoardRsp extends JceStruct {

    public CommonInfo commonInfo = null;

    public ModifyBoardRsp() {
    }

    public ModifyBoardRsp(CommonInfo commonInfo)
    {
        this.commonInfo = commonInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 0);
        }
    }

    static CommonInfo cache_commonInfo = null;

    public void readFrom(JceInputStream jceInputStream) {
        if(null == cache_commonInfo)
            cache_commonInfo = new CommonInfo();
        commonInfo = jceInputStream.read(cache_commonInfo, 0, false);
    }
}
