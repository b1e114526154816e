/*
 * Loads the next log chunk for pull-to-refresh and is started by LogFragment.loadMoreLogs.
 * doInBackground reads the next stream into the cursor's buffer, and onPostExecute then hands that
 * buffer to the adapter, ends the refresh and scrolls to the last row.
 */
package com.tencent.tin.debug.console;

import android.widget.ListView;

import com.tencent.component.thread.UIAsyncTask;

class LoadLogTask extends UIAsyncTask<Void, Void, Void> {
   final LogCursor source;
   final LogFragment viewer;

   LoadLogTask(LogFragment viewer, LogCursor source) {
      this.viewer = viewer;
      this.source = source;
   }

   @Override
   protected Void doInBackground(Void... params) {
      this.viewer.readNextChunk(this.source);
      return null;
   }

   @Override
   protected void onPostExecute(Void aVoid) {
      this.viewer.setLogData(this.source.buffer);
      this.viewer.listView.setRefreshComplete(true);
      this.viewer.listView.getRefreshableView().setSelection(this.viewer.logAdapter.getCount() - 1);
   }
}
