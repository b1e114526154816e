/*
 * Follow list response holding the common info block, an int total and a list of Profile entries
 * at tags 0 to 2. The layout matches the fans list response, but here the decoding samples are
 * created at class load instead of on first read. Nothing here ties total to the list's size.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetFollowListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<Profile> cache_profileList;

    public GetFollowListRsp()
    {
        this.commonInfo = null;
        this.total = 0;
        this.profileList = null;
    }

    public GetFollowListRsp(CommonInfo commonInfo, int total, ArrayList<Profile> profileList)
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
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        this.total = _is.read(this.total, 1, false);
        this.profileList = ((ArrayList)_is.read(cache_profileList, 2, false));
    }

    static
    {
        // One default Profile in the sample is what lets the reader decode the elements of tag 2.
        cache_profileList = new ArrayList();
        Profile profile = new Profile();
        cache_profileList.add(profile);
    }

    public CommonInfo commonInfo;
    public int total;
    public ArrayList<Profile> profileList;
}
