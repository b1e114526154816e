package com.tencent.tin.media.image;

/**
 * The owner a request is loaded for (ImageRequest.owner); it identifies the requests to cancel
 * together.
 */
public interface ImageLoadListener
{
}
