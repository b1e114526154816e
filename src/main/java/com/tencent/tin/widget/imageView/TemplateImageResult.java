/*
 * Carrier pairing a template view with its loaded drawable, if any.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;

public class TemplateImageResult {
	TemplateImageView mView;
	Drawable mDrawable;
}
