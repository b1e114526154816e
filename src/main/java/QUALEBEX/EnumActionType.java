/*
 * Gives each action type a fixed integer code and a name, as a closed set of singleton instances.
 * Each private constructor call stores its instance in the static __values table at the index it
 * is given. Both convert methods scan that table to turn a code or a name back into an instance,
 * while value() and toString() go the other way. Codes here run from 0 to 18 and equal the table
 * indexes, so all 19 slots are filled once class initialization finishes.
 */
package QUALEBEX;

public final class EnumActionType implements java.io.Serializable {
    /**
     * These compile-time constants are the raw codes and can serve as switch labels. Each one must
     * match the value passed to its instance below.
     */
    public static final int _ActionTypeDoNothing = 0;
    public static final int _ActionTypeOpenWeb = 1;
    public static final int _ActionTypeOpenScheme = 2;
    public static final int _ActionTypeGotoProfile = 3;
    public static final int _ActionTypeGotoBoardDetail = 4;
    public static final int _ActionTypeGotoPhotoDetail = 5;
    public static final int _ActionTypeGotoNotificationDelete = 6;
    public static final int _ActionTypeGotoProfileGet = 7;
    public static final int _ActionTypeGotoProfileLike = 8;
    public static final int _ActionTypeGotoProfileFans = 9;
    public static final int _ActionTypeGotoProfileFollowUser = 10;
    public static final int _ActionTypeGotoProfileFollowBoard = 11;
    public static final int _ActionTypeGotoPhotoComment = 12;
    public static final int _ActionTypeGotoBatchDetail = 13;
    public static final int _ActionTypeGotoBatchFeed = 14;
    public static final int _ActionTypeGotoStoryFeed = 15;
    public static final int _ActionTypeGotoBatchComment = 16;
    public static final int _ActionTypeGotoBatchLike = 17;
    public static final int _ActionTypeGotoTagDetail = 18;

    // Must be initialized before the instances below register themselves in it.
    private static EnumActionType[] __values = new EnumActionType[19];

    /**
     * Each instance passes its table index first and its code second. Adding an instance means
     * enlarging __values by one and using the next free index. Otherwise a slot stays null, and
     * convert throws NullPointerException when it reaches that slot.
     */
    public static final EnumActionType ActionTypeDoNothing = new EnumActionType(0, _ActionTypeDoNothing, "ActionTypeDoNothing");

    public static final EnumActionType ActionTypeOpenWeb = new EnumActionType(1, _ActionTypeOpenWeb, "ActionTypeOpenWeb");

    public static final EnumActionType ActionTypeOpenScheme = new EnumActionType(2, _ActionTypeOpenScheme, "ActionTypeOpenScheme");

    public static final EnumActionType ActionTypeGotoProfile = new EnumActionType(3, _ActionTypeGotoProfile, "ActionTypeGotoProfile");

    public static final EnumActionType ActionTypeGotoBoardDetail = new EnumActionType(4, _ActionTypeGotoBoardDetail, "ActionTypeGotoBoardDetail");

    public static final EnumActionType ActionTypeGotoPhotoDetail = new EnumActionType(5, _ActionTypeGotoPhotoDetail, "ActionTypeGotoPhotoDetail");

    public static final EnumActionType ActionTypeGotoNotificationDelete = new EnumActionType(6, _ActionTypeGotoNotificationDelete, "ActionTypeGotoNotificationDelete");

    public static final EnumActionType ActionTypeGotoProfileGet = new EnumActionType(7, _ActionTypeGotoProfileGet, "ActionTypeGotoProfileGet");

    public static final EnumActionType ActionTypeGotoProfileLike = new EnumActionType(8, _ActionTypeGotoProfileLike, "ActionTypeGotoProfileLike");

    public static final EnumActionType ActionTypeGotoProfileFans = new EnumActionType(9, _ActionTypeGotoProfileFans, "ActionTypeGotoProfileFans");

    public static final EnumActionType ActionTypeGotoProfileFollowUser = new EnumActionType(10, _ActionTypeGotoProfileFollowUser, "ActionTypeGotoProfileFollowUser");

    public static final EnumActionType ActionTypeGotoProfileFollowBoard = new EnumActionType(11, _ActionTypeGotoProfileFollowBoard, "ActionTypeGotoProfileFollowBoard");

    public static final EnumActionType ActionTypeGotoPhotoComment = new EnumActionType(12, _ActionTypeGotoPhotoComment, "ActionTypeGotoPhotoComment");

    public static final EnumActionType ActionTypeGotoBatchDetail = new EnumActionType(13, _ActionTypeGotoBatchDetail, "ActionTypeGotoBatchDetail");

    public static final EnumActionType ActionTypeGotoBatchFeed = new EnumActionType(14, _ActionTypeGotoBatchFeed, "ActionTypeGotoBatchFeed");

    public static final EnumActionType ActionTypeGotoStoryFeed = new EnumActionType(15, _ActionTypeGotoStoryFeed, "ActionTypeGotoStoryFeed");

    public static final EnumActionType ActionTypeGotoBatchComment = new EnumActionType(16, _ActionTypeGotoBatchComment, "ActionTypeGotoBatchComment");

    public static final EnumActionType ActionTypeGotoBatchLike = new EnumActionType(17, _ActionTypeGotoBatchLike, "ActionTypeGotoBatchLike");

    public static final EnumActionType ActionTypeGotoTagDetail = new EnumActionType(18, _ActionTypeGotoTagDetail, "ActionTypeGotoTagDetail");



    /**
     * Returns the integer code, not the table index. The two coincide here only because the codes
     * start at 0 and have no gaps.
     */
    public int value() {
        return __value;
    }

    /**
     * Uses a linear scan of at most 19 comparisons. For example, convert(5) stops at index 5 and
     * returns ActionTypeGotoPhotoDetail.
     */
    public static EnumActionType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        // An unknown code such as 19 or -1 ends up here. With assertions enabled, this throws
        // AssertionError. Otherwise the method returns null, so callers must handle null.
        assert false;
        return null;
    }

    /**
     * Matches the exact, case-sensitive name returned by toString(). "ActionTypeOpenWeb" gives
     * ActionTypeOpenWeb, but "actiontypeopenweb" or a null argument matches nothing and falls
     * through to the assert.
     */
    public static EnumActionType convert(java.lang.String val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(val)) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public java.lang.String toString() {
        return __T;
    }

    /**
     * Runs during static initialization. Field initializers run before this body, so the empty
     * string first assigned to __T is replaced by s.
     */
    private EnumActionType(int index, int value, java.lang.String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();
    private int __value;
}
