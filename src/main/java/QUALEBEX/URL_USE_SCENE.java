/*
 * Hand-built enumeration of four scenes whose lookups by int value or by name scan the __values
 * array. The static block creates one instance per constant, and each constructor registers itself
 * in that array. Every array index here equals the value, 0 through 3.
 */
package QUALEBEX;

import java.io.Serializable;

public final class URL_USE_SCENE
    implements Serializable
{

    private URL_USE_SCENE(int index, int value, String name)
    {
        __T = new String();
        __T = name;
        __value = value;
        // Self-registration only works because the static block allocates __values before any
        // constructor runs.
        __values[index] = this;
    }

    public static URL_USE_SCENE convert(int value)
    {
        // Linear scan over the four entries; convert(2) stops at index 2 and returns
        // URL_SCENE_FIND.
        for(int index = 0; index < __values.length; index++)
            if(__values[index].value() == value)
                return __values[index];

        // An unmatched value such as 7 trips the assert when assertions are enabled and otherwise
        // returns null, so callers must handle null.
        assert false;
        return null;
    }

    public static URL_USE_SCENE convert(String name)
    {
        // Matching is exact and case-sensitive against the names given to the constructors.
        for(int index = 0; index < __values.length; index++)
            if(__values[index].toString().equals(name))
                return __values[index];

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

    public static final int _URL_SCENE_FEEDS = 1;
    public static final int _URL_SCENE_FIND = 2;
    public static final int _URL_USE_SCENE_END = 3;
    public static final int _URL_USE_SCENE_START = 0;
    public static final URL_USE_SCENE URL_SCENE_FEEDS;
    public static final URL_USE_SCENE URL_SCENE_FIND;
    public static final URL_USE_SCENE URL_USE_SCENE_END;
    public static final URL_USE_SCENE URL_USE_SCENE_START;
    private static URL_USE_SCENE __values[];
    private String __T;
    private int __value;

    static 
    {
        __values = new URL_USE_SCENE[4];
        URL_USE_SCENE_START = new URL_USE_SCENE(0, 0, "URL_USE_SCENE_START");
        URL_SCENE_FEEDS = new URL_USE_SCENE(1, 1, "URL_SCENE_FEEDS");
        URL_SCENE_FIND = new URL_USE_SCENE(2, 2, "URL_SCENE_FIND");
        URL_USE_SCENE_END = new URL_USE_SCENE(3, 3, "URL_USE_SCENE_END");
    }
}
