/*
 * One tag label inflated from a layout. setStyle sets its padding for the horizontal tag bar and
 * gives type 0 a leading icon, while setTagInfo sets the text. setOnTagClickListener wraps a
 * BoardClickListener in a click handler that also receives this view.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.module.module_profile.DrawableIds;
import com.tencent.tin.module.module_profile.LayoutRes;
import com.tencent.tin.module.module_profile.ProfileViewIds;
import com.tencent.tin.module.module_profile.profile.callback.BoardClickListener;

public class ProfileTagView extends RelativeLayout {

    private View tagView;
    private TextView tagNameView;

    /**
     * Index set by setStyle; HorizontalTagsView passes the tag's position, so 0 is the first tag.
     */
    int tagType;

    public ProfileTagView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root returns this view, so the padding set in setStyle applies to
        // the tag itself.
        tagView = LayoutInflater.from(getContext()).inflate(LayoutRes.item_tag,this);
        tagNameView = (TextView) tagView.findViewById(ProfileViewIds.tagName);
    }

    public void setStyle(int type, int style, boolean last) {
        tagType = type;
        // 1793: tag shown in the horizontal tag bar
        if (style == 1793) {
            // 15dp on the left, and 15dp on the right for the last tag or 10dp for the others; at
            // density 2 that is 30px and 20px.
            if (last) {
                tagView.setPadding((int)(15 * this.getResources().getDisplayMetrics().density),
                        0,(int) (15 * this.getResources().getDisplayMetrics().density),0);
            } else {
                tagView.setPadding((int)(15 * this.getResources().getDisplayMetrics().density),
                        0,(int) (10 * this.getResources().getDisplayMetrics().density),0);
            }
        }
        if (tagType == 0) {
            // The icon needs explicit 14dp bounds because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, draws using the bounds already set.
            Drawable drawable = getResources().getDrawable(DrawableIds.selector_profile_all_tag);
            drawable.setBounds(0,0,(int)(14 * this.getResources().getDisplayMetrics().density),(int)(14 * this.getResources().getDisplayMetrics().density));
            tagNameView.setCompoundDrawablePadding((int)(4 * this.getResources().getDisplayMetrics().density));
            tagNameView.setCompoundDrawables(drawable,null,null,null);
        }
    }

    public void setTagInfo(String name) {
        tagNameView.setText(name);
    }

    public void setOnTagClickListener(BoardClickListener tagClickListener) {
       // Replaces any earlier click listener on the tag.
       setOnClickListener(new ProfileTagViewClickListener(this,tagClickListener));
    }
}
