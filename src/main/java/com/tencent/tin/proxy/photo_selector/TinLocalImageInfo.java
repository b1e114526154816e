/*
 * LocalImageInfo subclass that adds two int fields and an optional GpsInfo, and round-trips all
 * three through a Parcel. fromPath builds an instance from a file path. fromPathWithGps also
 * queries MediaStore for the image's latitude and longitude and attaches them only when both pass
 * a range check. Both factories return null instead of throwing when the path is empty or the
 * image is rejected.
 */
package com.tencent.tin.proxy.photo_selector;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.tencent.upload.model.LocalImageInfo;

public class TinLocalImageInfo extends LocalImageInfo {
    public static final Parcelable.Creator<TinLocalImageInfo> CREATOR = new TinLocalImageInfoCreator();
    /**
     * Projection for queryImageMetadata. DISTINCT is placed inside the first column name so the
     * query removes duplicate rows.
     */
    private static final String[] imageColumns = new String[]{"DISTINCT _data", "date_modified",
            "latitude", "longitude"};
    /**
     * Defaults apply only to path-built instances; the Parcel constructor overwrites both.
     */
    public int mode = 1;
    public int source = 0;
    protected GpsInfo gpsInfo;

    /**
     * Reads in the order writeToParcel writes: the superclass fields, then mode, then source, then
     * a presence flag. GpsInfo follows only when the flag is non-zero, so a null gpsInfo survives
     * a round trip as null.
     */
    protected TinLocalImageInfo(Parcel in) {
        super(in);
        this.mode = in.readInt();
        this.source = in.readInt();
        if (in.readInt() != 0) {
            this.gpsInfo = new GpsInfo(in);
        }
    }

    public TinLocalImageInfo(String filePath) throws InvalidImageException {
        super(filePath);
    }

    /**
     * Returns null for a null or empty path, or when the constructor throws InvalidImageException.
     * Callers must check for null.
     */
    public static TinLocalImageInfo fromPath(String path) {
        TinLocalImageInfo ret = null;
        if (path == null || path.length() == 0) {
            return null;
        }
        try {
            ret = new TinLocalImageInfo(path);
        } catch (InvalidImageException e) {
        }
        return ret;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mode);
        dest.writeInt(this.source);
        // Writes 1 before the GpsInfo or a lone 0 in its place. The Parcel constructor relies on
        // this flag to know whether GpsInfo bytes follow.
        if (this.gpsInfo != null) {
            dest.writeInt(1);
            this.gpsInfo.writeToParcel(dest, flags);
            return;
        }
        dest.writeInt(0);
    }

    public GpsInfo getGpsInfo() {
        return this.gpsInfo;
    }

    public void setGpsInfo(GpsInfo gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    /**
     * Returns null for an empty path or an invalid image. A valid image is always returned, and it
     * carries GpsInfo only when MediaStore has an acceptable location.
     */
    public static TinLocalImageInfo fromPathWithGps(Context context, String path) {
        TinLocalImageInfo ret = null;
        if (path == null || path.length() == 0) {
            return null;
        }
        try {
            ret = new TinLocalImageInfo(path);
            // A null cursor, from an exception or from a resolver that returns none, skips the GPS
            // step and keeps the image.
            Cursor cursor = queryImageMetadata(context, path);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        int latitudeColumn = cursor.getColumnIndexOrThrow("latitude");
                        int longitudeColumn = cursor.getColumnIndexOrThrow("longitude");
                        // Moves from before the first row onto the first. Only that row is read,
                        // even if several rows match the path.
                        cursor.moveToNext();
                        float latitude = cursor.getFloat(latitudeColumn);
                        float longitude = cursor.getFloat(longitudeColumn);
                        // Rejects a zero on either axis and anything outside (-181, 181). For
                        // example, (39.9, 116.4) is attached, while (0, 116.4) or (200, 10) leaves
                        // gpsInfo null. The two-argument GpsInfo constructor sets no altitude.
                        if (latitude != 0.0f && longitude != 0.0f && latitude < 181.0f && latitude > -181.0d
                                && longitude < 181.0f && longitude > -181.0d) {
                            ret.setGpsInfo(new GpsInfo(latitude, longitude));
                        }
                    }
                } finally {
                    // In finally, so the cursor closes even when getColumnIndexOrThrow throws for
                    // a missing column.
                    cursor.close();
                }
            }
            return ret;
        } catch (InvalidImageException e) {
            return null;
        }
    }

    public static Cursor queryImageMetadata(Context context, String path) {
        try {
            // Matches rows whose _data column equals the path exactly. Any Throwable, such as a
            // missing permission, turns into a null result.
            return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, "_data=? ", new String[]{path}, null);
        } catch (Throwable th) {
            return null;
        }
    }
}
