/*
 * Shows one template component as either a photo or a video, stacking a cover image, a video
 * surface (API 14 and later only), an EXIF badge, a duration strip, a play button and a loading
 * indicator in one frame. The component always comes from the view tag, so setTag must run before
 * bindPage, setPhotoUrl, setVideoUrl or loadPhoto. bindPage picks the overlays by mediaType and,
 * for video, may start muted playback with the four media listeners attached. The static
 * currentActivateVideo holds the one layout whose video is active; activateVideo, stopVideo,
 * stopCurrentVideo and recycle hand over or clear that slot, so starting another layout's video
 * stops the previous one first.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;
import QUALEBEX.Page;
import QUALEBEX.PhotoURL;
import QUALEBEX.TemplateSet;
import QUALEBEX.Video;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.utils.Pair;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ColorIds;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.util.ExifUtils;
import com.tencent.tin.lifecycle.BooleanListener;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.service.geo.GeoPoint;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.template.gear.TemplateManager;

import java.util.Map;

public class MediaLayout extends FrameLayout implements View.OnClickListener, Dismissible, BooleanListener {
    static final String TAG = MediaLayout.class.getSimpleName();
    /**
     * Shared by every instance; at most one layout is the active video at a time.
     */
    private static MediaLayout currentActivateVideo = null;
    /**
     * Reset to -1 together with the active slot in recycle.
     */
    private static int currentVideoIndex = -1;
    MaskEditImage imageView;
    TextureVideoView videoView;
    ImageView exifIcon;
    private int photoIconOffsetLeft;
    private int photoIconOffsetBottom;
    View playButton;
    View loadingView;
    boolean editable;
    private PageEditorLayout editor;
    private GeoPoint gpsData;
    Page page;
    private ImageRequest exifIconRequest;
    private View timeBackground;
    TextView durationText;
    private String path = "";
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    boolean recycled = false;
    /**
     * Read by activateVideo to decide whether to hide the cover and play button while the video
     * plays; stopVideo resets it to false.
     */
    boolean coverHidden = false;
    /**
     * Posted through this view's handler; stopVideo removes it so progress updates stop with
     * playback.
     */
    Runnable progressUpdater = new ProgressUpdater(this);
    int duration;
    MediaLayoutCallback mediaActionListener;

    @Override
    public void onChanged(boolean selected) {
        // Rebinds the same page without forcing a reload; passing selected through means a
        // selected layout never autoplays in bindPage.
        bindPage(page, false, selected);
    }

    public MediaLayout(Context context) {
        super(context);
        initViews();
        initListeners();
    }

    public MediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    public MediaLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initListeners();
    }

    /**
     * Children are added with addViewInLayout, which skips requestLayout during construction, and
     * their add order sets the z-order: the video surface is at the bottom, the cover image above
     * it hides the video until it is made invisible, and the loading view is on top.
     */
    private void initViews() {
        Context context = getContext();
        Resources res = context.getResources();
        // Below API 14 videoView stays null; every video path checks for null, and bindPage then
        // falls back to the photo branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            videoView = new TextureVideoView(context);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addViewInLayout(videoView, -1, params, true);
        }
        imageView = new MaskEditImage(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addViewInLayout(imageView, -1, params, true);
        photoIconOffsetLeft = res.getDimensionPixelSize(Dimens.photo_icon_offset_left);
        photoIconOffsetBottom = res.getDimensionPixelSize(Dimens.photo_icon_offset_bottom);
        exifIcon = new ImageView(context);
        exifIcon.setOnClickListener(this);
        params = new LayoutParams(res.getDimensionPixelSize(Dimens.exif_icon_width), res.getDimensionPixelSize(Dimens.exif_icon_height));
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        params.leftMargin = photoIconOffsetLeft;
        params.bottomMargin = photoIconOffsetBottom;
        this.addViewInLayout(exifIcon, -1, params, true);
        timeBackground = new View(context);
        timeBackground.setBackgroundResource(DrawableIds.video_time_pic);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(Dimens.dp50));
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        this.addViewInLayout(timeBackground, -1, params, true);
        durationText = new TextView(context);
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(Dimens.textSize_24px));
        durationText.setGravity(Gravity.CENTER_VERTICAL);
        durationText.setTextColor(res.getColor(ColorIds.white));
        params = new LayoutParams(300, res.getDimensionPixelSize(Dimens.video_icon_height));
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        params.leftMargin = photoIconOffsetLeft;
        params.bottomMargin = photoIconOffsetBottom;
        this.addViewInLayout(durationText, -1, params, true);
        playButton = new View(context);
        playButton.setBackgroundResource(DrawableIds.btn_content_mv_play);
        playButton.setOnClickListener(this);
        playButton.setVisibility(View.INVISIBLE);
        params = new LayoutParams(res.getDimensionPixelSize(Dimens.play_btn_width), res.getDimensionPixelSize(Dimens.play_btn_height));
        params.gravity = Gravity.CENTER;
        addViewInLayout(playButton, -1, params, true);
        // Inflated without a parent, so the params built below are the only ones the loading view
        // gets.
        loadingView = LayoutInflater.from(context).inflate(LayoutIds.layout_video_loading, null);
        loadingView.setVisibility(View.INVISIBLE);
        params = new LayoutParams(res.getDimensionPixelSize(Dimens.video_loading_label_width), res.getDimensionPixelSize(Dimens.video_loading_label_height));
        params.gravity = Gravity.CENTER;
        addViewInLayout(loadingView, -1, params, true);
    }

    private void initListeners() {
        infoListener = new MediaInfoListener(this);
        bufferingListener = new MediaBufferingListener(this);
        errorListener = new MediaErrorHandler(this);
        completionListener = new MediaCompletionHandler(this);
    }

    public MaskEditImage getImageView() {
        return imageView;
    }

    /**
     * Only for flexible-height components: the rect height follows the file's aspect ratio. For
     * example, a 400x300 image in a rect 200 wide gives h = 300 / 400 * 200 = 150. The pixel size
     * is written into urls entry 1 only when the height actually changed.
     */
    private void updatePhotoSize(String path, Component component) {
        Pair<Integer, Integer> size = ExifUtils.getImageSize(path);
        if (component.commonInfo.flexibleHeight == 1) {
            float h = (float) size.second.intValue() / size.first.intValue() * component.commonInfo.rect.width;
            if (component.commonInfo.rect.height != h) {
                component.commonInfo.rect.height = h;
                PhotoURL photoUrl = component.imageComp.photo.urls.get(1);
                photoUrl.width = size.first.intValue();
                photoUrl.height = size.second.intValue();
            }
        }
    }

    /**
     * Same ratio as updatePhotoSize, but taken from the size already stored in urls entry 1, so no
     * file is read.
     */
    public void applyPhotoHeight(Component component) {
        PhotoURL photoUrl = component.imageComp.photo.urls.get(1);
        if (component.commonInfo.flexibleHeight == 1) {
            float h = (float) photoUrl.height / photoUrl.width * component.commonInfo.rect.width;
            if (component.commonInfo.rect.height != h) {
                component.commonInfo.rect.height = h;
            }
        }
    }

    /**
     * Same rule as applyPhotoHeight, using the video's stored dimensions.
     */
    public void applyVideoHeight(Component component) {
        if (component.commonInfo.flexibleHeight == 1) {
            float h = component.imageComp.video.videoHeight / component.imageComp.video.videoWidth * component.commonInfo.rect.width;
            if (component.commonInfo.rect.height != h) {
                component.commonInfo.rect.height = h;
            }
        }
    }

    /**
     * The steps run in order: store the path, read GPS, resize the rect, reload EXIF, drop the old
     * drawable so it is not shown over the new path, tell the editor, switch to photo mode, then
     * request layout so the new rect height is applied.
     */
    public void setPhotoUrl(String path) {
        Component component = (Component) getTag();
        component.imageComp.photo.urls.get(1).url = path;
        readGpsData(component.imageComp.photo.exif);
        updatePhotoSize(path, component);
        refreshComponent(component);
        if (imageView.getDrawable() != null) {
            imageView.setImageDrawable(null);
        }
        if (editor != null) {
            editor.hasNoContent(component);
        }
        setMediaType(0);
        requestLayout();
    }

    public void setVideoUrl(String path) {
        Component component = (Component) getTag();
        // Created on demand so loadVideoInfo has somewhere to write.
        if (component.imageComp.video == null) {
            component.imageComp.video = new Video();
        }
        // A running video on this layout is stopped before its source changes.
        if (currentActivateVideo == this) {
            stopVideo();
            currentActivateVideo = null;
        }
        try {
            ComponentHelper.loadVideoInfo(component, path);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the views and media type are left as they were.
            return;
        }
        applyVideoHeight(component);
        if (imageView.getDrawable() != null) {
            imageView.setImageDrawable(null);
        }
        if (editor != null) {
            editor.hasNoContent(component);
        }
        setMediaType(1);
        requestLayout();
    }

    /**
     * Releases the player and restores the cover; the play button comes back only when not
     * editable, and the duration text returns to the full length.
     */
    public void stopVideo() {
        if (videoView != null) {
            videoView.release();
            imageView.setVisibility(View.VISIBLE);
            playButton.setVisibility(editable ? View.INVISIBLE : View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            durationText.setText(ComponentHelper.formatDuration(duration));
            removeCallbacks(progressUpdater);

        }
        // The static slot and coverHidden are cleared even when there is no video surface.
        if (currentActivateVideo == this) {
            currentActivateVideo = null;
        }
        coverHidden = false;
    }

    /**
     * True only when a player exists and reports playing; isVideoActive also counts a player that
     * is still preparing.
     */
    public boolean isVideoPlaying() {
        boolean playing = false;
        if (videoView != null) {
            MediaPlayer player = videoView.getPlayer();
            if (player != null) {
                playing = player.isPlaying();
            }
        }
        return playing;
    }

    public boolean isVideoActive() {
        return videoView != null && (videoView.isPlaying() || videoView.isPreparing());
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * An empty path loads no image, but GPS and the EXIF badge are still handled. A local path
     * first reloads EXIF through refreshComponent; an http path does not.
     */
    private void loadPhoto(boolean force) {
        Component component = (Component) getTag();
        String path = component.imageComp.photo.urls.get(1).url;
        if (path == null || path.isEmpty()) {
        } else if (path.startsWith("http")) {
            imageView.loadImage(path, component.imageComp.clipRect, force);
        } else {
            refreshComponent(component);
            imageView.loadImage(path, component.imageComp.clipRect, force);
        }
        readGpsData(component.imageComp.photo.exif);
        // The badge is fetched only when showExif is 1, the EXIF map is non-empty and the page has
        // template data; the request is kept so recycle can cancel it.
        if (component.imageComp.showExif == 1 && component.imageComp.photo.exif != null && !component.imageComp.photo.exif.isEmpty()
                && page != null && page.templateData != null) {
            TemplateSet templateSet = TemplateManager.getInstance().getTemplateSetById(page.templateData.templateSetId);
            if (templateSet.miscStyle != null) {
                exifIconRequest = TemplateManager.getInstance().smartLoadImage(page.templateData.templateSetId, templateSet.miscStyle.exifIconUrl, new CoverDrawableCallback(this));
            }
        }
    }

    /**
     * 1 means video; any other value is treated as photo.
     */
    public void setMediaType(int type) {
        if (type == 1) {
            playButton.setVisibility(View.VISIBLE);
            if (videoView != null) {
                videoView.setVisibility(View.VISIBLE);
            }
        } else {
            playButton.setVisibility(View.INVISIBLE);
            if (videoView != null) {
                videoView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * mediaType 0, or a missing video surface, takes the photo branch. A mediaType other than 0 or
     * 1 with a video surface only stores the page and changes no view.
     */
    public void bindPage(Page page, boolean force, boolean selected) {
        this.page = page;
        Component component = (Component) getTag();
        if (component.imageComp.mediaType != 0 && videoView != null) {
            if (component.imageComp.mediaType == 1) {
                path = component.imageComp.video.videoUrl;
                videoView.setVisibility(View.VISIBLE);
                duration = component.imageComp.video.duration;
                // While the video is playing or preparing, the cover and overlays are left alone
                // so playback is not interrupted.
                if (!isVideoActive()) {
                    loadPhoto(force);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setBackgroundColor((int) component.imageComp.photo.bgColor);
                    timeBackground.setVisibility(View.VISIBLE);
                    durationText.setVisibility(View.VISIBLE);
                    durationText.setText(ComponentHelper.formatDuration(duration));
                    if (editable) {
                        playButton.setVisibility(View.INVISIBLE);
                    }
                    // Autoplay starts only when ComponentHelper.getSelectedIndex() is 0 and the
                    // caller passed selected = false. Loading is shown and play hidden until the
                    // listeners report back; playback is muted and does not loop. The listeners
                    // are set on the player after setDataSource and before play.
                    if (ComponentHelper.getSelectedIndex() == 0 && !selected) {
                        loadingView.setVisibility(View.VISIBLE);
                        playButton.setVisibility(View.INVISIBLE);
                        videoView.setDataSource(path);
                        videoView.setLooping(false);
                        videoView.setMuted(true);
                        videoView.getPlayer().setOnInfoListener(infoListener);
                        videoView.getPlayer().setOnErrorListener(errorListener);
                        videoView.getPlayer().setOnCompletionListener(completionListener);
                        videoView.getPlayer().setOnBufferingUpdateListener(bufferingListener);
                        videoView.play();
                        Log.d(TAG, "play video: " + path);
                    }
                }
            }
        } else {
            path = component.imageComp.photo.urls.get(1).url;
            imageView.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.INVISIBLE);
            timeBackground.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            long bgColor = component.imageComp.photo.bgColor;
            // A color whose alpha byte is 0 is fully transparent, so a fixed opaque placeholder
            // color is used instead.
            if ((bgColor & 0xFF000000) == 0) {
                imageView.setBackgroundColor(0xFF8A8A8A);
            } else {
                imageView.setBackgroundColor((int) bgColor);
            }
            loadPhoto(force);
            // Switching this layout to a photo ends its own video if it was the active one.
            if (currentActivateVideo == this) {
                currentActivateVideo.stopVideo();
                currentActivateVideo = null;
            }
        }
    }

    public String getPath() {
        return path;
    }

    /**
     * Cancels the badge download, drops page, GPS and editor links, stops the video and clears the
     * static slot. The editor is detached through setEditor, so the image view loses it too.
     */
    @Override
    public void recycle() {
        Log.d(TAG, "onRecycled");
        if (exifIconRequest != null) {
            AppContext.getDownloader().cancel(exifIconRequest);
            exifIconRequest = null;
        }
        page = null;
        gpsData = null;
        imageView.recycle();
        imageView.setVisibility(View.VISIBLE);
        stopVideo();
        recycled = false;
        exifIcon.setImageDrawable(null);
        exifIcon.setVisibility(View.INVISIBLE);
        setEditor(null);
        if (currentActivateVideo == this) {
            currentActivateVideo = null;
            currentVideoIndex = -1;
        }
        mediaActionListener = null;
    }

    @Override
    public void setTag(Object tag) {
        imageView.setTag(tag);
        super.setTag(tag);
    }

    public void setEditor(PageEditorLayout ed) {
        editor = ed;
        imageView.setEditor(ed);
    }

    /**
     * The EXIF badge sends the photo's EXIF map to a PageLayout parent. The play button goes to
     * the callback when one is set, and otherwise activates this layout directly.
     */
    @Override
    public void onClick(View v) {
        if (v == exifIcon) {
            View root = (View) getParent();
            if (root instanceof PageLayout) {
                ((PageLayout) root).notifyPageAction(((Component) imageView.getTag()).imageComp.photo.exif);
            }
        } else if (v == playButton) {
            if (mediaActionListener != null) {
                mediaActionListener.onMediaLayoutAttached(this);
            } else {
                activateVideo(this);
            }
        }
    }

    private void refreshComponent(Component component) {
        ComponentHelper.loadExifInfo(component);
        readGpsData(component.imageComp.photo.exif);
    }

    /**
     * gpsData is replaced when a lat/lng pair is parsed and cleared otherwise. The result is sent
     * to the editor. A null map changes nothing.
     */
    private void readGpsData(Map<String, String> exif) {
        if (exif != null) {
            float[] latLng = new float[2];
            if (ExifUtils.readLatLng(exif, latLng)) {
                gpsData = new GeoPoint(latLng[0], latLng[1]);
            } else {
                gpsData = null;
            }
            if (editor != null) {
                editor.requestGeoInfo(gpsData);
            }
        }
    }

    public GeoPoint getGpsData() {
        return gpsData;
    }

    public Page getPage() {
        return page;
    }

    public boolean isPlayButtonHidden() {
        return playButton.getVisibility() != View.VISIBLE;
    }

    public boolean isRecycled() {
        return recycled;
    }

    /**
     * Stops whichever layout holds the active slot and empties it; does nothing when none does.
     */
    public static void stopCurrentVideo() {
        if (currentActivateVideo != null) {
            currentActivateVideo.stopVideo();
            currentActivateVideo = null;
        }
    }

    /**
     * Three cases. If another layout is active, it is stopped, then this one is bound and claims
     * the slot. If this same layout is active and playing, the cover and play button are hidden
     * when coverHidden is set, and it returns without rebinding. Otherwise this layout is bound
     * with selected = false, which starts playback when getSelectedIndex() is 0, and it becomes
     * active.
     */
    public static void activateVideo(MediaLayout view) {
        if (currentActivateVideo != null && currentActivateVideo != view) {
            currentActivateVideo.stopVideo();
        } else if (currentActivateVideo != null && currentActivateVideo.isVideoPlaying()) {
            if (view.coverHidden && (view.imageView.getVisibility() == View.VISIBLE || view.playButton.getVisibility() == View.VISIBLE)) {
                Log.d(TAG, "hide cover while playing 01");
                view.imageView.setVisibility(View.INVISIBLE);
                view.playButton.setVisibility(View.INVISIBLE);
            }
            return;
        }
        view.bindPage(view.page, false, false);
        currentActivateVideo = view;
    }

    public static MediaLayout getCurrentActivateVideo() {
        return currentActivateVideo;
    }

    public static boolean isActiveVideo(MediaLayout view) {
        if (currentActivateVideo == view) {
            return true;
        }
        return false;
    }

    public void setMediaActionListener(MediaLayoutCallback listener) {
        mediaActionListener = listener;
    }
}
