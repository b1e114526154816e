/*
 * A reply record with a single nested field at tag 0, written only when not null and decoded in
 * readFrom through a static sample created at class load and shared by all instances.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ModifyProfileRsp extends JceStruct {

    public CommonInfo commonInfo = null;

    public ModifyProfileRsp() {
    }

    public ModifyProfileRsp(CommonInfo commonInfo) {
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
