/*
 * Reads photos, videos and albums from the external media store through the content resolver.
 * loadImageInfos picks a cursor for all media or for one bucket and turns each row's path into a
 * TinLocalImageInfo with GPS and media-type details, closing the cursor whether or not the reads
 * succeed. loadBuckets groups image rows by bucket, keeps a cover for each bucket, and then runs
 * one count query per bucket. The public query helpers return a cursor that the caller must close,
 * or null when the query throws.
 */
package com.tencent.tin.module.photo_selector.grouping;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.tencent.component.utils.CursorUtils;
import com.tencent.tin.module.photo_selector.model.BucketInfo;
import com.tencent.tin.proxy.photo_selector.GpsInfo;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.video.VideoFileHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaQuery {

    /**
     * The DISTINCT prefix relies on the provider placing the projection directly after SELECT,
     * which makes whole rows distinct; the cursor column is still looked up as _data.
     */
    private static final String[] MEDIA_PROJECTION = {"DISTINCT _data", "date_modified", "media_type", "latitude", "longitude"};
    private static final String[] BUCKET_PROJECTION = {"bucket_id", "bucket_display_name", "date_modified", "_data"};
    private static final String[] COUNT_PROJECTION = {"DISTINCT _data"};

    public static ArrayList<TinLocalImageInfo> loadBucketImages(Context context, BucketInfo bucketInfo) {
        // A null bucket means all photos and videos.
        return loadImageInfos(context, bucketInfo == null ? null : bucketInfo.getBucketId());
    }

    public static ArrayList<TinLocalImageInfo> loadImageInfos(Context context, String bucketId) {
        // The result stays null when the cursor is missing or empty, or when a failure happens
        // before the list is created; a failure during the loop returns the rows read so far.
        ArrayList<TinLocalImageInfo> images = null;
        Cursor cursor = null;
        try {
            if (bucketId == null) {
                cursor = queryAllMediaCursor(context);
            } else {
                cursor = queryBucketCursor(context, bucketId);
            }
            if (cursor == null || cursor.getCount() <= 0) {
                images = null;
            } else {
                images = new ArrayList<>(cursor.getCount());
                // A missing column throws here and is caught below, which gives a null result.
                int dataIndex = cursor.getColumnIndexOrThrow("_data");
                int mediaTypeIndex = cursor.getColumnIndexOrThrow("media_type");
                int latitudeIndex = cursor.getColumnIndexOrThrow("latitude");
                int longitudeIndex = cursor.getColumnIndexOrThrow("longitude");
                while (cursor.moveToNext()) {
                    String string = cursor.getString(dataIndex);
                    float latitude = cursor.getFloat(latitudeIndex);
                    float longitude = cursor.getFloat(longitudeIndex);
                    int mediaType = cursor.getInt(mediaTypeIndex);
                    TinLocalImageInfo imageInfo = TinLocalImageInfo.fromPath(string);
                    // GPS is attached only when both values are non-zero and each lies strictly
                    // between -181 and 181, so a reading of 0 for either is taken as no location.
                    if (imageInfo != null && latitude != 0.0f && longitude != 0.0f && latitude < 181.0f && latitude > -181.0d && longitude < 181.0d && longitude > -181.0d) {
                        imageInfo.setGpsInfo(new GpsInfo(latitude, longitude));
                    }
                    if (imageInfo != null) {
                        // media_type 1 rows get mode 1 and media_type 3 rows get mode 3, with
                        // source set to the video's duration; rows of any other type are still
                        // added, with mode unchanged.
                        if (mediaType == 1) {
                            imageInfo.mode = 1;
                        } else if (mediaType == 3) {
                            imageInfo.mode = 3;
                            imageInfo.source = VideoFileHelper.getVideoProperties(string).duration;
                        }
                        images.add(imageInfo);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return images;
    }

    public static Cursor queryBucketCursor(Context context, String bucketId) {
        String selection;
        String[] selectionArgs;
        // A null or empty id drops the bucket and type filters, which matches every file with a
        // non-zero size.
        if (isNullOrEmpty(bucketId)) {
            selection = "_size>0";
            selectionArgs = null;
        } else {
            selection = "bucket_id=? and _size>0 and  ( media_type=1 OR media_type=3 ) ";
            selectionArgs = new String[]{bucketId};
        }
        try {
            // Results come newest first by modification time.
            return context.getContentResolver().query(MediaStore.Files.getContentUri("external"), MEDIA_PROJECTION, selection, selectionArgs, "date_modified DESC");
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * This query has no size filter, and its wider projection still includes every column that
     * loadImageInfos reads.
     */
    public static Cursor queryAllMediaCursor(Context context) {
        Cursor cursorQuery;
        try {
            cursorQuery = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id", "_data", "date_modified", "media_type", "mime_type", "title", "latitude", "longitude"}, "media_type=1 OR media_type=3", null, "date_modified DESC");
        } catch (Throwable th) {
            th.printStackTrace();
            cursorQuery = null;
        }
        return cursorQuery;
    }

    public static Cursor queryRecentCursor(Context context, int limit) {
        try {
            // The limit is appended to the sort order, so it works only if the provider copies the
            // sort order verbatim to the end of the query.
            return context.getContentResolver().query(MediaStore.Files.getContentUri("external"), MEDIA_PROJECTION, "_size" + ">" + 0 + " and ( media_type=1 OR media_type=3 ) ", null, "date_modified DESC limit " + limit);
        } catch (Throwable th) {
            return null;
        }
    }

    public static Cursor queryImagesByDateRange(Context context, int minSize, long startMillis, long endMillis) {
        // minSize is the minimum size in bytes. The bounds are divided from milliseconds to seconds
        // because date_modified is stored in seconds.
        String selection = "_size" + ">=" + minSize + " and " + MediaStore.Video.VideoColumns.DATE_MODIFIED + " >= " + (startMillis / 1000) + " and " + MediaStore.Video.VideoColumns.DATE_MODIFIED + " <= " + (endMillis / 1000);
        try {
            // Only the images table is queried here, and both date bounds are inclusive.
            return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTION, selection, null, "date_modified DESC");
        } catch (Throwable th) {
            return null;
        }
    }

    public static List<BucketInfo> loadBuckets(Context context) {
        List<BucketInfo> buckets = null;
        Cursor cursorQuery = null;
        try {
            // The selection closes the WHERE clause early to group the rows by bucket_id
            cursorQuery = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, BUCKET_PROJECTION, "_size>0) GROUP BY (1", null, "MAX(date_modified) DESC");
            // Returns null, not an empty list, when no bucket rows come back.
            if (cursorQuery == null || cursorQuery.getCount() <= 0) {
                buckets = null;
            } else {
                buckets = new ArrayList<>();
                while (cursorQuery.moveToNext()) {
                    String bucketId = cursorQuery.getString(cursorQuery.getColumnIndex("bucket_id"));
                    String bucketName = cursorQuery.getString(cursorQuery.getColumnIndex("bucket_display_name"));
                    // Rows lacking a bucket id or a name are skipped.
                    if (!isNullOrEmpty(bucketId) && !isNullOrEmpty(bucketName)) {
                        BucketInfo bucketInfo = new BucketInfo(bucketId, bucketName);
                        // Duplicates are judged by BucketInfo.equals, so only the first row seen
                        // for a bucket sets its cover.
                        if (!buckets.contains(bucketInfo)) {
                            bucketInfo.setCover(cursorQuery.getString(cursorQuery.getColumnIndex("_data")), cursorQuery.getLong(cursorQuery.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED)));
                            buckets.add(bucketInfo);
                        }
                    }
                }
                for (BucketInfo bucket : buckets) {
                    // Runs one extra query per bucket, counting the distinct paths of non-empty
                    // images, with the id placed inside quotes in the selection.
                    bucket.setImageCount(CursorUtils.getCount(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COUNT_PROJECTION, "bucket_id" + "='" + bucket.getBucketId() + "' and _size>0", null));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        }
        return buckets;
    }

    private static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
