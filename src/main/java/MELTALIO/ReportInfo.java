/*
 * Encodes one report entry as a JCE struct with nine tagged fields. Numeric fields are always
 * written, while the two maps, batchid and the banner are skipped when null. readFrom reads every
 * tag as optional and decodes the maps and banner through static prototype objects built in the
 * static block.
 */
package MELTALIO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ReportInfo extends JceStruct
{

    public ReportInfo()
    {
        event = 0;
        actionDataMap = null;
        analysisDataMap = null;
        bid = 0L;
        batchid = "";
        adpos = 0;
        exp = 0;
        isRecommend = 0;
        qbossBanner = null;
    }

    public ReportInfo(int eventId, Map<Integer, String> actionData, Map<Integer, String> analysisData, long bidValue, String batchIdValue, int adPosition, int expValue, byte recommend, QbossBannerInfo banner)
    {
        event = 0;
        actionDataMap = null;
        analysisDataMap = null;
        bid = 0L;
        batchid = "";
        adpos = 0;
        exp = 0;
        isRecommend = 0;
        qbossBanner = null;
        event = eventId;
        actionDataMap = actionData;
        analysisDataMap = analysisData;
        bid = bidValue;
        batchid = batchIdValue;
        adpos = adPosition;
        exp = expValue;
        isRecommend = recommend;
        qbossBanner = banner;
    }

    /**
     * Tag numbers here are the wire contract and must stay in step with readFrom; for example, the
     * banner is tag 8 on both sides.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(event, 0);
        if(actionDataMap != null)
            jceoutputstream.write(actionDataMap, 1);
        if(analysisDataMap != null)
            jceoutputstream.write(analysisDataMap, 2);
        jceoutputstream.write(bid, 3);
        if(batchid != null)
            jceoutputstream.write(batchid, 4);
        jceoutputstream.write(adpos, 5);
        jceoutputstream.write(exp, 6);
        jceoutputstream.write(isRecommend, 7);
        if(qbossBanner != null)
            jceoutputstream.write(qbossBanner, 8);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        event = jceinputstream.read(event, 0, false);
        actionDataMap = (Map)jceinputstream.read(cache_actionDataMap, 1, false);
        analysisDataMap = (Map)jceinputstream.read(cache_analysisDataMap, 2, false);
        bid = jceinputstream.read(bid, 3, false);
        // batchid is read directly as a string, so it needs no prototype, unlike the maps at tags
        // 1 and 2.
        batchid = jceinputstream.readString(4, false);
        adpos = jceinputstream.read(adpos, 5, false);
        exp = jceinputstream.read(exp, 6, false);
        isRecommend = jceinputstream.read(isRecommend, 7, false);
        qbossBanner = jceinputstream.read(cache_qbossBanner, 8, false);
    }

    static int cache_event = 0;
    static Map<Integer, String> cache_actionDataMap = new HashMap();
    static Map<Integer, String> cache_analysisDataMap;
    static QbossBannerInfo cache_qbossBanner;

    public int event;
    public Map<Integer, String> actionDataMap;
    public Map<Integer, String> analysisDataMap;
    public long bid;
    public String batchid;
    public int adpos;
    public int exp;
    public byte isRecommend;
    public QbossBannerInfo qbossBanner;

    /**
     * Each map prototype gets one Integer-to-String entry, so the reader has sample key and value
     * objects to learn the types from, which generics alone cannot supply at runtime.
     */
    static 
    {
        Integer integer = Integer.valueOf(0);
        String s = "";
        cache_actionDataMap.put(integer, s);
        cache_analysisDataMap = new HashMap();
        Integer integer1 = Integer.valueOf(0);
        String s1 = "";
        cache_analysisDataMap.put(integer1, s1);
        // The banner prototype is a default QbossBannerInfo that tells the reader which struct
        // type tag 8 holds.
        cache_qbossBanner = new QbossBannerInfo();
    }
}
