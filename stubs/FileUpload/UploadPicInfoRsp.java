// Stand-in for the upload SDK's wire struct (FileUpload), an outside library that is not available
// here: the reply for one picture of a batch commit. Fields from the callers.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadPicInfoRsp extends JceStruct
{
    /** The app server's reply for this picture (an encoded UploadPhotoRsp). */
    public byte[] vBusiNessDataRsp = null;

    public UploadPicInfoRsp()
    {
    }

    public UploadPicInfoRsp(byte[] vBusiNessDataRsp)
    {
        this.vBusiNessDataRsp = vBusiNessDataRsp;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != vBusiNessDataRsp)
        {
            _os.write(vBusiNessDataRsp, 0);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        this.vBusiNessDataRsp = _is.read((byte[]) null, 0, false);
    }
}
