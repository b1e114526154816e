/*
 * A layout containing a placeholder that can be set to the height of one board cover in the
 * select-board grid, so it lines up with the real cells.
 */
package com.tencent.tin.module.module_publish.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.tin.module.module_publish.ColorRes;
import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.LayoutRes;

public class SelectBoardNew extends RelativeLayout {
    private View rootView;
    private View placeHolderView;

    public SelectBoardNew(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.view_select_board_new, this);
        // Fills the whole view with the color_b2 resource as its background.
        rootView.setBackgroundColor(getResources().getColor(ColorRes.color_b2));
        placeHolderView = rootView.findViewById(IdRes.placeHolder);
    }

    public void adjustPlaceHolderHeight() {
        final Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        final float density = dm.density;

        LayoutParams placeHolderParams = null;
        if (placeHolderView != null) {
            placeHolderParams = (LayoutParams) placeHolderView.getLayoutParams();
        }

        // 按屏幕宽度计算占位高度
        if (placeHolderParams != null) {
            // Uses the same width rule as the board cells, one third of the screen width less 14
            // dp, at a 2:3 ratio. For example, 720 px at density 2 gives 692, then 230 px wide and
            // 345 px tall.
            float specificWidth = dm.widthPixels - density * 14;
            int itemWidth = (int) (specificWidth / 3);
            int imgHeight = (int) (itemWidth / 2f * 3);

            placeHolderParams.height = imgHeight;
            placeHolderView.setLayoutParams(placeHolderParams);
        }
    }
}
