/*
 * Bundles a profile with a list of board batches and a summary string, sent as a JCE struct under
 * tags 0 to 2. writeTo leaves out any null field, and readFrom treats all three as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfileBoardBatch extends JceStruct {
    static Profile cache_profile = new Profile();
	/**
	 * The one default BoardBatch makes the list's element type known to the decoder; it serves
	 * only as a type example.
	 */
	static java.util.ArrayList<BoardBatch> cache_boardBatchList = new java.util.ArrayList<BoardBatch>();
	
	static {
		BoardBatch BoardBatch0 = new BoardBatch();
		cache_boardBatchList.add(BoardBatch0);
	}

    public Profile profile = null;
	public java.util.ArrayList<BoardBatch> boardBatchList = null;
	public String summary = "";

	public ProfileBoardBatch() {
	}

    public ProfileBoardBatch(Profile profile, java.util.ArrayList<BoardBatch> boardBatchList, String summary) {
        this.profile = profile;
        this.boardBatchList = boardBatchList;
		this.summary = summary;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
        if (profile != null) {
			jos.write(this.profile, 0);
		}
		if (boardBatchList != null) {
			jos.write(boardBatchList, 1);
		}
		if (null != this.summary) {
			jos.write(this.summary, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream jis) {
        this.profile = jis.read(cache_profile, 0, false);
		this.boardBatchList = jis.read(cache_boardBatchList, 1, false);
		this.summary = jis.readString(2, false);
	}
}
