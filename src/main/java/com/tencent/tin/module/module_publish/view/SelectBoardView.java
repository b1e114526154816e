/*
 * The board-selection screen: a title bar with a back button above a grid of boards. The grid's
 * adapter holds the board list, and setBoards, appendBoards and both click-listener setters pass
 * their work to it. Scroll events go to a BoardScrollListener and back presses go to a
 * BackClickListener, each given this view. The load-more callback is stored in a package-visible
 * field.
 */
package com.tencent.tin.module.module_publish.view;

import QUALEBEX.Board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.module.module_publish.ColorRes;
import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.LayoutRes;
import com.tencent.tin.module.module_publish.adapter.BoardAdapter;
import com.tencent.tin.module.module_publish.callback.BoardClickCallback;
import com.tencent.tin.module.module_publish.callback.BoardListView;
import com.tencent.tin.module.module_publish.callback.LoadMoreCallback;

import java.util.ArrayList;

public class SelectBoardView extends RelativeLayout implements BoardListView {
    private View rootView;
    private TextView titleView;

    GridView boardGrid;
    BoardAdapter boardAdapter;
    LoadMoreCallback loadMoreListener;

    public SelectBoardView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext())
                .inflate(LayoutRes.activity_select_board, this);
        // Fills the whole screen with the color_b3 resource as its background.
        rootView.setBackgroundColor(getResources().getColor(ColorRes.color_b3));

        boardGrid = (GridView) rootView.findViewById(IdRes.selectBoardList);
        boardAdapter = new BoardAdapter();
        boardGrid.setAdapter(boardAdapter);
        // The adapter is attached before any scroll listener, so the grid always has an adapter to
        // scroll.
        boardGrid.setOnScrollListener(new BoardScrollListener(this));

        initTitleBar();
    }

    private void initTitleBar() {
        titleView = (TextView) rootView.findViewById(IdRes.bar_title);
        // Sets the title bar text and shows the back button and the bottom divider, all from the
        // inflated layout.
        titleView.setText("选择故事");
        rootView.findViewById(IdRes.bar_back_button).setVisibility(View.VISIBLE);
        rootView.findViewById(IdRes.bar_back_button).setOnClickListener(new BackClickListener(this));
        rootView.findViewById(IdRes.bar_bottom_line).setVisibility(View.VISIBLE);
    }

    @Override
    public void setBoards(ArrayList<Board> boardList, boolean canLoadMore) {
        // Replaces the whole board list in the adapter, and nothing changes if there is no
        // adapter.
        if (boardAdapter != null) {
            boardAdapter.setBoards(boardList);
        }
    }

    @Override
    public void appendBoards(ArrayList<Board> boardList, boolean canLoadMore) {
        if (boardAdapter != null) {
            // Adds the new page of boards to the end of the existing list in the adapter.
            boardAdapter.appendBoards(boardList);
        }
    }

    @Override
    public void setOnBoardClickListener(BoardClickCallback listener) {
        if (boardAdapter != null) {
            boardAdapter.setOnBoardClickListener(listener);
        }
    }

    @Override
    public void setOnNewBoardClickListener(OnClickListener listener) {
        if (boardAdapter != null) {
            boardAdapter.setOnNewBoardClickListener(listener);
        }
    }

    @Override
    public void setOnLoadMoreListener(LoadMoreCallback listener) {
        // Only stores the load-more callback here, and nothing in this view calls it.
        loadMoreListener = listener;
    }
}
