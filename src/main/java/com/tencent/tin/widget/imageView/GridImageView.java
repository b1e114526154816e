/*
 * Draws up to four photos in a grid of GridImageCell entries whose layout is chosen by style.
 * layoutCells builds the cells from itemWidth, records the size that onMeasure reports and calls
 * loadImages. loadImages requests each photo's fourth URL at its cell's size, tagged with a
 * GridImageTag of cell index and version. setImageList increments version, so replies for an older
 * list can be told apart, and each cell update posts message 2 with this view to the shared
 * main-looper GridImageHandler. No cells exist until a width is set or a style is forced, so
 * photos given earlier are only stored, and they load on layout.
 */
package com.tencent.tin.widget.imageView;

import QUALEBEX.Photo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.StyleableIds;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.media.image.TinImageLoader.Options;

import java.util.ArrayList;

public class GridImageView extends View implements Dismissible
{
    private static Handler handler = new GridImageHandler(Looper.getMainLooper());
    /**
     * -1 until setItemWidth is called. cachedItemWidth holds the width the current cells were
     * built for, and equal values skip rebuilding.
     */
    private int itemWidth = -1;
    private int cachedItemWidth = -1;
    private int itemSize = -1;
    private int itemHeight = -1;
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    private ArrayList<Photo> photos = new ArrayList<Photo>();
    ArrayList<GridImageCell> cells = new ArrayList<GridImageCell>();
    /**
     * Generation number of the photo list; setImageList increments it.
     */
    public int version = 1;
    private GridImageLoadCallback loadCallback = new GridImageLoadCallback(this, handler);
    private Context context;
    private Drawable placeholder;
    private int style;

