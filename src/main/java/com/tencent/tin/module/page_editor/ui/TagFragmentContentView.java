/*
 * Relative layout that inflates its own content from fragment_tag001 in every constructor. It
 * forwards size changes and intercepted touch events to an optional EditorGestureCallback. Size
 * changes reach the callback's onScrollChanged with the new and old width and height.
 */
package com.tencent.tin.module.page_editor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tencent.tin.module.page_editor.PageEditorLayouts;

public class TagFragmentContentView extends RelativeLayout {
    private EditorGestureCallback callback;

    public TagFragmentContentView(Context context) {
        super(context);

        initView();
    }

    public TagFragmentContentView(Context context, AttributeSet attr) {
        super(context, attr);

        initView();
    }

    public TagFragmentContentView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        LayoutInflater.from(this.getContext()).inflate(
                PageEditorLayouts.fragment_tag001, this, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (callback != null) {
            callback.onScrollChanged(w, h, oldw, oldh);
        }
    }


    /**
     * Passing null stops the forwarding, since both hooks check for null.
     */
    public void setContentViewListener(EditorGestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each event passing the intercept stage is reported first. Interception is then left to
        // the default, so child views still receive the events.
        if (callback != null) {
            callback.onTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }


}
