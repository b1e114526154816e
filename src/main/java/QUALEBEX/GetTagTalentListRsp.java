/*
 * Reply holding the common info and a list of per-talent video batches under JCE tags 0 and 1.
 * Decoding goes through the static cache fields, which tell the stream which object and element
 * types to create.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetTagTalentListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<ProfileBoardBatch> cache_profileBoardBatchList = new ArrayList<ProfileBoardBatch>();

    /**
     * The single placeholder entry gives the list reader a sample ProfileBoardBatch to take its
     * element type from.
     */
    static
    {
        ProfileBoardBatch profileboardbatch = new ProfileBoardBatch();
        cache_profileBoardBatchList.add(profileboardbatch);
    }

    public CommonInfo commonInfo = null;
    /**
     * 达人的视频列表
     */
    public ArrayList<ProfileBoardBatch> profileBoardBatchList = null;

    public GetTagTalentListRsp()
    {
    }

    public GetTagTalentListRsp(CommonInfo commonInfo, ArrayList<ProfileBoardBatch> profileBoardBatchList)
    {
        this.commonInfo = commonInfo;
        this.profileBoardBatchList = profileBoardBatchList;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
        // A null list is left off the stream, while an empty list is still written as a
        // zero-length entry.
        if(this.profileBoardBatchList != null)
        {
            jceoutputstream.write(this.profileBoardBatchList, 1);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        this.profileBoardBatchList = jceinputstream.read(cache_profileBoardBatchList, 1, false);
    }
}
