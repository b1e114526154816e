/*
 * Plays a slideshow of photos: images are fetched one at a time through the app image loader into
 * a bitmap queue, and each is turned into a sprite with enter and exit effects placed on a frame
 * timeline. setPhotos resets state, loadNext requests photos[index], and onImageLoaded queues the
 * bitmap, advances index and keeps loading until two bitmaps are buffered. onUpdate rebuilds
 * children and schedules the first slide. After each frame, drawChildren drops finished sprites,
 * triggers the next load, schedules the next slide and finally calls the listener. In modes 1 and
 * 2 no network load happens; pendingBitmap is queued instead.
 */
package com.tencent.tin.widget.mvView.layer;

import QUALEBEX.Photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.media.image.ImageLoadCallback;
import com.tencent.tin.media.image.TinImageLoader.Options;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.widget.mvView.MVLayer;
import com.tencent.tin.widget.mvView.effect.Effect;
import com.tencent.tin.widget.mvView.effect.EffectFactory;
import com.tencent.tin.widget.mvView.effect.RandomEffect;
import com.tencent.tin.widget.mvView.effect.fadein.FadeInEffect;
import com.tencent.tin.widget.mvView.effect.fadeout.FadeOutEffect;
import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.ArrayList;
import java.util.LinkedList;

