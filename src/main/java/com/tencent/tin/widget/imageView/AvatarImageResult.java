/*
 * Carrier pairing the target avatar view with its loaded drawable.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;

public class AvatarImageResult {
	TinAvatarImageView mView;
	Drawable mDrawable;
}
