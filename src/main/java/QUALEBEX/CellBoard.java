/*
 * Wraps a list of boards as the single tag 0 of a JCE struct; the tag is left out of the output
 * when the list is null.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Feed cell: boards.
 */
public final class CellBoard extends JceStruct {

    static ArrayList<Board> cache_boardList;
    static {
        // Holds one Board so the reader learns the element type of tag 0.
        cache_boardList = new ArrayList<Board>();
        cache_boardList.add(new Board());
    }

    public ArrayList<Board> boardList = null;

    public CellBoard() {
    }

    public CellBoard(ArrayList<Board> boardList) {
        this.boardList = boardList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != boardList) {
            _os.write(boardList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        boardList = _is.read(cache_boardList, 0, false);
    }
}
