/*
 * Wraps the feed owner's profile as tag 0 of a JCE struct. A null profile writes nothing, and
 * cache_profile tells the reader to build a Profile.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Feed cell: who the feed is about.
 */
public final class CellOwner extends JceStruct {

    static Profile cache_profile = new Profile();

    public Profile profile = null;

    public CellOwner() {
    }

    public CellOwner(Profile profile) {
        this.profile = profile;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != profile) {
            _os.write(profile, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        profile = _is.read(cache_profile, 0, false);
    }
}
