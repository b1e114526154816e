/*
 * List-wide layout constants, computed once when the class loads, from the screen width, display
 * density and app resources, plus a main-looper ActionHandler. Because the values are read at load
 * time, they reflect the screen width at that moment. For example, a 1080-pixel screen gives an
 * itemHeight of 1440.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.module.feedcomponent.R;
import com.tencent.tin.proxy.e.ProxyLimits;

import java.util.concurrent.ConcurrentHashMap;

public class FeedListStyle {
    public static final int itemHeight;
    public static final int margin;
    public static int padding;
    public static final int screenWidth;
    public static final int spacing;
    private static ConcurrentHashMap<String, FeedElement2> sRichItemCache;
    public static float textSize;
    static int contentWidth;
    public static Drawable loadingDrawable;
    public static Handler mainHandler;

    static {
        screenWidth = TinBusinessService.screenWidth;
        // 10 dp in pixels, so 20 px at density 2.0; spacing reuses this value.
        margin = (int) (10.0f * DisplayUtil.getDensity());
        // items keep a 3:4 aspect ratio
        itemHeight = (int) (((double) screenWidth) / 3.0d * 4.0d);
        spacing = margin;
        padding = ProxyLimits.scale;
        sRichItemCache = new ConcurrentHashMap<>(1024);
        textSize = 14.0f;
        // The screen width less padding on both sides. It is computed once, after padding is set,
        // so later changes to the non-final padding do not update it.
        contentWidth = TinBusinessService.screenWidth - (padding * 2);
        loadingDrawable = AppContext.getApplication().getResources().getDrawable(R.drawable.skin_icon_item_load);
        mainHandler = new ActionHandler(Looper.getMainLooper());
    }
}
