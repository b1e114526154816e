/*
 * Reply with counts of mentions, likes, comments and new followers, plus iNextTimeout. These are
 * encoded as ints at JCE tags 1 to 5, after the common info at tag 0. readFrom reads them in the
 * same order that writeTo emits them.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUndealCountNotifyRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();

    public CommonInfo commonInfo = null;
    /**
     * 提到我的数量
     */
    public int relatedToMe = 0;
    /**
     * 赞数量
     */
    public int likeNum = 0;
    /**
     * 评论数
     */
    public int commentNum = 0;
    /**
     * 关注我的人
     */
    public int followedNum = 0;
    /**
     * 下次时间间隔
     */
    public int iNextTimeout = 0;

    public GetUndealCountNotifyRsp()
    {
    }

    public GetUndealCountNotifyRsp(CommonInfo commonInfo, int relatedToMe, int likeNum,
                                   int commentNum, int followedNum, int iNextTimeout)
    {
        this.commonInfo = commonInfo;
        this.relatedToMe = relatedToMe;
        this.likeNum = likeNum;
        this.commentNum = commentNum;
        this.followedNum = followedNum;
        this.iNextTimeout = iNextTimeout;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
        // All five counts are written even when they are zero. For example, with likeNum 3 and the
        // rest 0, tags 1 to 5 all still appear, and tag 2 holds 3.
        jceoutputstream.write(this.relatedToMe, 1);
        jceoutputstream.write(this.likeNum, 2);
        jceoutputstream.write(this.commentNum, 3);
        jceoutputstream.write(this.followedNum, 4);
        jceoutputstream.write(this.iNextTimeout, 5);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        // Each count passes its current value as the fallback, so a missing tag leaves that field
        // unchanged, which is 0 on a fresh instance.
        this.relatedToMe = jceinputstream.read(this.relatedToMe, 1, false);
        this.likeNum = jceinputstream.read(this.likeNum, 2, false);
        this.commentNum = jceinputstream.read(this.commentNum, 3, false);
        this.followedNum = jceinputstream.read(this.followedNum, 4, false);
        this.iNextTimeout = jceinputstream.read(this.iNextTimeout, 5, false);
    }
}
