/*
 * When run, passes the view's current drawable back to setImageDrawable on the same view.
 */
package com.tencent.tin.widget.imageView;

class TransformImageRepainter implements Runnable {
    final TransformImageView imageView;

    TransformImageRepainter(TransformImageView imageView) {
        this.imageView = imageView;
    }

    public void run() {
        this.imageView.setImageDrawable(imageView.getDrawable());
    }
}
