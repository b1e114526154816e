package com.tencent.tin.debug.console;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows log lines as small TextViews, reading from its own copy of a LogBuffer
 * rather than from the buffer itself.
 */
class LogListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<CharSequence> items = new ArrayList<>();

    @Override
    public Object getItem(int index) {
        return getLine(index);
    }

    public LogListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes a snapshot through copyTo, so later changes to the buffer show only after another
     * setBuffer call; a null buffer leaves the list empty.
     */
    public void setBuffer(LogBuffer buf) {
        items.clear();
        if (buf != null) {
            buf.copyTo(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public CharSequence getLine(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are assumed to be TextViews made by this method; new ones get text size 10
        // once, and only the text changes per row.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(inflater.getContext());
            view.setTextSize(10.0f);
        }
        view.setText(getLine(position));
        return view;
    }
}
