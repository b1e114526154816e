/*
 * Re-exports the board picker's three layout ids from the common R class so that publish code can
 * refer to them through this package.
 */
package com.tencent.tin.module.module_publish;

import com.tencent.tin.common.R;

/**
 * Layouts of the board picker.
 */
public final class LayoutRes {
  public static final int activity_select_board = R.layout.activity_select_board;
  public static final int item_select_board = R.layout.item_select_board;
  public static final int view_select_board_new = R.layout.view_select_board_new;
}
