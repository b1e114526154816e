/*
 * Draws a square avatar loaded through the app image loader, with an optional badge in the lower
 * right corner. setAvatarSize fixes the size and, on its first call, builds the corner processor
 * and default avatar that setAvatarUrl hands to the loader and falls back to. setAvatarUrl bumps
 * requestSeq and sends it as the request tag; onDrawableLoaded accepts a drawable only when its
 * sequence still matches, so late results are dropped. Badge drawables and the main-looper handler
 * are static and shared by every instance.
 */
package com.tencent.tin.widget.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.media.image.TinImageLoader;
import com.tencent.tin.media.image.processor.RoundCornerProcessor;

public class TinAvatarImageView extends View
    implements Dismissible
{
    /**
     * Shared by all instances, so onDraw sets the bounds right before each draw instead of keeping
     * them per view.
     */
    private static Drawable darenDrawable = AppContext.getResources2().getDrawable(DrawableIds.daren);
    private static Drawable darenSmallDrawable = AppContext.getResources2().getDrawable(DrawableIds.daren_small);
    private static Drawable shangjiaSmallDrawable;
    private static Drawable shangjiaDrawable;
    /**
     * Created on the main looper in the static block at the end of the class and passed to every
     * instance's listener.
     */
    private static Handler handler;
    private Drawable avatarDrawable;
    private AvatarImageLoadListener avatarTarget;
    public RoundCornerProcessor cornerProcessor;
    public Drawable defaultAvatar;
    private int avatarHeight;
    private int avatarWidth;
    private Drawable placeholder;
    /**
     * Raised by each setAvatarUrl and sent as the request tag; onDrawableLoaded compares against
     * it.
     */
    private int requestSeq = 1;
    private String url;
    private TinImageLoader.Options loadOptions;
    private boolean initialized = false;
    /**
     * onDraw draws a badge only for types 1 and 2; any other value shows none.
     */
    private int badgeType = 0;
    private boolean badgeLarge = false;
    /**
     * Pixels by which the badge is moved left from the avatar's right edge.
     */
    private int badgeOffset;

    public TinAvatarImageView(Context context)
    {
        super(context);
        // The static initializer runs before any constructor, so handler is already set here.
        this.avatarTarget = new AvatarImageLoadListener(this, handler);
    }

    public TinAvatarImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.avatarTarget = new AvatarImageLoadListener(this, handler);
    }

    // Only applies the drawable if it belongs to the latest request.
    public void onDrawableLoaded(Drawable drawable, int seq)
    {
        if (this.requestSeq == seq)
        {
            this.avatarDrawable = drawable;
            invalidate();
        }
    }

    public void setAvatarSize(int size)
    {
        this.avatarWidth = size;
        this.avatarHeight = this.avatarWidth;
        // Only the first call builds the processor and default avatar with that width; later calls
        // with another size change the drawing size but keep the first processor.
        if (!this.initialized)
        {
            this.cornerProcessor = new RoundCornerProcessor(this.avatarWidth);
            this.defaultAvatar = this.cornerProcessor.process(getResources().getDrawable(DrawableIds.icon_default_avatar));
            this.placeholder = getResources().getDrawable(DrawableIds.sketchpad_nopic);
            this.initialized = true;
        }
    }

    /**
     * Shows the role's badge (role 1 has one), large or small.
     */
    public void setRole(int role, boolean large)
    {
        // The role is used unchanged as the badge type, so roles 1 and 2 both draw a badge.
        setBadge(role, large);
    }

    public void setBadge(int type, boolean large)
    {
        // Offset 0 places the badge flush with the avatar's right edge.
        setBadge(type, large, 0);
    }

    public void setBadge(int type, boolean large, int offset)
    {
        this.badgeType = type;
        this.badgeLarge = large;
        this.badgeOffset = offset;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (this.avatarDrawable != null)
        {
            // Bounds come from the avatar size, not from the view's measured size.
            this.avatarDrawable.setBounds(0, 0, this.avatarWidth, this.avatarHeight);
            this.avatarDrawable.draw(canvas);
        }
        if (this.badgeType == 1)
        {
            if (this.badgeLarge)
            {
                // The badge's right edge sits badgeOffset left of the avatar's right edge and its
                // bottom on the avatar's bottom; e.g. avatar 100, badge 30x20, offset 4 gives
                // bounds (66, 80, 96, 100).
                darenDrawable.setBounds(this.avatarWidth - darenDrawable.getIntrinsicWidth() - this.badgeOffset, this.avatarHeight - darenDrawable.getIntrinsicHeight(), this.avatarWidth - this.badgeOffset, this.avatarHeight);
                darenDrawable.draw(canvas);
            }
            else
            {
                darenSmallDrawable.setBounds(this.avatarWidth - darenSmallDrawable.getIntrinsicWidth() - this.badgeOffset, this.avatarHeight - darenSmallDrawable.getIntrinsicHeight(), this.avatarWidth - this.badgeOffset, this.avatarHeight);
                darenSmallDrawable.draw(canvas);
            }
        }
        else if (this.badgeType == 2)
        {
            if (this.badgeLarge)
            {
                shangjiaDrawable.setBounds(this.avatarWidth - shangjiaDrawable.getIntrinsicWidth() - this.badgeOffset, this.avatarHeight - shangjiaDrawable.getIntrinsicHeight(), this.avatarWidth - this.badgeOffset, this.avatarHeight);
                shangjiaDrawable.draw(canvas);
            }
            else
            {
                shangjiaSmallDrawable.setBounds(this.avatarWidth - shangjiaSmallDrawable.getIntrinsicWidth() - this.badgeOffset, this.avatarHeight - shangjiaSmallDrawable.getIntrinsicHeight(), this.avatarWidth - this.badgeOffset, this.avatarHeight);
                shangjiaSmallDrawable.draw(canvas);
            }
        }
    }

    public void setAvatarUrl(String url)
    {
        this.url = url;
        // Bumped before the request so any result still pending for an earlier URL no longer
        // matches.
        this.requestSeq = (1 + this.requestSeq);
        TinImageLoader.Options options = TinImageLoader.Options.obtain();
        // The tag carries the sequence that the listener path reports back to onDrawableLoaded.
        options.tag = this.requestSeq;
        options.processor = this.cornerProcessor;
        options.maxHeight = this.avatarHeight;
        options.maxWidth = this.avatarWidth;
        // A non-null return is shown at once; otherwise the default avatar stays until
        // onDrawableLoaded supplies the result.
        Drawable drawable = AppContext.getImageLoader().loadImage(url, this.avatarTarget, options);
        // Kept so recycle can cancel with the same URL, listener and options.
        this.loadOptions = options;
        if (drawable == null)
        {
            LogUtil.info("loadAvatar", "cache is null, url:" + url);
            this.avatarDrawable = this.defaultAvatar;
        }
        else
        {
            LogUtil.info("loadAvatar", "cache is not null, url:" + url);
            this.avatarDrawable = drawable;
        }
        invalidate();
    }

    @Override
    public void recycle()
    {
        // Resets to the default avatar without invalidate, so the change appears at the next
        // redraw.
        AppContext.getImageLoader().cancelLoad(this.url, this.avatarTarget, this.loadOptions);
        this.avatarDrawable = this.defaultAvatar;
    }

    static
    {
        shangjiaSmallDrawable = AppContext.getResources2().getDrawable(DrawableIds.shangija_small);
        shangjiaDrawable = AppContext.getResources2().getDrawable(DrawableIds.shangija);
        // Runs after the static field initializers above, so every badge drawable and the handler
        // exist before any instance is made.
        handler = new AvatarImageHandler(Looper.getMainLooper());
    }
}
