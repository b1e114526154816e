/*
 * Response listing the boards of a category with a total count and the CommonInfo header, at JCE
 * tags 0, 1 and 2. The decoding prototypes are created on the first readFrom and kept in static
 * fields.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBoardListOfCategoryRsp extends JceStruct {
    static ArrayList<Board> cache_boardList;
    static CommonInfo cache_commonInfo;
    public ArrayList<Board> boardList = null;
    public CommonInfo commonInfo = null;
    public int total = 0;

    public GetBoardListOfCategoryRsp() {
    }

    public GetBoardListOfCategoryRsp(CommonInfo commonInfo, int total, ArrayList<Board> boardList) {
        this.commonInfo = commonInfo;
        this.total = total;
        this.boardList = boardList;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        // total is always written, even when boardList is null and tag 2 is skipped.
        _os.write(this.total, 1);
        if (this.boardList != null) {
            _os.write(this.boardList, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_commonInfo == null) {
            cache_commonInfo = new CommonInfo();
        }
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        this.total = _is.read(this.total, 1, false);
        // Seeding the prototype list with one Board tells the JCE reader the element type for tag
        // 2.
        if (cache_boardList == null) {
            cache_boardList = new ArrayList<>();
            cache_boardList.add(new Board());
        }
        this.boardList = (ArrayList) _is.read((Object) cache_boardList, 2, false);
    }
}
