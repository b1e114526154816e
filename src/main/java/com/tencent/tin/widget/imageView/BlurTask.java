/*
 * Blurs a drawable off the main thread. doInBackground copies the drawable's bitmap into a new
 * ARGB_8888 bitmap of its intrinsic size. It paints the view's mask colour over it unless that
 * colour is -1, then stack-blurs it with radius 10. onPostExecute sets the result on the weakly
 * held view, if that view still exists.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.media.image.StackBlur;

import java.lang.ref.WeakReference;

class BlurTask extends AsyncTask<Drawable, Integer, Integer> {
    final TinBlurImageView mView;
    
    private WeakReference<TinBlurImageView> mViewRef;
    private Drawable mResult;

    /**
     * The first view supplies the mask colour. The second, kept weakly, receives the blurred
     * drawable.
     */
    BlurTask(TinBlurImageView view, TinBlurImageView viewRef) {
        super();
        mView = view;
        mViewRef = new WeakReference<TinBlurImageView>(viewRef);
        
        if (mResult != null) {
            mResult = null;
        }
    }
    
    /**
     * Before doInBackground.
     */
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Integer doInBackground(Drawable... originDrawable) {
        Logger.debug(TinBlurImageView.TAG, "doInBackground");
        if (originDrawable.length > 0) {
            // Prepare source.
            Bitmap bitmapSource = ((BitmapDrawable)originDrawable[0]).getBitmap();
            Bitmap sourceBitmap = Bitmap.createBitmap(originDrawable[0].getIntrinsicWidth(), 
                    originDrawable[0].getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas sourceCanvas = new Canvas(sourceBitmap);
            sourceCanvas.drawBitmap(bitmapSource, 0, 0, null);
            // Add color.
            if (mView.maskColor != -1) {
                sourceCanvas.drawColor(mView.maskColor);
            }

            Logger.debug(TinBlurImageView.TAG, "start fastblur");

            // Fast Blur.
            StackBlur.blur(sourceBitmap, 10);

            Logger.debug(TinBlurImageView.TAG, "end fastblur");
            if (sourceBitmap != null) {
                mResult = new BitmapDrawable(sourceBitmap);
            }
        }
        return 0;
    }
    
    @Override
    protected void onProgressUpdate(Integer... progress) {
    }
    
    @Override
    protected void onPostExecute(Integer result) {
        // doInBackground always returns 0. mResult stays null when no drawable was passed, so
        // nothing is set in that case.
        if (result.equals(0) && mResult != null) {
            TinBlurImageView view = mViewRef.get();
            if (view != null) {
                view.setImageDrawable(mResult);
            }
        }
    }
}
