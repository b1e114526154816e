package com.tencent.tin.module.page_editor.ui;

/**
 * Posted work that passes playbackListener to editorListView.a, skipped once the story maker
 * activity is null or finishing.
 */
class ListRefreshRunnable
  implements Runnable
{
  final PageEditorFragment activity;

  ListRefreshRunnable(PageEditorFragment paramPageEditorFragment)
  {
    this.activity = paramPageEditorFragment;
  }

  @Override
  public void run()
  {
    if ((this.activity.storyMakerActivity != null) && (!this.activity.storyMakerActivity.isFinishing()))
      this.activity.editorListView.forEachChild(this.activity.playbackListener);
  }
}
