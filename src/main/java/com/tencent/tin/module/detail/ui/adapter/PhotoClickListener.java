/*
 * Callback for photo taps on a page and for tag changes, each passed the page data, its batch and
 * the page view.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.Photo;

import android.view.View;

import java.util.Map;

public interface PhotoClickListener<T, V> {

    void onPhotoClick(T data, V batch, View pageView, Photo photo);

    void onExtraClick(T data, V batch, View pageView, Map<String, String> tags);
}
