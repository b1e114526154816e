/*
 * Explore list response bundling the common info block, a category total and four lists:
 * categories, board batches, banners and tags. writeTo writes tags 0 to 5 in field order, always
 * emitting the int total at tag 1 and skipping any null list. readFrom reads the same tags as
 * optional, using one static single-element sample list per element type so the decoder knows what
 * to build. The total travels separately from the category list, and nothing here checks it
 * against the list's size.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetExploreListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<Category> cache_categoryList;
    static ArrayList<BoardBatch> cache_boardBatchList;
    static ArrayList<Banner> cache_bannerList;
    static ArrayList<Tag> cache_tagList;

    public GetExploreListRsp()
    {
        this.commonInfo = null;
        this.categoryTotal = 0;
        this.categoryList = null;
        this.boardBatchList = null;
        this.bannerList = null;
        this.tagList = null;
    }

    /**
     * Arguments are stored as given; the lists are kept by reference, so later changes by the
     * caller show up when the struct is written.
     */
    public GetExploreListRsp(CommonInfo commonInfo, int categoryTotal, ArrayList<Category> categoryList, ArrayList<BoardBatch> boardBatchList, ArrayList<Banner> bannerList, ArrayList<Tag> tagList)
    {
        this.commonInfo = null;
        this.categoryTotal = 0;
        this.categoryList = null;
        this.boardBatchList = null;
        this.bannerList = null;
        this.tagList = null;
        this.commonInfo = commonInfo;
        this.categoryTotal = categoryTotal;
        this.categoryList = categoryList;
        this.boardBatchList = boardBatchList;
        this.bannerList = bannerList;
        this.tagList = tagList;

    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        _os.write(this.categoryTotal, 1);
        if (null != this.categoryList)
        {
            _os.write(this.categoryList, 2);
        }
        if (null != this.boardBatchList)
        {
            _os.write(this.boardBatchList, 3);
        }
        if (null != this.bannerList)
        {
            _os.write(this.bannerList, 4);
        }
        if (null != this.tagList)
        {
            _os.write(this.tagList, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        // Passing the current value as the default means a message without tag 1 leaves
        // categoryTotal as it was, 0 for a fresh instance.
        this.categoryTotal = _is.read(this.categoryTotal, 1, false);
        this.categoryList = ((ArrayList)_is.read(cache_categoryList, 2, false));
        this.boardBatchList = ((ArrayList)_is.read(cache_boardBatchList, 3, false));
        this.bannerList = ((ArrayList)_is.read(cache_bannerList, 4, false));
        this.tagList = ((ArrayList)_is.read(cache_tagList, 5, false));
    }

    /**
     * Each sample list gets exactly one default element; an empty sample would give the reader no
     * element type to decode.
     */
    static
    {
        cache_categoryList = new ArrayList();
        Category category = new Category();
        cache_categoryList.add(category);

        cache_boardBatchList = new ArrayList();
        BoardBatch batch = new BoardBatch();
        cache_boardBatchList.add(batch);

        cache_bannerList = new ArrayList();
        Banner banner = new Banner();
        cache_bannerList.add(banner);

        cache_tagList = new ArrayList();
        Tag tag = new Tag();
        cache_tagList.add(tag);
    }

    public CommonInfo commonInfo;
    public int categoryTotal;
    public ArrayList<Category> categoryList;
    public ArrayList<BoardBatch> boardBatchList;
    public ArrayList<Banner> bannerList;
    public ArrayList<Tag> tagList;
}
