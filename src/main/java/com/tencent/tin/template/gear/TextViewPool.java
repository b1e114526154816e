/*
 * Lazily created pool of TinTextView widgets built from the application context. The pool makes
 * new views through create. On release, it resets layout and text properties that callers may have
 * changed before the view is returned. Callers get the pool from getInstance, which initializes it
 * on first use.
 */
package com.tencent.tin.template.gear;

import android.content.Context;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.widget.TinTextView;

public class TextViewPool extends ObjectPool {
    private static TextViewPool instance = null;

    private TextViewPool(Context context, int size, int reserved) {
        super(context, size, reserved);
    }

    @Override
    protected Object create() {
        return createView();
    }

    @Override
    public void release(Object item) {
        // Release goes through configureView, whose super.release calls ObjectPool's release
        // rather than this override, so the call does not loop.
        configureView((TinTextView) item);
    }

    protected TinTextView createView() {
        return new TinTextView(context);
    }

    /**
     * Only the first call builds and fills the pool; the contexts of later calls are ignored.
     */
    public static void initPool(Context context) {
        if (instance == null) {
            instance = new TextViewPool(context, 10, 5);
            instance.refill();
        }
    }

    public static TextViewPool getInstance() {
        TextViewPool.initPool(AppContext.getApplication());
        return instance;
    }

    /**
     * Returns the view to the base pool first and then resets single-line mode, hint, spacing, max
     * width, padding, ellipsizing and drawable padding.
     */
    public void configureView(TinTextView v) {
        super.release(v);
        v.setSingleLine(false);
        v.setHint("");
        v.setLineSpacing(0.0F, 1.0F);
        v.setMaxWidth(Integer.MAX_VALUE);
        v.setPadding(0, 0, 0, 0);
        v.setEllipsize(null);
        v.setCompoundDrawablePadding(0);
    }
}
