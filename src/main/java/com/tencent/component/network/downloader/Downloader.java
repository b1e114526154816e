/*
 * Fetches URLs into local files on a fixed pool of three threads, with one Task per URL kept in
 * the tasks map. download either joins a caller to the existing task or queues a new one. Each
 * task waits while paused, then tries its paths in order through fetch, sends progress to the
 * listeners as it goes, files a DownloadReport, and finally calls finish to leave the map and
 * notify everyone still listening. cancel takes a single listener off, and the last removal stops
 * the task. Setters change shared hooks that tasks read once per run.
 */
package com.tencent.component.network.downloader;

import android.content.Context;

import com.tencent.component.network.downloader.impl.DownloadReport;
import com.tencent.component.network.module.common.NetworkState;
import com.tencent.component.network.module.report.ReportHandler;
import com.tencent.component.utils.IoUtils;
import com.tencent.component.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads http(s) URLs into files on background threads. A URL asked for by several listeners
 * is fetched once; each listener can cancel alone. The file goes to the first path, or the
 * second when the first cannot be written.
 */
public class Downloader
{
  private static final String TAG = "Downloader";

  public enum DownloadMode
  {
    FastMode, StrictMode
  }

  /**
   * Told when downloads start and end.
   */
  public interface DownloadEventListener
  {
    void onDownloadStart(String url);

    void onDownloadEnd(String url, boolean succeed);
  }

  /**
   * Rewrites a URL before it is fetched.
   */
  public interface UrlProcessor
  {
    String process(String url);
  }

  /**
   * Picks where a URL's file goes when the caller gives no path.
   */
  public interface PathResolver
  {
    String resolve(String url);
  }

  private final Context context;
  /**
   * A paused task still holds one of the three threads while it waits, so further tasks queue
   * behind it.
   */
  private final ExecutorService executor = Executors.newFixedThreadPool(3);
  /**
   * Keyed by the URL as given, before any UrlProcessor rewrite. Every read and change synchronizes
   * on this map.
   */
  private final Map<String, Task> tasks = new HashMap<String, Task>();
  private DownloadEventListener eventListener;
  private UrlProcessor urlProcessor;
  private PathResolver pathResolver;
  private ReportHandler reportHandler;
  private DownloadMode mode = DownloadMode.FastMode;
  private volatile boolean paused;

  public Downloader(Context context)
  {
    this.context = context;
  }

  public void setDownloadEventListener(DownloadEventListener listener)
  {
    this.eventListener = listener;
  }

  public void setUrlProcessor(UrlProcessor processor)
  {
    this.urlProcessor = processor;
  }

  public void setPathResolver(PathResolver resolver)
  {
    this.pathResolver = resolver;
  }

  public void setReportHandler(ReportHandler handler)
  {
    this.reportHandler = handler;
  }

  public void setDownloadMode(DownloadMode mode)
  {
    this.mode = mode;
  }

  /**
   * Readies the downloader; network state is read from here on.
   */
  public void prepare()
  {
    NetworkState.getInstance().init(context);
  }

  /**
   * Holds new downloads back until {@link #resume}.
   */
  public void pause()
  {
    // Sets the flag without notifying. Only tasks that have not yet passed their wait loop are
    // held, and downloads already fetching carry on.
    paused = true;
  }

  public void resume()
  {
    // notifyAll must be called while holding the monitor. It wakes waiting tasks at once instead
    // of at their next 500 ms check.
    synchronized (this)
    {
      paused = false;
      notifyAll();
    }
  }

