/*
 * When run, sets the view's current drawable on the view again through setImageDrawable.
 */
package com.tencent.tin.widget.imageView;

class TransformImageRefresher implements Runnable {
    final TransformImageView imageView;

    TransformImageRefresher(TransformImageView imageView) {
        this.imageView = imageView;
    }

    public void run() {
        imageView.setImageDrawable(imageView.getDrawable());
    }
}
