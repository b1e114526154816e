/*
 * Decodes the stream once with the platform Movie class, then seeks to evenly spaced times and
 * draws each into its own bitmap. Frames and delays are parallel lists indexed alike, and the
 * getters read them. Each read clears whatever a previous read left.
 */
package com.tencent.component.utils.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits an animated GIF into frames taken every {@link #FRAME_STEP} milliseconds of its
 * playback; each frame shows for that long.
 */
public class GifDecoder
{
  static final int FRAME_STEP = 100;
  private static final int MAX_FRAMES = 100;

  private final List<Bitmap> frames = new ArrayList<Bitmap>();
  private final List<Integer> delays = new ArrayList<Integer>();

  /**
   * Reads the whole stream and closes it.
   */
  public void read(InputStream in) throws IOException
  {
    frames.clear();
    delays.clear();
    // Wrapping a stream that can't mark gives the decoder one that supports mark and reset;
    // closing the wrapper also closes the original.
    InputStream stream = in.markSupported() ? in : new BufferedInputStream(in, 64 * 1024);
    try
    {
      Movie movie = Movie.decodeStream(stream);
      if (movie == null || movie.width() <= 0 || movie.height() <= 0)
      {
        throw new IOException("not a gif");
      }
      int duration = movie.duration();
      // For example, 250 ms gives count 3 and step max(100, 83) = 100, so frames at 0, 100 and
      // 200. At 15000 ms the count caps at 100 and step becomes 150. A duration of 0 gives one
      // frame at time 0.
      int count = duration <= 0 ? 1 : Math.min(MAX_FRAMES, (duration + FRAME_STEP - 1) / FRAME_STEP);
      int step = duration <= 0 ? FRAME_STEP : Math.max(FRAME_STEP, duration / count);
      for (int i = 0; i < count; i++)
      {
        // Each frame is a full ARGB_8888 bitmap: a 200×200 gif costs 160,000 bytes per frame,
        // about 16 MB at 100 frames.
        Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
        movie.setTime(i * step);
        movie.draw(new Canvas(bitmap), 0, 0);
        frames.add(bitmap);
        delays.add(Integer.valueOf(step));
      }
    }
    finally
    {
      stream.close();
    }
  }

  public int getFrameCount()
  {
    return frames.size();
  }

  public Bitmap getFrame(int index)
  {
    return frames.get(index);
  }

  public int getDelay(int index)
  {
    return delays.get(index).intValue();
  }
}
