/*
 * Builds a clickable link banner entirely in code. A center-cropped BoardImageView is the
 * background. Over it, in the same FrameLayout with identical size and margins, sits a horizontal
 * container with a mask_color_black background, a left link icon, a fixed prompt text and a right
 * link icon. setURLBg loads the background picture. setUrl shows or hides the whole banner
 * depending on whether a URL is given, and it is the only place the stored click listener is
 * attached to the container. All sizes come from dimen resources through AppContext.
 */
package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.PhotoURL;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.ColorRes;
import com.tencent.tin.module.detail.DetailDrawables;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.BoardImageView;

public class BoardPartnerURLView extends FrameLayout {

    private BoardImageView imageView; // 带画报风的url背景色
    private LinearLayout container; // url信息容器
    private ImageView linkIcon; // 链接图标(左边)
    private ImageView linkIcon2; // 链接图标(右边)
    private TinTextView linkText; // 链接文字
    private String url;
    /**
     * Stored until setUrl runs; setting it alone wires nothing.
     */
    private OnClickListener clickListener;

    public BoardPartnerURLView(Context context) {
        super(context);
        init();
    }

    public BoardPartnerURLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardPartnerURLView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 组件初始化
     */
    private void init() {
        buildViews();
    }

    /**
     * A null PhotoURL keeps whatever background was loaded before.
     */
    public void setURLBg(PhotoURL photoURL) {
        // 设置url背景图片
        if (photoURL != null) {
            imageView.setPhoto(photoURL, false);
        }
    }

    /**
     * 构建view
     */
    private void buildViews() {
        // imageview(图片着色区)
        imageView = new BoardImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height is the dp57 dimension, and the left, top, right and bottom margins are dp21,
        // dp12, dp21 and dp32; the container below uses identical values so the mask covers the
        // picture exactly.
        android.widget.FrameLayout.LayoutParams imageViewLayoutParams = new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int) AppContext.getResources2().getDimension(DimenRes.dp57));
        imageViewLayoutParams.setMargins((int) AppContext.getResources2().getDimension(DimenRes.dp21), (int) AppContext.getResources2().getDimension(DimenRes.dp12), (int) AppContext.getResources2().getDimension(DimenRes.dp21), (int) AppContext.getResources2().getDimension(DimenRes.dp32));
        imageView.setLayoutParams(imageViewLayoutParams);
        addView(imageView);

        // container
        container = new LinearLayout(getContext());
        // Must match the image params above; if only one of the two is changed, the mask and the
        // picture no longer line up.
        android.widget.FrameLayout.LayoutParams containerLayoutParams = new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int) AppContext.getResources2().getDimension(DimenRes.dp57));
        containerLayoutParams.setMargins(
                (int) AppContext.getResources2().getDimension(DimenRes.dp21),
                (int) AppContext.getResources2().getDimension(DimenRes.dp12),
                (int) AppContext.getResources2().getDimension(DimenRes.dp21),
                (int) AppContext.getResources2().getDimension(DimenRes.dp32)
        );
        container.setLayoutParams(containerLayoutParams);
        container.setBackgroundColor(AppContext.getResources2().getColor(ColorRes.mask_color_black));
        // Added after the image, so FrameLayout draws it on top of the picture.
        addView(container);

        // linkicon
        linkIcon = new ImageView(getContext());
        linkIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        Drawable linkIconDrawable = AppContext.getResources2().getDrawable(DetailDrawables.icon_link);
        linkIcon.setImageDrawable(linkIconDrawable);
        LinearLayout.LayoutParams linkIconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linkIconLayoutParams.setMargins(
                (int) AppContext.getResources2().getDimension(DimenRes.dp27),
                0,
                (int) AppContext.getResources2().getDimension(DimenRes.dp12),
                0
        );
        // Children of the horizontal container are centred vertically within its fixed height.
        linkIconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        linkIcon.setLayoutParams(linkIconLayoutParams);
        container.addView(linkIcon);

        // linktext
        linkText = new TinTextView(getContext());
        linkText.setGravity(Gravity.CENTER);
        // The unit is pixels because getDimension already converts the resource to px; the default
        // sp unit would scale the size a second time.
        linkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getResources2().getDimension(DimenRes.textSize_32px));
        linkText.setTextColor(getResources().getColor(ColorRes.white));
        linkText.setText("点击这里访问更多内容");
        LinearLayout.LayoutParams linkTextLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linkTextLayoutParams.setMargins(
                (int) AppContext.getResources2().getDimension(DimenRes.dp7),
                0,
                0,
                0
        );
        linkTextLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        linkText.setLayoutParams(linkTextLayoutParams);
        container.addView(linkText);

        // linkicon2
        linkIcon2 = new ImageView(getContext());
        linkIcon2.setScaleType(ImageView.ScaleType.FIT_XY);
        Drawable linkIconDrawable2 = AppContext.getResources2().getDrawable(DetailDrawables.icon_link2);
        linkIcon2.setImageDrawable(linkIconDrawable2);
        LinearLayout.LayoutParams linkIconLayoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right icon reuses the left icon's margins: dp27 before it and dp12 after it.
        linkIconLayoutParams2.setMargins(
                (int) AppContext.getResources2().getDimension(DimenRes.dp27),
                0,
                (int) AppContext.getResources2().getDimension(DimenRes.dp12),
                0
        );
        linkIconLayoutParams2.gravity = Gravity.CENTER_VERTICAL;
        linkIcon2.setLayoutParams(linkIconLayoutParams2);
        container.addView(linkIcon2);
    }

    /**
     * 设置url
     */
    public void setUrl(String url) {
        // A null or empty string hides the banner with GONE, so it takes no layout space. A
        // non-empty URL shows the banner and attaches any stored click listener to the container,
        // not to this view.
        if (url != null && !url.isEmpty()) {
            setVisibility(VISIBLE);
            if (container != null && clickListener != null) {
                // A listener set after this call is not attached until setUrl runs again with a
                // non-empty URL.
                container.setOnClickListener(clickListener);
            }
            this.url = url;
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
