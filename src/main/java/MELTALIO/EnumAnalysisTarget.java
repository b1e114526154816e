/*
 * Three analysis targets coded 1 to 3, stored in slots 0 to 2 of __values. convert maps a code or
 * a name back to its constant by scanning that table.
 */
package MELTALIO;

import java.io.Serializable;

public final class EnumAnalysisTarget
    implements Serializable
{

    public static final EnumAnalysisTarget AnalysisTargetPhoto;
    public static final int _AnalysisTargetPhoto = 1;
    public static final EnumAnalysisTarget AnalysisTargetAvatar;
    public static final int _AnalysisTargetAvatar = 2;
    public static final EnumAnalysisTarget AnalysisTargetVideo;
    public static final int _AnalysisTargetVideo = 3;

    /**
     * Because codes start at 1, convert(0) finds no match and returns null, after a failing assert
     * when assertions are enabled. convert(3) returns AnalysisTargetVideo from slot 2.
     */
    public static EnumAnalysisTarget convert(int i)
    {
        for(int j = 0; j < __values.length; j++)
            if(__values[j].value() == i)
                return __values[j];

        assert false;
        return null;
    }

    public static EnumAnalysisTarget convert(String s)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(s))
                return __values[i];

        assert false;
        return null;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    /**
     * Slot i and code j are passed separately, which is what lets code 1 live in slot 0.
     */
    private EnumAnalysisTarget(int i, int j, String s)
    {
        __T = new String();
        __T = s;
        __value = j;
        __values[i] = this;
    }

    private String __T;
    private int __value;
    private static EnumAnalysisTarget __values[] = new EnumAnalysisTarget[3];

    static 
    {
        AnalysisTargetPhoto = new EnumAnalysisTarget(0, 1, "AnalysisTargetPhoto");
        AnalysisTargetAvatar = new EnumAnalysisTarget(1, 2, "AnalysisTargetAvatar");
        AnalysisTargetVideo = new EnumAnalysisTarget(2, 3, "AnalysisTargetVideo");
    }
}
