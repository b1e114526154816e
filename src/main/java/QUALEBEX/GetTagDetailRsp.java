/*
 * Carries the reply to a tag-detail request: the tag, its video batch list, a profile list and a
 * profile count, each under a fixed JCE tag from 0 to 4. writeTo and readFrom walk the tags in the
 * same ascending order. Decoding relies on the static cache objects as type templates.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetTagDetailRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static Tag cache_tag = new Tag();
    static ArrayList<BoardBatch> cache_boardBatchList = new ArrayList<BoardBatch>();
    static ArrayList<Profile> cache_profileList = new ArrayList<Profile>();
    /**
     * Each template list holds one sample element so the decoder can tell which element type to
     * build. An empty template list would carry no type information.
     */
    static
    {
        BoardBatch data = new BoardBatch();
        cache_boardBatchList.add(data);
        Profile data1 = new Profile();
        cache_profileList.add(data1);
    }

    public CommonInfo commonInfo = null;
    /**
     * 当前标签信息
     */
    public Tag tag = null;
    /**
     * 视频列表信息
     */
    public ArrayList<BoardBatch> boardBatchList = null;
    /**
     * 达人列表信息
     */
    public ArrayList<Profile> profileList = null;
    /**
     * 达人列表达人数目
     */
    public int profileNum = 0;

    public GetTagDetailRsp()
    {
    }

    public GetTagDetailRsp(CommonInfo commonInfo, Tag tag, ArrayList<BoardBatch> boardBatchList, ArrayList<Profile> profileList, int profileNum)
    {
        this.commonInfo = commonInfo;
        this.tag = tag;
        this.boardBatchList = boardBatchList;
        this.profileList = profileList;
        this.profileNum = profileNum;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
        if(this.tag != null)
        {
            jceoutputstream.write(this.tag, 1);
        }
        if(this.boardBatchList != null)
        {
            jceoutputstream.write(this.boardBatchList, 2);
        }
        if(this.profileList != null)
        {
            jceoutputstream.write(this.profileList, 3);
        }
        // profileNum is always written and is a separate field from profileList, so nothing here
        // keeps it equal to the list's size.
        jceoutputstream.write(this.profileNum, 4);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        this.tag = jceinputstream.read(cache_tag, 1, false);
        this.boardBatchList = jceinputstream.read(cache_boardBatchList, 2, false);
        this.profileList = jceinputstream.read(cache_profileList, 3, false);
        // A missing tag 4 keeps profileNum as it was, which is 0 on a fresh instance.
        this.profileNum = jceinputstream.read(this.profileNum, 4, false);
    }
}
