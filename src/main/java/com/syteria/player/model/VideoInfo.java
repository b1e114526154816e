/*
 * Parcelable description of one video. validate checks that the id, the streams and the current
 * index fit together before the video is used. getCurrentUrl picks the url at the current index.
 * lastPosition starts at 0 and changes only through its setter. Parceling writes and reads the six
 * fields in one fixed order.
 */
package com.syteria.player.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video to play: an id, the names and urls of its streams (one per quality), the stream in
 * use, the last position played and the furthest position it may play to (negative: no limit).
 */
public class VideoInfo implements Parcelable {
    private final String id;
    /**
     * Parallel to streamUrls, so index i names the url at index i, and validate checks that the
     * counts match.
     */
    private final String[] streamNames;
    private final String[] streamUrls;
    private int currentStreamIndex;
    private int lastPosition;
    private int maxPosition;

    /**
     * Nothing is checked here, so callers run validate. The arrays are kept as given, not copied,
     * and lastPosition starts at 0.
     */
    public VideoInfo(String id, String[] streamNames, String[] streamUrls, int currentStreamIndex, int maxPosition) {
        this.id = id;
        this.streamNames = streamNames;
        this.streamUrls = streamUrls;
        this.currentStreamIndex = currentStreamIndex;
        this.maxPosition = maxPosition;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, and both must change together.
     */
    protected VideoInfo(Parcel in) {
        this.id = in.readString();
        this.streamNames = in.createStringArray();
        this.streamUrls = in.createStringArray();
        this.currentStreamIndex = in.readInt();
        this.lastPosition = in.readInt();
        this.maxPosition = in.readInt();
    }

    /**
     * Throws when the video has no id, no streams, names and urls of different counts, or a
     * stream index out of range.
     */
    public static void validate(VideoInfo info) {
        // A null info is reported as a missing id.
        if (info == null || info.id == null) {
            throw new IllegalArgumentException("video id missing");
        }
        // Empty urls are rejected, and because the counts must then match, the names cannot be
        // empty either.
        if (info.streamNames == null || info.streamUrls == null || info.streamUrls.length == 0) {
            throw new IllegalArgumentException("video streams missing");
        }
        if (info.streamNames.length != info.streamUrls.length) {
            throw new IllegalArgumentException("stream names and urls differ in count");
        }
        // With 3 urls, indexes 0 to 2 pass and 3 throws.
        if (info.currentStreamIndex < 0 || info.currentStreamIndex >= info.streamUrls.length) {
            throw new IllegalArgumentException("stream index out of range");
        }
    }

    public String getId() {
        return id;
    }

    public String[] getStreamNames() {
        return streamNames;
    }

    public String[] getStreamUrls() {
        return streamUrls;
    }

    public int getCurrentStreamIndex() {
        return currentStreamIndex;
    }

    /**
     * The index is not range-checked here, and an index outside the urls makes getCurrentUrl throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setCurrentStreamIndex(int index) {
        this.currentStreamIndex = index;
    }

    public String getCurrentUrl() {
        return streamUrls[currentStreamIndex];
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int position) {
        this.lastPosition = position;
    }

    public int getMaxPosition() {
        return maxPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(id);
        dest.writeStringArray(streamNames);
        dest.writeStringArray(streamUrls);
        dest.writeInt(currentStreamIndex);
        dest.writeInt(lastPosition);
        dest.writeInt(maxPosition);
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
