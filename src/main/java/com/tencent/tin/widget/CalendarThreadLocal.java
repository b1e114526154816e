/*
 * Gives each thread its own lazily created Calendar, since Calendar is not thread-safe; the first
 * get() on a thread builds it through newCalendar.
 */
package com.tencent.tin.widget;

import java.util.Calendar;

/**
 * 每个线程一个 Calendar
 */
class CalendarThreadLocal extends ThreadLocal<Calendar> {
    final TinPullToRefreshGridView gridView;

    CalendarThreadLocal(TinPullToRefreshGridView view) {
        this.gridView = view;
    }

    protected Calendar newCalendar(){
        return Calendar.getInstance();
    }

    @Override
    protected Calendar initialValue() {
        return newCalendar();
    }
}
