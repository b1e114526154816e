/*
 * Draws a row of rounded bars, one per page, and highlights the bar at currentPage. setPageNumber
 * computes the bar rectangles and sizes the layout params to fit them; onDraw only paints those
 * stored rectangles, so nothing appears until setPageNumber has been called.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.explore.ColorResources;
import com.tencent.tin.module.explore.ExploreDimens;

import java.util.ArrayList;

public class IndicatorView extends View {
    private final ArrayList<RectF> dotRects = new ArrayList<>();
    private int currentPage;
    private int dotHeight;
    private int dotSize;
    private int dotSpacing;
    private Paint paint;
    private int selectedColor;
    private int unselectedColor;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The bar width, bar height and gap come from dimension resources in pixels, truncated to
        // int.
        this.dotSize = (int) AppContext.getResources().getDimension(ExploreDimens.dp10);
        this.dotHeight = (int) AppContext.getResources().getDimension(ExploreDimens.dp2);
        this.dotSpacing = (int) AppContext.getResources().getDimension(ExploreDimens.dp5);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.selectedColor = AppContext.getResources().getColor(ColorResources.color_b1);
        this.unselectedColor = AppContext.getResources().getColor(ColorResources.color_b2);
        // Clearing the will-not-draw flag makes onDraw run for this view.
        setWillNotDraw(false);
    }

    public void setPageNumber(int pageCount) {
        this.dotRects.clear();
        // Each bar starts half a gap in and then steps by the bar width plus the gap. With width
        // 10, height 2 and gap 5 in pixels and three pages, the bars span 2–12, 17–27 and 32–42,
        // and the view becomes 45 wide and 2 high.
        int left = this.dotSpacing / 2;
        for (int i = 0; i < pageCount; i++) {
            this.dotRects.add(new RectF((float) left, 0.0f, (float) (this.dotSize + left), (float) this.dotHeight));
            left += this.dotSize + this.dotSpacing;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params, for example before the view has a parent, only the rectangles
        // change.
        if (params != null) {
            params.width = (this.dotSize + this.dotSpacing) * pageCount;
            params.height = this.dotHeight;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height fully rounds the bar ends. currentPage is only read
        // here, so at its default of 0 the first bar takes the selected color.
        int radius = this.dotHeight / 2;
        int i = 0;
        while (i < this.dotRects.size()) {
            if (i == this.currentPage) {
                this.paint.setColor(this.selectedColor);
            } else {
                this.paint.setColor(this.unselectedColor);
            }
            canvas.drawRoundRect(this.dotRects.get(i), (float) radius, (float) radius, this.paint);
            i++;
        }
    }
}
