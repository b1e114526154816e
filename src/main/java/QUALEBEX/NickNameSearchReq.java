/*
 * A request record with a nested record at tag 0 and a string at tag 1. writeTo skips either one
 * when null, so a default-constructed request writes only the empty searchKey. readFrom reads the
 * record through a static sample and the string by its tag.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NickNameSearchReq extends JceStruct {

    public CommonInfo commonInfo = null;
    public String searchKey = "";

    public NickNameSearchReq() {
    }

    public NickNameSearchReq(CommonInfo commonInfo, String searchKey)
    {
        this.commonInfo = commonInfo;
        this.searchKey = searchKey;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 0);
        }

        if (searchKey != null) {
            jceOutputStream.write(searchKey, 1);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();

    public void readFrom(JceInputStream jceInputStream) {
        commonInfo = jceInputStream.read(cache_commonInfo, 0, false);

        searchKey = jceInputStream.readString(1, false);
    }
}
