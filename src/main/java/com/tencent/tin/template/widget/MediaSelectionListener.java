/*
 * Callback set for media and photo selections, tag edits and a reset, implemented by whoever hosts
 * the page.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Photo;

import java.util.Map;

/**
 * Receives the media and page actions of a PageLayout or MetroLayout.
 */
public interface MediaSelectionListener {
    public abstract void onTagsChanged(Map<String, String> tags);

    public abstract void onPhotoSelected(Photo photo);

    public abstract void onMediaSelected(MediaLayout mediaLayout);

    public abstract void onMetroMediaSelected(MetroMediaLayout metroMediaLayout);

    public abstract void reset();
}
