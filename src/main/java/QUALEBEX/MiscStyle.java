/*
 * A JCE record of thirteen display settings, nine ints and four strings, at tags 0 to 12 in
 * declaration order. writeTo always emits the ints, even at zero, and emits a string only when it
 * is not null. readFrom reads every field back by the same tag. The constructor assigns by
 * position, so two int arguments passed in swapped order still compile and end up in each other's
 * fields.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MiscStyle extends JceStruct {

    public int batchOpBarBackground = 0;
    public int boardInfoBackground = 0;
    public int boardInfoTextColor = 0;
    public int batchCommentBackground = 0;
    public int batchCommentUserNameColor = 0;
    public int batchCommentTextColor = 0;
    public int bacthCommentSplitColor = 0;
    public int batchLikeNumTextColor = 0;
    public String exifIconUrl = "";
    public String likeIconUrl = "";
    public String likeCntIconUrl = "";
    public int colorStyle = 0;
    public String boardHeaderBackgroundUrl = "";

    public MiscStyle() {
    }

    public MiscStyle(int batchOpBarBackground, int boardInfoBackground, int boardInfoTextColor, int batchCommentBackground, int batchCommentUserNameColor, int batchCommentTextColor, int bacthCommentSplitColor, int batchLikeNumTextColor, String exifIconUrl, String likeIconUrl, String likeCntIconUrl, int colorStyle, String boardHeaderBackgroundUrl) {
        this.batchOpBarBackground = batchOpBarBackground;
        this.boardInfoBackground = boardInfoBackground;
        this.boardInfoTextColor = boardInfoTextColor;
        this.batchCommentBackground = batchCommentBackground;
        this.batchCommentUserNameColor = batchCommentUserNameColor;
        this.batchCommentTextColor = batchCommentTextColor;
        this.bacthCommentSplitColor = bacthCommentSplitColor;
        this.batchLikeNumTextColor = batchLikeNumTextColor;
        this.exifIconUrl = exifIconUrl;
        this.likeIconUrl = likeIconUrl;
        this.likeCntIconUrl = likeCntIconUrl;
        this.colorStyle = colorStyle;
        this.boardHeaderBackgroundUrl = boardHeaderBackgroundUrl;
    }

    /**
     * Tags run 0 through 12 with no gaps and follow declaration order. A new field needs an unused
     * number in both writeTo and readFrom, because a reused number would decode into the wrong
     * field.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(batchOpBarBackground, 0);

        jceOutputStream.write(boardInfoBackground, 1);

        jceOutputStream.write(boardInfoTextColor, 2);

        jceOutputStream.write(batchCommentBackground, 3);

        jceOutputStream.write(batchCommentUserNameColor, 4);

        jceOutputStream.write(batchCommentTextColor, 5);

        jceOutputStream.write(bacthCommentSplitColor, 6);

        jceOutputStream.write(batchLikeNumTextColor, 7);

        // A null string is left out of the stream entirely rather than written as empty, so a
        // reader finds tag 8 absent.
        if (exifIconUrl != null) {
            jceOutputStream.write(exifIconUrl, 8);
        }

        if (likeIconUrl != null) {
            jceOutputStream.write(likeIconUrl, 9);
        }

        if (likeCntIconUrl != null) {
            jceOutputStream.write(likeCntIconUrl, 10);
        }

        // colorStyle sits between string tags 10 and 12, so tags follow declaration order, not
        // field type.
        jceOutputStream.write(colorStyle, 11);

        if (boardHeaderBackgroundUrl != null) {
            jceOutputStream.write(boardHeaderBackgroundUrl, 12);
        }
    }

    static int cache_colorStyle = 0;

    /**
     * Each int read passes the field's current value as the fallback. On a fresh object a missing
     * tag yields 0; on a reused object it keeps the value from the last decode.
     */
    public void readFrom(JceInputStream jceInputStream) {
        batchOpBarBackground = jceInputStream.read(batchOpBarBackground, 0, false);

        boardInfoBackground = jceInputStream.read(boardInfoBackground, 1, false);

        boardInfoTextColor = jceInputStream.read(boardInfoTextColor, 2, false);

        batchCommentBackground = jceInputStream.read(batchCommentBackground, 3, false);

        batchCommentUserNameColor = jceInputStream.read(batchCommentUserNameColor, 4, false);

        batchCommentTextColor = jceInputStream.read(batchCommentTextColor, 5, false);

        bacthCommentSplitColor = jceInputStream.read(bacthCommentSplitColor, 6, false);

        batchLikeNumTextColor = jceInputStream.read(batchLikeNumTextColor, 7, false);

        // The string reads take no fallback argument, so unlike the int reads they do not offer
        // the previous value for a missing tag.
        exifIconUrl = jceInputStream.readString(8, false);

        likeIconUrl = jceInputStream.readString(9, false);

        likeCntIconUrl = jceInputStream.readString(10, false);

        colorStyle = jceInputStream.read(colorStyle, 11, false);

        boardHeaderBackgroundUrl = jceInputStream.readString(12, false);
    }
}
