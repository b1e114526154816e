/*
 * Fans list response carrying the common info block, an int total and a list of Profile entries
 * under tags 0, 1 and 2. Unlike its sibling structs, it creates its decoding samples lazily: the
 * static fields start null and readFrom fills them on first use, after which every instance shares
 * them.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetFansListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    static ArrayList<Profile> cache_profileList;

    public GetFansListRsp()
    {
        this.commonInfo = null;
        this.total = 0;
        this.profileList = null;
    }

    public GetFansListRsp(CommonInfo commonInfo, int total, ArrayList<Profile> profileList)
    {
        this.commonInfo = null;
        this.total = 0;
        this.profileList = null;
        this.commonInfo = commonInfo;
        this.total = total;
        this.profileList = profileList;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        _os.write(this.total, 1);
        if (null != this.profileList)
        {
            _os.write(this.profileList, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Built on the first decode; writeTo never touches it, so encoding works without it.
        if (cache_commonInfo == null)
        {
            cache_commonInfo = new CommonInfo();
        }
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        this.total = _is.read(this.total, 1, false);
        // The sample list gets one Profile so the reader can tell the element type of tag 2.
        if (cache_profileList == null)
        {
            cache_profileList = new ArrayList();
            Profile profile = new Profile();
            cache_profileList.add(profile);
        }
        this.profileList = ((ArrayList)_is.read(cache_profileList, 2, false));
    }

    public CommonInfo commonInfo;
    public int total;
    public ArrayList<Profile> profileList;
}