    public GridImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
            StyleableIds.GridImageView);
        // The default of 0 falls to the last branch of layoutCells: one large cell over a row of
        // three.
        style = a.getInt(StyleableIds.GridImageView_board_style, 0);
        this.context = context;
        placeholder = this.getResources().getDrawable(DrawableIds.sketchpad_nopic);
        cells.clear();
        photos.clear();
    }

    private void layoutCells(boolean force)
    {
        // Rebuilds only when forced or when the width has changed since the last build.
        if (force || this.itemWidth != this.cachedItemWidth)
        {
            cells.clear();
            //绝算 grid 各个 cell 的宽, 高和边界
            // style: 3->single image, 4->1*3, 2->2*2, otherwise one large cell above a row of three
            if (style == 3)
            {
                this.itemSize = itemWidth;
                this.itemHeight = itemSize;
                GridImageCell cell = new GridImageCell();
                cell.bounds = new Rect(0, 0, this.itemSize, this.itemHeight);
                cell.drawable = placeholder;
                cells.add(cell);
                this.measuredWidth = this.itemSize;
                this.measuredHeight = this.itemHeight;
            } else if (style == 4)
            {
                this.itemSize = itemWidth / 3;
                this.itemHeight = itemSize;
                for (int i = 0; i < 3; i++)
                {
                    GridImageCell cell = new GridImageCell();
                    // The gap is density cast to int. For example, itemWidth 300 at density 2
                    // gives cells spanning 0-100, 102-202 and 204-304, for a measured width of
                    // 304.
                    cell.bounds = new Rect(itemSize * i + i * (int)getResources().getDisplayMetrics().density, 0, itemSize * (i + 1) + i * (int)getResources().getDisplayMetrics().density, itemHeight);
                    cell.drawable = placeholder;
                    cells.add(cell);
                }
                this.measuredWidth = this.itemSize * 3 + (int)getResources().getDisplayMetrics().density * 2;
                this.measuredHeight = this.itemHeight;
            } else if (style == 2)
            {
                this.itemSize = itemWidth / 2;
                this.itemHeight = itemSize;
                for (int i = 0; i < 2; i++)
                    for (int j = 0; j < 2; j++)
                    {
                        GridImageCell cell = new GridImageCell();
                        // Worked example: itemWidth 300 at density 2 gives 150-pixel cells
                        // starting at 0 and 152 on each axis, for a measured size of 302x302.
                        cell.bounds = new Rect(itemSize * j + j * (int)getResources().getDisplayMetrics().density, itemHeight * i + i * (int)getResources().getDisplayMetrics().density, itemSize * (j + 1) + j * (int)getResources().getDisplayMetrics().density, itemHeight * (i + 1) + i * (int)getResources().getDisplayMetrics().density);
                        cell.drawable = placeholder;
                        cells.add(cell);
                    }
                this.measuredWidth = this.itemSize * 2 + (int)getResources().getDisplayMetrics().density * 1;
                this.measuredHeight = this.itemHeight * 2 + (int)getResources().getDisplayMetrics().density * 1;

            } else
            {
                this.itemSize = itemWidth / 3;
                this.itemHeight = itemSize;
                GridImageCell cell = new GridImageCell();
                // In this layout the large cell is three items square and the row below has no
                // gaps. For example, itemWidth 300 gives a 300x300 cell above three 100x100 cells,
                // for a measured size of 300x400.
                cell.bounds = new Rect(0, 0, itemSize * 3, itemHeight * 3);
                cell.loaded = false;
                cell.drawable = placeholder;
                cells.add(cell);
                for (int i = 0; i < 3; i++)
                {
                    cell = new GridImageCell();
                    cell.bounds = new Rect(itemSize * i, itemHeight * 3, itemSize * (i + 1), itemHeight * 4);
                    cell.loaded = false;
                    cell.drawable = placeholder;
                    cells.add(cell);
                }
                this.measuredWidth = this.itemSize * 3;
                this.measuredHeight = this.itemHeight * 4;
            }
            // The width is recorded before loading, so a rebuilt grid requests photos at its new
            // cell sizes.
            this.cachedItemWidth = itemWidth;
            loadImages();
        }
    }

    /**
     * Resets every cell to the placeholder and empties the list; it neither cancels loads nor
     * invalidates.
     */
    public void clearImages()
    {
        for (GridImageCell cell: cells)
        {
            cell.drawable = placeholder;
        }
        photos.clear();
    }

    public void setImageList(ArrayList<Photo> newList)
    {
        // Incremented before anything else, so replies tagged with the previous version can be
        // detected.
        version++;
        if (newList != null)
        {
            synchronized (photos)
            {
                photos.clear();
                photos.addAll(newList);
            }
        } else
        {
            photos.clear();
            clearImages();
        }
        loadImages();
    }


    protected void loadImages()
    {
        // Does nothing until there are both photos and cells.
        if (photos != null && photos.size() > 0 && cells != null && cells.size() > 0)
        {
            // 异步加载
            int count = cells.size();
            for (int i = 0; i < count; i++)
            {
                GridImageCell cell = cells.get(i);
                Drawable cache = null;
                // Cells beyond the number of photos keep the placeholder.
                if (photos.size() > i)
                {
                    Options options = Options.obtain();
                    GridImageTag tag = new GridImageTag(i, version);
                    options.tag = tag;
                    // The decode size is the cell's size in pixels.
                    options.maxWidth = cell.bounds.right - cell.bounds.left;
                    options.maxHeight = cell.bounds.bottom - cell.bounds.top;
                    options.keepAspect = false;
                    options.decodeConfig = Bitmap.Config.ARGB_8888;
                    // Returns a drawable right away when one is available; otherwise the result
                    // arrives later through loadCallback with this tag.
                    cache = AppContext.getImageLoader().loadImage(
                        photos.get(i).urls.get(3).url,
                        loadCallback, options);
                    cell.options = options;
                }
                if (cache == null)
                {
                    Log.i("loadImages",
                        " cache = null Url: "
                            + (i < photos.size() ? photos.get(i).urls.get(3).url
                            : " null"));
                    cell.drawable = placeholder;
                    // Message 2 is posted for every cell, whether the load was a hit or a miss.
                    handler.obtainMessage(2, this).sendToTarget();
                } else
                {
                    Log.i("loadImages",
                        " cache not null Url:"
                            + photos.get(i).urls.get(3).url);
                    cell.drawable = cache;
                    handler.obtainMessage(2, this).sendToTarget();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The measure specs are ignored; the size comes only from layoutCells and stays 0x0 until
        // a width is set.
        layoutCells(false);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        for (GridImageCell cell: cells)
        {
            canvas.save();
            if (cell.drawable != null)
            {
                cell.drawable.setBounds(cell.bounds);
                cell.drawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public void recycle()
    {
        int count = cells.size();
        for (int i = 0; i < count; i++)
        {
            // Cancels pending loads only; drawables and version are left unchanged.
            if (i < photos.size() && cells.get(i).options != null)
            {
                AppContext.getImageLoader().cancelLoad(photos.get(i).urls.get(3).url, loadCallback, cells.get(i).options);
            }
        }
    }

    public void setItemWidth(int newWidth)
    {
        itemWidth = newWidth;
        // Rebuilds only if the width actually changed.
        layoutCells(false);
    }

    public void setStyle(int newStyle)
    {
        this.style = newStyle;
        // Forced, because the layout depends on style even when the width is unchanged.
        layoutCells(true);
    }
}