  /**
   * Returns true when the listener was queued or joined to a task, and false for a null URL or
   * listener or when no usable first path exists.
   */
  public boolean download(String url, String[] paths, boolean cacheOnDisk, DownloadListener listener)
  {
    if (url == null || listener == null)
    {
      return false;
    }
    // The resolver is asked only when the caller gives no first path, and a null answer fails the
    // check below.
    if ((paths == null || paths.length == 0 || paths[0] == null) && pathResolver != null)
    {
      paths = new String[] { pathResolver.resolve(url) };
    }
    if (paths == null || paths.length == 0 || paths[0] == null)
    {
      return false;
    }
    synchronized (tasks)
    {
      Task task = tasks.get(url);
      // The URL is already downloading, so the listener just joins. The paths and cacheOnDisk of
      // this call are ignored.
      if (task != null)
      {
        task.listeners.add(listener);
        return true;
      }
      task = new Task(url, paths, cacheOnDisk);
      task.listeners.add(listener);
      // The task is put in the map before it is executed, so finish always finds and removes it.
      tasks.put(url, task);
      executor.execute(task);
    }
    return true;
  }

  /**
   * Single-path form of download, with caching allowed.
   */
  public boolean download(String url, String path, DownloadListener listener)
  {
    return download(url, new String[] { path }, true, listener);
  }

  /**
   * The listener hears only onDownloadCanceled from now on; the fetch stops once no one waits.
   */
  public void cancel(String url, DownloadListener listener)
  {
    Task task;
    synchronized (tasks)
    {
      task = tasks.get(url);
      // An unknown URL or an unregistered listener gets no callback at all.
      if (task == null || !task.listeners.remove(listener))
      {
        return;
      }
      // Removing the emptied task right away lets a new download of the same URL start a fresh
      // task while the old one winds down.
      if (task.listeners.isEmpty())
      {
        task.canceled = true;
        tasks.remove(url);
      }
    }
    // Called outside the lock so that listener code cannot block other downloads and cancels.
    listener.onDownloadCanceled(url);
  }

  private List<DownloadListener> finish(Task task)
  {
    synchronized (tasks)
    {
      // After a cancel and a new download, the map may hold a newer task for the same URL, and
      // that newer task must stay.
      if (tasks.get(task.url) == task)
      {
        tasks.remove(task.url);
      }
      // A copy is returned so the callbacks run without the lock held.
      return new ArrayList<DownloadListener>(task.listeners);
    }
  }

  private final class Task implements Runnable
  {
    final String url;
    final String[] paths;
    final boolean cacheOnDisk;
    final List<DownloadListener> listeners = new ArrayList<DownloadListener>();
    /**
     * Set by cancel on another thread and read between reads in fetch, hence volatile.
     */
    volatile boolean canceled;

    Task(String url, String[] paths, boolean cacheOnDisk)
    {
      this.url = url;
      this.paths = paths;
      this.cacheOnDisk = cacheOnDisk;
    }

    @Override
    public void run()
    {
      // The 500 ms timeout lets a cancel be seen while paused even though cancel never notifies.
      // An interrupt ends the wait, and the task goes on.
      synchronized (Downloader.this)
      {
        while (paused && !canceled)
        {
          try
          {
            Downloader.this.wait(500);
          }
          catch (InterruptedException e)
          {
            break;
          }
        }
      }
      if (canceled)
      {
        return;
      }
      // Copying the field once keeps the start and end calls on the same listener even if it is
      // replaced meanwhile.
      DownloadEventListener events = eventListener;
      if (events != null)
      {
        events.onDownloadStart(url);
      }
      DownloadResult result = new DownloadResult(url);
      DownloadReport report = new DownloadReport();
      report.url = url;
      report.networkType = NetworkState.getInstance().getNetworkType();
      long start = System.currentTimeMillis();
      boolean ok = false;
      // Each path gets its own connection. A failure deletes that path's partial file, keeps the
      // error and moves to the next path. A cancel skips the remaining paths.
      for (String path : paths)
      {
        if (path == null || canceled)
        {
          continue;
        }
        try
        {
          fetch(url, path, result, report, start);
          result.setPath(path);
          ok = true;
          break;
        }
        catch (Throwable t)
        {
          result.setError(t);
          new File(path).delete();
          LogUtil.w(TAG, "download " + url + " to " + path + " failed", t);
        }
      }
      // The minimum of 1 ms keeps the speed division from dividing by zero.
      long cost = Math.max(1, System.currentTimeMillis() - start);
      // Success gives 0. A failure gives the last HTTP status seen, such as 404, or -1 when no
      // response came back at all.
      report.errCode = ok ? 0 : (result.getStatus().httpStatus != 0 ? result.getStatus().httpStatus : -1);
      // Bytes per second. For example, 50000 bytes in 250 ms gives 200000. A failed fetch leaves
      // fileSize at 0, so the speed is 0.
      report.speed = report.fileSize * 1000 / cost;
      // The end event fires even when the task was cancelled mid-fetch, whereas the report and the
      // listener callbacks are skipped.
      if (events != null)
      {
        events.onDownloadEnd(url, ok);
      }
      ReportHandler handler = reportHandler;
      if (handler != null && !canceled)
      {
        handler.onReport(report);
      }
      if (canceled)
      {
        return;
      }
      // Every listener still registered hears exactly one outcome, after the task has left the
      // map.
      for (DownloadListener listener : finish(this))
      {
        if (ok)
        {
          listener.onDownloadSucceed(url, result);
        }
        else
        {
          listener.onDownloadFailed(url, result);
        }
      }
    }

