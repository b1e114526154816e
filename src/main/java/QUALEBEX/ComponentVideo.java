/*
 * Pairs a cover image URL with a video URL and stores them as JCE string tags 0 and 1; writeTo
 * skips either one when it is null, and readFrom reads both as optional strings.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 视频图片
 */
public final class ComponentVideo extends JceStruct {

    public String coverUrl = "";

    public String videoUrl = "";

    public ComponentVideo(String coverUrl, String videoUrl) {
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != coverUrl) {
            _os.write(coverUrl, 0);
        }
        if (null != videoUrl) {
            _os.write(videoUrl, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        coverUrl = _is.readString(0, false);
        videoUrl = _is.readString(1, false);
    }

    public ComponentVideo() {
    }
}
