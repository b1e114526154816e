/*
 * Wraps one nested Video as JCE tag 0 and decodes it through a static Video template created when
 * the class loads; a null video is left out of the output.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComponentPhotoMV extends JceStruct {

    static Video cache_video;

    /**
     * 视频组件
     */
    public Video video = null;

    public ComponentPhotoMV(Video video) {
        this.video = video;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != video) {
            _os.write(video, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        video = _is.read(cache_video, 0, false);
    }

    public ComponentPhotoMV() {
    }

    static {
        cache_video = new Video();
    }
}
