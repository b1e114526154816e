/*
 * A reply record with a nested record at tag 0, another at tag 1 and a string at tag 2. writeTo
 * emits only the fields that are not null, so a default-constructed reply writes just the empty
 * batchId string. readFrom decodes the two nested records through static samples and reads the
 * string by its tag.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ModifyBoardBatchRsp extends JceStruct {

    public CommonInfo commonInfo = null;
    public Share share = null;
    public String batchId = "";

    public ModifyBoardBatchRsp() {
    }

    public ModifyBoardBatchRsp(CommonInfo commonInfo, Share share, String batchId) {
        this.commonInfo = commonInfo;
        this.share = share;
        this.batchId = batchId;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 0);
        }

        if (share != null) {
            jceOutputStream.write(share, 1);
        }

        if (batchId != null) {
            jceOutputStream.write(batchId, 2);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    static Share cache_share = new Share();

    public void readFrom(JceInputStream jceInputStream) {
        commonInfo = jceInputStream.read(cache_commonInfo, 0, false);

        share = jceInputStream.read(cache_share, 1, false);

        batchId = jceInputStream.readString(2, false);
    }
}
