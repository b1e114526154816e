/*
 * Displays one template component as either a photo or a video: a cover image sits above a
 * TextureVideoView (created only on API 14 and above), with a duration bar, play button and
 * loading indicator drawn over both. updateDisplay picks the branch from the component's media
 * type and, for video, either shows the play button or starts muted playback. A static
 * activeLayout shared by every instance records one layout at a time as the one playing. activate
 * stops the previous holder before starting the new one, and stopPlayback and recycle clear the
 * slot when this layout owns it. Media player callbacks go to listener objects built once per
 * instance and reattached each time playback starts.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;
import QUALEBEX.PhotoURL;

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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tin.common.ColorIds;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.template.gear.ComponentHelper;

public class MetroMediaLayout
        extends FrameLayout
        implements View.OnClickListener, Dismissible {

    static final String TAG = MetroMediaLayout.class.getSimpleName();
    private Component component;
    MetroImageView imageView;
    TextureVideoView videoView;
    TextView timeText;
    View loadingView;
    View playButton;
    private String path = "";
    boolean editable = false;
    int duration;
    private View bottomBar;
    private MediaPlayer.OnBufferingUpdateListener           bufferingListener;
    private MediaPlayer.OnInfoListener                      infoListener;
    private MediaPlayer.OnErrorListener                     errorListener;
    private MediaPlayer.OnCompletionListener                completionListener;
    /**
     * Shared across all instances: the layout that activate last started. The static helpers read
     * it, and stopPlayback, recycle and releaseActive clear it.
     */
    private static MetroMediaLayout activeLayout;
    /**
     * -1 means no saved position; recycle of the active layout and resumeActivePlayback reset it
     * to -1, and resumeActivePlayback restarts playback only when it is not -1.
     */
    private static int              savedPosition = -1;
    boolean ready = false;
    // 视频是否已经播放完毕
    boolean videoFinished = false;
    /**
     * When true, activate on an already playing layout hides the cover image and play button;
     * recycle resets it to false.
     */
    boolean coverHidden = false;
    /**
     * stopPlayback and recycle cancel any pending run of this task.
     */
    Runnable hideRunnable = new HideRunnable(this);
    MetroMediaLayoutListener mediaActionListener;

    public MetroMediaLayout(Context context) {
        super(context);
        initViews();
        initListeners();
    }

    public MetroMediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    public MetroMediaLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initListeners();
    }

    private void initViews() {
        final Resources resources = getContext().getResources();
        // The video view exists only on API 14 and above; below that videoView stays null, which
        // is why every use of it is null-checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            videoView = new TextureVideoView(getContext());
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // addViewInLayout with preventRequestLayout true adds the child during construction
            // without requesting a layout pass.
            addViewInLayout(videoView, -1, layoutParams, true);
        }

        // Added after the video view so it draws above it and acts as the cover until hidden; the
        // bar, time, play button and loading view added later draw above in turn.
        imageView = new MetroImageView(getContext());
        imageView.setHolderColor(0xFF8A8A8A);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addViewInLayout(imageView, -1, layoutParams, true);

        bottomBar = new View(getContext());
        bottomBar.setBackgroundResource(DrawableIds.video_time_pic);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(Dimens.dp50));
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        addViewInLayout(bottomBar, -1, layoutParams, true);

        timeText = new TextView(getContext());
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(Dimens.textSize_24px));
        timeText.setGravity(Gravity.CENTER_VERTICAL);
        timeText.setTextColor(resources.getColor(ColorIds.white));
        // The width is a fixed 300 px, not a scaled dimension like the height and margins.
        layoutParams = new LayoutParams(300, resources.getDimensionPixelSize(Dimens.video_icon_height));
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.leftMargin = resources.getDimensionPixelSize(Dimens.photo_icon_offset_left);
        layoutParams.bottomMargin = resources.getDimensionPixelSize(Dimens.photo_icon_offset_bottom);
        addViewInLayout(timeText, -1, layoutParams, true);

        playButton = new View(getContext());
        playButton.setBackgroundResource(DrawableIds.btn_content_mv_play);
        playButton.setVisibility(INVISIBLE);
        playButton.setOnClickListener(this);
        layoutParams = new LayoutParams(resources.getDimensionPixelSize(Dimens.play_btn_width), resources.getDimensionPixelSize(Dimens.play_btn_height));
        layoutParams.gravity = Gravity.CENTER;
        addViewInLayout(playButton, -1, layoutParams, true);

        // Inflated without a parent, so its size comes from the explicit LayoutParams below rather
        // than from the XML root.
        loadingView = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_video_loading, null);
        loadingView.setVisibility(INVISIBLE);
        layoutParams = new LayoutParams(resources.getDimensionPixelSize(Dimens.video_loading_label_width), resources.getDimensionPixelSize(Dimens.video_loading_label_height));
        layoutParams.gravity = Gravity.CENTER;
        addViewInLayout(loadingView, -1, layoutParams, true);
    }

    /**
     * Built once per instance; updateDisplay reattaches these same objects to the player each time
     * it starts playback.
     */
    private void initListeners() {
        infoListener = new MediaInfoListener2(this);
        bufferingListener = new MetroMediaBufferingListener(this);
        errorListener = new MetroMediaErrorListener(this);
        completionListener = new MetroMediaCompletionListener(this);
    }

    public MetroImageView getImageView() {
        return imageView;
    }

    public void setComponent(Component component) {
        this.component = component;
        imageView.setComponent(component);
    }

    public Component getComponent() {
        return component;
    }

    // media type 1 is video, anything else is a photo
    public void setMediaType(int mediaType) {
        if (1 == mediaType) {
            playButton.setVisibility(VISIBLE);
            if (null != videoView) {
                videoView.setVisibility(VISIBLE);
            }
        } else {
            playButton.setVisibility(INVISIBLE);
            if (null != videoView) {
                videoView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * force is passed through to loadImage. For a video, init true only shows the cover and play
     * button, while init false starts playback. Media types other than 0 and 1 change nothing
     * beyond the url lookup.
     */
    public void updateDisplay(boolean force, boolean init) {
        if (component == null)return;
        PhotoURL photoURL = component.imageComp.photo.urls.get(1);
        if (component.imageComp.mediaType == 0) {
            imageView.setVisibility(VISIBLE);
            timeText.setVisibility(INVISIBLE);
            bottomBar.setVisibility(INVISIBLE);
            playButton.setVisibility(INVISIBLE);
            loadingView.setVisibility(INVISIBLE);
            // A zero alpha byte means no usable background color: 0x00FFFFFF falls back to the
            // fixed placeholder, while 0xFF336699 is used as is.
            if ((component.imageComp.photo.bgColor & 0xFF000000) == 0) {
                imageView.setHolderColor(0xFF8A8A8A);
            } else {
                imageView.setHolderColor((int) component.imageComp.photo.bgColor);
            }
            path = photoURL.url;
            imageView.loadImage(photoURL.url, force);
            // Switching this layout to a photo ends any playback it owns.
            if (this == activeLayout) {
                activeLayout.stopPlayback();
                activeLayout = null;
            }
        } else if (component.imageComp.mediaType == 1) {
            path = component.imageComp.video.videoUrl;
            if (null != videoView) {
                videoView.setVisibility(VISIBLE);
            }
            duration = component.imageComp.video.duration;
            // Skipped while the video is playing or preparing, so a repeated call neither resets
            // the overlays nor restarts the stream.
            if (!isVideoActive()) {
                imageView.loadImage(photoURL.url, force);
                imageView.setVisibility(VISIBLE);
                imageView.setHolderColor((int) component.imageComp.photo.bgColor);
                bottomBar.setVisibility(VISIBLE);
                timeText.setVisibility(VISIBLE);
                timeText.setText(ComponentHelper.formatDuration(duration));

                // Playback starts muted and non-looping, with the loading view shown in place of
                // the play button.
                if (!init && null != videoView) {
                    loadingView.setVisibility(VISIBLE);
                    playButton.setVisibility(INVISIBLE);
                    videoView.setDataSource(component.imageComp.video.videoUrl);
                    videoView.setLooping(false);
                    videoView.setMuted(true);
                    // Listeners are attached before play so the first info, error or buffering
                    // callbacks are not missed.
                    videoView.getPlayer().setOnInfoListener(infoListener);
                    videoView.getPlayer().setOnErrorListener(errorListener);
                    videoView.getPlayer().setOnCompletionListener(completionListener);
                    videoView.getPlayer().setOnBufferingUpdateListener(bufferingListener);
                    videoView.play();
                    Log.d(TAG, "play video: " + path);
                } else {
                    loadingView.setVisibility(INVISIBLE);
                    playButton.setVisibility(VISIBLE);
                }
                // Editable layouts never show the play button, whichever branch ran above.
                if (editable) {
                    playButton.setVisibility(INVISIBLE);
                }
            }
        }
    }

    public String getPath() {
        return path;
    }

    /**
     * Releases the player and restores the idle look: cover visible, play button back unless
     * editable, loading hidden and the time reset to the full duration.
     */
    public void stopPlayback(){
        if(null != videoView){
            videoView.release();
            imageView.setVisibility(VISIBLE);
            playButton.setVisibility(editable ? INVISIBLE : VISIBLE);
            loadingView.setVisibility(INVISIBLE);
            timeText.setText(ComponentHelper.formatDuration(duration));
            // Cancels any pending hideRunnable so it does not run after playback stops.
            MetroMediaLayout.this.removeCallbacks(hideRunnable);
        }
        if(activeLayout == this){
            activeLayout = null;
        }
    }

    @Override
    public void recycle() {
        imageView.recycle();
        imageView.setVisibility(VISIBLE);
        if(null != videoView){
            videoView.release();
        }
        if(activeLayout == this){
            activeLayout = null;
            savedPosition = -1;
        }
        ready = false;
        MetroMediaLayout.this.removeCallbacks(hideRunnable);
        coverHidden = false;
    }

    /**
     * Asks the MediaPlayer directly; returns false when there is no video view or no player.
     */
    public boolean isPlaying() {
        boolean playing = false;
        if (null != videoView) {
            MediaPlayer player = videoView.getPlayer();
            if (null != player) {
                playing = player.isPlaying();
            }
        }
        return playing;
    }

    /**
     * Unlike isPlaying, this also counts the preparing stage, so updateDisplay treats a video that
     * is still loading as active.
     */
    public boolean isVideoActive() {
        return null != videoView && (videoView.isPlaying() || videoView.isPreparing());
    }

    public boolean isPlayButtonHidden() {
        return playButton.getVisibility() != VISIBLE;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean getVideoFinished() {
        return videoFinished;
    }

    public void setVideoFinished(boolean isFinished) {
        this.videoFinished = isFinished;
    }

    /**
     * When no layout is active or the active one is already playing, it only resets savedPosition.
     * Otherwise it restarts the active layout through updateDisplay(false, false), but only if a
     * position was saved.
     */
    public static void resumeActivePlayback() {
        if (activeLayout == null || activeLayout.isPlaying()) {
            savedPosition = -1;
            return;
        }
        if (savedPosition != -1) {
            activeLayout.updateDisplay(false, false);
        }
    }

    public static void releaseActive() {
        if (activeLayout != null) {
            activeLayout.stopPlayback();
            activeLayout = null;
        }
    }

    /**
     * Three cases, checked in order. A different layout holds the slot: it is stopped and this one
     * starts. The same layout is already playing: at most its cover is hidden, and nothing
     * restarts. The slot is empty or holds this layout while stopped: playback starts. For
     * example, tapping B while A plays stops A, starts B and stores B.
     */
    public static void activate(MetroMediaLayout layout) {
        if (activeLayout != null && activeLayout != layout) {
            activeLayout.stopPlayback();
        } else if (activeLayout != null && activeLayout.isPlaying()) {
            // Hides the cover only when coverHidden is set and the image or play button is still
            // showing.
            if (layout.coverHidden && (layout.imageView.getVisibility() == VISIBLE || layout.playButton.getVisibility() == VISIBLE)) {
                Log.d(TAG, "hide cover while playing");
                layout.imageView.setVisibility(INVISIBLE);
                layout.playButton.setVisibility(INVISIBLE);
            }
            return;
        }
        // updateDisplay with init false begins playback for a video component.
        layout.updateDisplay(false, false);
        activeLayout = layout;
    }

    public static boolean isActiveView(View view) {
        // Reference comparison, so any view other than the active layout returns false.
        return activeLayout == view;
    }

    @Override
    public void onClick(View view) {
        // Only the play button has this layout as its click listener; a set mediaActionListener
        // takes over the decision, otherwise this layout activates itself.
        if (view == playButton) {
            if (null != mediaActionListener) {
                mediaActionListener.onMediaLayoutChanged(this);
            } else {
                MetroMediaLayout.activate(this);
            }
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public static MetroMediaLayout getCurrentActivateVideo() {
        return activeLayout;
    }

    public void setMediaActionListener(MetroMediaLayoutListener mediaActionListener) {
        this.mediaActionListener = mediaActionListener;
    }
}
