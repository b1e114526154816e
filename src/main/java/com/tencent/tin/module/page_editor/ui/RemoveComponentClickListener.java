/*
 * Confirms removal of a media item. When deletePage and playMediaLayout are both set, it takes the
 * media's URL from the component tag, removes it from editorState (logging the media before and
 * after), removes the page and refreshes the board photo. It then clears both fields, closes the
 * delete dialog and reports statAddPage.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Component;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

class RemoveComponentClickListener
  implements View.OnClickListener
{
  final PageEditorFragment fragment;

  RemoveComponentClickListener(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if ((this.fragment.deletePage != null) && (this.fragment.playMediaLayout != null))
    {
      Component component = (Component)this.fragment.playMediaLayout.getTag();
      String url;
      // media type 0 is a photo, anything else a video
      if (component.imageComp.mediaType == 0)
        url = component.imageComp.photo.urls.get(1).url;
      else
        url = component.imageComp.video.videoUrl;
      Logger.debug(PageEditorFragment.TAG, "dump before remove " + url);
      this.fragment.editorState.dumpMedias(PageEditorFragment.TAG);
      this.fragment.editorState.removeMedia(url);
      Logger.debug(PageEditorFragment.TAG, "dump after remove " + url);
      this.fragment.editorState.dumpMedias(PageEditorFragment.TAG);
      this.fragment.removePage(this.fragment.deletePage);
      this.fragment.refreshBoardPhoto();
    }
    // Both fields are cleared even when the removal was skipped, so a later confirm cannot act on
    // an earlier page.
    this.fragment.deletePage = null;
    this.fragment.playMediaLayout = null;
    this.fragment.deleteImageDialog.dismiss();
    AppContext.getStatistic().report(this.fragment.statAddPage);
  }
}
