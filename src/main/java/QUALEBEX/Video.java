/*
 * Describes one video as a JCE struct: cover, video and id strings under tags 0 to 2, then
 * duration, width, height, creation time and play status under tags 3 to 7. Strings are written
 * only when non-null, while the numeric fields are always written. A default-built Video therefore
 * emits all eight tags, with empty strings and zeros. readFrom reads every tag as optional, in the
 * same order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 视频信息
 */
public final class Video
        extends JceStruct
{

    static int cache_playStatus;
    public Video()
    {
        coverUrl = "";
        videoUrl = "";
        videoId = "";
        duration = 0;
        videoWidth = 0.0F;
        videoHeight = 0.0F;
        createTime = 0L;
        // New videos start with the play status of EnumVideoPlayStatus.VideoInProcess rather than
        // zero.
        playStatus = EnumVideoPlayStatus.VideoInProcess.value();
    }

    public Video(String coverUrl, String videoUrl, String videoId, int duration, 
            float videoWidth, float videoHeight, long createTime, int playStatus)
    {
        this.coverUrl = "";
        this.videoUrl = "";
        this.videoId = "";
        this.duration = 0;
        this.videoWidth = 0.0F;
        this.videoHeight = 0.0F;
        this.createTime = 0L;
        this.playStatus = EnumVideoPlayStatus.VideoInProcess.value();
        // Arguments replace the defaults just set; a null string argument stays null and is then
        // left out by writeTo.
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        this.duration = duration;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.createTime = createTime;
        this.playStatus = playStatus;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(coverUrl != null)
            jceoutputstream.write(coverUrl, 0);
        if(videoUrl != null)
            jceoutputstream.write(videoUrl, 1);
        if(videoId != null)
            jceoutputstream.write(videoId, 2);
        jceoutputstream.write(duration, 3);
        // Width and height are floats here, unlike the long and int dimensions used by
        // stAdaptUrlReq and stAdaptUrlRsp.
        jceoutputstream.write(videoWidth, 4);
        jceoutputstream.write(videoHeight, 5);
        jceoutputstream.write(createTime, 6);
        jceoutputstream.write(playStatus, 7);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        coverUrl = jceinputstream.readString(0, false);
        videoUrl = jceinputstream.readString(1, false);
        videoId = jceinputstream.readString(2, false);
        // Primitive reads pass the field's current value, which the stream returns when the tag is
        // absent; for a fresh object that means duration 0 and the playStatus set by the
        // constructor.
        duration = jceinputstream.read(duration, 3, false);
        videoWidth = jceinputstream.read(videoWidth, 4, false);
        videoHeight = jceinputstream.read(videoHeight, 5, false);
        createTime = jceinputstream.read(createTime, 6, false);
        playStatus = jceinputstream.read(playStatus, 7, false);
    }
    
    public String coverUrl;
    public String videoUrl;
    public String videoId;
    public int duration;
    public float videoWidth;
    public float videoHeight;
    public long createTime;
    public int playStatus;

    static 
    {
        cache_playStatus = 0;
    }
}
