/*
 * Response returning a page of profiles: CommonInfo at tag 0, an int total at tag 1 and the
 * Profile list at tag 2. The tags in writeTo and readFrom must stay identical, because the peer
 * decodes fields by tag number.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBatchLikeListRsp extends JceStruct {
    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * Its single placeholder Profile tells the JCE list reader which element type to build.
     */
    static ArrayList<Profile> cache_likeList = new ArrayList<>();
    public CommonInfo commonInfo = null;
    public ArrayList<Profile> likeList = null;
    public int total = 0;

    static {
        cache_likeList.add(new Profile());
    }

    public GetBatchLikeListRsp() {
    }

    public GetBatchLikeListRsp(CommonInfo commonInfo, int total, ArrayList<Profile> likeList) {
        this.commonInfo = commonInfo;
        this.total = total;
        this.likeList = likeList;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        _os.write(this.total, 1);
        if (this.likeList != null) {
            _os.write(this.likeList, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        // Passing the current total as the default keeps that value (0 on a fresh object) when tag
        // 1 is missing.
        this.total = _is.read(this.total, 1, false);
        this.likeList = (ArrayList) _is.read((Object) cache_likeList, 2, false);
    }
}
