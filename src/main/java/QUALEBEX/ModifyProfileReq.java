/*
 * A request record with two nested records, an integer list and a third nested record at tags 0 to
 * 3. writeTo omits null fields. readFrom decodes each tag through a static sample built at class
 * load, and each read is marked not required, so any of the four tags may be absent.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ModifyProfileReq extends JceStruct {

    public CommonInfo commonInfo = null;
    public Profile profile = null;
    public ArrayList<Integer> field = null;
    public ReportAction reportAction = null;

    public ModifyProfileReq() {
    }

    public ModifyProfileReq(CommonInfo commonInfo, Profile profile, ArrayList<Integer> field, ReportAction reportAction) {
        this.commonInfo = commonInfo;
        this.profile = profile;
        this.field = field;
        this.reportAction = reportAction;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 0);
        }

        if (profile != null) {
            jceOutputStream.write(profile, 1);
        }

        if (field != null) {
            jceOutputStream.write(field, 2);
        }

        if (reportAction != null) {
            jceOutputStream.write(reportAction, 3);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    static Profile cache_profile = new Profile();
    /**
     * The single 0 added in the static block marks the list's element type as Integer for the
     * reader.
     */
    static ArrayList<Integer> cache_field = new ArrayList();

    static {
        cache_field.add(0);
    }

    static ReportAction cache_reportAction = new ReportAction();

    public void readFrom(JceInputStream jceInputStream) {
        commonInfo = jceInputStream.read(cache_commonInfo, 0, false);

        profile = jceInputStream.read(cache_profile, 1, false);

        field = (ArrayList) jceInputStream.read(cache_field, 2, false);

        reportAction = jceInputStream.read(cache_reportAction, 3, false);
    }
}
