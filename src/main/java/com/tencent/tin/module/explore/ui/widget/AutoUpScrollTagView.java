/*
 * Tag tile that shows a tag's name over a mask color and flips through its photos upward. setTag
 * fills the TagPhotoAdapter behind the AdapterViewFlipper. Each showNextTag call then slides the
 * current photo out through the top while the next one slides in from the bottom. clearPhotos
 * empties the adapter.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.Tag;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.tin.base.Recyclable;
import com.tencent.tin.module.explore.Animators;
import com.tencent.tin.module.explore.LayoutIds;
import com.tencent.tin.module.explore.ViewIds;
import com.tencent.tin.module.explore.ui.adapter.TagPhotoAdapter;
import com.tencent.tin.widget.TinTextView;

public class AutoUpScrollTagView extends FrameLayout implements Recyclable {
    private TagPhotoAdapter adapter;
    private AdapterViewFlipper flipper;
    private ObjectAnimator inAnimator = null;
    private ImageView coverMaskView;
    public TinTextView nameView;
    /**
     * Public slot for the caller's list position; nothing in this view reads it.
     */
    public int position;
    private ObjectAnimator outAnimator = null;

    public AutoUpScrollTagView(Context context) {
        super(context);
        init();
    }

    public AutoUpScrollTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoUpScrollTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initViews();
        setupListeners();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.tin_widget_recommend_tag_item, this);
        this.nameView = (TinTextView) rootView.findViewById(ViewIds.recommendTagName);
        this.coverMaskView = (ImageView) rootView.findViewById(ViewIds.recommendTagCoverMask);
        this.flipper = (AdapterViewFlipper) rootView.findViewById(ViewIds.recommendTagViewFlipper);
        this.adapter = new TagPhotoAdapter(getContext());
        this.flipper.setAdapter(this.adapter);
    }

    private void setupListeners() {
    }

    public void setTag(Tag pTag) {
        if (pTag != null) {
            // The mask color is cast to int and used as an ARGB value for a flat ColorDrawable.
            this.coverMaskView.setImageDrawable(new ColorDrawable((int) pTag.maskColor));
            // The photo list goes to the adapter as is, null included, and the name is replaced
            // only when it is non-empty.
            this.adapter.setPhotos(pTag.photoList);
            if (pTag.photoList != null) {
            }
            if (!TextUtils.isEmpty(pTag.name)) {
                this.nameView.setText(pTag.name);
            }
        }
    }

    public void setPosition(int pPosition) {
        this.position = pPosition;
    }

    public void showNextTag() {
        // The animators are built only on the first call, so the flipper height at that moment
        // fixes their travel for every later flip. With a height of 300, the incoming view moves
        // from 300 to 0 and the outgoing one from 0 to -300. A first call made before layout reads
        // a height of 0, and that zero travel is then kept.
        float flipperHeight = (float) this.flipper.getHeight();
        if (this.inAnimator == null) {
            this.inAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), Animators.tin_explore_slide_in_from_bottom);
            this.inAnimator.setFloatValues(new float[]{flipperHeight, 0.0f});
            this.flipper.setInAnimation(this.inAnimator);
        }
        if (this.outAnimator == null) {
            this.outAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), Animators.tin_explore_slide_out_to_top);
            this.outAnimator.setFloatValues(new float[]{0.0f, -flipperHeight});
            this.flipper.setOutAnimation(this.outAnimator);
        }
        this.flipper.showNext();
    }

    public void clearPhotos() {
        this.adapter.clear();
    }

    @Override
    public void recycle() {
    }
}
