/*
 * Wraps a list of photos as the single tag 0 of a JCE struct; the list is skipped on write when
 * null and read back as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Feed cell: photos.
 */
public final class CellPhoto extends JceStruct {

    static ArrayList<Photo> cache_photoList;
    static {
        // The one placeholder Photo tells the stream the element type of the list at tag 0.
        cache_photoList = new ArrayList<Photo>();
        cache_photoList.add(new Photo());
    }

    public ArrayList<Photo> photoList = null;

    public CellPhoto() {
    }

    public CellPhoto(ArrayList<Photo> photoList) {
        this.photoList = photoList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != photoList) {
            _os.write(photoList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        photoList = _is.read(cache_photoList, 0, false);
    }
}
