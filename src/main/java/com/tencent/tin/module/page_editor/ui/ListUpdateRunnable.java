/*
 * Has VideoPlaybackManager select a video in the editor list; unlike ListBindRunnable, it does not
 * check the activity's state first.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.template.gear.VideoPlaybackManager;

class ListUpdateRunnable
  implements Runnable
{
  final PageEditorFragment fragment;

  ListUpdateRunnable(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    VideoPlaybackManager.getInstance().selectListVideo(this.fragment.editorListView);
  }
}
