package com.tencent.tin.template.widget;

import QUALEBEX.Photo;

import java.util.Map;

/**
 * Receives the media and page actions of a PageLayout or MetroLayout.
 */
public interface MediaSelectionListener {
    public abstract void onTagsChanged(Map<String, String> paramMap);

    public abstract void onPhotoSelected(Photo paramPhoto);

    public abstract void onMediaSelected(MediaLayout paramMediaLayout);

    public abstract void onMetroMediaSelected(MetroMediaLayout paramMetroMediaLayout);

    public abstract void reset();
}
