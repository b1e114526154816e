/*
 * A pair of strings at tags 0 and 1, which writeTo emits only when not null and readFrom reads
 * back by tag. OperationTopic uses it as the entry type of the list it encodes at tag 5.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OperationTopicElement extends JceStruct {

    public String elementId = "";
    public String recommWord = "";

    public OperationTopicElement() {
    }

    public OperationTopicElement(String elementId, String recommWord)
    {
        this.elementId = elementId;
        this.recommWord = recommWord;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (elementId != null) {
            jceOutputStream.write(elementId, 0);
        }

        if (recommWord != null) {
            jceOutputStream.write(recommWord, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        elementId = jceInputStream.readString(0, false);

        recommWord = jceInputStream.readString(1, false);
    }
}
