/*
 * Shows recommended boards as one RecommendBoardView row, present only when the board list is
 * non-empty. setBoards stores the profile and copies the boards, and getView pushes colors, the
 * suppressed flag, profile, board list and click listeners into the view on each bind. Setters
 * other than setBoards do not notify the list, so their values appear only when rows are next
 * bound.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.module.detail.ColorRes;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.ui.widget.RecommendBoardView;

import java.util.ArrayList;

public class RecommendBoardAdapter extends BaseAdapter {
    private static int boardCount = 3;
    private Context context;
    private View.OnClickListener avatarClickListener;
    private View.OnClickListener boardClickListener;
    private int boardWidth;
    private int visibleBoardCount = boardCount;
    /**
     * Holds three view ids, as many as boardCount.
     */
    private int[] boardViewIds = {DetailViewIds.recommendBoard1, DetailViewIds.recommendBoard2, DetailViewIds.recommendBoard3};
    private boolean suppressed = false;
    private Profile profile = null;
    private ArrayList<BoardBatch> boardBatches = new ArrayList<>();
    private int backgroundColor;
    private int wordsColor;
    private int dividingLineColor;

    public RecommendBoardAdapter(Context context) {
        this.context = context;
        // Colors are read from resources as defaults, which the color setters replace.
        this.boardWidth = (int) this.context.getResources().getDimension(DimenRes.dp80);
        this.backgroundColor = this.context.getResources().getColor(ColorRes.color_b4);
        this.wordsColor = this.context.getResources().getColor(ColorRes.color_t1_content);
        this.dividingLineColor = this.context.getResources().getColor(ColorRes.color_l2);
    }

    public void setBoards(Profile profile, ArrayList<BoardBatch> boardBatches) {
        // The profile is always replaced, even by null, but a null board list leaves the previous
        // boards in place, while a non-null one replaces them.
        this.profile = profile;
        if (boardBatches != null) {
            if (!this.boardBatches.isEmpty()) {
                this.boardBatches.clear();
            }
            this.boardBatches.addAll(boardBatches);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        // The count is 1 when there are boards; getItem returns the whole list.
        return (this.boardBatches == null || this.boardBatches.isEmpty()) ? 0 : 1;
    }

    public Object getItem(int position) {
        return this.boardBatches;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new RecommendBoardView(this.context);
        }
        convertView.setTag(DetailViewIds.sketchpadDesc, Integer.valueOf(position));
        // Tagged with its position under sketchpadDesc and with item type 4 under
        // board_batch_item_type.
        convertView.setTag(DetailViewIds.board_batch_item_type, Integer.valueOf(4));
        RecommendBoardView view = (RecommendBoardView) convertView;
        view.setSuppressed(this.suppressed);
        view.setBackgroundColor(this.backgroundColor);
        view.setWordsColor(this.wordsColor);
        view.setDividingLineColor(this.dividingLineColor);
        // A null profile is not pushed, so a recycled view keeps the one it showed before.
        if (this.profile != null) {
            view.setProfile(this.profile);
        }
        if (this.boardBatches != null) {
            // The view is passed the adapter's own list object, which setBoards later clears and
            // refills.
            view.setBoardList(this.boardBatches);
        }
        // Listeners are reapplied only when set; a null one leaves the view's previous listener in
        // place.
        if (this.boardClickListener != null) {
            view.setOnBoardClickListener(this.boardClickListener);
        }
        if (this.avatarClickListener != null) {
            view.setOnAvatarClickListener(this.avatarClickListener);
        }
        return convertView;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setWordsColor(int color) {
        this.wordsColor = color;
    }

    public void setDividingLineColor(int color) {
        this.dividingLineColor = color;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void setAvatarClickListener(View.OnClickListener listener) {
        this.avatarClickListener = listener;
    }

    public void setBoardClickListener(View.OnClickListener listener) {
        this.boardClickListener = listener;
    }
}
