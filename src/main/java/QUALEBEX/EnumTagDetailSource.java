/*
 * Records which entry point a tag detail view came from, as four fixed instances with codes 0 to
 * 3. Class initialization runs the private constructor once per constant, storing each instance at
 * its index in __values. convert maps a code or name back to that instance, and value() or
 * toString() gives the pair back.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTagDetailSource implements Serializable {
    /**
     * All four slots must be filled, since both convert loops call a method on every entry they
     * reach before a match.
     */
    private static EnumTagDetailSource[] __values = new EnumTagDetailSource[4];

    // Feed流进入
    public static final int _TagFromFeed = 0;
    public static final EnumTagDetailSource TagFromFeed = new EnumTagDetailSource(0, _TagFromFeed, "TagFromFeed");

    // 视频广场进入
    public static final int _TagFromExplore = 1;
    public static final EnumTagDetailSource TagFromExplore = new EnumTagDetailSource(1, _TagFromExplore,
            "TagFromExplore");

    // 后台拉取数据
    public static final int _TagFromAdmin = 2;
    public static final EnumTagDetailSource TagFromAdmin = new EnumTagDetailSource(2, _TagFromAdmin, "TagFromAdmin");

    // 标签广场进入
    public static final int _TagFromExploreTag = 3;
    public static final EnumTagDetailSource TagFromExploreTag = new EnumTagDetailSource(3, _TagFromExploreTag,
            "TagFromExploreTag");

    public int value() {
        return __value;
    }

    public static EnumTagDetailSource convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val)
                return __values[i];
        }
        // With assertions off, an unknown code such as 4 scans all four slots and the method
        // returns null.
        assert (false);
        return null;
    }

    public static EnumTagDetailSource convert(String val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(val)) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    public String toString() {
        return __T;
    }

    private EnumTagDetailSource(int index, int val, String s) {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
