/*
 * Feed list response: the common info block, a list of Feed entries, a one-byte showNewGuide value
 * and an int counter, at tags 0 to 3. writeTo skips the info block and the list when null but
 * always writes the byte and the int. readFrom reads all four as optional, using a one-Feed sample
 * list built at class load to decode tag 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetFeedListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<Feed> cache_feedList;

    public GetFeedListRsp()
    {
        this.commonInfo = null;
        this.feedList = null;
        this.showNewGuide = (byte)0;
        this.relatedToMeUndealCount = 0;
    }

    public GetFeedListRsp(CommonInfo commonInfo, ArrayList<Feed> feedList, byte showNewGuide, int relatedToMeUndealCount)
    {
        this.commonInfo = null;
        this.feedList = null;
        this.showNewGuide = (byte)0;
        this.relatedToMeUndealCount = 0;
        this.commonInfo = commonInfo;
        this.feedList = feedList;
        this.showNewGuide = showNewGuide;
        this.relatedToMeUndealCount = relatedToMeUndealCount;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        if (null != this.feedList)
        {
            _os.write(this.feedList, 1);
        }
        // The byte and the int are always present on the wire, even when zero.
        _os.write(this.showNewGuide, 2);
        _os.write(this.relatedToMeUndealCount, 3);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        this.feedList = ((ArrayList)_is.read(cache_feedList, 1, false));
        // Passing the current field as the default keeps 0 on a fresh instance when the sender
        // left tag 2 or 3 out.
        this.showNewGuide = _is.read(this.showNewGuide, 2, false);
        this.relatedToMeUndealCount = _is.read(this.relatedToMeUndealCount, 3, false);
    }

    static
    {
        cache_feedList = new ArrayList();
        Feed feed = new Feed();
        cache_feedList.add(feed);
    }

    public CommonInfo commonInfo;
    public ArrayList<Feed> feedList;
    public byte showNewGuide;
    public int relatedToMeUndealCount;
}
