/*
 * Reply to a comment deletion holding only common info as JCE tag 0, with the CommonInfo decoding
 * template built once in the static initializer; when commonInfo is null, writeTo writes nothing.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 删除评论
 */
public final class DeleteCommentRsp extends JceStruct {

    static CommonInfo cache_commonInfo;

    public CommonInfo commonInfo = null;

    public DeleteCommentRsp(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        commonInfo = _is.read(cache_commonInfo, 0, false);
    }

    public DeleteCommentRsp() {
    }

    static {
        cache_commonInfo = new CommonInfo();
    }
}
