/*
 * Explore tag list response with a common info block, banners, tag-grouped board batches, feed
 * board batches and an int counter named relatedToMeUndealCount. writeTo emits tags 0 to 4,
 * skipping null lists and always writing the counter last; readFrom mirrors that order with each
 * tag optional. Three static one-element lists act as decoding templates, one per element type;
 * the feed list reuses BoardBatch while the tag list uses TagBoardBatch, so the two lists decode
 * into different structs.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetExploreTagListRsp extends JceStruct
{
    /**
     * cache_commonInfo is built at declaration and the list samples later in the static block;
     * both finish during class loading, before any instance can call readFrom.
     */
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<Banner> cache_bannerList;
    static ArrayList<TagBoardBatch> cache_tagBoardBatchList;
    static ArrayList<BoardBatch> cache_feedBoardBatchList;

    public GetExploreTagListRsp()
    {
        this.commonInfo = null;
        this.bannerList = null;
        this.tagBoardBatchList = null;
        this.feedBoardBatchList = null;
        this.relatedToMeUndealCount = 0;
    }

    public GetExploreTagListRsp(CommonInfo commonInfo, ArrayList<Banner> bannerList, ArrayList<TagBoardBatch> tagBoardBatchList, ArrayList<BoardBatch> feedBoardBatchList, int relatedToMeUndealCount)
    {
        this.commonInfo = null;
        this.bannerList = null;
        this.tagBoardBatchList = null;
        this.feedBoardBatchList = null;
        this.relatedToMeUndealCount = 0;
        this.commonInfo = commonInfo;
        this.bannerList = bannerList;
        this.tagBoardBatchList = tagBoardBatchList;
        this.feedBoardBatchList = feedBoardBatchList;
        this.relatedToMeUndealCount = relatedToMeUndealCount;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        if (null != this.bannerList)
        {
            _os.write(this.bannerList, 1);
        }
        if (null != this.tagBoardBatchList)
        {
            _os.write(this.tagBoardBatchList, 2);
        }
        if (null != this.feedBoardBatchList)
        {
            _os.write(this.feedBoardBatchList, 3);
        }
        // Tag 4 goes out on every write, so a zero counter is still sent explicitly.
        _os.write(this.relatedToMeUndealCount, 4);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        this.bannerList = ((ArrayList)_is.read(cache_bannerList, 1, false));
        // The sample's element type decides which struct tag 2's entries become, so it must stay
        // TagBoardBatch to match what writeTo sends.
        this.tagBoardBatchList = ((ArrayList)_is.read(cache_tagBoardBatchList, 2, false));
        this.feedBoardBatchList = ((ArrayList)_is.read(cache_feedBoardBatchList, 3, false));
        // If tag 4 is absent, the current counter value is returned unchanged.
        this.relatedToMeUndealCount = _is.read(this.relatedToMeUndealCount, 4, false);
    }

    static
    {
        cache_bannerList = new ArrayList();
        Banner banner = new Banner();
        cache_bannerList.add(banner);

        cache_tagBoardBatchList = new ArrayList();
        TagBoardBatch tagBatch = new TagBoardBatch();
        cache_tagBoardBatchList.add(tagBatch);

        cache_feedBoardBatchList = new ArrayList();
        BoardBatch feedBatch = new BoardBatch();
        cache_feedBoardBatchList.add(feedBatch);
    }

    public CommonInfo commonInfo;
    public ArrayList<Banner> bannerList;
    public ArrayList<TagBoardBatch> tagBoardBatchList;
    public ArrayList<BoardBatch> feedBoardBatchList;
    public int relatedToMeUndealCount;
}
