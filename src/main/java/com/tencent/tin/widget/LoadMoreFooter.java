/*
 * Builds its spinner and label in code and shows one of four states chosen by setState. The owning
 * grid reads the state field so that it neither starts a second load nor retries on its own after
 * a failure.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The footer of a load-more list: loading (spinner and text), failed (the message, tap to retry),
 * no more, or hidden.
 */
class LoadMoreFooter extends LinearLayout
{
    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_FAILED = 2;
    static final int STATE_NO_MORE = 3;

    /**
     * Texts shown to the user in Chinese: loading, failed with tap to retry, and no more.
     */
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_FAILED = "加载失败，点击重试";
    private static final String TEXT_NO_MORE = "没有更多了";

    private final ProgressBar progressBar;
    private final TextView textView;
    private String loadingText = TEXT_LOADING;
    int state = STATE_IDLE;

    LoadMoreFooter(Context context)
    {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Twelve density-independent pixels on each side, e.g. 24 px at density 2.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        addView(progressBar);
        addView(textView);
        // A new footer starts hidden.
        setState(STATE_IDLE, null);
    }

    void setLoadingText(String text)
    {
        loadingText = text == null ? TEXT_LOADING : text;
        // In other states the new text waits until the next switch to loading.
        if (state == STATE_LOADING)
            textView.setText(loadingText);
    }

    void setState(int state, String message)
    {
        this.state = state;
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        switch (state)
        {
        case STATE_LOADING:
            textView.setText(loadingText);
            break;
        case STATE_FAILED:
            // A null or empty message falls back to the default failure text.
            textView.setText(message == null || message.length() == 0 ? TEXT_FAILED : message);
            break;
        case STATE_NO_MORE:
            textView.setText(TEXT_NO_MORE);
            break;
        default:
            textView.setText("");
            break;
        }
        // Idle hides the whole footer, so it takes no room; every other state shows it.
        setVisibility(state == STATE_IDLE ? GONE : VISIBLE);
    }
}