public class PhotoLayer extends MVLayer
        implements ImageLoadCallback {
    private static String TAG;
    /**
     * Bitmap queued by loadNext in modes 1 and 2 in place of a network load.
     */
    private Bitmap pendingBitmap;
    /**
     * Failed attempts for the current photo; reset whenever a load succeeds or a fallback bitmap
     * is used.
     */
    private char retryCount;
    private Effect[] effects;
    private Effect firstEffect;
    private Effect secondEffect;
    private LinkedList<String> urls;
    public int maxCount;
    /**
     * Queue of decoded bitmaps in load order; slides take them in order through bitmapIndex.
     */
    private LinkedList<Bitmap> bitmaps;
    /**
     * Index in bitmaps of the last bitmap turned into a slide; -1 means none yet.
     */
    private int bitmapIndex;
    private RandomEffect lastEffect;
    private int shownCount;
    public LinkedList<Photo> photos;
    public int index;
    private int layoutPos;
    /**
     * True while a request is outstanding; most paths check it before calling loadNext, so at most
     * one load is started from them.
     */
    private boolean loading;
    private int cycleLength;
    public boolean finished;
    private int mode;
    /**
     * Latest frame at which any scheduled slide's content ends; the next slide is placed relative
     * to it.
     */
    public volatile int contentBottom;
    private LayerCallback listener;
    private int maxSize;
    /**
     * URL of the outstanding request; callbacks for any other URL are ignored.
     */
    private String currentUrl;
    private final int defaultMode;

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        // The count limit is lifted here, so a setMaxCount call must come after setPhotos to take
        // effect.
        this.maxCount = 2147483647;
        Logger.debug(TAG, "max: " + this.maxCount);
        clearLoadState();
    }

    public void setDuration(int d) {
        // The default duration is static on Effect, so this affects every effect using it, not
        // only this layer.
        Effect.setDefaultDuration(d);
    }

    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    public void setMode(int mode2) {
        this.mode = mode2;
    }

    public int getMode() {
        return this.mode;
    }

    public void setPendingBitmap(Bitmap pendingBitmap2) {
        this.pendingBitmap = pendingBitmap2;
    }

    private void clearLoadState() {
        this.bitmaps.clear();
        this.urls.clear();
        this.currentUrl = null;
        this.loading = false;
        this.bitmapIndex = -1;
        this.shownCount = 0;
        this.index = 0;
    }

    @Override
    public void onImageFailed(String url, Options opt) {
        // Ignores callbacks from requests that are no longer current, such as ones issued before
        // clearLoadState.
        if (this.currentUrl == null || !this.currentUrl.equals(url)) {
            return;
        }
        Logger.error(TAG, "load failed url:" + url);
        this.loading = false;
        // Retry a few times, then reuse a copy of the shown bitmap.
        if (this.retryCount++ < '\003') {
            if (!this.loading) {
                loadNext();
            }
        } else {
            Photo p = this.photos.get(this.index);
            Sprite ee = null;
            if (this.children.size() > 0) {
                ee = this.children.get(0);
            }
            if (ee == null) {
                return;
            }
            // Fallback: a copy of the first displayed sprite's bitmap is queued so the show keeps
            // going, and index moves past the failing photo.
            Bitmap sbb = Bitmap.createBitmap(ee.getBitmap());
            if (sbb != null) {
                this.bitmaps.add(sbb);

                this.index += 1;
                if (this.index >= this.photos.size()) {
                    this.index = 0;
                }
                // If no sprite is displayed, the method returns before this reset, so a later
                // failure goes straight to the fallback branch.
                this.retryCount = '\000';
                if (!this.loading) {
                    loadNext();
                }
            }
        }
    }

    @Override
    public void onImageLoaded(String url, Drawable drw, Options opt) {
        if (this.currentUrl == null || !this.currentUrl.equals(url)) {
            return;
        }
        Bitmap b = null;
        try {
            int width = drw.getIntrinsicWidth();
            int height = drw.getIntrinsicHeight();
            // A drawable without a positive size is handled as a failed load and goes through the
            // retry path.
            if (width <= 0) {
                onImageFailed(url, opt);
                return;
            }
            if (height <= 0) {
                onImageFailed(url, opt);
                return;
            }
            this.loading = false;
            this.retryCount = '\000';
            // A BitmapDrawable's own bitmap is queued directly; any other drawable is painted into
            // a new ARGB_8888 bitmap of its intrinsic size.
            if ((drw instanceof BitmapDrawable)) {
                b = ((BitmapDrawable) drw).getBitmap();
                this.urls.add(url);
                this.bitmaps.add(b);
            } else {
                b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                drw.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drw.draw(canvas);
                this.urls.add(url);
                this.bitmaps.add(b);
            }
            // index wraps to 0 after the last photo, so the photo list loops.
            this.index += 1;
            if (this.index >= this.photos.size()) {
                this.index = 0;
            }
            // Loading continues until two bitmaps are buffered; only then is the layer marked
            // running.
            if (this.urls.size() < 2) {
                if (!this.loading) {
                    loadNext();
                }
            } else {
                this.running = true;
            }
        } catch (OutOfMemoryError e) {
            // On out-of-memory no bitmap is queued; loading was already cleared, so a later
            // loadNext call may request again.
            System.gc();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageProgress(String url, float progress, Options opt) {
    }

    @Override
    public void onImageCanceled(String url, Options opt) {
    }

    /**
     * Reached only from loadNext in modes 1 and 2: an empty queue gets pendingBitmap, loadNext
     * adds it a second time, and with two entries the layer starts running.
     */
    private void addPendingBitmap() {
        if (this.pendingBitmap != null) {
            this.bitmaps.add(this.pendingBitmap);
            if (this.bitmaps.size() < 2) {
                loadNext();
            } else {
                this.running = true;
            }
        }
    }

    public void loadNext() {
        if ((this.mode == 1) || (this.mode == 2)) {
            addPendingBitmap();
            return;
        }
        // Nothing is requested when there are no photos or the queue already holds maxCount
        // bitmaps.
        if ((this.photos.size() != 0) && (this.bitmaps.size() < this.maxCount)) {
            int index2 = this.index;
            if (index2 >= this.photos.size()) {
                index2 = 0;
                this.index = 0;
            }
            Options opt = new Options();
            // RGB_565 decoding uses half the memory of ARGB_8888; keepAspect asks the loader to
            // keep proportions within maxWidth and maxHeight.
            opt.decodeConfig = Bitmap.Config.RGB_565;
            opt.keepAspect = true;

            this.maxSize = TemplateManager.getMaxTextureSize();
            int maxWidth = (int) this.photos.get(index2).urls.get(Integer.valueOf(1)).width;
            int maxHeight = (int) this.photos.get(index2).urls.get(Integer.valueOf(1)).height;
            int width = (int) this.photos.get(index2).urls.get(Integer.valueOf(1)).width;
            int height = (int) this.photos.get(index2).urls.get(Integer.valueOf(1)).height;
            int sacleX = 1;
            int sacleY = 1;
            //有最大分辨率限制,做二次缩小
            if (this.maxSize > 0) {
                // Each side is halved until it fits, doubling its factor: 5000x3000 with a limit
                // of 2048 gives width factor 4 and height factor 2.
                for (; width > this.maxSize; sacleX <<= 1) {
                    width >>= 1;
                }
                for (; height > this.maxSize; sacleY <<= 1) {
                    height >>= 1;
                }
                if ((sacleX > 1) || (sacleY > 1)) {
                    // Both sides are divided by the larger factor to keep the aspect ratio: with
                    // factor 4, 5000x3000 becomes 1250x750.
                    int scale = Math.max(sacleX, sacleY);
                    int mw = (int) this.photos.get(index2).urls.get(Integer.valueOf(1)).width / scale;
                    int mh = (int) this.photos.get(index2).urls.get(Integer.valueOf(1)).height / scale;
                    if ((maxWidth > mw) || (maxHeight > mh)) {
                        maxWidth = (int) this.photos.get(index2).urls.get(Integer.valueOf(1)).width / scale;
                        maxHeight = (int) this.photos.get(index2).urls.get(Integer.valueOf(1)).height / scale;
                    }
                }
            }

            opt.maxWidth = maxWidth;
            opt.maxHeight = maxHeight;
            // Stored so callbacks for a request made before clearLoadState are ignored.
            this.currentUrl = this.photos.get(index2).urls.get(Integer.valueOf(1)).url;
            this.loading = true;
            // A non-null return is an image available at once; it is handled immediately as a
            // completed load, with no options passed.
            Drawable d = AppContext.getImageLoader().loadImage(this.photos.get(index2).urls.get(Integer.valueOf(1)).url, this, opt);
            if (d != null) {
                onImageLoaded(this.photos.get(index2).urls.get(Integer.valueOf(1)).url, d, null);
            }
        }
    }

    /**
     * Schedules the next queued bitmap as a slide starting at currentFrame: enter effect for the
     * default duration, then the fade-out. Nothing happens until a new bitmap is buffered.
     */
    private void addSlideA(int currentFrame) {
        if (this.bitmapIndex + 1 < this.bitmaps.size()) {
            Bitmap b = this.bitmaps.get(this.bitmapIndex + 1);
            if ((b != null) && (!b.isRecycled())) {
                Sprite e = createElement(b);
                int startAt = 0;

                int endAt = applyEnter(e, startAt + currentFrame);
                int fadeDuration = applySecond(e, endAt + (startAt + currentFrame));

                this.children.add(e);
                // contentBottom becomes start plus enter plus fade-out if later: start 3000 with
                // duration 3000 gives 9000.
                this.contentBottom = (endAt + (startAt + currentFrame) + fadeDuration > this.contentBottom ? endAt + (startAt + currentFrame) + fadeDuration : this.contentBottom);

                this.bitmapIndex += 1;
                this.shownCount += 1;
            } else {
                // A null or recycled bitmap resets the whole timeline and queue.
                clearChildren();
            }
        }
    }

    /**
     * Like addSlideA, but for the first slide in mode 0: the one-time effect is used and the
     * fade-out starts after 500 frames.
     */
    private void addSlideB(int currentFrame) {
        if (this.bitmapIndex + 1 < this.bitmaps.size()) {
            Bitmap b = this.bitmaps.get(this.bitmapIndex + 1);
            if ((b != null) && (!b.isRecycled())) {
                Sprite e = createElement(b);
                int startAt = 0;
                int endAt = applyFirst(e, startAt + currentFrame);
                int fadeDuration = applySecond(e, endAt + (startAt + currentFrame));

                this.children.add(e);
                this.contentBottom = (endAt + (startAt + currentFrame) + fadeDuration > this.contentBottom ? endAt + (startAt + currentFrame) + fadeDuration : this.contentBottom);

                this.bitmapIndex += 1;
                this.shownCount += 1;
            } else {
                clearChildren();
            }
        }
    }

    /**
     * Schedules the slide counted as the last one before maxCount. It gets only its enter effect
     * in the visible timeline; its fade-out is placed at frame 1073741823.
     */
    private void addSlideC(int currentFrame) {
        if (this.bitmapIndex + 1 < this.bitmaps.size()) {
            Bitmap b = this.bitmaps.get(this.bitmapIndex + 1);
            if ((b != null) && (!b.isRecycled())) {
                Sprite e = createElement(b);
                int startAt = 0;
                int endAt = applyEnter(e, startAt + currentFrame);
                // contentBottom still counts one fade-out duration after the entry, even though
                // the fade-out itself is scheduled much later.
                if (endAt + (startAt + currentFrame) + this.secondEffect.getDefaultDuration() > this.contentBottom) {

                    this.contentBottom = (endAt + (startAt + currentFrame) + this.secondEffect.getDefaultDuration());
                }
                applySecond(e, 1073741823);

                this.children.add(e);
                this.bitmapIndex += 1;
                this.shownCount += 1;
            } else {
                clearChildren();
            }
        
        }
    }

    // On API 10 and older the canvas is treated as square.
    private void fixSizeForOldSdk() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.canvasHeight = this.canvasWidth;
        }
    }

    public PhotoLayer() {
        this.defaultMode = 0;
        this.photos = null;
        this.maxCount = 2147483647;
        this.photos = null;

        this.index = 0;
        this.finished = false;
        this.contentBottom = 0;
        this.retryCount = 0;

        this.effects = null;
        this.firstEffect = null;
        this.secondEffect = null;
        this.urls = null;
        this.maxCount = 2147483647;
        this.bitmaps = null;

        this.bitmapIndex = -1;
        this.shownCount = 0;

        this.layoutPos = 0;
        this.loading = false;

        this.cycleLength = 2;

        this.mode = 0;

        this.photos = new LinkedList();
        this.urls = new LinkedList();
        this.bitmaps = new LinkedList();

        // The static default duration is reset to 3000 every time a layer is constructed,
        // overwriting any earlier setDuration.
        Effect.setDefaultDuration(3000);
    }

    /**
     * Index errors are logged instead of thrown, so a removal during drawing cannot abort the
     * frame.
     */
    private void removeElement(int i) {
        try {
            Sprite e = this.children.get(i);
            this.children.remove(i);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "下标越界: " + e.getStackTrace().toString());
        } catch (Exception e) {
            LogUtil.e(TAG, e.getStackTrace().toString());
        }
    }

    /**
     * Scales so the bitmap covers the canvas, using the larger of the two ratios.
     */
    private Sprite createElement(Bitmap b) {
        Sprite e = new Sprite();
        e.setBitmap(b);
        e.anchor = 4;
        float scaleX = this.canvasWidth * 1.0f / b.getWidth();
        float scaleY = this.canvasHeight * 1.0f / b.getHeight();
        if (scaleX > scaleY) {
            e.scale = scaleX;
        } else {
            e.scale = scaleY;
        }
        // In modes 1 and 2 the height ratio always wins: a 2000x1000 bitmap on a 1000x1000 canvas
        // gets scale 1.0 and overflows horizontally.
        if ((this.mode == 1) || (this.mode == 2)) {
            e.scale = scaleY;
        }

        return e;
    }

    /**
     * Applies the enter effect at startAt. Mode 1 uses a slide plus a zoom and mode 2 a rotate
     * plus a flash, with the secondary effect applied first; other modes choose by aspect ratio.
     */
    private int applyEnter(Sprite e, int startAt) {
        Effect effect = null;
        if (this.mode == 1) {
            effect = chooseSlide(e);
            RandomEffect effectx = chooseZoom(e);
            if (effectx != null) {
                effectx.apply(e, startAt);
            }
        } else if (this.mode == 2) {
            effect = chooseRotate(e);
            RandomEffect effectx = chooseFlash(e);
            if (effectx != null) {
                effectx.apply(e, startAt);
            }
        } else {
            effect = chooseByAspect(e);
        }
        if (effect != null) {
            effect.apply(e, startAt);
        } else {
            Logger.error(TAG, "elementMoveIn effect null");
        }
        // The default duration is returned whichever effect was chosen, even when none was
        // applied.
        return Effect.getDefaultDuration();
    }

    /**
     * Uses the factory's one-time effect, which onUpdate creates in mode 0; the fixed 500 return
     * makes the first slide fade out sooner than later ones.
     */
    private int applyFirst(Sprite e, int startAt) {
        if (EffectFactory.getInstance().getOnce() != null) {
            EffectFactory.getInstance().getOnce().apply(e, startAt);
        } else {
            Logger.error(TAG, "firstElementMoveIn effect null");
        }
        return 500;
    }

    /**
     * Attaches the fade-out created in onUpdate at startAt; onUpdate must therefore have run
     * before any slide is scheduled.
     */
    private int applySecond(Sprite e, int startAt) {
        this.secondEffect.apply(e, startAt);
        return Effect.getDefaultDuration();
    }

    private RandomEffect chooseByAspect(Sprite e) {
        RandomEffect effect = null;
        Bitmap b = e.getBitmap();
        if ((b != null) && (b.getHeight() != 0) && (b.getWidth() != 0)) {
            // Ratio is height over width: an 800x600 bitmap gives 0.75, inside the middle band, so
            // randomExit is used; 1000x500 gives 0.5 and randomLoop; a square gives 1.0 and
            // randomEnter.
            float ratio = b.getHeight() * 1.0f / b.getWidth();
            if ((ratio > 0.5555555F) && (ratio < 0.8666667F)) {
                effect = EffectFactory.getInstance().randomExit();
            } else if (ratio <= 0.5555555F) {
                effect = EffectFactory.getInstance().randomLoop();
            } else if (ratio >= 0.8666667F) {
                effect = EffectFactory.getInstance().randomEnter();
            }
            // Two consecutive effects on the same layer value are avoided, except layer 3, by
            // switching to randomExit.
            if ((this.lastEffect != null) && (effect.layer == this.lastEffect.layer) && (effect.layer != 3)) {
                effect = EffectFactory.getInstance().randomExit();
            }
            this.lastEffect = effect;
        }
        return effect;
    }

    /**
     * Each chooser records its result in lastEffect, but only chooseByAspect reads it to avoid
     * repeats.
     */
    private RandomEffect chooseSlide(Sprite e) {
        RandomEffect effect = null;
        Bitmap b = e.getBitmap();
        if ((b != null) && (b.getHeight() != 0) && (b.getWidth() != 0)) {
            effect = EffectFactory.getInstance().createSlide(b.getWidth(), b.getHeight());
            this.lastEffect = effect;
        }
        return effect;
    }

    private RandomEffect chooseZoom(Sprite e) {
        RandomEffect effect = null;
        Bitmap b = e.getBitmap();
        if ((b != null) && (b.getHeight() != 0) && (b.getWidth() != 0)) {
            effect = EffectFactory.getInstance().createZoom(b.getWidth(), b.getHeight());
            this.lastEffect = effect;
        }
        return effect;
    }

    private RandomEffect chooseRotate(Sprite e) {
        RandomEffect effect = null;
        Bitmap b = e.getBitmap();
        if ((b != null) && (b.getHeight() != 0) && (b.getWidth() != 0)) {
            effect = EffectFactory.getInstance().createRotate(b.getWidth(), b.getHeight());
            this.lastEffect = effect;
        }
        return effect;
    }

    private RandomEffect chooseFlash(Sprite e) {
        RandomEffect effect = null;
        Bitmap b = e.getBitmap();
        if ((b != null) && (b.getHeight() != 0) && (b.getWidth() != 0)) {
            effect = EffectFactory.getInstance().createFlash(b.getWidth(), b.getHeight());
            this.lastEffect = effect;
        }
        return effect;
    }

    /**
     * Resets the timeline and the bitmap queue but keeps photos, index, currentUrl and loading, so
     * a request already in flight is still accepted by its callback.
     */
    @Override
    public void clearChildren(){
        this.events.clear();

        this.finished = false;

        this.urls.clear();
        this.bitmaps.clear();
        this.layoutPos = 0;
        this.bitmapIndex = -1;
        this.shownCount = 0;
        this.contentBottom = 0;
        super.clearChildren();
    }

    public void restart()
    {
        clearChildren();
    }

    /**
     * Drops the photo queue, the loaded bitmaps and the timeline; the director calls it when it is
     * released.
     */
    public void release() {
        clearLoadState();
        clearChildren();
    }

    @Override
    public void onUpdate(int currentFrame) {
        // The canvas size is fixed before the factory and effects are sized from it.
        fixSizeForOldSdk();
        if (this.mode == 0) {
            // Mode 0 prepares the factory for the canvas and creates the one-time effect that
            // applyFirst uses.
            EffectFactory.getInstance().init(this.canvasWidth, this.canvasHeight);
            EffectFactory.getInstance().createOnce(this.canvasWidth, this.canvasHeight);
        }
        if (this.firstEffect == null) {
            this.firstEffect = new FadeInEffect(this.random, this.canvasWidth, this.canvasHeight);
        }
        if (this.secondEffect == null) {
            this.secondEffect = new FadeOutEffect(this.random, this.canvasWidth, this.canvasHeight);
        }
        // Children and timeline counters are rebuilt from the queued bitmaps on every update.
        this.children.clear();
        this.layoutPos = 0;
        // Skip leading bitmaps that were already recycled.
        int i;
        // Leading recycled bitmaps are skipped: with the first recycled and the second live, i is
        // 1 and bitmapIndex 0, so the slide uses the second bitmap.
        for (i = 0; i < this.bitmaps.size(); i++) {
            if (!this.bitmaps.get(i).isRecycled()) {
                break;
            }
        }
        this.bitmapIndex = (i - 1);
        this.shownCount = 0;
        this.contentBottom = 0;
        // Modes 1 and 2 start with a regular slide; other modes use the shorter first slide.
        if ((this.mode == 1) || (this.mode == 2)) {
            addSlideA(currentFrame);
        } else {
            addSlideB(currentFrame);
        }
    }

    @Override
    public void drawChildren(Canvas c, int totalFrame, int currentFrame) {
        fixSizeForOldSdk();
        super.drawChildren(c, totalFrame, currentFrame);

        boolean removeOld = false;
        // Iterates backwards so removing an entry does not shift the ones still to be checked.
        for (int i = this.children.size() - 1; i >= 0; i--) {
            Sprite e = this.children.get(i);
            if (e.isFinished()) {
                removeElement(i);
                if (!this.loading) {
                    loadNext();
                }
                removeOld = true;
            } else {
                Bitmap dbb = e.getBitmap();
                // A sprite whose bitmap was recycled is dropped at once, since it can no longer be
                // drawn.
                if ((dbb == null) || (dbb.isRecycled())) {
                    this.children.remove(i);
                    if (!this.loading) {
                        loadNext();
                    }
                    removeOld = true;
                }
            }
        }
        if ((removeOld) && (this.children.size() == 0)) {
            this.contentBottom = 0;
        }
        // With nothing on screen and no request outstanding, loading is restarted.
        if ((this.children.size() == 0) && (!this.loading) && (!this.finished) && (!this.loading)) {
            loadNext();
        }

        if (!this.finished) {
            if (this.shownCount == this.maxCount - 1) {
                // The next slide starts one default duration before the later of contentBottom and
                // totalFrame, so it enters while the previous one fades out: contentBottom 6000
                // and duration 3000 give start 3000.
                addSlideC((this.contentBottom > totalFrame ? this.contentBottom : totalFrame) - Effect.getDefaultDuration());
            } else if (this.shownCount < this.maxCount) {
                addSlideA((this.contentBottom > totalFrame ? this.contentBottom : totalFrame) - Effect.getDefaultDuration());
            }

            // Runs when one sprite remains and its content ends within one default duration.
            if ((this.children.size() == 1) && (totalFrame + Effect.getDefaultDuration() > this.contentBottom)) {
                if(this.loading)
                {
                    Sprite sp = this.children.get(0);
                }else
                if (this.photos.size() == 1) {
                    if (this.shownCount < this.maxCount) {
                        addBitmapElement(totalFrame, this.children.get(0).getBitmap());
                    } else if (this.listener != null) {
                        this.listener.onFinished();
                    }
                } else if ((this.photos.size() > 1) && (this.shownCount >= this.maxCount) && (this.listener != null)) {
                    this.listener.onFinished();
                }
            }
        }
    }

    /**
     * Schedules a repeat of an already displayed bitmap: enter effect at currentFrame, with the
     * fade-out placed at frame 1073741823.
     */
    private void addBitmapElement(int currentFrame, Bitmap b) {
        if ((b != null) && (!b.isRecycled())) {
            Sprite e = createElement(b);
            int startAt = 0;

            int endAt = applyEnter(e, startAt + currentFrame);
            this.contentBottom = (endAt + (startAt + currentFrame) > this.contentBottom ? endAt + (startAt + currentFrame) : this.contentBottom);
            applySecond(e, 1073741823);
            this.children.add(e);
        }
    }

    /**
     * The listener is called from drawChildren, on whatever thread draws the layer.
     */
    public void setListener(LayerCallback listener) {
        this.listener = listener;
    }

    static{
        TAG="PhotoLayer2";
    }
}
