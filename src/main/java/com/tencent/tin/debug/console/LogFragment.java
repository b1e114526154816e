/*
 * Debug log console that shows one of two log sources in a pull-to-refresh list. Its options menu
 * switches source, merges, clears, sends logs over the network or by mail, and flips orientation.
 * Each LogCursor in logSources pairs a reader, a buffer of colorized lines and a read position.
 * showCurrentLog reads the first chunk directly when a buffer is empty, while pulls go through
 * LoadLogTask, and both paths end in readNextChunk. Send results come back through callback
 * classes that post to the UI thread and end in onSendResult.
 */
package com.tencent.tin.debug.console;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.widget.PullToRefreshListView;
import com.tencent.tin.common.ChannelInfo;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DebugMode;
import com.tencent.tin.common.AppVersion;
import com.tencent.tin.common.DeviceInfo;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ResourceStrings;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.FileUtil;
import com.tencent.tin.common.util.ProgressDialogUtils;
import com.tencent.tin.report.data.ReportRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class LogFragment extends Fragment {
   /**
    * One shared span per log level; colorizeLine picks it from a line's first character.
    */
   private static final ForegroundColorSpan verboseSpan = new ForegroundColorSpan(Color.BLACK);
   private static final ForegroundColorSpan debugSpan = new ForegroundColorSpan(Color.BLUE);
   private static final ForegroundColorSpan infoSpan = new ForegroundColorSpan(-12483328);
   private static final ForegroundColorSpan warnSpan = new ForegroundColorSpan(-32945);
   private static final ForegroundColorSpan errorSpan = new ForegroundColorSpan(-65536);
   LogListAdapter logAdapter;
   PullToRefreshListView listView;
   Dialog mailDialog;
   private AlertDialog progressDialog;
   /**
    * initLogSources puts the WNS cursor at index 0 and the app cursor at index 1. currentLogIndex
    * starts at 1, so app logs show first.
    */
   private SparseArray<LogCursor> logSources = new SparseArray();
   private int currentLogIndex = 1;
   private boolean landscape = false;

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The action bar is hidden only for an AppCompatActivity that has a support action bar; the
      // menu can still be opened by long-pressing the list.
      android.support.v4.app.FragmentActivity act = this.getActivity();
      if(act instanceof AppCompatActivity) {
         ActionBar ab = ((AppCompatActivity)act).getSupportActionBar();
         if(ab != null) {
            ab.hide();
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setHasOptionsMenu(true);
      this.initLogSources();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Order matters here: the list view must exist before listeners and the adapter are
      // attached, and showCurrentLog needs the adapter to load and scroll.
      this.listView = new PullToRefreshListView(this.getActivity());
      this.setupListeners();
      this.initAdapter();
      this.showCurrentLog();
      return this.listView;
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);
      MenuItem toggleItem = menu.findItem(1);
      // Titles name the choice each item switches to. While app logs (index 1) show, the toggle
      // reads as the WNS log, and in portrait the orientation item offers landscape.
      toggleItem.setTitle(this.currentLogIndex == 1?ResourceStrings.wns_log:ResourceStrings.app_log);
      MenuItem orientationItem = menu.findItem(5);
      orientationItem.setTitle(this.landscape?ResourceStrings.portrait_view:ResourceStrings.landscape_view);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Menu ids match those added in onCreateOptionsMenu, and every id, known or not, returns
      // true.
      switch(item.getItemId()) {
      case 1:
         this.toggleLogType();
         break;
      case 3:
         this.clearLogs();
         break;
      case 4:
         this.sendLogOverNetwork();
         break;
      case 5:
         this.toggleOrientation();
         break;
      case 6:
         com.tencent.wns.client.b.a(System.currentTimeMillis(), 0L);
         ToastUtil.show(this.getActivity(), ResourceStrings.complete_to_merge_log);
         break;
      case 7:
         this.showMailDialog();
      }

      return true;
   }

   private void setupListeners() {
      this.listView.setOnRefreshListener(new LogRefreshListener(this));
      this.listView.getRefreshableView().setOnLongClickListener(new LogLongClickListener(this));
   }

   private void initAdapter() {
      this.logAdapter = new LogListAdapter(this.getActivity());
      this.listView.getRefreshableView().setAdapter(this.logAdapter);
   }

   private void initLogSources() {
      this.logSources.put(0, new LogCursor(new SecondaryLogReader(), new LogBuffer(true), "WNS Logs"));
      this.logSources.put(1, new LogCursor(new PrimaryLogReader(), new LogBuffer(true), "App Logs"));
   }

   private void toggleLogType() {
      if(this.currentLogIndex == 1) {
         this.currentLogIndex = 0;
      } else {
         this.currentLogIndex = 1;
      }

      this.showCurrentLog();
   }

   private void showCurrentLog() {
      // When a cursor's buffer is empty, its first chunk is read right here on the calling thread.
      // Switching back to a source that was already read reuses its buffer, and the list then
      // scrolls to the last row.
      LogCursor source = this.logSources.get(this.currentLogIndex);
      if(source != null) {
         ToastUtil.show(this.getActivity(), "当前显示:" + source.name);
         LogBuffer buffer = source.buffer;
         if(buffer.size() <= 0) {
            this.readNextChunk(source);
         }

         this.setLogData(buffer);
         this.listView.getRefreshableView().setSelection(this.logAdapter.getCount() - 1);
      }

   }

   /**
    * Returns false only when the current index has no cursor; in that case LogRefreshListener ends
    * the refresh itself. Otherwise LoadLogTask does the read and ends the refresh.
    */
   final boolean loadMoreLogs() {
      LogCursor source = this.logSources.get(this.currentLogIndex);
      boolean result;
      if(source == null) {
         result = false;
      } else {
         (new LoadLogTask(this, source)).execute(new Void[0]);
         result = true;
      }

      return result;
   }

   void readNextChunk(LogCursor source) {
      // Opens the stream at position + 1 only while that index is below 2. For example, with
      // position 0, stream 1 is read and position becomes 1, and after that further calls read
      // nothing.
      if(source != null && source.position + 1 < 2) {
         BufferedReader reader = source.reader.openStream(source.position + 1);
         if(reader != null) {
            this.readLogLines(source, reader);
            // Position advances only when a stream was opened, so a null stream leaves the same
            // index to be tried on the next call.
            ++source.position;
         }
      }

   }

   private void readLogLines(LogCursor source, BufferedReader reader) {
      if(source != null && reader != null) {
         LogBuffer buffer = source.buffer;

         try {
            ArrayList line = new ArrayList();

            // Lines are colorized as they are read and added to the buffer in a single addLines
            // call at the end. An IOException midway therefore drops every line read from this
            // stream, and the reader is closed either way.
            for(String s = reader.readLine(); s != null; s = reader.readLine()) {
               line.add(this.colorizeLine(s));
            }

            buffer.addLines(line);
         } catch (IOException e) {
            LogUtil.warn("Log", "fail to read more logs", e);
         } finally {
            try {
               reader.close();
            } catch (IOException ignored) {
               ;
            }

         }

      }
   }

   void setLogData(LogBuffer buffer) {
      this.logAdapter.setBuffer(buffer);
   }

   /**
    * Colors the whole line according to its first character: V, D, I, W or E. An empty line, or
    * any other first character, gets no span; for example, "E/net: timeout" gets errorSpan.
    */
   private SpannableString colorizeLine(String text) {
      SpannableString result = new SpannableString(text);
      if(!TextUtils.isEmpty(text)) {
         String level = text.substring(0, 1);
         if(level.equals("V")) {
            result.setSpan(verboseSpan, 0, text.length(), 33);
         } else if(level.equals("D")) {
            result.setSpan(debugSpan, 0, text.length(), 33);
         } else if(level.equals("I")) {
            result.setSpan(infoSpan, 0, text.length(), 33);
         } else if(level.equals("W")) {
            result.setSpan(warnSpan, 0, text.length(), 33);
         } else if(level.equals("E")) {
            result.setSpan(errorSpan, 0, text.length(), 33);
         }
      }

      return result;
   }

   private void toggleOrientation() {
      this.landscape = !this.landscape;
      // Flips the flag and requests the matching orientation from the host activity; the menu
      // title is updated to match in onPrepareOptionsMenu.
      this.getActivity().setRequestedOrientation(this.landscape?0:1);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      menu.add(0, 1, 0, this.currentLogIndex == 1?ResourceStrings.wns_log:ResourceStrings.app_log);
      menu.add(0, 6, 0, ResourceStrings.merge_log);
      menu.add(0, 3, 0, ResourceStrings.clear_log);
      menu.add(0, 4, 0, ResourceStrings.send_log);
      menu.add(0, 7, 0, ResourceStrings.send_log_by_mail);
      menu.add(0, 5, 0, this.landscape?ResourceStrings.portrait_view:ResourceStrings.landscape_view);
   }

   void showProgress(CharSequence message) {
      // A call made while the dialog is showing is ignored, so its message is not replaced. The
      // dialog is created once, made cancelable, and reused.
      if(!this.isProgressShowing()) {
         if(this.progressDialog == null) {
            this.progressDialog = ProgressDialogUtils.createProgressDialog(this.getActivity());
            this.progressDialog.setCancelable(true);
         }

         this.progressDialog.setMessage(message);
         this.progressDialog.show();
      }

   }

   final void dismissProgress() {
      if(this.isProgressShowing()) {
         this.progressDialog.dismiss();
      }

   }

   private boolean isProgressShowing() {
      return this.progressDialog != null && this.progressDialog.isShowing();
   }

   private void showMailDialog() {
      // The dialog is created once and reused. Each time it is shown, the content view is set
      // again and new button listeners are bound.
      if(this.mailDialog == null || !this.mailDialog.isShowing()) {
         if(this.mailDialog == null) {
            this.mailDialog = new Dialog(this.getActivity());
         }

         this.mailDialog.show();
         this.mailDialog.setContentView(LayoutIds.tin_debug_mailaddressinput);
         this.mailDialog.setTitle(ResourceStrings.send_log_by_mail);
         this.mailDialog.findViewById(ViewIds.btn_ok).setOnClickListener(new SendMailClickListener(this));
         this.mailDialog.findViewById(ViewIds.btn_cancel).setOnClickListener(new CancelMailClickListener(this));
      }

   }

   void sendLogByMail(long duration, String mailAddress, String infoBody) {
      this.showProgress(this.getString(ResourceStrings.sending));
      String uid = AppContext.getAccount().getUin();
      String title = "ManualReport" + AppVersion.getVersionName() + "-" + uid;
      StringBuilder sb = new StringBuilder();
      // The body lines are Uid, QUA and DeviceInfo, then a blank line, then ExtraInfo with the
      // user's text.
      sb.append("Uid:").append(uid).append("\n").append("QUA:").append(ChannelInfo.getApiVersionTag()).append("\n").append("DeviceInfo:").append(DeviceInfo.getOsInfo()).append("\n").append("\n").append("ExtraInfo:").append(infoBody).append("\n").append("\n");
      // The zip name carries the current time in milliseconds, and duration comes from the mail
      // dialog. A null file only means the report has no attachment.
      File log = FileUtil.getLogFile("log-" + System.currentTimeMillis() + ".zip", duration);
      ReportRequest request = new ReportRequest();
      request.params.putString("target_address", mailAddress);
      request.params.putString("uid", AppContext.getAccount().getUin());
      request.params.putString("title", title);
      request.params.putString("content", sb.toString());
      if(log != null) {
         request.params.putStringArray("attach", new String[]{log.getAbsolutePath()});
      }

      // The result returns through SendLogCallback and SendResultRunnable, which call onSendResult
      // on the UI thread; success means error code 0.
      AppContext.getReporter().send(request, new SendLogCallback(this));
   }

   private void sendLogOverNetwork() {
      this.showProgress(this.getString(ResourceStrings.sending));
      // Unlike the mail path, this result goes to ClearLogCallback.
      AppContext.getReporter().send(new ClearLogCallback(this));
   }

   void onSendResult(boolean success) {
      // Skips the dismiss and the toast once the host activity is gone or finishing, or the
      // fragment is removed or detached, since the result arrives through a callback after the
      // send started.
      if(this.isActivityAlive()) {
         this.dismissProgress();
         ToastUtil.show(this.getActivity(), success?ResourceStrings.succeed_to_send_log:ResourceStrings.fail_to_send_log);
      }

   }

   private void clearLogs() {
      (new LogLoadTask(this)).execute(new Void[0]);
   }

   final void resetLogs() {
      com.tencent.wns.client.b.i();
      com.tencent.wns.client.b.j();
      int count = this.logSources.size();

      // Every cursor is reset, not only the one on screen.
      for(int i = 0; i < count; ++i) {
         LogCursor source = this.logSources.valueAt(i);
         source.reset();
      }

   }

   private boolean isActivityAlive() {
      Activity activity = this.getActivity();
      return activity != null && !activity.isFinishing() && !this.isRemoving() && !this.isDetached();
   }
}
