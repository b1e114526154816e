/*
 * Writes each report as one JSON file in a reports folder under the app's files directory. All
 * file work runs on a handler bound to the worker looper, so callers return at once. report and
 * both send overloads post a task that calls write with a params bundle and a kind label. Each
 * task then passes write's 0 or -1 to its callback, together with an empty Bundle. write copies
 * every bundle entry into the record, turning String arrays into JSON arrays.
 */
package com.tencent.tin.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.component.utils.callback.ResultCallback;
import com.tencent.component.utils.report.ReportCallback;
import com.tencent.component.utils.report.ReportData;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.report.data.ReportRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes the app's reports (dumps, feedback and log mails as ReportRequest, decode statistics as
 * ReportKeys) and files each one, params and attachment paths, as a JSON record in the reports
 * directory, where the upload picks them up. Runs on the shared worker looper; the callback gets
 * 0 when the record is written and -1 when it is not.
 */
public class TinReporter
{
  private static final String TAG = "TinReporter";
  private final Context context;
  private final Handler handler;

  public TinReporter(Context context)
  {
    this.context = context;
    // Tasks from this reporter run one after another on the single worker looper, so their writes
    // never overlap.
    this.handler = new Handler(AppContext.getWorkerLooper());
  }

  public void report(final ReportData data, final ReportCallback callback)
  {
    handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // A null data still files a record, with kind "report" and no params; otherwise the kind
        // is the simple name of the data's runtime class.
        int code = write(data == null ? null : data.params, data == null ? "report" : data.getClass().getSimpleName());
        if (callback != null)
          callback.onFinish(code, new Bundle());
      }
    });
  }

  /**
   * A log mail: the request names the address, title, content and attachments.
   */
  public void send(final ReportRequest request, final ResultCallback callback)
  {
    handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // A null request files a "mail" record with only kind and time.
        int code = write(request == null ? null : request.params, "mail");
        if (callback != null)
          callback.onReceiveResult(code, new Bundle());
      }
    });
  }

  /**
   * Hands the current log over without a request of its own.
   */
  public void send(ResultCallback callback)
  {
    ReportRequest request = new ReportRequest();
    // The uid is read from the current account when this is called, not when the posted task runs.
    request.params.putString("uid", AppContext.getAccount().getUin());
    request.params.putString("title", "log");
    send(request, callback);
  }

  File getReportDir()
  {
    File dir = new File(context.getFilesDir(), "reports");
    // The result of mkdirs is ignored; if the folder cannot be made, opening the file below throws
    // and write returns -1.
    dir.mkdirs();
    return dir;
  }

  private int write(Bundle params, String kind)
  {
    FileOutputStream out = null;
    try
    {
      JSONObject record = new JSONObject();
      record.put("kind", kind);
      record.put("time", System.currentTimeMillis());
      if (params != null)
      {
        for (String key : params.keySet())
        {
          Object value = params.get(key);
          // Values other than String[] go to JSONObject.put as they are; one put refuses, such as
          // a non-finite double, throws and fails the whole record.
          if (value instanceof String[])
          {
            JSONArray array = new JSONArray();
            for (String item : (String[]) value)
              array.put(item);
            record.put(key, array);
          }
          else
          {
            record.put(key, value);
          }
        }
      }
      // The clock is read again here, so the name's millisecond can differ from the record's time
      // field.
      File file = new File(getReportDir(), kind + "-" + System.currentTimeMillis() + ".json");
      out = new FileOutputStream(file);
      out.write(record.toString().getBytes("UTF-8"));
      Logger.info(TAG, "report filed: " + file.getName());
      return 0;
    }
    catch (Exception e)
    {
      // Any exception, whether from building the JSON or from file I/O, maps to -1.
      Logger.error(TAG, "report failed", e);
      return -1;
    }
    finally
    {
      // close runs on success and failure alike, and its own exception is swallowed so it cannot
      // change the returned code.
      if (out != null)
      {
        try
        {
          out.close();
        }
        catch (Exception ignored)
        {
        }
      }
    }
  }
}
