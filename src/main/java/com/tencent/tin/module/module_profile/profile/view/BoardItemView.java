/*
 * Grid cell showing one Board. The constructor inflates the item layout into the view itself and
 * caches its children, setPosition pads and sizes the cell from its position and the screen width,
 * and setBoard fills in the cover, name, counts and badges. A click on the cell reports the last
 * position set to the BoardClickListener, and recycle releases the cover image.
 */
package com.tencent.tin.module.module_profile.profile.view;

import QUALEBEX.Board;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.common.util.CountFormatter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.module_profile.ColorResources;
import com.tencent.tin.module.module_profile.DrawableIds;
import com.tencent.tin.module.module_profile.LayoutRes;
import com.tencent.tin.module.module_profile.ProfileViewIds;
import com.tencent.tin.module.module_profile.profile.callback.BoardClickListener;
import com.tencent.tin.widget.imageView.BoardImageView;

public class BoardItemView extends RelativeLayout implements View.OnClickListener, Dismissible {
    private static Drawable emptyDrawable = new ColorDrawable(-1);
    private TextView boardName;
    private RelativeLayout boardInfo;
    private TextView photoNum;
    private TextView viewNum;
    private TextView praiseNum;
    private BoardImageView coverImage;
    private TextView commentNum;
    private BoardClickListener clickListener;
    private RelativeLayout noPhoto;
    private View rootView;
    /**
     * Index passed on by onClick; it is 0 until setPosition is called.
     */
    private int position;
    private ImageView shadowCover;
    private ImageView hasVideo;

    public BoardItemView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout and returns this view, so rootView is
        // the cell itself, and the id set next is the one onClick checks.
        rootView = inflater.inflate(LayoutRes.item_board, this);
        rootView.setId(ProfileViewIds.item_board);
        rootView.setOnClickListener(this);
        rootView.setBackgroundColor(getResources().getColor(ColorResources.color_t5_content));

        coverImage = ((BoardImageView) rootView.findViewById(ProfileViewIds.coverImage));
        coverImage.setBackgroundColor(getResources().getColor(ColorResources.color_b3));

        boardName = ((TextView) rootView.findViewById(ProfileViewIds.boardName));
        photoNum = ((TextView) rootView.findViewById(ProfileViewIds.photoNum));
        // The photo count is hidden from the start, though it is still given an icon and filled in
        // setBoard.
        photoNum.setVisibility(View.GONE);
        viewNum = ((TextView) rootView.findViewById(ProfileViewIds.viewNum));
        praiseNum = ((TextView) rootView.findViewById(ProfileViewIds.praiseNum));
        commentNum = ((TextView) rootView.findViewById(ProfileViewIds.commentNum));
        boardInfo = ((RelativeLayout) rootView.findViewById(ProfileViewIds.boardInfo));

        noPhoto = ((RelativeLayout) rootView.findViewById(ProfileViewIds.noPhoto));

        shadowCover = ((ImageView) rootView.findViewById(ProfileViewIds.shadowCover));
        hasVideo = ((ImageView) rootView.findViewById(ProfileViewIds.hasVideo));

        // Icon sizes are in dp converted to pixels, so at density 2 the 19dp photo icon is 38 by
        // 38 pixels. Bounds must be set because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws each drawable at its existing bounds.
        float scale = getResources().getDisplayMetrics().density;
        Drawable hasPictureIcon = getResources().getDrawable(DrawableIds.icon_white_pic);
        if (hasPictureIcon != null) {
            hasPictureIcon.setBounds(0, 0, (int) (19.0F * scale), (int) (19.0F * scale));
            photoNum.setCompoundDrawables(hasPictureIcon, null, null, null);
        }

        Drawable commentIcon = getResources().getDrawable(DrawableIds.icon_white_commomd);
        if (commentIcon != null) {
            commentIcon.setBounds(0, 0, (int) (13.0F * scale), (int) (13.0F * scale));
            commentNum.setCompoundDrawables(commentIcon, null, null, null);
        }

        Drawable praiseIcon = getResources().getDrawable(DrawableIds.icon_white_good);
        if (praiseIcon != null) {
            praiseIcon.setBounds(0, 0, (int) (13.0F * scale), (int) (13.0F * scale));
            praiseNum.setCompoundDrawables(praiseIcon, null, null, null);
        }

