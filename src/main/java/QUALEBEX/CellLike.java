/*
 * Wraps the list of profiles that liked a feed as the single tag 0 of a JCE struct; it is skipped
 * on write when null.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Feed cell: who liked.
 */
public final class CellLike extends JceStruct {

    static ArrayList<Profile> cache_likeList;
    static {
        // The one placeholder Profile tells the stream the element type of the list at tag 0.
        cache_likeList = new ArrayList<Profile>();
        cache_likeList.add(new Profile());
    }

    public ArrayList<Profile> likeList = null;

    public CellLike() {
    }

    public CellLike(ArrayList<Profile> likeList) {
        this.likeList = likeList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != likeList) {
            _os.write(likeList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        likeList = _is.read(cache_likeList, 0, false);
    }
}
