/*
 * Moves one category between peers as a JCE struct: the id at tag 0, the name and icon URL at tags
 * 1 and 2, and a cover photo at tag 3.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * An explore category.
 */
public final class Category extends JceStruct {

    static Photo cache_categoryCover = new Photo();

    /**
     * see EnumCategory
     */
    public int categoryId = 0;
    public String categoryName = "";
    public String categoryIconUrl = "";
    public Photo categoryCover = null;

    public Category() {
    }

    public Category(int categoryId, String categoryName, String categoryIconUrl, Photo categoryCover) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryIconUrl = categoryIconUrl;
        this.categoryCover = categoryCover;
    }

    /**
     * categoryId is always written, so category 0 still goes out; the string and photo fields are
     * skipped when they are null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(categoryId, 0);
        if (null != categoryName) {
            _os.write(categoryName, 1);
        }
        if (null != categoryIconUrl) {
            _os.write(categoryIconUrl, 2);
        }
        if (null != categoryCover) {
            _os.write(categoryCover, 3);
        }
    }

    /**
     * All four tags are optional on read; cache_categoryCover only tells the stream to build a
     * Photo for tag 3, and a missing categoryId keeps its current value.
     */
    public void readFrom(JceInputStream _is) {
        categoryId = _is.read(categoryId, 0, false);
        categoryName = _is.readString(1, false);
        categoryIconUrl = _is.readString(2, false);
        categoryCover = _is.read(cache_categoryCover, 3, false);
    }
}
