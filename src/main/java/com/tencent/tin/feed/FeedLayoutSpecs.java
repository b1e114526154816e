/*
 * Computes layout constants once, at class load, from app resources and the default display: text
 * sizes and colours, widths for the two-column flow layout and the full-width feed layout, text
 * line heights from font metrics, and corner radius arrays. Every derived value is a static final,
 * so it keeps the display size read during static initialisation and is not updated if the window
 * size later changes. The widths all derive from contentWidth or feedContentWidth minus resource
 * paddings, so changing a grid padding dimension shifts every width below it.
 */
package com.tencent.tin.feed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ColorIds;
import com.tencent.tin.common.Dimens;

import java.util.Arrays;

public class FeedLayoutSpecs {

    public static int sLayoutVersion = 0;
    /**
     * Not final because it is assigned only when the platform dimension exists; otherwise it stays
     * 0.
     */
    private static int statusBarHeight =0 ;

    public static final int nickTextSize = AppContext
            .getResources()
            .getDimensionPixelSize(Dimens.textSize_24px);
    public static final int primaryTextColor = AppContext
            .getResources().getColor(ColorIds.color_t1_content);
    public static final int secondaryTextColor = AppContext
            .getResources().getColor(ColorIds.color_t2_content);
    public static final int textSize30 = AppContext.getResources()
            .getDimensionPixelSize(Dimens.textSize_30px);
    public static final int titleTextColor = AppContext.getResources()
            .getColor(ColorIds.color_t1_content);
    public static final int bodyTextSize = AppContext.getResources()
            .getDimensionPixelSize(Dimens.textSize_24px);
    public static final int flowSecondaryColor = AppContext.getResources()
            .getColor(ColorIds.color_t2_content);

    /**
     * Gap between the two grid columns; it is subtracted once from the screen width before the
     * width is halved.
     */
    public static final int gridVerticalSpace;

    public static final int screenWidth;

    private static final int screenHeight;

    public static final int contentWidth;

    public static final int flowDescWidth;
    public static final int flowNickWidth;
    public static final int flowTitleWidth;
    public static final int feedContentWidth;
    public static final int feedDescWidth;
    public static final int feedNickWidth;
    public static final int feedTitleWidth;

    public static final int textLineHeight;
    public static final int textLineHeight30;

    public static final float[] cornerRadii;
    public static final float[] cornerRadiiTop;
    public static final float cornerRadius;

    public static final int flowTextLineHeight;

    static {

        Context context = AppContext.getApplication();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int grid_paddingLeft = context.getResources().getDimensionPixelSize(
                Dimens.grid_paddingLeft);
        int grid_paddingRight = context.getResources().getDimensionPixelSize(
                Dimens.grid_paddingRight);
        gridVerticalSpace = context.getResources().getDimensionPixelSize(
                Dimens.grid_vSpace);

        final Display defaultDisplay = wm.getDefaultDisplay();
        final Point point = new Point();
        defaultDisplay.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        // Width of one of two columns, e.g. screen 1080, paddings 24 and 24, gap 16 gives (1080 -
        // 24 - 24 - 16) / 2 = 508; integer division drops an odd leftover pixel.
        contentWidth = (screenWidth - grid_paddingLeft - grid_paddingRight
                - gridVerticalSpace) / 2;
        // Column width minus the bottom-area padding on both sides.
        flowDescWidth = contentWidth
                - 2
                * AppContext
                .getResources()
                .getDimensionPixelSize(
                        Dimens.flow_item_bottom_area_paddingLeft);
        // Same as flowDescWidth, then reduced further by the nick left margin.
        flowNickWidth = contentWidth
                - 2
                * AppContext
                .getResources()
                .getDimensionPixelSize(
                        Dimens.flow_item_bottom_area_paddingLeft)
                - AppContext.getResources().getDimensionPixelSize(
                Dimens.flow_item_nick_marginLeft);
        flowTitleWidth = flowNickWidth;
        // Full-width single column: no gap subtracted and no halving.
        feedContentWidth = screenWidth - grid_paddingLeft - grid_paddingRight;
        feedDescWidth = feedContentWidth
                - 2
                * AppContext
                .getResources()
                .getDimensionPixelSize(
                        Dimens.feed_item_bottom_area_paddingLeft)
                - AppContext.getResources().getDimensionPixelSize(
                Dimens.feed_item_desc_marginRight);
        feedNickWidth = feedContentWidth
                - 2
                * AppContext
                .getResources()
                .getDimensionPixelSize(
                        Dimens.feed_item_bottom_area_paddingLeft)
                - AppContext.getResources().getDimensionPixelSize(
                Dimens.feed_item_nick_marginLeft);
        feedTitleWidth = feedNickWidth;

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Density and text size are set before reading metrics, so line heights match the pixel
        // text sizes from the dimension resources.
        paint.density = AppContext.getResources().getDisplayMetrics().density;
        paint.setTextSize(AppContext.getResources().getDimensionPixelSize(
                Dimens.textSize_24px));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the full line height; ceil rounds up, e.g.
        // ascent -22.3 and descent 5.9 give 28.2, which becomes 29. textLineHeight and
        // flowTextLineHeight are computed identically.
        textLineHeight = (int) Math.ceil(Math.abs(fm.descent - fm.ascent));
        flowTextLineHeight = (int) Math.ceil(Math.abs(fm.descent - fm.ascent));

        paint.setTextSize(AppContext.getResources().getDimensionPixelSize(
                Dimens.textSize_30px));
        // Same metric measured again after switching the paint to the 30px text size.
        Paint.FontMetrics fm30 = paint.getFontMetrics();
        textLineHeight30 = (int) Math.ceil(Math.abs(fm30.descent - fm30.ascent));

        cornerRadius = AppContext.getResources().getDimensionPixelSize(
                Dimens.common_conner_radius);
        // Eight values are x/y radius pairs for the four corners in the order top-left, top-right,
        // bottom-right, bottom-left, as Android path and shape APIs expect.
        cornerRadii = new float[8];
        Arrays.fill(cornerRadii, cornerRadius);
        cornerRadiiTop = new float[8];
        // Only the first four entries are filled, so the top-left and top-right corners are
        // rounded and the bottom corners stay square.
        Arrays.fill(cornerRadiiTop, 0, 4, cornerRadius);

        // getIdentifier returns 0 when no such resource exists, which the positive check guards
        // against.
        final int statusBarHeightId = AppContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            statusBarHeight = AppContext.getResources().getDimensionPixelSize(statusBarHeightId);
        }
    }

}
