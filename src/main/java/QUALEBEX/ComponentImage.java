/*
 * Holds the settings of one image element and converts them to and from the JCE tagged binary
 * format. writeTo emits fields under tags 0 to 8 in ascending order, and readFrom reads the same
 * tags back, so the tag numbers are the contract with any peer decoding this data. Nested Photo,
 * Rect and Video values are decoded through static template instances built once in the class
 * initializer.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 图片组件
 */
public final class ComponentImage extends JceStruct {

    /**
     * Template instances passed to JceInputStream.read so it knows which struct type each nested
     * tag holds; they are created once in the static block.
     */
    static Photo cache_photo;

    static Rect cache_clipRect;

    static int cache_scaleType;
    static Photo cache_originPhoto;

    static Video cache_video;
    static int cache_mediaType;

    public Photo photo = null;

    /**
     * 图片的截取区域
     */
    public Rect clipRect = null;

    /**
     * 是否是网络图片
     */
    public byte isNetwork = 0;

    /**
     * 是否显示需要EXIF，默认不显示
     */
    public byte showExif = 0;

    /**
     * 生成图片的时候的裁剪类型
     */
    public int scaleType = 0;

    /**
     * 如果生成图片的时候被截取，这里是截取之前的图片信息
     */
    public Photo originPhoto = null;

    /**
     * 如果有滤镜需要做
     */
    public String filterName = "";

    /**
     * 附加视频
     */
    public Video video = null;

    /**
     * 视频类型
     */
    public int mediaType = 0;

    public ComponentImage(Photo photo, Rect clipRect, byte isNetwork,
                          byte showExif, int scaleType, Photo originPhoto,
                          String filterName, Video video, int mediaType) {
        this.photo = photo;
        this.clipRect = clipRect;
        this.isNetwork = isNetwork;
        this.showExif = showExif;
        this.scaleType = scaleType;
        this.originPhoto = originPhoto;
        this.filterName = filterName;
        this.video = video;
        this.mediaType = mediaType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null object fields are skipped, which leaves their tag out of the output; a no-argument
        // instance therefore omits tags 0, 1, 5 and 7 and writes only 2, 3, 4, 6 and 8, since
        // filterName defaults to an empty string.
        if (null != photo) {
            _os.write(photo, 0);
        }
        if (null != clipRect) {
            _os.write(clipRect, 1);
        }
        _os.write(isNetwork, 2);
        _os.write(showExif, 3);
        _os.write(scaleType, 4);
        if (null != originPhoto) {
            _os.write(originPhoto, 5);
        }
        if (null != filterName) {
            _os.write(filterName, 6);
        }
        if (null != video) {
            _os.write(video, 7);
        }
        _os.write(mediaType, 8);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every tag is read as optional; primitive reads pass the field's current value as the
        // fallback, so a missing tag keeps what the object already held.
        photo = _is.read(cache_photo, 0, false);
        clipRect = _is.read(cache_clipRect, 1, false);
        isNetwork = _is.read(isNetwork, 2, false);
        showExif = _is.read(showExif, 3, false);
        scaleType = _is.read(scaleType, 4, false);
        originPhoto = _is.read(cache_originPhoto, 5, false);
        filterName = _is.readString(6, false);
        video = _is.read(cache_video, 7, false);
        mediaType = _is.read(mediaType, 8, false);
    }

    public ComponentImage() {
    }

    static {
        cache_photo = new Photo();
        cache_clipRect = new Rect();
        cache_scaleType = 0;
        cache_originPhoto = new Photo();
        cache_video = new Video();
        cache_mediaType = 0;
    }
}
