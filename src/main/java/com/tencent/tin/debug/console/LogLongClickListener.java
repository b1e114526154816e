/*
 * Long-press handler on the log list that opens the host activity's options menu and consumes the
 * press by returning true.
 */
package com.tencent.tin.debug.console;

import android.view.View;

class LogLongClickListener implements View.OnLongClickListener {
   final LogFragment viewer;

   LogLongClickListener(LogFragment viewer) {
      this.viewer = viewer;
   }

   @Override
   public boolean onLongClick(View v) {
      this.viewer.getActivity().openOptionsMenu();
      return true;
   }
}
