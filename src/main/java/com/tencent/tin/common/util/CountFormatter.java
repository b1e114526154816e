/*
 * format picks a unit by range, and oneDecimal prints tenths of that unit. The colour helpers only
 * clear or set the alpha byte.
 */
package com.tencent.tin.common.util;

/**
 * Short forms of counts for the boards' counters (12345 gives "1.2万"), and the colour helpers
 * the covers use.
 */
public final class CountFormatter
{
    private CountFormatter()
    {
    }

    /**
     * Below 10000 the number itself; then tens of thousands with one decimal ("1.2万"), and from
     * 100000000 hundreds of millions ("1.2亿"). A negative count shows as 0.
     */
    public static String format(long count)
    {
        if (count < 0)
            count = 0;
        if (count < 10000L)
            return String.valueOf(count);
        if (count < 100000000L)
            return oneDecimal(count / 1000L) + "万";
        // For example, 150000000 / 10000000 = 15 tenths, which prints as "1.5亿".
        return oneDecimal(count / 10000000L) + "亿";
    }

    public static String formatCount(long count)
    {
        return format(count);
    }

    private static String oneDecimal(long tenths)
    {
        long whole = tenths / 10L;
        long decimal = tenths % 10L;
        return decimal == 0 ? String.valueOf(whole) : whole + "." + decimal;
    }

    /**
     * The colour without its alpha byte.
     */
    public static int stripAlpha(int color)
    {
        return color & 0x00FFFFFF;
    }

    /**
     * The colour as a translucent mask (alpha 0x99) over a cover.
     */
    public static int toMaskColor(int color)
    {
        // For example, 0xFF336699 becomes 0x99336699.
        return 0x99000000 | stripAlpha(color);
    }
}
