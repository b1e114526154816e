// Stand-in for the WNS SDK's protocol struct (com.tencent.wns.jce.QMF_PROTOCAL), an outside library
// that is not available here: one reply from the access server. Fields from the callers.
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QmfDownstream extends JceStruct
{
    /** Transport result code, 0 for success. */
    public int WnsCode = 0;
    public String WnsErrorMsg = "";
    /** Business result code. */
    public int BizCode = 0;
    /** Business payload (a wup packet). */
    public byte[] BusiBuff = null;

    public QmfDownstream()
    {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(WnsCode, 0);
        if (null != WnsErrorMsg)
        {
            _os.write(WnsErrorMsg, 1);
        }
        _os.write(BizCode, 2);
        if (null != BusiBuff)
        {
            _os.write(BusiBuff, 3);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        this.WnsCode = _is.read(WnsCode, 0, false);
        this.WnsErrorMsg = _is.readString(1, false);
        this.BizCode = _is.read(BizCode, 2, false);
        this.BusiBuff = _is.read((byte[]) null, 3, false);
    }
}
