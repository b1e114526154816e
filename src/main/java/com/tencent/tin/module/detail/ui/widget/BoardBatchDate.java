/*
 * Text view that shows a millisecond timestamp as a dotted year.month.day date.
 */
package com.tencent.tin.module.detail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tin.widget.TinTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a story's date, e.g. "2015.06.18", from a timestamp in milliseconds.
 */
public class BoardBatchDate extends TinTextView {

    public BoardBatchDate(Context context) {
        super(context);
    }

    public BoardBatchDate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(long date) {
        // A fresh formatter is made for each call; the device's default time zone decides the day,
        // so one timestamp can show different dates in different zones.
        setText(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(date)));
    }
}
