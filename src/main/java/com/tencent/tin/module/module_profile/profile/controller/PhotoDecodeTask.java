/*
 * Loads the image at the crop activity's imageUri off the UI thread, scaled down toward the screen
 * size, and stores it in the activity's cropBitmap. The background step returns the EXIF rotation,
 * and the UI step shows the bitmap in cropView and applies that rotation. The activity is shared
 * state: cropBitmap is written in the background and read later on the UI thread.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.tencent.component.thread.UIAsyncTask;

import java.io.FileNotFoundException;
import java.io.InputStream;

class PhotoDecodeTask extends UIAsyncTask<Object, Integer, Integer> {
    final PhotoCropActivity activity;

    PhotoDecodeTask(PhotoCropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    protected Integer doInBackground(Object... objects) {
        return decodePhoto(objects);
    }

    @Override
    protected void onPostExecute(Integer rotation) {
        applyResult(rotation);
    }

    protected Integer decodePhoto(Object... objects) {
        InputStream is = null;
        int rotation = 0;
        try {
            is = this.activity.getContentResolver().openInputStream(this.activity.imageUri);
            BitmapFactory.Options option = new BitmapFactory.Options();
            // This bounds-only pass reads the image size without allocating pixels.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, option);
            int bitmapsize = Math.max(option.outHeight, option.outWidth);
            DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
            int screensize = Math.max(dm.widthPixels, dm.heightPixels);
            int samplesize = 1;
            // Integer division gives the sample size: a 4000-pixel long side on a 1920-pixel
            // screen gives 4000/1920 = 2, a half-size decode; images no larger than the screen
            // keep 1.
            if (bitmapsize > screensize) {
                samplesize = bitmapsize / screensize;
            }
            option = new BitmapFactory.Options();
            option.inSampleSize = samplesize;
            option.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try {
                // The bounds pass has consumed the first stream, so a new one is opened for the
                // pixel decode.
                InputStream sampledStream = this.activity.getContentResolver().openInputStream(this.activity.imageUri);
                this.activity.cropBitmap = BitmapFactory.decodeStream(sampledStream, null, option);
                // Rotation is read only after a successful decode; a failed decode leaves 0.
                if (this.activity.cropBitmap != null) {
                    rotation = PhotoCropActivity.getExifRotation(this.activity.imageUri.getPath());
                }
            } catch (OutOfMemoryError e) {
                // Retry once on the first stream; any failure here is swallowed
                try {
                    option.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    this.activity.cropBitmap = BitmapFactory.decodeStream(is, null, option);
                    if (this.activity.cropBitmap != null) {
                        rotation = PhotoCropActivity.getExifRotation(this.activity.imageUri.getPath());
                    }
                } catch (OutOfMemoryError | Exception e1) {
                }
            }
        } catch (FileNotFoundException e2) {
        } catch (Exception e3) {
        }
        // Any exception, a missing file included, yields rotation 0 and may leave cropBitmap null.
        return Integer.valueOf(rotation);
    }

    protected void applyResult(Integer rotation) {
        // Skips when decoding gave no bitmap or the activity is closing; a zero rotation leaves
        // the view and the activity's rotation untouched.
        if (this.activity.cropBitmap != null && !this.activity.isFinishing()) {
            this.activity.cropView.setImageBitmap(this.activity.cropBitmap);
            if (rotation.intValue() != 0) {
                this.activity.cropView.setRotate(rotation.intValue());
                this.activity.rotation = rotation.intValue();
            }
        }
    }
}
