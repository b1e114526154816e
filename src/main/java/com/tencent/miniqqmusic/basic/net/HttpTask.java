/*
 * Runs one HTTP request as a task, retrying up to three times, reads the whole body into memory,
 * decodes it and reports the result to a listener. run uses createResponse and sendRequest from
 * ConnectTask and sends progress values 12, 13 and 14 through reportProgress as it goes. It ends
 * by passing resultCode and the response to notifyResult and removing itself from TaskDispatcher.
 * The code sets the result to 0 on success, -1 on timeout and -2 on other failures. cancel clears
 * the listener, so nothing more reaches the caller after it.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.RemoteException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;

import org.apache.http.client.ClientProtocolException;

import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.util.SystemUtil;

public class HttpTask extends ConnectTask
{
  private RequestMsg requestMsg;
  private ICallbackListener listener;
  
  protected HttpTask(RequestMsg requestMsg, ICallbackListener listener)
  {
    this.requestMsg = requestMsg;
    this.listener = listener;
  }
  
  public void run()
  {
    try
    {
      // Priority 10 is the Android background priority, below the default 0, so this download
      // yields to foreground threads.
      android.os.Process.setThreadPriority(10);
      ResponseMsg resp = createResponse(this.requestMsg);
      if (this.requestMsg != null)
      {
        InputStream input = null;
        boolean success = false;
        ByteArrayOutputStream output = null;
        int retry = 0;
        HttpURLConnection httpResponse = null;
        // There are at most three attempts, each made only while async is set. The loop stops once
        // a connection is returned, because success is set before the body is read, so a later
        // read failure ends with -2 and is not retried.
        while ((this.async) && (retry < 3) && (!success))
        {
          retry++;
          try
          {
            httpResponse = sendRequest(this.requestMsg);
            // A null connection counts as a failed attempt: the task sleeps 200 ms and tries
            // again, leaving resultCode unchanged.
            if (httpResponse == null)
            {
              try
              {
                Thread.sleep(200L);
              }
              catch (Exception e) {}
            }
            else
            {
              resp.setResultCode(this.responseCode);
              reportProgress(12);
              success = true;
              this.resultCode = 0;
              
              int contentLength = httpResponse.getContentLength();
              input = httpResponse.getInputStream();
              output = new ByteArrayOutputStream();
              
              reportProgress(13);
              int bufSize = 3072;
              byte[] buf = new byte[bufSize];
              int count = 0;
              Logger.info("CommuTask", "start read data=" + contentLength);
              // Reads chunks of up to 3072 bytes until the stream ends or count reaches the
              // declared length; a length of -1 (unknown) reads to end of stream. Example: a
              // length of 5000 could read 3072 then 1928 bytes and stop.
              do
              {
                int n = input.read(buf);
                if (n <= 0) {
                  break;
                }
                if (n > 0)
                {
                  count += n;
                  output.write(buf, 0, n);
                }
              } while (contentLength < 0 || count < contentLength);
              Logger.info("CommuTask", "end1 read data!!");
              output.flush();
              Logger.info("CommuTask", "end2 read data!!");
              byte[] payload = output.toByteArray();
              reportProgress(14);
              // a payload starting with '@' holds gzip data after a 5-byte header
              if ((payload != null) && (payload.length > 5) && (payload[0] == 64))
              {
                try
                {
                  // Skips the 5 header bytes; for example, a 105-byte payload gives 100 bytes to
                  // the gzip stream.
                  ByteArrayInputStream bytesIn = new ByteArrayInputStream(payload, 5, payload.length - 5);
                  GZIPInputStream gzin = new GZIPInputStream(bytesIn, 320);
                  ByteArrayOutputStream builder = new ByteArrayOutputStream();
                  byte[] buffer = new byte[320];
                  do
                  {
                    int l = gzin.read(buffer);
                    if (l == -1) {
                      break;
                    }
                    builder.write(buffer, 0, l);
                  } while (true);
                  gzin.close();
                  bytesIn.close();
                  resp.setPayload(builder.toByteArray());
                }
                catch (IOException e)
                {
                  // On a gzip IOException the error is only logged: no payload is set and
                  // resultCode stays 0.
                  Logger.error("CommuTask", e);
                }
              }
              else if ((payload != null) && (payload.length > 5))
              {
                // Payloads longer than 5 bytes without the '@' marker go through
                // SystemUtil.unpackPayload; payloads of 5 bytes or fewer, including null, are
                // passed on as read.
                payload = SystemUtil.unpackPayload(payload);
                resp.setPayload(payload);
              }
              else
              {
                resp.setPayload(payload);
              }
            }
          }
          catch (ClientProtocolException e)
          {
            // TimeoutException maps to -1; protocol, I/O and any other Throwable map to -2.
            this.resultCode = -2;
            Logger.error("CommuTask", e);
          }
          catch (IOException e)
          {
            this.resultCode = -2;
            Logger.error("CommuTask", e);
          }
          catch (TimeoutException e)
          {
            this.resultCode = -1;
            Logger.error("CommuTask", e);
          }
          catch (Throwable e)
          {
            Logger.error("CommuTask", e);
            this.resultCode = -2;
          }
          finally
          {
            // Streams are closed after every attempt, and errors from close are ignored.
            if (output != null) {
              try
              {
                output.close();
              }
              catch (IOException e) {}
            }
            if (input != null) {
              try
              {
                input.close();
              }
              catch (IOException e) {}
            }
            if (httpResponse != null) {
              Logger.info("CommuTask", "httpResponse release!!!");
            }
          }
        }
      }
      // The listener gets a result even when every attempt failed or none ran, and the task is
      // deregistered from the dispatcher afterwards.
      notifyResult(this.resultCode, resp);
      TaskDispatcher.getInstance().removeTask(this);
    }
    catch (Exception e)
    {
      // If createResponse or removeTask throws, the error is only logged and the steps after it
      // are skipped.
      Logger.error("CommuTask", e);
    }
  }
  
  public void reportProgress(int progress)
  {
    if (this.listener != null) {
      try
      {
        // Only RemoteException is caught here; other listener exceptions reach the caller, and
        // inside run they land in the attempt's Throwable catch and give -2.
        this.listener.onStatusChanged(progress);
      }
      catch (RemoteException e)
      {
        Logger.error("CommuTask", e);
      }
    }
  }
  
  public void cancel()
  {
    super.cancel();
    // Clearing the listener after super.cancel stops later reportProgress and notifyResult calls
    // from reaching the caller.
    this.listener = null;
  }
  
  private void notifyResult(int stausCode, ResponseMsg msg)
  {
    if (this.listener != null) {
      try
      {
        // Any exception from the listener is logged and not rethrown, so run still removes the
        // task afterwards.
        this.listener.onResponse(stausCode, msg);
      }
      catch (Exception e)
      {
        Logger.error("CommuTask", e);
      }
    }
  }
}
