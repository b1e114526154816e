/*
 * Feeds Photo items to a RecyclerView as CoverImageView cells built in code, showing at most
 * maxCount items (10 by default). Each cell's width is the screen width minus twice a dp10 margin,
 * computed once when the adapter is created. At bind time the cell's position is stored as a tag
 * under the ExploreIds.nickName key, and the photo's URL at index 1 is loaded. PhotoClickListener
 * reads that tag back and reports the click together with the single board value set through
 * setBoard, not with the photo.
 */
package com.tencent.tin.module.explore.ui.adapter;

import QUALEBEX.BoardBatch;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.feedcomponent.ui.widget.CoverImageView;

import java.util.ArrayList;

/**
 * 照片适配器
 */
public class PhotoAdapter extends RecyclerView.Adapter implements Dismissible {
    private ArrayList<Photo> photos = new ArrayList<>();
    private int maxCount = 10;
    /**
     * Both fields are package-visible so PhotoClickListener can read them; board is the same value
     * for every cell.
     */
    PhotoItemClickListener clickListener;
    BoardBatch board = null;
    private View.OnClickListener clickHandler = new PhotoClickListener(this);

    private int itemWidth;
    private int coverWidth;

    {
        Resources resources = AppContext.getApplication().getResources();
        // The cast applies to the dimension before doubling; for example, a 1080 px screen with
        // dp10 = 30 px gives 1080 - 30 * 2 = 1020 px.
        itemWidth = TinBusinessService.screenWidth - (int) resources
                .getDimension(ExploreDimens.dp10) * 2;
        coverWidth = itemWidth;
    }

    public PhotoAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPhotoHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindPhoto((PhotoViewHolder) viewHolder, i);
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    @Override
    public void recycle() {
    }

    public PhotoViewHolder createPhotoHolder(ViewGroup viewGroup, int i) {
        CoverImageView coverImage = new CoverImageView(viewGroup.getContext());
        coverImage
                .setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // One shared handler serves all cells, and it recovers each cell's position from the keyed
        // tag set in bindPhoto.
        coverImage.setOnClickListener(clickHandler);

        PhotoViewHolder holder = new PhotoViewHolder(coverImage);

        return holder;
    }

    public void bindPhoto(PhotoViewHolder holder, int position) {
        if (holder.itemView == null) {
            return;
        } else if (!(holder.itemView instanceof CoverImageView)) {
            return;
        }

        CoverImageView image = (CoverImageView) holder.itemView;
        // The position is stored as an Integer under a keyed tag, so the view's plain tag stays
        // free, and the click handler reads it back from here.
        image.setTag(ExploreIds.nickName, position);
        Photo photo = photos.get(position);
        if (photo != null && photo.urls != null) {
            // The entry at index 1 of the photo's URL list is the one loaded.
            PhotoURL url = photo.urls.get(1);
            if (url != null) {
                image.loadCover(url, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at maxCount; for example, 25 photos with the default cap give 10, and a
        // null list gives 0.
        return photos != null ? (photos.size() > maxCount ? maxCount : photos.size()) : 0;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        // The caller's list reference is stored, not copied.
        this.photos = photos;

        notifyDataSetChanged();
    }

    /**
     * No redraw is needed, because the board is read only when a click is reported.
     */
    public void setBoard(BoardBatch board) {
        this.board = board;
    }

    public void setClickListener(PhotoItemClickListener listener) {
        clickListener = listener;
    }

}
