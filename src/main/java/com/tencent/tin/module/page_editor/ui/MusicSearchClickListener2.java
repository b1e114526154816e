/*
 * Opens the music search web page from the music dialog. It reports a statistic event, closes the
 * dialog, stops playback, and starts WebViewActivity with the search address, expecting a result
 * under request code 261.
 */
package com.tencent.tin.module.page_editor.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.web.WebViewActivity;

import java.util.HashMap;

class MusicSearchClickListener2
  implements View.OnClickListener
{
  final PageEditorFragment fragment;

  MusicSearchClickListener2(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    HashMap fields = new HashMap();
    // Keys 0 to 2 form the report payload. Value "2" in key 2 is what differs from the other music
    // buttons, which send "1", "3", "4" and "5".
    fields.put(Integer.valueOf(0), "25");
    fields.put(Integer.valueOf(1), "111");
    fields.put(Integer.valueOf(2), "2");
    ReportPayload payload = new ReportPayload(fields);
    AppContext.getStatistic().report(payload);
    if (this.fragment.musicDialog.isShowing())
      this.fragment.musicDialog.dismiss();
    // Music is stopped before leaving, so nothing keeps playing behind the web page.
    MusicPlayerManager.getInstance().stopMusic();
    Logger.debug(PageEditorFragment.TAG, "open url=" + "http://y.qq.com/m/qzonemusic/mqzsearch.html?entry=huabao&_wv=2");
    Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
    // The address travels in the KEY_URL extra, and the result returns to the fragment's
    // onActivityResult with code 261.
    intent.putExtra("KEY_URL", "http://y.qq.com/m/qzonemusic/mqzsearch.html?entry=huabao&_wv=2".trim());
    this.fragment.startActivityForResult(intent, 261);
  }
}
