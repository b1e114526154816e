/*
 * Interface that receives each finished request together with its LoadResult.
 */
package com.tencent.component.image;

/**
 * Told the result of every load the {@link ImageLoader} finishes.
 */
public interface LoadStateListener {
    void onResult(ImageRequest request, LoadResult result);
}
