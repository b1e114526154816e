/*
 * Response struct returning common info and a Photo under tags 0 and 1. Both are optional on the
 * wire: each is skipped on write when null and decoded through a static sample instance on read.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadPhotoRsp
        extends JceStruct
{

    /**
     * Type samples for readFrom, created once in the static block; they are passed instead of the
     * fields, which may be null.
     */
    static CommonInfo cache_commonInfo;
    static Photo cache_photo;
    public UploadPhotoRsp()
    {
        commonInfo = null;
        photo = null;
    }

    public UploadPhotoRsp(CommonInfo commonInfo, Photo photo)
    {
        this.commonInfo = null;
        this.photo = null;
        this.commonInfo = commonInfo;
        this.photo = photo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
        if(photo != null)
            jceoutputstream.write(photo, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Both tags are optional, so a message carrying neither still decodes.
        commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        photo = jceinputstream.read(cache_photo, 1, false);
    }
    
    public CommonInfo commonInfo;
    public Photo photo;

    static 
    {
        cache_commonInfo = new CommonInfo();
        cache_photo = new Photo();
    }
}
