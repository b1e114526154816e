/*
 * A JCE struct of four int fields written at tags 0 to 3 in declaration order and read back from
 * the same tags. All four are written unconditionally, even when zero, and readFrom treats each
 * tag as optional.
 */
package MELTALIO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QbossBannerInfo extends JceStruct
{

    public QbossBannerInfo()
    {
        i_task_id = 0;
        i_resource_id = 0;
        i_pattern_id = 0;
        i_qboss_optype = 0;
    }

    /**
     * The zero assignments are replaced at once by the arguments, so the fields end up exactly as
     * passed.
     */
    public QbossBannerInfo(int taskId, int resourceId, int patternId, int qbossOptype)
    {
        i_task_id = 0;
        i_resource_id = 0;
        i_pattern_id = 0;
        i_qboss_optype = 0;
        i_task_id = taskId;
        i_resource_id = resourceId;
        i_pattern_id = patternId;
        i_qboss_optype = qbossOptype;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(i_task_id, 0);
        jceoutputstream.write(i_resource_id, 1);
        jceoutputstream.write(i_pattern_id, 2);
        jceoutputstream.write(i_qboss_optype, 3);
    }

    /**
     * Tags here must match writeTo one for one; changing only one side would read values into the
     * wrong fields.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        i_task_id = jceinputstream.read(i_task_id, 0, false);
        i_resource_id = jceinputstream.read(i_resource_id, 1, false);
        i_pattern_id = jceinputstream.read(i_pattern_id, 2, false);
        i_qboss_optype = jceinputstream.read(i_qboss_optype, 3, false);
    }

    public int i_task_id;
    public int i_resource_id;
    public int i_pattern_id;
    public int i_qboss_optype;

}
