/*
 * Backs the board grid with a "new board" cell at position 0 followed by the boards, so every
 * board index is shifted by one. setBoards replaces the list and appendBoards extends it. Both
 * listener setters also call notifyDataSetChanged so that visible cells pick up the new listener.
 * getView makes or reuses the matching cell type and hands it its board and click callback.
 */
package com.tencent.tin.module.module_publish.adapter;

import QUALEBEX.Board;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.module.module_publish.callback.BoardClickCallback;
import com.tencent.tin.module.module_publish.view.SelectBoardItemView;
import com.tencent.tin.module.module_publish.view.SelectBoardNew;

import java.util.ArrayList;

/**
 * The board picker's grid: a "new board" cell first, then one cell per board.
 */
public class BoardAdapter extends BaseAdapter
{
  private static final int TYPE_NEW = 0;
  private static final int TYPE_BOARD = 1;

  private final ArrayList<Board> boards = new ArrayList<Board>();
  private BoardClickCallback boardClickListener;
  private View.OnClickListener newBoardClickListener;

  public void setBoards(ArrayList<Board> boardList)
  {
    boards.clear();
    if (boardList != null)
    {
      boards.addAll(boardList);
    }
    notifyDataSetChanged();
  }

  public void appendBoards(ArrayList<Board> boardList)
  {
    if (boardList != null)
    {
      boards.addAll(boardList);
    }
    notifyDataSetChanged();
  }

  public void setOnBoardClickListener(BoardClickCallback listener)
  {
    this.boardClickListener = listener;
    notifyDataSetChanged();
  }

  public void setOnNewBoardClickListener(View.OnClickListener listener)
  {
    this.newBoardClickListener = listener;
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    // One more than the board count, so an empty board list still shows the new-board cell with a
    // count of 1.
    return boards.size() + 1;
  }

  @Override
  public Object getItem(int position)
  {
    // Position 0 has no board; position 3 maps to boards.get(2).
    return position == 0 ? null : boards.get(position - 1);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public int getViewTypeCount()
  {
    // Two view types keep the list from recycling a new-board cell as a board cell, or the
    // reverse.
    return 2;
  }

  @Override
  public int getItemViewType(int position)
  {
    return position == 0 ? TYPE_NEW : TYPE_BOARD;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (position == 0)
    {
      SelectBoardNew newView = convertView instanceof SelectBoardNew ? (SelectBoardNew) convertView : new SelectBoardNew(parent.getContext());
      newView.adjustPlaceHolderHeight();
      newView.setOnClickListener(newBoardClickListener);
      return newView;
    }
    SelectBoardItemView itemView = convertView instanceof SelectBoardItemView ? (SelectBoardItemView) convertView : new SelectBoardItemView(parent.getContext());
    // The cell receives its grid position, not its board index, which is position - 1.
    itemView.setPosition(position);
    itemView.setBoardInfo(boards.get(position - 1));
    itemView.setBoardClickListener(boardClickListener);
    return itemView;
  }
}
