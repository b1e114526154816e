/*
 * Layout parameters for children of the metro grid. They add a grid position, span, weight,
 * display mode and cover, title and fullscreen flags to the base width and height.
 */
package com.tencent.tin.template.widget;

import android.view.ViewGroup;

public class MetroLayoutParams extends ViewGroup.LayoutParams {

    public int row = 0;                         // 行
    public int column = 0;                      // 列
    public int spanCount = 2;
    public float weight = 3;
    public int mode = 0;                        // 布局模式
    public boolean showCover = true;            // 是否显示封面
    public boolean showTitle = true;            // 是否显示标题
    public boolean fullscreen = false;

    public MetroLayoutParams(final int w, final int h) {
        super(w, h);
    }

    public MetroLayoutParams(final int r, final int c, final int w, final int h) {
        super(w, h);
        row = r;
        column = c;
    }

    /**
     * Copies only the size, row, column and mode. spanCount, weight and the three flags keep their
     * own values, and a null source changes nothing.
     */
    public void copyFrom(final MetroLayoutParams params) {
        if (params != null) {
            width = params.width;
            height = params.height;
            row = params.row;
            column = params.column;
            mode = params.mode;
        }
    }

    /**
     * Mode 0 is the default mode and also the initial value.
     */
    public boolean isDefaultMode() {
        return mode == 0;
    }

    @Override
    public String toString() {
        // Example: row 1, column 2, size 300x200 and mode 0 print "1, 2, 300, 200, 0".
        return row + ", " + column + ", " + width + ", " + height + ", " + mode;
    }
}
