/*
 * Download listener for the second splash resource URL. When the image arrives it keeps the
 * drawable on the fragment, encodes its bitmap as PNG and writes the bytes into the fragment's
 * file cache under the key login_photo.
 */
package com.tencent.tin.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.common.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

class LoginPhotoCallback implements RequestListener {
    final SplashFragment owner;

    LoginPhotoCallback(SplashFragment splashfragment) {
        owner = splashfragment;
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
    }

    @Override
    public void onLoadStarted(ImageRequest request) {
        Logger.i(SplashFragment.TAG, "failed load login photo!");
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean flag) {
        Logger.i(SplashFragment.TAG, "loaded login logo!");
        // The drawable is cast to BitmapDrawable, so a drawable of any other type ends this method
        // with a ClassCastException before anything is written.
        owner.loginDrawable = request.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) owner.loginDrawable).getBitmap();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream);
        bitmap.recycle();
        byte[] bytes = outputStream.toByteArray();
        String s = owner.photoCache.getPath("login_photo");
        // Write errors are printed and swallowed, so the cached login_photo file may be missing or
        // partial afterwards, and nothing is reported back to the fragment.
        try {
            FileOutputStream fileStream = new FileOutputStream(s);
            fileStream.write(bytes);
            fileStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onProgress(ImageRequest request, float progress) {
    }
}
