/*
 * Marked board batch list response with the common info block, a list of BoardBatch entries and a
 * long total. The list uses tag 1 and the total tag 3, with tag 2 used by neither writeTo nor
 * readFrom; the two methods must keep these numbers in step or the total is not found on decode.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetMarkBoardBatchListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<BoardBatch> cache_batchList;

    public GetMarkBoardBatchListRsp()
    {
        this.commonInfo = null;
        this.batchList = null;
        this.total = 0L;
    }

    public GetMarkBoardBatchListRsp(CommonInfo commonInfo, ArrayList<BoardBatch> batchList, long total)
    {
        this.commonInfo = null;
        this.batchList = null;
        this.total = 0L;
        this.commonInfo = commonInfo;
        this.batchList = batchList;
        this.total = total;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        if (null != this.batchList)
        {
            _os.write(this.batchList, 1);
        }
        _os.write(this.total, 3);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        this.batchList = ((ArrayList)_is.read(cache_batchList, 1, false));
        this.total = _is.read(this.total, 3, false);
    }

    static
    {
        // A single default BoardBatch in the sample gives the reader the element type for tag 1.
        cache_batchList = new ArrayList();
        BoardBatch batch = new BoardBatch();
        cache_batchList.add(batch);
    }

    public CommonInfo commonInfo;
    public ArrayList<BoardBatch> batchList;
    public long total;
}
