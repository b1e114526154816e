/*
 * Wraps a list of profiles as the single tag 0 of a JCE struct; the list is skipped on write when
 * null and read back as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Feed cell: profiles.
 */
public final class CellProfile extends JceStruct {

    static ArrayList<Profile> cache_profileList;
    static {
        // The one placeholder Profile tells the stream the element type of the list at tag 0.
        cache_profileList = new ArrayList<Profile>();
        cache_profileList.add(new Profile());
    }

    public ArrayList<Profile> profileList = null;

    public CellProfile() {
    }

    public CellProfile(ArrayList<Profile> profileList) {
        this.profileList = profileList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != profileList) {
            _os.write(profileList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        profileList = _is.read(cache_profileList, 0, false);
    }
}
