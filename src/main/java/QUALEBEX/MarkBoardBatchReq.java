/*
 * A request record of five tagged fields: writeTo encodes it to a JCE stream and readFrom decodes
 * it back. Each tag number, 0 to 4, must match between the two methods, or a value would land in
 * the wrong field. Object fields left null are skipped on write. The long and the byte are always
 * written, even when zero.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MarkBoardBatchReq extends JceStruct {

    public CommonInfo commonInfo = null;
    public String batchid = "";
    public long operate_userid = 0;
    public byte isMark = 0;
    public ReportAction reportAction = null;

    public MarkBoardBatchReq() {
    }

    public MarkBoardBatchReq(CommonInfo commonInfo, String batchid, long operate_userid, byte isMark, ReportAction reportAction) {
        this.commonInfo = commonInfo;
        this.batchid = batchid;
        this.operate_userid = operate_userid;
        this.isMark = isMark;
        this.reportAction = reportAction;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 0);
        }

        if (batchid != null) {
            jceOutputStream.write(batchid, 1);
        }

        jceOutputStream.write(operate_userid, 2);

        jceOutputStream.write(isMark, 3);

        if (reportAction != null) {
            jceOutputStream.write(reportAction, 4);
        }
    }

    /**
     * These static samples tell readFrom which nested types to decode at tags 0 and 4. Every
     * instance of the class shares them.
     */
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ReportAction cache_reportAction = new ReportAction();

    public void readFrom(JceInputStream jceInputStream) {
        commonInfo = jceInputStream.read(cache_commonInfo, 0, false);

        batchid = jceInputStream.readString(1, false);

        // The current value is passed as the fallback, so a stream without tag 2 leaves
        // operate_userid as it was.
        operate_userid = jceInputStream.read(operate_userid, 2, false);

        isMark = jceInputStream.read(isMark, 3, false);

        reportAction = jceInputStream.read(cache_reportAction, 4, false);
    }
}
