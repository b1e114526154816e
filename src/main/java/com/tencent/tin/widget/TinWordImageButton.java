/*
 * Reads the word's style once into a paint at construction. The two image setters record which way
 * the current image arrived, and onDraw lays the content description over the image unless that
 * record says a drawable was handed in. The flag has to be reset once the superclass constructor
 * returns, since the overridden setImageDrawable has already run by then.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button whose placeholder art carries no word: it draws its content description centred over its image, so
 * the word hides, moves and animates with the button. The word's size, colour and halo are the view's textSize,
 * textColor, shadowColor and shadowRadius (style ButtonWord or ButtonWord.Light). It takes no default button style, so
 * it stands where a layout has a plain ImageView as well. An image the code hands it as a drawable (the photo
 * preview's mark with the selected count drawn on it) shows bare; an image set from the resources carries the word.
 */
public class TinWordImageButton extends ImageButton
{
    // in the ascending order obtainStyledAttributes reads them in
    private static final int[] WORD_ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.shadowColor,
            android.R.attr.shadowRadius};
    /**
     * Centre alignment makes the x given to drawText the middle of the word.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawableOfTheCode;

    public TinWordImageButton(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        // the layout's image came in through setImageDrawable too
        drawableOfTheCode = false;
        TypedArray a = context.obtainStyledAttributes(attrs, WORD_ATTRS);
        // Indices follow WORD_ATTRS: 0 size, 1 colour, 2 halo colour, 3 halo radius. A missing
        // size keeps the paint's default.
        paint.setTextSize(a.getDimension(0, paint.getTextSize()));
        paint.setColor(a.getColor(1, Color.BLACK));
        // The radius defaults to 0, which gives no halo at all.
        paint.setShadowLayer(a.getFloat(3, 0), 0, 0, a.getColor(2, Color.WHITE));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // Set after super, so whichever setter ran last decides whether the word is drawn.
        drawableOfTheCode = true;
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        drawableOfTheCode = false;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null || drawableOfTheCode)
            return;
        // the middle of the letters (between ascent and descent) on the middle of the button
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
