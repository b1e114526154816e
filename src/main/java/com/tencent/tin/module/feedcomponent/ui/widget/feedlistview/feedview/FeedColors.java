/*
 * Maps a feed element type to a color from the app's resources; type 1 gives the content text
 * color.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.feedcomponent.FeedComponentColor;

/**
 * Feed列表的颜色
 */
public class FeedColors {

    public static int colorOf(int element) {
        // Any other type passes id 0 to getColor, which throws Resources.NotFoundException.
        int c = 0;
        switch (element) {
            case 1:
                c = FeedComponentColor.color_t1_content;
                break;
        }
        return AppContext.getContext().getResources().getColor(c);
    }
}
