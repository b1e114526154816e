/*
 * Shows a photo count and a view count, each as an icon plus text inflated from one layout. Counts
 * above 10000 are shown in units of ten thousand with a "w" suffix, and counts of zero or below
 * hide their row. Icons are loaded through TemplateManager from URLs in the Component stored as
 * the view's tag. Because setTextStyle triggers that load, setTag and setIconSize need to come
 * before it. onChanged repeats the load with the last text size, and recycle cancels pending
 * downloads.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.image.ImageRequest;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.BooleanListener;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.template.gear.TemplateManager;

import java.text.DecimalFormat;

public class BoardInfoLayout extends RelativeLayout implements Dismissible, BooleanListener {

    ImageView photoCountIcon;
    ImageView viewCountIcon;
    private TextView photoCountText;
    private TextView viewCountText;
    private View photoCountContainer;
    private View viewCountContainer;
    /**
     * Size passed to smartLoadImage for both icons; it stays 0 until setIconSize is called.
     */
    private int iconSize;
    private ImageRequest viewCountIconRequest;
    private ImageRequest photoCountIconRequest;
    /**
     * Last text size, reused by onChanged.
     */
    private float textSize;

    public BoardInfoLayout(Context context) {
        super(context);
        initViews();
    }

    public BoardInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BoardInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_board_info, this, true);
        photoCountIcon = (ImageView) findViewById(ViewIds.board_photo_cnt_icon);
        photoCountText = (TextView) findViewById(ViewIds.board_photo_cnt);
        photoCountContainer = findViewById(ViewIds.photo_cnt);
        viewCountIcon = (ImageView) findViewById(ViewIds.board_view_cnt_icon);
        viewCountText = (TextView) findViewById(ViewIds.board_view_cnt);
        viewCountContainer = findViewById(ViewIds.view_cnt);
    }

    public void setIconSize(int size) {
        iconSize = size;
    }

    /**
     * "##0.0" keeps one decimal, so 12345 gives 1.2w and 150000 gives 15.0w, while exactly 10000
     * is printed as "10000". Zero or a negative count hides the container and clears the text.
     */
    public void setPhotoCount(int photoCount) {
        DecimalFormat df = new DecimalFormat("##0.0");
        String photoCountOut = "";
        // Made visible first so that a reused view hidden by an earlier zero count shows again.
        photoCountContainer.setVisibility(VISIBLE);
        if (photoCount > 10000) {
            photoCountOut = df.format((float) photoCount / 10000) + "w";
        } else if (photoCount > 0) {
            photoCountOut = photoCount + "";
        } else {
            photoCountContainer.setVisibility(GONE);
        }
        photoCountText.setText(photoCountOut);
    }

    /**
     * Same formatting and hiding rules as setPhotoCount.
     */
    public void setViewCount(int viewCount) {
        DecimalFormat df = new DecimalFormat("##0.0");
        String viewCountOut = "";
        viewCountContainer.setVisibility(VISIBLE);
        if (viewCount > 10000) {
            viewCountOut = df.format((float) viewCount / 10000) + "w";
        } else if (viewCount > 0) {
            viewCountOut = viewCount + "";
        } else {
            viewCountContainer.setVisibility(GONE);
        }
        viewCountText.setText(viewCountOut);
    }

    /**
     * Sizes are in pixels; the size is stored and also passed on to the icon callbacks.
     */
    public void setTextStyle(int textColor, float textSize) {
        this.textSize = textSize;
        photoCountText.setTextColor(textColor);
        photoCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        viewCountText.setTextColor(textColor);
        viewCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        loadIcons(this.textSize);
    }

    private void loadIcons(float textSize) {
        // Without a Component tag, nothing loads and an error is logged; the tag's boardInfoComp
        // supplies both URLs.
        Component comp = (Component) this.getTag();
        if (comp == null) {
            Logger.error("BoardInfoLayout", "initStyle, component null");
            return;
        }
        // Requests are kept so recycle can cancel them; the view-count and photo-count icons use
        // different callback classes.
        viewCountIconRequest = TemplateManager.getInstance().smartLoadImage(
                iconSize,
                comp.boardInfoComp.viewCountIconUrl,
                new BoardImageLoadCallback(this, textSize));
        photoCountIconRequest = TemplateManager.getInstance().smartLoadImage(
                iconSize,
                comp.boardInfoComp.photoCountIconUrl,
                new BoardInfoImageCallback(this, textSize));
    }

    /**
     * The flag is ignored; icons are reloaded with the stored text size.
     */
    @Override
    public void onChanged(boolean isChecking) {
        loadIcons(textSize);
    }

    @Override
    public void recycle() {
        // Fields are nulled after cancelling, so a second recycle makes no further calls.
        if (viewCountIconRequest != null) {
            AppContext.getDownloader().cancel(viewCountIconRequest);
            viewCountIconRequest = null;
        }
        if (photoCountIconRequest != null) {
            AppContext.getDownloader().cancel(photoCountIconRequest);
            photoCountIconRequest = null;
        }
    }

}
