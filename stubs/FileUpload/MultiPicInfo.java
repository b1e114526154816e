// Stand-in for the upload SDK's wire struct (FileUpload), an outside library that is not available
// here: where one picture stands in a batch upload. Fields from the callers.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MultiPicInfo extends JceStruct
{
    /** Pictures in the batch. */
    public int iBatUploadNum = 0;
    /** Index of this picture in the batch. */
    public int iCurUpload = 0;

    public MultiPicInfo()
    {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(iBatUploadNum, 0);
        _os.write(iCurUpload, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        this.iBatUploadNum = _is.read(iBatUploadNum, 0, false);
        this.iCurUpload = _is.read(iCurUpload, 1, false);
    }
}
