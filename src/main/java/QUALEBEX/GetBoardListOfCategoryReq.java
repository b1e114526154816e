/*
 * Request for the boards in one category, sending CommonInfo at tag 0 and the int categoryId at
 * tag 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBoardListOfCategoryReq extends JceStruct {
    static CommonInfo cache_commonInfo;
    public int categoryId = 0;
    public CommonInfo commonInfo = null;

    public GetBoardListOfCategoryReq() {
    }

    public GetBoardListOfCategoryReq(CommonInfo commonInfo, int categoryId) {
        this.commonInfo = commonInfo;
        this.categoryId = categoryId;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        _os.write(this.categoryId, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Lazily creates the shared CommonInfo prototype the first time any instance is decoded.
        if (cache_commonInfo == null) {
            cache_commonInfo = new CommonInfo();
        }
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        // A missing tag 1 leaves categoryId at its current value, which is 0 for a new object.
        this.categoryId = _is.read(this.categoryId, 1, false);
    }
}
