/*
 * A reply record with a nested record at tag 0 and a list of Profile records at tag 1. writeTo
 * skips null fields. readFrom decodes the list through a static sample list whose single Profile
 * tells the reader what type each entry has.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NickNameSearchRsp extends JceStruct {

    public CommonInfo commonInfo = null;
    public ArrayList<Profile> profileList = null;

    public NickNameSearchRsp() {
    }

    public NickNameSearchRsp(CommonInfo commonInfo, ArrayList<Profile> profileList)
    {
        this.commonInfo = commonInfo;
        this.profileList = profileList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 0);
        }

        if (profileList != null) {
            jceOutputStream.write(profileList, 1);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * All instances share this sample, and its one Profile entry is what marks the element type
     * for the read at tag 1.
     */
    static ArrayList<Profile> cache_profileList = new ArrayList();

    static {
        cache_profileList.add(new Profile());
    }

    public void readFrom(JceInputStream jceInputStream) {
        commonInfo = jceInputStream.read(cache_commonInfo, 0, false);

        profileList = (ArrayList) jceInputStream.read(cache_profileList, 1, false);
    }
}
