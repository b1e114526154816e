/*
 * Posted task that has VideoPlaybackManager select a video in the editor list; it is skipped when
 * the story maker activity is missing or finishing.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.template.gear.VideoPlaybackManager;

class ListBindRunnable
  implements Runnable
{
  final PageEditorFragment fragment;

  ListBindRunnable(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    if ((this.fragment.storyMakerActivity != null) && (!this.fragment.storyMakerActivity.isFinishing()))
      VideoPlaybackManager.getInstance().selectListVideo(this.fragment.editorListView);
  }
}
