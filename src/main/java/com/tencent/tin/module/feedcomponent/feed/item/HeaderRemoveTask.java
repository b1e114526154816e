/*
 * Runnable that removes the owner page's outbox header view from its list and clears
 * outboxHeaderAdded; it does nothing when there is no outbox view.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

class HeaderRemoveTask implements Runnable {
  final FeedListPage owner;

  HeaderRemoveTask(FeedListPage owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (this.owner.outboxView == null)
      return;
    this.owner.listView.removeHeaderView(this.owner.outboxView);
    this.owner.outboxHeaderAdded = false;
  }
}
