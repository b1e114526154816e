/*
 * Carries a BoardBatch object and a summary string as a JCE struct, written under tags 0 and 1 and
 * read back by the same tags. Either field is left out of the output when it is null.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopicBoardBatch
        extends JceStruct
{

    /**
     * Shared sample instance, created once in the static block, that readFrom hands to the stream
     * so it knows which struct type to decode at tag 0.
     */
    static BoardBatch cache_boardBatch;
    public TopicBoardBatch()
    {
        boardBatch = null;
        summary = "";
    }

    public TopicBoardBatch(BoardBatch boardBatch, String summary)
    {
        this.boardBatch = null;
        this.summary = "";
        this.boardBatch = boardBatch;
        this.summary = summary;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(boardBatch != null)
            jceoutputstream.write(boardBatch, 0);
        if(summary != null)
            jceoutputstream.write(summary, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Both reads pass false, so a message lacking either tag still decodes.
        boardBatch = jceinputstream.read(cache_boardBatch, 0, false);
        summary = jceinputstream.readString(1, false);
    }
    
    public BoardBatch boardBatch;
    public String summary;

    static 
    {
        cache_boardBatch = new BoardBatch();
    }
}
