/*
 * A text tag with a direction-dependent background and compound drawable, plus an enter-then-exit
 * value animation that starts whenever its window becomes visible. Construction loads the
 * drawables, applies the left-to-right type and builds both animators, and setTagType can later
 * flip the side. Fifteen preconfigured views are built into a static pool from the application
 * context when the class is first initialised. toCircle crops a bitmap into a circle.
 */
package com.tencent.tin.widget.TaggingView;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.widget.TinTextView;

import java.util.LinkedList;

public class TagView extends TinTextView {
    private final String logTag = TagView.class.getSimpleName();
    /**
     * Filled by the static block, so AppContext.getApplication() must already return a usable
     * context when this class is first loaded.
     */
    private static final LinkedList<TagView> pool = new LinkedList<>();
    private Drawable tagBgDrawable;
    boolean leftToRight;
    Drawable rightDrawable;
    Drawable leftDrawable;
    private int l2rBgRes, r2lBgRes;
    int bgRes;
    ValueAnimator exitAnimator, enterAnimator;
    private boolean animating = false;
    private boolean animationEnabled = true;
    OnTagProgressListener updateListener;
    int unusedState, unusedCount;
    /**
     * Both animators run from 1 up to this value.
     */
    private final int maxAnimValue = 50;
    Bitmap animBitmap;


    static {
        for (int i = 0; i < 15; i++) {
            TagView view = new TagView(AppContext.getApplication());
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setSingleLine(true);
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            view.setTextSize(12);
            pool.add(view);
        }
    }

    public TagView(Context context) {
        super(context);
        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The drawable and resource ids must be loaded before setTagType reads them; each instance
     * decodes its own bitmaps.
     */
    private void init() {
        tagBgDrawable = loadDrawable(DrawableIds.icon_taggy_drawable_bg);
        animBitmap = loadBitmap(DrawableIds.icon_taggy_drawable_anim_bg);
        l2rBgRes = DrawableIds.icon_taggy_bg_l2r;
        r2lBgRes = DrawableIds.icon_taggy_bg_r2l;
        setTagType(true);
        initAnimators();
    }

    /**
     * Left-to-right puts the tag drawable in the left compound slot with the l2r background;
     * otherwise it goes in the right slot with the r2l background.
     */
    public void setTagType(boolean leftToRight) {
        this.leftToRight = leftToRight;
        Log.d(logTag,"mL2r="+leftToRight);
        if (leftToRight) {
            leftDrawable = tagBgDrawable;
            rightDrawable = null;
            bgRes = l2rBgRes;
        } else {
            leftDrawable = null;
            rightDrawable = tagBgDrawable;
            bgRes = r2lBgRes;
        }
        applyDrawables(this, leftDrawable, null, rightDrawable, null);
        setBackgroundResource(bgRes);
    }


    /**
     * @param res DrawableIds
     */
    private Bitmap loadBitmap(int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }

    /**
     * @param res DrawableIds
     */
    private Drawable loadDrawable(int res) {
        return new BitmapDrawable(getResources(), loadBitmap(res));
    }


    private void initAnimators() {

        // The enter animator (360 ms) drives the blur updates and then the expand listener; the
        // exit animator (200 ms) drives the shrink. playAnimation chains the two.
        enterAnimator = ValueAnimator.ofInt(1, maxAnimValue);
        exitAnimator = ValueAnimator.ofInt(1, maxAnimValue);

        exitAnimator.addListener(new TagShrinkListener(this));

        enterAnimator.addUpdateListener(new TagBlurUpdateListener(this));
        enterAnimator.setDuration(360);
        enterAnimator.addListener(new TagExpandListener(this));

        exitAnimator.addUpdateListener(new TagShrinkUpdateListener(this));
        exitAnimator.setDuration(200);
    }


    /**
     * setCompoundDrawables draws with each drawable's existing bounds, and a drawable with empty
     * bounds draws nothing, so the bounds are set to the minimum size first.
     */
    final void applyDrawables(TextView v, Drawable left, Drawable top, Drawable right, Drawable bottom) {

        setBounds(left);
        setBounds(top);
        setBounds(right);
        setBounds(bottom);

        v.setCompoundDrawables(left, top, right, bottom);
    }

    private void setBounds(Drawable toSetBound) {
        if (toSetBound != null) {
            toSetBound.setBounds(0, 0, toSetBound.getMinimumWidth(), toSetBound.getMinimumHeight());
        }
    }


    /**
     * Linear interpolation: a fraction of 0.5 from 1 to 50 gives 25.5, truncated to 25. A null
     * argument throws on unboxing.
     */
    final Integer interpolate(float fraction, Integer start, Integer end) {
        int startValue = start;
        int endValue = end;
        return (int) (startValue + fraction * (endValue - startValue));
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only becoming visible starts the animation; hiding the window does not stop one that is
        // running.
        if (visibility == VISIBLE){
            playAnimation();
        }
    }

    public void setOnUpadateListener(OnTagProgressListener listener) {
        this.updateListener = listener;
    }

    /**
     * Does nothing when animation is disabled or the view is not VISIBLE; the exit animator starts
     * only after the enter animator ends.
     */
    public void playAnimation() {
        if (!animationEnabled) return;
        if (getVisibility() == VISIBLE) {
            AnimatorSet set = new AnimatorSet();

            set.play(enterAnimator).before(exitAnimator);
            set.start();
        }
    }

    /**
     * Returns a square bitmap whose side is min(width, height), showing the source only inside a
     * circle of the given radius around the centre.
     */
    final Bitmap toCircle(Bitmap bitmap, float radius) {
        Bitmap output;
        Rect srcRect;
        Rect dstRect;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        float sl, sr, st, sb, dl, dr, db, dt, cx, cy;

        // For a tall or square source, the top w by w region is used, not a vertically centred
        // one.
        if (w <= h) {
            // 以宽为基准
            dr = db = w;
            // Integer division happens before the float conversion, so a width of 101 gives a
            // centre of 50.
            cx = w / 2;
            cy = cx;

            sl = 0;
            st = 0;
            sb = st + w;
            sr = sl + w;

        } else {

            // For a wide source, the crop is centred horizontally: w=100 and h=60 give sl=20 and
            // sr=80, a 60x60 output and a centre of (30,30).
            dr = db = h;

            cy = cx = h / 2;

            sl = (w - h) / 2;
            sr = w - sl;

            st = 0;
            sb = st + h;
        }

        dl = dt = 0;

        output = Bitmap.createBitmap((int) dr, (int) db, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        srcRect = new Rect((int) sl, (int) st, (int) sr, (int) sb);
        dstRect = new Rect((int) dl, (int) dt, (int) dr, (int) db);
        final RectF rectF = new RectF(dstRect);

        final int color = 0xFF424242;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The circle marks which pixels exist; a radius larger than half the side is cut off at
        // the square's edges.
        canvas.drawCircle(cx, cy, radius, paint);
        // SRC_IN keeps the bitmap's own colours only where the circle was drawn, so the paint
        // colour does not reach the output.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        return output;
    }


}
