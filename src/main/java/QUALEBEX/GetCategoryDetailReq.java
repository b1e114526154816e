/*
 * Request for a category's detail, sending CommonInfo at tag 0, the int categoryId at tag 1 and a
 * string identifier at tag 2.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCategoryDetailReq extends JceStruct {
    /**
     * Created eagerly when the class loads rather than inside readFrom, and shared by all
     * instances for decoding.
     */
    static CommonInfo cache_commonInfo = new CommonInfo();
    public int categoryId = 0;
    public CommonInfo commonInfo = null;
    public String identifier = "";

    public GetCategoryDetailReq() {
    }

    public GetCategoryDetailReq(CommonInfo commonInfo, int categoryId, String identifier) {
        this.commonInfo = commonInfo;
        this.categoryId = categoryId;
        this.identifier = identifier;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        _os.write(this.categoryId, 1);
        // identifier defaults to an empty string, so tag 2 is skipped only if a caller has set it
        // to null.
        if (this.identifier != null) {
            _os.write(this.identifier, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        this.categoryId = _is.read(this.categoryId, 1, false);
        this.identifier = _is.readString(2, false);
    }
}
