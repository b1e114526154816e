/*
 * Feeds a list view with board rows from a list the adapter owns: setBoards replaces it and
 * appendBoards extends it, and each then calls notifyDataSetChanged so the list asks again for
 * getCount and getView. Rows exist only while mode is 1, and any other mode reports zero items.
 * Each row is a BoardItemView that gets its position, its board, the editable flag and the click
 * listener.
 */
package com.tencent.tin.module.module_profile.profile.adapter;

import QUALEBEX.BoardBatch;
import QUALEBEX.Tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.component.debug.TimeTracer;
import com.tencent.tin.module.module_profile.profile.callback.BoardClickListener;
import com.tencent.tin.module.module_profile.profile.view.BoardItemFactory;
import com.tencent.tin.module.module_profile.profile.view.BoardItemView;

import java.util.ArrayList;

public class BoardAdapter extends BaseAdapter {

    protected ArrayList<BoardBatch> boards;
    protected ArrayList<Tag> tags;

    /**
     * Starts at 1, the only mode in which getCount reports rows; 2 is the only other value getView
     * checks.
     */
    private int mode = 1;

    /**
     * Read each time a row is bound, so a change reaches only rows bound after it, because this
     * setter does not refresh the list.
     */
    private boolean editable;
    private Context context;
    private BoardClickListener boardClickListener;

    public BoardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // While boards is still null, before any set or append, the count is 0, so getView is
        // never asked for a row.
        return mode == 1 && boards != null
                ? boards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mode == 1
                ? boards.get(position) : tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (mode == 1)
            view = createBoardView(position, convertView, parent);
        else if (mode == 2) {

        }
        return view;
    }

    private View createBoardView(int position, View convertView, ViewGroup parent) {
        TimeTracer.TimeRecord tr = TimeTracer.begin("getBoardView");
        View view;
        // A recycled view of some other type is not reused; a new item is built from the factory
        // instead, so the casts below always hold.
        if (convertView == null || !(convertView instanceof BoardItemView))
            view = BoardItemFactory.createBoardItemView(parent.getContext());
        else
            view = convertView;
        ((BoardItemView) view).setPosition(position);
        ((BoardItemView) view).setBoard(boards.get(position).board, editable);
        // When the listener is null, a recycled view keeps whatever listener it already had.
        if (boardClickListener != null)
            ((BoardItemView) view).setOnBoardClickListener(boardClickListener);
        TimeTracer.end(tr);
        return view;
    }

    public void setMode(int mode) {
        this.mode = mode;
        this.notifyDataSetChanged();
    }

    public void setBoardClickListener(BoardClickListener boardClickListener) {
        this.boardClickListener = boardClickListener;
    }

    /**
     * Copies the given items into the adapter's own list, so later edits to the caller's list are
     * not seen until the next set or append.
     */
    public void setBoards(ArrayList<BoardBatch> boards) {
        if (this.boards == null)
            this.boards = new ArrayList<BoardBatch>();
        else
            this.boards.clear();
        this.boards.addAll(boards);
        this.notifyDataSetChanged();
    }

    public void appendBoards(ArrayList<BoardBatch> boards) {
        if (this.boards == null) {
            this.boards = new ArrayList<BoardBatch>();
            this.boards.addAll(boards);
        } else
            this.boards.addAll(boards);
        this.notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
