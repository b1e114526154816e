/*
 * Abstract FrameLayout base for banners: each subclass must supply getType, and callers set and
 * read the public shown flag themselves.
 */
package com.tencent.tin.banner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class Banner extends FrameLayout {

    public boolean shown = false;

    private BannerDisplayListener displayListener;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDisplayListener(BannerDisplayListener l){
        this.displayListener = l;
    }

    public abstract int getType();

    /**
     * Stores nothing, so getPriority in this base class stays 0 whatever is passed.
     */
    public void setPriority(int priority){
    }

    public int getPriority(){
       return 0;
    }

}
