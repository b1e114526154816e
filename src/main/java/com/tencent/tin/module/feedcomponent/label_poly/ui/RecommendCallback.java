/*
 * One-method callback that LabelPolyViewImpl passes on to its header view.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui;

public interface RecommendCallback {
    void onGoRecommend();
}
