/*
 * A grid cell showing one board: its cover image, its name, and a no-photo hint when the board is
 * empty. setPosition sizes the cover from the screen width and places the hint relative to that
 * height, so the hint offset depends on the height set just before. setBoardInfo stores the board
 * that onClick later reads, and a click on the cell passes that board's id, name and template set
 * id to the callback set by setBoardClickListener.
 */
package com.tencent.tin.module.module_publish.view;

import QUALEBEX.Board;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.LayoutRes;
import com.tencent.tin.module.module_publish.callback.BoardClickCallback;
import com.tencent.tin.widget.imageView.BoardImageView;

public class SelectBoardItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * An opaque white color drawable shared by every instance of this view.
     */
    private static Drawable transparentDrawable = new ColorDrawable(0xFFFFFFFF);

    private View itemView;
    private int position;

    private BoardImageView coverView;
    private TextView nameView;
    private RelativeLayout noPhotoView;

    private BoardClickCallback clickListener;
    private Board board;

    public SelectBoardItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout and returns this view, so the id
        // and click listener below apply to the whole cell.
        itemView = LayoutInflater.from(getContext()).inflate(LayoutRes.item_select_board, this);
        itemView.setId(IdRes.item_board);
        itemView.setOnClickListener(this);

        coverView = (BoardImageView) itemView.findViewById(IdRes.coverImage);
        nameView = (TextView) itemView.findViewById(IdRes.boardName);
        noPhotoView = (RelativeLayout) itemView.findViewById(IdRes.noPhoto);
    }

    /**
     * Stores the position, then sets the cover height and the hint's top margin from the current
     * display metrics.
     */
    public void setPosition(int position) {
        this.position = position;

        final Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        final float density = dm.density;

        RelativeLayout.LayoutParams imageParams = null;
        if (coverView != null) {
            imageParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        }

        // 调整显示的图片的大小
        if (imageParams != null) {
            // Fits three cells across the screen width less 14 dp, with a 2:3 cover. For example,
            // 1080 px at density 3 gives 1038, so each cell is 346 px wide and 519 px tall.
            float specificWidth = dm.widthPixels - density * 14;
            int itemWidth = (int) (specificWidth / 3);
            int imgHeight = (int) (itemWidth / 2f * 3);

            imageParams.height = imgHeight;
            coverView.setLayoutParams(imageParams);
        }

        // 调整无图提示的位置
        RelativeLayout.LayoutParams noPhotoParams = null;
        if (noPhotoView != null) {
            noPhotoParams = (RelativeLayout.LayoutParams) noPhotoView.getLayoutParams();
        }

        if (noPhotoParams != null) {
            // Puts the hint seven elevenths down the cover, so a 519 px cover gives a 330 px top
            // margin.
            noPhotoParams.setMargins(0, (int) (imageParams.height * 7f / 11), 0, 0);
            noPhotoView.setLayoutParams(noPhotoParams);
        }
    }

    public void setBoardInfo(Board board) {
        Logger.info("SelectBoardItemView", "setBoard bid:" + (board != null ? board.bid : null));
        this.board = board;
        if (board != null) {
            if (coverView != null && board.cover != null) {
                // Keeps only the low 24 bits of bgColor and forces full alpha, so 0x123456 becomes
                // 0xff123456.
                coverView.setBackgroundColor(0xff000000 + (int) (board.cover.bgColor & 0xffffff));
                // Only the URL stored under key 1 is loaded, and only when it is not null.
                if (board.cover.urls != null && board.cover.urls.containsKey(1)
                        && board.cover.urls.get(1).url != null) {
                    Logger.info("BoardItemView",
                            "url: " + board.cover.urls.get(1).url + " , color: "
                                    + 0xff000000
                                    + (int) (board.cover.bgColor & 0xffffff));
                    coverView.setPhoto(board.cover.urls.get(1), false);
                }
            }

            if (nameView != null && board.name != null) {
                nameView.setText(board.name);
            }

            if (noPhotoView != null) {
                // The hint shows only when both the batch count and the photo count are zero.
                if (board.batchNum > 0 || board.photoNum > 0) {
                    noPhotoView.setVisibility(GONE);
                } else {
                    noPhotoView.setVisibility(VISIBLE);
                }
            }


        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the cell itself are forwarded, and nothing is sent until both a board and
        // a listener are set.
        if (v.getId() == IdRes.item_board) {
            if (clickListener != null && board != null) {
                clickListener.onBoardClick(board.bid, board.name, board.templateSetId);
            }
        }
    }

    public void setBoardClickListener(BoardClickCallback listener) {
        clickListener = listener;
    }
}
