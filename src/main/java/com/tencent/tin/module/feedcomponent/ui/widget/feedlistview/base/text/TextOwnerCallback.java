/*
 * Holds a reference to the FeedTextView that builds this callback with itself as owner.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.text;

/**
 * 持有FeedTextView引用的回调
 */
class TextOwnerCallback implements TextCallback {

    final FeedTextView owner;

    TextOwnerCallback(FeedTextView owner) {
        this.owner = owner;
    }

}
