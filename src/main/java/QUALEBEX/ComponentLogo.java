/*
 * Wraps a single logo URL stored under JCE tag 0; writeTo omits the tag when url is null, and
 * readFrom reads it back as an optional string.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Logo图片
 */
public final class ComponentLogo extends JceStruct {

    /**
     * Logo URL
     */
    public String url = "";

    public ComponentLogo(String url) {
        this.url = url;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != url) {
            _os.write(url, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        url = _is.readString(0, false);
    }

    public ComponentLogo() {
    }
}
