/*
 * Crop screen for a single image. It reads a clip rect, image path and requested size from the
 * host activity's intent and loads the image through the app downloader, with this fragment as
 * listener. The image shows in a CropImageView driven by a TransformGestureController. On OK the
 * cropped pixel rect becomes fractions of the drawable's intrinsic width and is returned under
 * EXTRA_CLIP_RECT with RESULT_OK; cancel returns RESULT_CANCELED. onCreateView runs onRefresh
 * before onTabSelected because the load callback writes into cropView.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Rect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.PageEditorLayouts;
import com.tencent.tin.widget.imageView.CropImageView;
import com.tencent.tin.widget.imageView.TransformGestureController;

public class MetroClipFragment extends TinRedirectFragment implements View.OnClickListener, RequestListener
{
    private static final String TAG = MetroClipFragment.class.getSimpleName();

    private View rootView;
    private CropImageView cropView;

    private TransformGestureController positionController;
    private Rect clipRect;

    private Drawable imageDrawable;

    private boolean imageLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        this.setNavigateVisible(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(PageEditorLayouts.fragment_metro_clip, container, false);

        this.onRefresh();
        this.onTabSelected();

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // clear image
        imageDrawable = null;
        // Setting null detaches the old drawable from the view before the view hierarchy is
        // destroyed.
        cropView.setImageDrawable(imageDrawable);
        super.onDestroyView();
    }

    private void onRefresh()
    {
        positionController = new TransformGestureController(getActivity(), 1);
        // On OK this same object is mutated in place and sent back, so a missing extra would fail
        // at that point.
        clipRect = (Rect) getActivity().getIntent().getSerializableExtra(MetroClipActivity.EXTRA_CLIP_RECT);

        cropView = (CropImageView) rootView.findViewById(PageEditorIds.photoView);
        cropView.setTransformEnabled(true);
        cropView.setImagePositionController(positionController);
        cropView.setClipRect(clipRect);

        rootView.findViewById(PageEditorIds.cancel_btn).setOnClickListener(this);
        rootView.findViewById(PageEditorIds.ok_btn).setOnClickListener(this);
    }

    private void onTabSelected()
    {
        // 显示选中图片
        final Intent intent = getActivity().getIntent();
        final String path = intent.getStringExtra(MetroClipActivity.EXTRA_PATH);
        final DisplayOptions options = new DisplayOptions();
        options.decodeInBackground = false;
        // The requested decode size falls back to 750 by 750 when the intent lacks the width or
        // height extra.
        options.requestWidth = intent.getIntExtra(MetroClipActivity.EXTRA_CLIP_WIDTH, 750);
        options.requestHeight = intent.getIntExtra(MetroClipActivity.EXTRA_CLIP_HEIGHT, 750);
        options.displayOnMainThread = true;

        AppContext.getDownloader().loadImage(path, this, options);
        imageLoading = true;
    }

    @Override
    public void onLoadCanceled(final ImageRequest request)
    {
        imageLoading = false;
    }

    @Override
    public void onLoadStarted(final ImageRequest request)
    {
        imageLoading = false;
    }

    @Override
    public void onLoadComplete(final ImageRequest request, final boolean fromCache)
    {
        // With a null request nothing is shown and imageDrawable stays null, which makes the OK
        // button do nothing.
        if (request != null)
        {
            imageDrawable = request.getDrawable();
            cropView.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void onProgress(final ImageRequest request, final float current)
    {
    }

    @Override
    public void onClick(View v)
    {
        final int viewId = v.getId();
        if (viewId == PageEditorIds.ok_btn)
        {
            // Without a loaded image the OK click returns before finishFragment, so the screen
            // stays open.
            if (imageDrawable == null)
            {
                return;
            }
            android.graphics.Rect outRect = cropView.getCroppedRect();

            // All four values are divided by the intrinsic width. For example, a 1000-wide
            // drawable cropped at left 100, top 200, size 500 by 400 gives x 0.1, y 0.2, width 0.5
            // and height 0.4.
            clipRect.x = (float) (outRect.left) / imageDrawable.getIntrinsicWidth();
            clipRect.y = (float) (outRect.top) / imageDrawable.getIntrinsicWidth();
            clipRect.width = (float) (outRect.width()) / imageDrawable.getIntrinsicWidth();
            clipRect.height = (float) (outRect.height()) / imageDrawable.getIntrinsicWidth();

            final Intent result = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putSerializable(MetroClipActivity.EXTRA_CLIP_RECT, clipRect);
            result.putExtras(bundle);

            this.setResultWithData(Activity.RESULT_OK, result);
        }
        else if (viewId == PageEditorIds.cancel_btn)
        {
            this.setResultCode(Activity.RESULT_CANCELED);
        }
        // Reached for cancel, for OK with an image, and for any other id, the last without setting
        // a result.
        this.finishFragment();
    }
}
