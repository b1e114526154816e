package com.tencent.tin.story;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The device's media store for tests: Robolectric has none, so this provider answers the "media" authority from an
 * in-memory SQLite table of files (with images and video views), as the system's does. {@link #addPhoto} writes a
 * small real JPEG file and inserts its row through the ContentResolver.
 */
public class LocalMedia extends ContentProvider
{
  private SQLiteDatabase db;

  public static void install()
  {
    Robolectric.setupContentProvider(LocalMedia.class, MediaStore.AUTHORITY);
  }

  /** Writes a w x h JPEG in the app's external pictures dir and inserts its media row; returns its path. */
  public static String addPhoto(Context context, String name, int w, int h, long modifiedSec, double lat, double lng)
  {
    File dir = new File(context.getExternalFilesDir(null), "DCIM/Camera");
    dir.mkdirs();
    File file = new File(dir, name + ".jpg");
    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics g = image.getGraphics();
    g.setColor(new Color(0x4a90c2));
    g.fillRect(0, 0, w, h);
    g.dispose();
    try
    {
      ImageIO.write(image, "jpg", file);
    }
    catch (IOException e)
    {
      throw new AssertionError(e);
    }
    ContentValues v = row(file, name, "image/jpeg", 1, w, h, modifiedSec);
    v.put("latitude", lat);
    v.put("longitude", lng);
    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    return file.getPath();
  }

  /**
   * Writes a small placeholder .mp4 next to the photos and inserts its video row; the retriever is told the clip's
   * size, duration and first frame, as the platform's would read them from a real file. Returns its path.
   */
  public static String addVideo(Context context, String name, int w, int h, int durationMs, long modifiedSec)
  {
    File dir = new File(context.getExternalFilesDir(null), "DCIM/Camera");
    dir.mkdirs();
    File file = new File(dir, name + ".mp4");
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(file))
    {
      out.write(new byte[1024]);
    }
    catch (IOException e)
    {
      throw new AssertionError(e);
    }
    ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(w));
    ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(h));
    ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
    ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    ContentValues v = row(file, name, "video/mp4", 3, w, h, modifiedSec);
    v.put("duration", durationMs);
    context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    return file.getPath();
  }

  /** The media row that photos and videos share, for a file in its bucket (the folder it is in). */
  private static ContentValues row(File file, String name, String mimeType, int mediaType, int w, int h, long modifiedSec)
  {
    File dir = file.getParentFile();
    ContentValues v = new ContentValues();
    v.put("_data", file.getPath());
    v.put("_size", file.length());
    v.put("_display_name", file.getName());
    v.put("title", name);
    v.put("mime_type", mimeType);
    v.put("media_type", mediaType);
    v.put("date_modified", modifiedSec);
    v.put("date_added", modifiedSec);
    v.put("datetaken", modifiedSec * 1000);
    v.put("width", w);
    v.put("height", h);
    v.put("bucket_id", String.valueOf(dir.getPath().toLowerCase().hashCode()));
    v.put("bucket_display_name", dir.getName());
    return v;
  }

  @Override
  public boolean onCreate()
  {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER, _display_name TEXT,"
        + " title TEXT, mime_type TEXT, media_type INTEGER, date_modified INTEGER, date_added INTEGER, datetaken INTEGER,"
        + " width INTEGER, height INTEGER, orientation INTEGER DEFAULT 0, duration INTEGER, latitude REAL, longitude REAL,"
        + " bucket_id TEXT, bucket_display_name TEXT)");
    db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE media_type=1");
    db.execSQL("CREATE VIEW video AS SELECT * FROM files WHERE media_type=3");
    return true;
  }

  private static String table(Uri uri)
  {
    String path = uri.getPath();
    if (path.contains("/images/"))
      return "images";
    if (path.contains("/video/"))
      return "video";
    return "files";
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder)
  {
    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
    qb.setTables(table(uri));
    return qb.query(db, projection, selection, args, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values)
  {
    return ContentUris.withAppendedId(uri, db.insert("files", null, values));
  }

  @Override
  public int delete(Uri uri, String selection, String[] args)
  {
    return db.delete("files", selection, args);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args)
  {
    return db.update("files", values, selection, args);
  }

  @Override
  public String getType(Uri uri)
  {
    return null;
  }
}
