package com.tencent.tin.template.widget;

import android.graphics.Matrix;

/**
 * Transform of a MaskEditImage's visible region.
 */
class RegionMatrixTransform extends Matrix {
}
