/*
 * Pull-to-refresh handler for the log list that asks LogFragment.loadMoreLogs for the next chunk.
 * It ends the refresh at once only when that call returns false; otherwise LoadLogTask ends the
 * refresh after loading.
 */
package com.tencent.tin.debug.console;

import android.widget.ListView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;

class LogRefreshListener implements OnRefreshListener<ListView> {
   final LogFragment viewer;

   LogRefreshListener(LogFragment viewer) {
      this.viewer = viewer;
   }

   @Override
   public void onRefresh(PullToRefreshBase<ListView> refreshView) {
      if(!this.viewer.loadMoreLogs()) {
         refreshView.setRefreshComplete(true);
      }

   }

   @Override
   public void onRefreshComplete(PullToRefreshBase<ListView> refreshView) {
   }
}