    private void fetch(String address, String path, DownloadResult result, DownloadReport report, long start) throws IOException
    {
      // A null from the processor falls back to the original URL.
      String target = urlProcessor != null ? urlProcessor.process(address) : address;
      HttpURLConnection conn = (HttpURLConnection) new URL(target == null ? address : target).openConnection();
      // Times out after 15 s when connecting and 30 s between reads. Redirects are followed.
      conn.setConnectTimeout(15000);
      conn.setReadTimeout(30000);
      conn.setInstanceFollowRedirects(true);
      InputStream in = null;
      OutputStream out = null;
      File file = new File(path);
      try
      {
        int status = conn.getResponseCode();
        // Measured from the task's start, so it includes time spent on earlier failed paths.
        report.connectTime = System.currentTimeMillis() - start;
        result.getStatus().httpStatus = status;
        // Throwing here makes run try the next path. The status already stored lets errCode report
        // it.
        if (status < 200 || status >= 300)
        {
          throw new IOException("http status " + status);
        }
        String cacheControl = conn.getHeaderField("Cache-Control");
        // The file counts as not cacheable when the caller turned caching off or when
        // Cache-Control contains "no-cache" in any letter case.
        result.getStatus().noCache = !cacheOnDisk || (cacheControl != null && cacheControl.toLowerCase(java.util.Locale.US).contains("no-cache"));
        // Returns -1 when the server sends no length, and progress is then never reported.
        long total = conn.getContentLength();
        String type = conn.getContentType();
        // Set to 1 when the Content-Type starts with "image", and 0 otherwise or when the header
        // is missing.
        report.resType = type != null && type.startsWith("image") ? 1 : 0;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists())
        {
          // A failed mkdirs surfaces as an exception from the FileOutputStream below.
          parent.mkdirs();
        }
        in = conn.getInputStream();
        out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        long done = 0;
        int n;
        while ((n = in.read(buffer)) > 0)
        {
          // Cancellation is checked after each read. The thrown IOException makes run delete the
          // partial file.
          if (canceled)
          {
            throw new IOException("canceled");
          }
          out.write(buffer, 0, n);
          done += n;
          if (total > 0)
          {
            List<DownloadListener> current;
            synchronized (tasks)
            {
              // The copy is taken under the lock because download and cancel change this list from
              // other threads.
              current = new ArrayList<DownloadListener>(listeners);
            }
            for (DownloadListener listener : current)
            {
              // The fraction of bytes done, for example 250 of 1000 gives 0.25. It is reported
              // with the URL as asked, not the rewritten one.
              listener.onDownloadProgress(address, total, (float) done / total);
            }
          }
        }
        // Only set once the whole body has been read.
        report.fileSize = done;
      }
      finally
      {
        // Runs on every exit, including a throw, so neither stream nor the connection is left
        // open.
        IoUtils.closeSilently(in);
        IoUtils.closeSilently(out);
        conn.disconnect();
      }
    }
  }
}
