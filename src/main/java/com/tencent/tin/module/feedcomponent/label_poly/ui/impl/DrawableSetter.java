/*
 * Runnable that puts a loaded drawable into its owner holder's cover image, posted so the change
 * happens on the UI thread.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import android.graphics.drawable.Drawable;

class DrawableSetter implements Runnable {

	final ImageLoadCallback owner;
	final Drawable drawable;

	DrawableSetter(ImageLoadCallback owner, Drawable drawable) {
		this.owner = owner;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		owner.holder.coverImage.setImageDrawable(drawable);
	}

}
