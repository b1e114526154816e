/*
 * Carries one category's detail response as a JCE struct: a common info block, board and profile
 * counts, the category's name, icon URL and cover photo, and a list of board batches. writeTo
 * emits each field under a fixed numeric tag, skipping null references but always writing the two
 * ints, and readFrom decodes the same tags with every field optional. The static samples are
 * shared by all instances and tell the reader which types to decode, and class loading builds them
 * before any readFrom call can run.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetCategoryDetailRsp extends JceStruct
{
    /**
     * Type samples for readFrom, shared across instances rather than built for each read.
     */
    static CommonInfo cache_commonInfo = new CommonInfo();
    static Photo cache_categoryCover = new Photo();
    static ArrayList<BoardBatch> cache_boardBatchList;

    public GetCategoryDetailRsp()
    {
        this.commonInfo = null;
        this.totalBoard = 0;
        this.totalProfile = 0;
        this.categoryName = "";
        this.categoryIconUrl = "";
        this.categoryCover = null;
        this.boardBatchList = null;
    }

    /**
     * Fields start at their defaults and are then replaced by the arguments; a null argument is
     * stored as given and later left out by writeTo.
     */
    public GetCategoryDetailRsp(CommonInfo commonInfo, int totalBoard, int totalProfile, String categoryName, String categoryIconUrl, Photo categoryCover, ArrayList<BoardBatch> boardBatchList)
    {
        this.commonInfo = null;
        this.totalBoard = 0;
        this.totalProfile = 0;
        this.categoryName = "";
        this.categoryIconUrl = "";
        this.categoryCover = null;
        this.boardBatchList = null;
        this.commonInfo = commonInfo;
        this.totalBoard = totalBoard;
        this.totalProfile = totalProfile;
        this.categoryName = categoryName;
        this.categoryIconUrl = categoryIconUrl;
        this.categoryCover = categoryCover;
        this.boardBatchList = boardBatchList;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        // Ints have no null state, so tags 1 and 2 are written on every call, zero included.
        _os.write(this.totalBoard, 1);
        _os.write(this.totalProfile, 2);
        if (null != this.categoryName)
        {
            _os.write(this.categoryName, 3);
        }
        if (null != this.categoryIconUrl)
        {
            _os.write(this.categoryIconUrl, 4);
        }
        if (null != this.categoryCover)
        {
            _os.write(this.categoryCover, 5);
        }
        if (null != this.boardBatchList)
        {
            _os.write(this.boardBatchList, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        this.totalBoard = _is.read(this.totalBoard, 1, false);
        this.totalProfile = _is.read(this.totalProfile, 2, false);
        this.categoryName = _is.readString(3, false);
        this.categoryIconUrl = _is.readString(4, false);
        this.categoryCover = _is.read(cache_categoryCover, 5, false);
        // The sample list holds one BoardBatch so the reader knows the element type of tag 6; the
        // cast restores the list type from the raw result.
        this.boardBatchList = ((ArrayList)_is.read(cache_boardBatchList, 6, false));
    }

    static
    {
        // Runs once at class load, after the field initializers above, so the sample list exists
        // before any readFrom call.
        cache_boardBatchList = new ArrayList();
        BoardBatch batch = new BoardBatch();
        cache_boardBatchList.add(batch);
    }

    public CommonInfo commonInfo;
    public int totalBoard;
    public int totalProfile;
    public String categoryName;
    public String categoryIconUrl;
    public Photo categoryCover;
    public ArrayList<BoardBatch> boardBatchList;
}
