/*
 * Page-wise board list: setBoards starts over and appendBoards adds a page, each with a flag
 * saying whether more may follow. Load-more requests come back through LoadMoreCallback.
 */
package com.tencent.tin.module.module_publish.callback;

import QUALEBEX.Board;

import android.view.View;

import java.util.ArrayList;

/**
 * The board picker's view, as the select-board screen drives it.
 */
public interface BoardListView {
  void setBoards(ArrayList<Board> boardList, boolean canLoadMore);

  void appendBoards(ArrayList<Board> boardList, boolean canLoadMore);

  void setOnBoardClickListener(BoardClickCallback listener);

  void setOnNewBoardClickListener(View.OnClickListener listener);

  void setOnLoadMoreListener(LoadMoreCallback listener);
}
