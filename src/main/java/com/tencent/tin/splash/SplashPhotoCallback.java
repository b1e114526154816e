package com.tencent.tin.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.common.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * Download listener for the first splash resource URL. It keeps the drawable on the fragment,
 * encodes its bitmap as PNG, and writes the bytes into the fragment's file cache under
 * splash_photo, the file SplashFragment reads for its background the next time its view is
 * created.
 */
class SplashPhotoCallback implements RequestListener {
    final SplashFragment owner;

    SplashPhotoCallback(SplashFragment splashfragment) {
        owner = splashfragment;
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
    }

    @Override
    public void onLoadStarted(ImageRequest request) {
        Logger.i(SplashFragment.TAG, "failed load splash photo!");
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean flag) {
        Logger.i(SplashFragment.TAG, "loaded splash logo!");
        // The drawable is cast to BitmapDrawable, so a drawable of any other type ends this method
        // with a ClassCastException before anything is written.
        owner.splashDrawable = request.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) owner.splashDrawable).getBitmap();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream);
        bitmap.recycle();
        byte[] bytes = outputStream.toByteArray();
        String s = owner.photoCache.getPath("splash_photo");
        Logger.d(SplashFragment.TAG, (new StringBuilder()).append("splash bg write path:").append(s).append(",size:").append(bytes.length).toString());
        // Write errors are printed, logged as warnings and swallowed; the next view creation then
        // finds no usable file and falls back to the bundled background.
        try {
            FileOutputStream fileStream = new FileOutputStream(s);
            fileStream.write(bytes);
            fileStream.close();
            Logger.d(SplashFragment.TAG, "splash bg write to file!");
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.w(SplashFragment.TAG, exception.toString());
        }
    }

    @Override
    public void onProgress(ImageRequest request, float progress) {
    }
}
