/*
 * Response describing a board: CommonInfo, a total, the Batch list, the Board itself and Share
 * data at JCE tags 0 to 4. Each decoding prototype is created on first use inside readFrom, just
 * before the tag that needs it, and is then kept in a static field for later calls.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBoardDetailRsp extends JceStruct {
    static ArrayList<Batch> cache_batchList;
    static Board cache_board;
    static CommonInfo cache_commonInfo;
    static Share cache_share;
    public ArrayList<Batch> batchList = null;
    public Board board = null;
    public CommonInfo commonInfo = null;
    public Share share = null;
    public int total = 0;

    public GetBoardDetailRsp() {
    }

    public GetBoardDetailRsp(CommonInfo commonInfo, int total, ArrayList<Batch> batchList, Board board, Share share) {
        this.commonInfo = commonInfo;
        this.total = total;
        this.batchList = batchList;
        this.board = board;
        this.share = share;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        // total is written even when batchList is null, so the count can arrive without any list.
        _os.write(this.total, 1);
        if (this.batchList != null) {
            _os.write(this.batchList, 2);
        }
        if (this.board != null) {
            _os.write((JceStruct) this.board, 3);
        }
        if (this.share != null) {
            _os.write((JceStruct) this.share, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_commonInfo == null) {
            cache_commonInfo = new CommonInfo();
        }
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        this.total = _is.read(this.total, 1, false);
        // The list prototype gets one Batch so the reader decodes each element of tag 2 as a
        // Batch.
        if (cache_batchList == null) {
            cache_batchList = new ArrayList<>();
            cache_batchList.add(new Batch());
        }
        this.batchList = (ArrayList) _is.read((Object) cache_batchList, 2, false);
        if (cache_board == null) {
            cache_board = new Board();
        }
        this.board = (Board) _is.read((JceStruct) cache_board, 3, false);
        // Share is handled last, matching its position as the highest tag, 4.
        if (cache_share == null) {
            cache_share = new Share();
        }
        this.share = (Share) _is.read((JceStruct) cache_share, 4, false);
    }
}