        Drawable viewIcon = getResources().getDrawable(DrawableIds.icon_look);
        if (viewIcon != null) {
            viewIcon.setBounds(0, 0, (int) (15.0F * scale), (int) (9.0F * scale));
            viewNum.setCompoundDrawables(viewIcon, null, null, null);
        }
    }

    public void setPosition(int position) {
        this.position = position;

        float scale = getResources().getDisplayMetrics().density;
        // Even and odd positions are padded as mirror images: even gets 1dp on the right, odd gets
        // 1dp on the left, and both get 2dp on top, so two neighbouring cells sit 2dp apart.
        if (position % 2 == 0) {
            rootView.setPadding(0, (int) (2.0F * scale), (int) (1.0F * scale), 0);
        } else {
            rootView.setPadding((int) (1.0F * scale), (int) (2.0F * scale), 0, 0);
        }

        RelativeLayout.LayoutParams params = null;
        if (coverImage != null) {
            params = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        }

        if (params != null) {
            // Cell width is half of the screen width minus 4dp, and the cover is 3/2 that tall. At
            // 1080 pixels and density 3: (1080 - 12) / 2 = 534 wide, and 534 / 2 * 3 = 801 high.
            int width = (int) ((getResources().getDisplayMetrics().widthPixels - 4.0F * scale) / 2.0F);
            int photoHeight = (int) (width / 2.0F * 3.0F);

            params.height = photoHeight;
            coverImage.setLayoutParams(params);
        }

        RelativeLayout.LayoutParams params2 = null;
        if (noPhoto != null) {
            params2 = (RelativeLayout.LayoutParams) noPhoto.getLayoutParams();
        }

        if (params2 != null) {
            // Places the no-photo block 7/11 of the way down the cover just sized: 801 * 7 / 11 =
            // 509 pixels after truncation.
            params2.setMargins(0, (int) (params.height * 7.0F / 11.0F), 0, 0);
            noPhoto.setLayoutParams(params2);
        }
    }

    public void setBoard(Board board, boolean animate) {
        // A null board leaves every child as it was.
        if (board != null) {
            Logger.info("BoardItemView", "setBoard bid:" + board.bid + ", name:" + board.name + ", photoNum:" + board.photoNum + ", viewNum:" + board.viewNum + ", likeNum:" + board.likeNum + ", commentNum:" + board.commentNum);

            // only reload the cover when its url differs from the one already shown
            if ((coverImage != null) && (board.cover != null) && (board.cover.urls != null)
                    && (board.cover.urls.containsKey(Integer.valueOf(1)))
                    && (board.cover.urls.get(Integer.valueOf(1)).url != null)
                    && ((coverImage.photo == null) || (!board.cover.urls.get(Integer.valueOf(1)).url.equals(coverImage.photo.url)))) {
                Logger.info("BoardItemView", "url: " + board.cover.urls.get(Integer.valueOf(1)).url + " , color: -16777216" + ((int) (board.cover.bgColor & 0xFFFFFF)));
                // -16777216 is 0xFF000000, so adding the low 24 bits of bgColor gives the cover
                // color fully opaque, for example 0x336699 becomes 0xFF336699. The old drawable is
                // cleared first.
                coverImage.setImageDrawable(null);
                coverImage.setBackgroundColor(-16777216 + ((int) (board.cover.bgColor & 0xFFFFFF)));
                coverImage.setPhoto(board.cover.urls.get(Integer.valueOf(1)), animate);
            }

            if ((boardInfo != null) && (board.cover != null)) {
                // Only a board with a cover recolors the info strip; otherwise the strip keeps its
                // previous color.
                int bgBoardInfo = backgroundColorFor(board.cover.bgColor);
                boardInfo.setBackgroundColor(bgBoardInfo);
            }

            if ((boardName != null) && (board.name != null)) {
                boardName.setText(board.name);
            }

            if (photoNum != null) {
                String num = CountFormatter.format(board.photoNum);
                photoNum.setText(num);
            }

            if (praiseNum != null) {
                String num = CountFormatter.format(board.likeNum);
                praiseNum.setText(num);
            }

            if (commentNum != null) {
                String num = CountFormatter.format(board.commentNum);
                commentNum.setText(num);
            }

            if (viewNum != null) {
                String num = CountFormatter.format(board.viewNum);
                viewNum.setText(num);
            }

            if (noPhoto != null) {
                // Any board set here hides the no-photo block and shows the info strip and the
                // shadow, whatever its photo count.
                noPhoto.setVisibility(View.GONE);
            }

            if (boardInfo != null) {
                boardInfo.setVisibility(View.VISIBLE);
            }

            if (shadowCover != null) {
                shadowCover.setVisibility(View.VISIBLE);
            }

            // Both branches set the visibility, so a reused cell never keeps the previous board's
            // video badge.
            if (board.videoNum > 0)
                hasVideo.setVisibility(View.VISIBLE);
            else {
                hasVideo.setVisibility(View.GONE);
            }
        }
    }

    // very light covers get a grey overlay, others a translucent version of the cover color
    private int backgroundColorFor(long bgColor) {
        // Splits the low 24 bits into channels. For 0xF0F0F0 all three are 240, above 220, so the
        // result is -1717986919, which is 0x99999999. Otherwise -1728053248 is 0x99000000, and
        // adding the RGB gives 0x99336699 for 0x336699. A channel of exactly 220 does not count as
        // light.
        int red = (int) (bgColor & 0xFF0000) >> 16;
        int green = (int) (bgColor & 0xFF00) >> 8;
        int blue = (int) (bgColor & 0xFF);
        if ((red > 220) && (green > 220) && (blue > 220)) {
            return -1717986919;
        }

        return -1728053248 + (int) (bgColor & 0xFFFFFF);
    }

    public void setOnBoardClickListener(BoardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onClick(View v) {
        // Fires only for the cell's own id, set in initViews, and only when a listener is
        // attached; the listener gets the clicked view and the stored position.
        if ((v.getId() == ProfileViewIds.item_board) &&
                (clickListener != null))
            clickListener.onItemClick(v, this.position);
    }

    /**
     * refreshCover refreshes the cover image, while recycle hands recycling on to the cover image.
     */
    public void refreshCover() {
        if (coverImage != null)
            coverImage.refresh();
    }

    @Override
    public void recycle() {
        Logger.info(BoardItemView.class.getSimpleName(), "onRecycled");
        coverImage.recycle();
    }
}
