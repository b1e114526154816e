/*
 * A request record of four optional fields at tags 0 to 3: two nested records, a list of integers
 * and another nested record. writeTo skips any field that is null. readFrom fills each field from
 * the stream, using a static sample per tag to tell the reader what type to decode.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ModifyBoardBatchReq extends JceStruct {

    public CommonInfo commonInfo = null;
    public BoardBatch boardBatch = null;
    public ArrayList<Integer> boardModifyFields = null;
    public ReportAction reportAction = null;

    public ModifyBoardBatchReq() {
    }

    public ModifyBoardBatchReq(CommonInfo commonInfo, BoardBatch boardBatch, ArrayList<Integer> boardModifyFields, ReportAction reportAction) {
        this.commonInfo = commonInfo;
        this.boardBatch = boardBatch;
        this.boardModifyFields = boardModifyFields;
        this.reportAction = reportAction;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 0);
        }

        if (boardBatch != null) {
            jceOutputStream.write(boardBatch, 1);
        }

        if (boardModifyFields != null) {
            jceOutputStream.write(boardModifyFields, 2);
        }

        if (reportAction != null) {
            jceOutputStream.write(reportAction, 3);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    static BoardBatch cache_boardBatch = new BoardBatch();
    /**
     * The sample list is given one element so the reader knows its entries are integers; the value
     * 0 serves only as that type marker.
     */
    static ArrayList<Integer> cache_boardModifyFields = new ArrayList();

    static {
        cache_boardModifyFields.add(0);
    }

    static ReportAction cache_reportAction = new ReportAction();

    public void readFrom(JceInputStream jceInputStream) {
        commonInfo = jceInputStream.read(cache_commonInfo, 0, false);

        boardBatch = jceInputStream.read(cache_boardBatch, 1, false);

        // The raw ArrayList cast is unchecked, so the element type depends only on what the sample
        // list contains.
        boardModifyFields = (ArrayList) jceInputStream.read(cache_boardModifyFields, 2, false);

        reportAction = jceInputStream.read(cache_reportAction, 3, false);
    }
}
