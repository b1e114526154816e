/*
 * A record of a long at tag 0 and two strings at tags 1 and 2; with no nested types it needs no
 * static samples. writeTo always emits the long, even when zero, and emits each string only when
 * not null. readFrom passes the current uid as the fallback for a missing tag 0.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NickNameSearchResult extends JceStruct {

    public long uid = 0;
    public String nickname = "";
    public String logo = "";

    public NickNameSearchResult() {
    }

    public NickNameSearchResult(long uid, String nickname, String logo)
    {
        this.uid = uid;
        this.nickname = nickname;
        this.logo = logo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(uid, 0);

        if (nickname != null) {
            jceOutputStream.write(nickname, 1);
        }

        if (logo != null) {
            jceOutputStream.write(logo, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        uid = jceInputStream.read(uid, 0, false);

        nickname = jceInputStream.readString(1, false);

        logo = jceInputStream.readString(2, false);
    }
}
