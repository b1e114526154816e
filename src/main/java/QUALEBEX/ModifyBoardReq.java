/*
 * A request record of two nested records, an integer list and a third nested record at tags 0 to
 * 3, encoded by writeTo and decoded by readFrom. Its static samples start as null. readFrom builds
 * each one on first use and then reuses it for every later decode, across all instances.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ModifyBoardReq extends JceStruct {

    public CommonInfo commonInfo = null;
    public Board board = null;
    public ArrayList<Integer> field = null;
    public ReportAction reportAction = null;

    public ModifyBoardReq() {
    }

    public ModifyBoardReq(CommonInfo commonInfo, Board board, ArrayList<Integer> field, ReportAction reportAction)
    {
        this.commonInfo = commonInfo;
        this.board = board;
        this.field = field;
        this.reportAction = reportAction;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 0);
        }

        if (board != null) {
            jceOutputStream.write(board, 1);
        }

        if (field != null) {
            jceOutputStream.write(field, 2);
        }

        if (reportAction != null) {
            jceOutputStream.write(reportAction, 3);
        }
    }

    /**
     * These stay null until the first readFrom call, so a class that only ever writes allocates
     * none of them.
     */
    static CommonInfo cache_commonInfo = null;
    static Board cache_board = null;
    static ArrayList<Integer> cache_field = null;
    static ReportAction cache_reportAction = null;

    public void readFrom(JceInputStream jceInputStream) {
        if(null == cache_commonInfo)
            cache_commonInfo = new CommonInfo();
        commonInfo = jceInputStream.read(cache_commonInfo, 0, false);

        if(null == cache_board)
            cache_board = new Board();
        board = jceInputStream.read(cache_board, 1, false);

        // The sample list gets a single 0 so the reader knows to decode its entries as integers.
        if(null == cache_field) {
            cache_field = new ArrayList();
            cache_field.add(Integer.valueOf(0));
        }
        field = (ArrayList) jceInputStream.read(cache_field, 2, false);

        if(null == cache_reportAction)
            cache_reportAction = new ReportAction();
        reportAction = jceInputStream.read(cache_reportAction, 3, false);
    }
}
