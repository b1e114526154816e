/*
 * Pairs a Tag with a list of BoardBatch entries under JCE tags 0 and 1. Either one is skipped on
 * write when null and is optional on read.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TagBoardBatch extends JceStruct {

	public Tag tag = null;
	public ArrayList<BoardBatch> boardBatchList = null;

	public TagBoardBatch() {
	}

	public TagBoardBatch(Tag tag, ArrayList<BoardBatch> boardBatchList) {
		this.tag = tag;
		this.boardBatchList = boardBatchList;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != tag) {
			_os.write(tag, 0);
		}
		if (null != boardBatchList) {
			_os.write(boardBatchList, 1);
		}
	}

	static Tag cache_tag = new Tag();
	/**
	 * The single BoardBatch element only gives the reader the list's element type for tag 1.
	 */
	static ArrayList<BoardBatch> cache_boardBatchList = new ArrayList<BoardBatch>();
	static {
		BoardBatch V = new BoardBatch();
		cache_boardBatchList.add(V);
	}

	public void readFrom(JceInputStream _is) {
		this.tag = _is.read(cache_tag, 0, false);
		this.boardBatchList = _is.read(cache_boardBatchList, 1, false);
	}

}
