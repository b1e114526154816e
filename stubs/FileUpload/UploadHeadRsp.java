// Stand-in for the upload SDK's wire struct (FileUpload), an outside library that is not available
// here: the reply to a profile picture upload. Fields from the callers.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadHeadRsp extends JceStruct
{
    /** Address of the uploaded picture. */
    public String url = "";

    public UploadHeadRsp()
    {
    }

    public UploadHeadRsp(String url)
    {
        this.url = url;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != url)
        {
            _os.write(url, 0);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        this.url = _is.readString(0, false);
    }
}
