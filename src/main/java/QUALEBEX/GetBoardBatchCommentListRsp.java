/*
 * Response holding a list of Comment objects with a total count and the CommonInfo header. writeTo
 * always writes total at tag 1, but writes commonInfo at tag 0 and commentList at tag 2 only when
 * they are non-null. readFrom reads all three tags as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBoardBatchCommentListRsp extends JceStruct {
    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * One blank Comment is added in the static block so the list reader knows to decode each
     * element as a Comment.
     */
    static ArrayList<Comment> cache_commentList = new ArrayList<>();
    public ArrayList<Comment> commentList = null;
    public CommonInfo commonInfo = null;
    public int total = 0;

    static {
        cache_commentList.add(new Comment());
    }

    public GetBoardBatchCommentListRsp() {
    }

    public GetBoardBatchCommentListRsp(CommonInfo commonInfo, int total, ArrayList<Comment> commentList) {
        this.commonInfo = commonInfo;
        this.total = total;
        this.commentList = commentList;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        _os.write(this.total, 1);
        if (this.commentList != null) {
            _os.write(this.commentList, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        this.total = _is.read(this.total, 1, false);
        this.commentList = (ArrayList) _is.read((Object) cache_commentList, 2, false);
    }
}
