/*
 * Wraps a list of comments as the single tag 0 of a JCE struct; the list is skipped on write when
 * null and read back as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Feed cell: comments.
 */
public final class CellComment extends JceStruct {

    static ArrayList<Comment> cache_commentList;
    static {
        // The one placeholder Comment tells the stream the element type of the list at tag 0.
        cache_commentList = new ArrayList<Comment>();
        cache_commentList.add(new Comment());
    }

    public ArrayList<Comment> commentList = null;

    public CellComment() {
    }

    public CellComment(ArrayList<Comment> commentList) {
        this.commentList = commentList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commentList) {
            _os.write(commentList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        commentList = _is.read(cache_commentList, 0, false);
    }
}
