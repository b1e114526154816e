/*
 * Response holding the CommonInfo header at tag 0 and a list of Board objects at tag 1, with no
 * count field. writeTo skips either field when it is null, and readFrom reads both as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBoardListRsp extends JceStruct {
    static ArrayList<Board> cache_boardList;
    static CommonInfo cache_commonInfo;
    public ArrayList<Board> boardList = null;
    public CommonInfo commonInfo = null;

    public GetBoardListRsp() {
    }

    public GetBoardListRsp(CommonInfo commonInfo, ArrayList<Board> boardList) {
        this.commonInfo = commonInfo;
        this.boardList = boardList;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        if (this.boardList != null) {
            _os.write(this.boardList, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_commonInfo == null) {
            cache_commonInfo = new CommonInfo();
        }
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        // Built once, on the first decode, with a single Board so the list reader knows what
        // element type to create; later reads reuse it.
        if (cache_boardList == null) {
            cache_boardList = new ArrayList<>();
            cache_boardList.add(new Board());
        }
        this.boardList = (ArrayList) _is.read((Object) cache_boardList, 1, false);
    }
}
