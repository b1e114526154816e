/*
 * One cell in the template grid. It shows a template set's name and cover, marks the cell when its
 * id matches the selected one, and reports taps on the cell or its preview button with the cell's
 * position. resetLayout sizes the cover and clears old state; bind then stores the template and
 * starts a cover download tagged with the current requestId. onLoadComplete reads that tag back
 * and applies the drawable only while it still matches, and recycle cancels the pending request
 * when the grid scraps the view.
 */
package com.tencent.tin.module.module_publish.view;

import QUALEBEX.TemplateSet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.widget.AsyncImageView;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.LayoutIds;
import com.tencent.tin.module.module_publish.ui.TemplateItemClickListener;
import com.tencent.tin.template.gear.TemplateManager;

public class TemplateItemView extends RelativeLayout implements View.OnClickListener, RequestListener, Dismissible {
    private static final Drawable placeholderDrawable = new ColorDrawable(Color.parseColor("#898989"));
    AsyncImageView coverImage;
    private View rootView;
    private TemplateSet template;
    private int position;
    private ImageView selectedImage;
    private ImageView previewButton;
    private TextView nameText;
    private TemplateItemClickListener templateClickListener;
    private TemplateItemClickListener previewClickListener;
    private ImageRequest imageRequest;
    long requestId;

    public TemplateItemView(Context context) {
        super(context);
        // Ids start from the construction time and grow by one per bind.
        this.requestId = System.currentTimeMillis();
        this.initViews();
    }

    private void initViews() {
        this.rootView = LayoutInflater.from(this.getContext()).inflate(LayoutIds.item_template, this);
        this.rootView.setId(IdRes.item_template);
        this.rootView.setOnClickListener(this);
        this.coverImage = (AsyncImageView) this.rootView.findViewById(IdRes.templateCover);
        this.selectedImage = (ImageView) this.rootView.findViewById(IdRes.selectImage);
        this.previewButton = (ImageView) this.rootView.findViewById(IdRes.previewBtn);
        this.previewButton.setOnClickListener(this);
        this.nameText = (TextView) this.rootView.findViewById(IdRes.templateName);
    }

    /**
     * The stored position is what both click callbacks report.
     */
    public void resetLayout(int index) {
        this.position = index;
        float density = getResources().getDisplayMetrics().density;
        LayoutParams coverImageParams = null;
        if (this.coverImage != null) {
            coverImageParams = (LayoutParams) this.coverImage.getLayoutParams();
        }
        if (coverImageParams != null) {
            // Three covers fit across the screen after 14dp of spacing, at a 2:3 aspect ratio. For
            // example, 1080px wide at density 3.0 gives (1080 - 42) / 3 = 346 wide and 346 / 2 * 3
            // = 519 tall.
            coverImageParams.width = (int) (((float) (getResources().getDisplayMetrics().widthPixels) - 14.0f * density) / 3.0f);
            coverImageParams.height = (int) (((float) coverImageParams.width) / 2.0f * 3.0f);
            this.coverImage.setLayoutParams(coverImageParams);
        }
        // Clears the previous cover and selection mark so a reused cell shows nothing stale before
        // the next bind.
        this.coverImage.setAsyncImage(null);
        this.selectedImage.setVisibility(View.GONE);
    }

    /**
     * A null templateInfo leaves the cell unchanged, keeping the previous template and request id.
     */
    public void bind(TemplateSet templateInfo, int selectedId) {
        if (templateInfo != null) {
            this.template = templateInfo;
            this.nameText.setText(templateInfo.name);
            // A fresh id per bind lets late results for a recycled view be ignored
            this.requestId += 1;
            DisplayOptions displayOption = new DisplayOptions();
            displayOption.requestWidth = this.coverImage.getWidth();
            displayOption.requestHeight = this.coverImage.getHeight();
            // The id travels in the options tag so onLoadComplete can tell which bind a result
            // belongs to.
            displayOption.tag = this.requestId;
            // Without a coverUrl, no download starts and imageRequest keeps any earlier request.
            if (templateInfo.coverUrl != null) {
                this.imageRequest = AppContext.getDownloader().loadImage(TemplateManager.adaptUrl(templateInfo.coverUrl, templateInfo.templateSetId), this, displayOption);
            }
            if (this.selectedImage != null) {
                if (templateInfo.templateSetId == selectedId) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setSelected(int selectedId) {
        // A matching id shows the mark. Otherwise the mark is hidden only if currently visible, so
        // with no bound template any visible mark is hidden.
        if (this.template != null && this.template.templateSetId == selectedId) {
            this.selectedImage.setVisibility(View.VISIBLE);
        } else if (this.selectedImage.getVisibility() == View.VISIBLE) {
            this.selectedImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The root and the preview button share this listener, so the view id decides which
        // callback fires. The preview callback gets the button, and the cell callback gets this
        // view.
        int pid = v.getId();
        if (pid == IdRes.previewBtn) {
            if (this.previewClickListener != null && this.previewButton != null) {
                this.previewClickListener.onItemClick(this.previewButton, this.position);
            }
        } else if (pid == IdRes.item_template && this.templateClickListener != null) {
            this.templateClickListener.onItemClick(this, this.position);
        }
    }

    public void setTemplateClickListener(TemplateItemClickListener listener) {
        this.templateClickListener = listener;
    }

    public void setPreviewTemplateClickListener(TemplateItemClickListener listener) {
        this.previewClickListener = listener;
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
    }

    @Override
    public void onLoadStarted(ImageRequest request) {
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean interrupted) {
        Log.d("TemplateItemView", "loaded " + request.getUrl());
        Drawable drawable = request.getDrawable();
        long currentId = 0L;
        // A missing or non-Long tag gives id 0, which matches only if requestId is 0.
        if (request.getOptions().tag != null && request.getOptions().tag instanceof Long) {
            currentId = (Long) request.getOptions().tag;
        }
        // A completed load is posted to the UI thread. An interrupted one is applied immediately
        // on the calling thread, under the same id check.
        if (!interrupted) {
            ThreadUtils.runOnUiThread(new TemplateImageRunnable(this, currentId, drawable));
        } else if (this.requestId == currentId && this.coverImage != null && drawable != null) {
            this.coverImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void onProgress(ImageRequest request, float progress) {
    }

    @Override
    public void recycle() {
        Logger.log("TemplateItemView", "onRecycled");
        // Runs when the grid scraps the view; the cover is emptied and imageRequest is cancelled
        // so the next item starts clean.
        if (this.coverImage != null) {
            this.coverImage.setImageDrawable(null);
        }
        if (this.imageRequest != null) {
            this.imageRequest.cancel();
        }
    }
}
