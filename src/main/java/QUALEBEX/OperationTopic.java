/*
 * A record of three strings, a nested Photo, an int, a list of OperationTopicElement records and
 * two longs, at tags 0 to 7 in declaration order. writeTo omits the strings, the Photo and the
 * list when they are null, but always writes the int and both longs. readFrom decodes each field
 * by the same tag, taking nested types from static samples. No read is required, so a stream
 * carrying only some tags still decodes, and the primitives keep their current values.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OperationTopic extends JceStruct {

    public String topicId = "";
    public String title = "";
    public String desc = "";
    public Photo cover = null;
    public int operationType = 0;
    public ArrayList<OperationTopicElement> elementIdList = null;
    public long createTime = 0;
    public long modifyTime = 0;

    public OperationTopic() {
    }

    public OperationTopic(String topicId, String title, String desc, Photo cover, int operationType, ArrayList<OperationTopicElement> elementIdList, long createTime, long modifyTime) {
        this.topicId = topicId;
        this.title = title;
        this.desc = desc;
        this.cover = cover;
        this.operationType = operationType;
        this.elementIdList = elementIdList;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (topicId != null) {
            jceOutputStream.write(topicId, 0);
        }

        if (title != null) {
            jceOutputStream.write(title, 1);
        }

        if (desc != null) {
            jceOutputStream.write(desc, 2);
        }

        if (cover != null) {
            jceOutputStream.write(cover, 3);
        }

        jceOutputStream.write(operationType, 4);

        if (elementIdList != null) {
            jceOutputStream.write(elementIdList, 5);
        }

        jceOutputStream.write(createTime, 6);

        jceOutputStream.write(modifyTime, 7);
    }

    /**
     * These samples are built at class load and shared by every instance. The list sample holds
     * one empty OperationTopicElement so the reader knows the entry type.
     */
    static Photo cache_cover = new Photo();
    static int cache_operationType = 0;
    static ArrayList<OperationTopicElement> cache_elementIdList = new ArrayList();

    static {
        cache_elementIdList.add(new OperationTopicElement());

    }

    public void readFrom(JceInputStream jceInputStream) {
        topicId = jceInputStream.readString(0, false);

        title = jceInputStream.readString(1, false);

        desc = jceInputStream.readString(2, false);

        cover = jceInputStream.read(cache_cover, 3, false);

        // Passing operationType itself as the fallback means a missing tag 4 leaves it at 0 on a
        // new object.
        operationType = jceInputStream.read(operationType, 4, false);

        elementIdList = (ArrayList) jceInputStream.read(cache_elementIdList, 5, false);

        createTime = jceInputStream.read(createTime, 6, false);

        modifyTime = jceInputStream.read(modifyTime, 7, false);
    }
}
