/*
 * Lays several differently styled text pieces on one line using a single shared paint. onMeasure
 * and onDraw each walk the snips in order, reset the paint's size (and in onDraw its colour) for
 * each snip, and ask the snip for its possibly shortened text. Because displayText measures with
 * that paint, the size must be set before it is called in both passes. setTextSnips swaps the
 * whole list and asks for both a new layout and a redraw.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Draws a list of text snips on one line, one after another; each snip has its own size and colour
 * and is cut with an ellipsis at its own maximum width.
 */
public class TinSingleLineTextView extends View
{
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private TextSnipList snips;

    public TinSingleLineTextView(Context context)
    {
        super(context);
    }

    public TinSingleLineTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setTextSnips(TextSnipList snips)
    {
        // The list is held, not copied, so later changes to it show only after the next layout or
        // draw.
        this.snips = snips;
        requestLayout();
        invalidate();
    }

    public TextSnipList getTextSnips()
    {
        return snips;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = 0;
        int height = 0;
        if (snips != null)
            for (TextSnip snip : snips)
            {
                paint.setTextSize(snip.textSize);
                // Each snip is rounded up on its own, so the measured width can exceed the drawn
                // width by under a pixel per snip.
                width += (int) Math.ceil(paint.measureText(snip.displayText(paint)));
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                // ascent is negative, so descent - ascent is the line's full height; for example,
                // ascent -28 and descent 7 give 35.
                height = Math.max(height, metrics.descent - metrics.ascent);
            }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps this wish within the parent's spec, so an EXACTLY or AT_MOST width can
        // cut off the last snips.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (snips == null)
            return;
        float x = getPaddingLeft();
        for (TextSnip snip : snips)
        {
            paint.setTextSize(snip.textSize);
            paint.setColor(snip.color);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            // Centres each snip's own line box in the content height, so snips of different sizes
            // share a middle rather than a baseline. With height 50, no padding, ascent -28 and
            // descent 7, the box is 35 high, its top sits at 7.5 and the baseline at 35.5.
            float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - (metrics.descent - metrics.ascent)) / 2.0f - metrics.ascent;
            String text = snip.displayText(paint);
            canvas.drawText(text, x, baseline, paint);
            // x advances by the unrounded width, unlike the rounded sum in onMeasure.
            x += paint.measureText(text);
        }
    }

    /**
     * One piece of text: its size (px), colour, maximum width (px, 0 for none) and style flags.
     */
    public static class TextSnip implements Serializable
    {
        private static final long serialVersionUID = 1L;
        public String text;
        public int textSize;
        public int color;
        public int maxWidth;
        public int flags;

        public static TextSnip create(String text, int textSize, int color, int maxWidth, int flags)
        {
            TextSnip snip = new TextSnip();
            snip.text = text;
            snip.textSize = textSize;
            snip.color = color;
            snip.maxWidth = maxWidth;
            snip.flags = flags;
            return snip;
        }

        /**
         * Null text draws nothing, and maxWidth 0 or below keeps the whole text. Text wider than
         * maxWidth pixels, measured at the paint's current size, is cut at the end with an
         * ellipsis.
         */
        String displayText(TextPaint paint)
        {
            if (text == null)
                return "";
            if (maxWidth <= 0)
                return text;
            return TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END).toString();
        }
    }

    /**
     * The snips of one line, in order.
     */
    public static class TextSnipList extends ArrayList<TextSnip> implements Serializable
    {
        private static final long serialVersionUID = 1L;
    }
}
