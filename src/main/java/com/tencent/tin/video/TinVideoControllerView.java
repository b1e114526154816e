/*
 * Control bar that reads and drives playback only through PlayerControls. The constructor builds
 * three rows and starts GONE. show makes the bar visible, refreshes times and labels, posts
 * message 2 to its ControllerHideHandler and re-arms the delayed message 1 with the timeout; hide
 * removes message 2. Until setPlayerControl is called, every handler returns early. The progress
 * bar runs 0..1000 as a fraction of the duration.
 */
package com.tencent.tin.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;

/**
 * The video's control bar: play/pause, back 5 s, current time, progress, length, forward 15 s,
 * full screen, and word buttons: full screen (the overlay), lock, and the sound state (alt); the progress
 * and its times make the top row, the buttons two rows below it. While
 * locked, every control but the lock (and the video view's reset) ignores taps. It hides itself
 * after a while, and while shown updates the progress every second.
 */
public class TinVideoControllerView extends LinearLayout {
    /**
     * Set by setPlayerControl and null until then.
     */
    PlayerControls playerControl;
    /** Length used for the progress bar instead of the player's, when positive. */
    int customDuration = 0;
    /** Seeking at or past this position restarts the video, when not negative. */
    int maxPosition = -1;
    /**
     * While true, updateProgress leaves the bar and times alone, so the thumb under the finger is
     * not moved.
     */
    boolean dragging = false;
    /**
     * Mirrors visibility, so show and hide only switch it when it actually changes.
     */
    boolean showing = false;
    final ControllerHideHandler handler = new ControllerHideHandler(this);
    TextView currentTimeView;
    private TextView durationView;
    private SeekBar progressBar;
    private Button playPauseButton;
    private Button fullscreenButton;
    private Button overlayButton;
    private Button lockButton;
    private Button altButton;
    /** The lower row of buttons, which the video view ends with its reset button. */
    LinearLayout lowerRow;
    /** The controls a lock turns off. */
    private View[] lockable;
    /**
     * Backing store for formatter; formatTime clears it before each use because the Formatter
     * appends.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    public TinVideoControllerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0x99000000);
        Button rewindButton = button("<<");
        rewindButton.setOnClickListener(new RewindClickListener2(this));
        playPauseButton = button("||");
        playPauseButton.setOnClickListener(new ControllerShowListener(this));
        currentTimeView = text();
        progressBar = new SeekBar(context);
        // A fixed scale of 1000 steps gives progress in tenths of a percent, whatever the video's
        // length.
        progressBar.setMax(1000);
        progressBar.setOnSeekBarChangeListener(new ControllerSeekBarListener(this));
        durationView = text();
        Button forwardButton = button(">>");
        forwardButton.setOnClickListener(new FastForwardClickListener(this));
        fullscreenButton = button("[ ]");
        fullscreenButton.setOnClickListener(new ControllerToggleClickListener2(this));
        overlayButton = button("Full");
        overlayButton.setContentDescription("Full screen");
        overlayButton.setOnClickListener(new ControllerOverlayClickListener(this));
        lockButton = button("Lock");
        lockButton.setContentDescription("Lock controls");
        lockButton.setOnClickListener(new ControllerLockClickListener(this));
        altButton = button("Sound");
        altButton.setContentDescription("Sound on");
        altButton.setOnClickListener(new ControllerAltClickListener(this));
        // The lock button is left out, so a locked bar can still be unlocked.
        lockable = new View[] {rewindButton, playPauseButton, progressBar, forwardButton, fullscreenButton,
                overlayButton, altButton};
        LinearLayout seekRow = row(new LinearLayout(context), progressBar);
        seekRow.setGravity(Gravity.CENTER_VERTICAL);
        // The current time goes in front of the bar and the length after it; added without params,
        // they keep wrap-content size while the bar takes the remaining weight.
        seekRow.addView(currentTimeView, 0);
        seekRow.addView(durationView);
        addView(seekRow);
        addView(row(new LinearLayout(context), rewindButton, playPauseButton, forwardButton, fullscreenButton));
        lowerRow = row(new LinearLayout(context), overlayButton, lockButton, altButton);
        addView(lowerRow);
        // Hidden until the first show.
        setVisibility(GONE);
    }

    /** Adds the views to the row at equal widths, and returns the row. */
    LinearLayout row(LinearLayout row, View... views) {
        for (View view : views) {
            // Width 0 with weight 1 splits the row's width evenly among all its views, including
            // any added to the row later.
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }
        return row;
    }

    /**
     * Plain white-on-transparent button; the video view also uses it to build its reset button in
     * the same style.
     */
    Button button(String label) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /**
     * White time label with 8 px side padding, starting at 00:00.
     */
    private TextView text() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setPadding(8, 0, 8, 0);
        textView.setText(formatTime(0));
        return textView;
    }

    void setPlayerControl(PlayerControls control) {
        this.playerControl = control;
        // The labels follow the new control at once.
        updateButtons();
    }

    /**
     * Shows the bar for timeout milliseconds (0 keeps it shown).
     */
    public void show(int timeout) {
        if (!showing) {
            setVisibility(VISIBLE);
            showing = true;
        }
        updateProgress();
        updateButtons();
        // Message 2 is sent on every show and removed only by hide.
        handler.sendEmptyMessage(2);
        // Any earlier timeout is dropped, so each show restarts the countdown.
        handler.removeMessages(1);
        // A timeout of 0 leaves no pending message 1, so the bar stays until hidden.
        if (timeout != 0) {
            handler.sendMessageDelayed(handler.obtainMessage(1), timeout);
        }
    }

    public void hide() {
        if (showing) {
            setVisibility(GONE);
            handler.removeMessages(2);
            showing = false;
        }
    }

    /** Shows the bar when hidden and hides it when shown. */
    public void toggle() {
        if (showing) {
            hide();
        } else {
            // Three seconds, the same timeout replay uses.
            show(3000);
        }
    }

    /** The full screen button. */
    void handleToggleClick() {
        if (playerControl != null) {
            playerControl.toggleFullscreen();
            updateButtons();
        }
    }

    /** The lock button. */
    void handleLockClick() {
        if (playerControl != null) {
            playerControl.toggleLock();
            updateButtons();
        }
    }

    /** The alternative button: mute state is only shown, the bar is kept up. */
    void handleAltClick() {
        updateButtons();
    }

    /**
     * Flips playback based on the player's current state, then relabels the button.
     */
    void togglePlayPause() {
        if (playerControl == null) {
            return;
        }
        if (playerControl.isPlaying()) {
            playerControl.pause();
        } else {
            playerControl.start();
        }
        updateButtons();
    }

    /** Starts the video again from its start. */
    void replay() {
        if (playerControl != null) {
            // The seek comes before start, so playback resumes from position 0.
            playerControl.seekTo(0);
            playerControl.start();
            show(3000);
        }
    }

    /**
     * Playback ended at the position: the bar shows the end and stays up.
     */
    void completeAt(int position) {
        // customDuration wins when positive; without a control the duration is 0 and the bar is
        // set to 0.
        int duration = customDuration > 0 ? customDuration : (playerControl == null ? 0 : playerControl.getDuration());
        // For example, a position of 120000 in a 120000 ms video gives 1000, a full bar.
        progressBar.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
        currentTimeView.setText(formatTime(position));
        updateButtons();
        // show(0) keeps the end state on screen with no hide timeout.
        show(0);
    }

    /**
     * Moves the progress bar and times to the player's position, which it returns.
     */
    int updateProgress() {
        // Nothing changes while dragging or with no control, and 0 is returned.
        if (playerControl == null || dragging) {
            return 0;
        }
        int position = playerControl.getCurrentPosition();
        int duration = customDuration > 0 ? customDuration : playerControl.getDuration();
        if (duration > 0) {
            // Long math is needed because 1000 * position overflows int past about 2147483 ms,
            // roughly 36 minutes; 30000 of 120000 gives 250.
            progressBar.setProgress((int) (1000L * position / duration));
            // Shows how far the player has buffered, on the same 0..1000 scale.
            progressBar.setSecondaryProgress((int) (1000L * playerControl.getBufferedPosition() / duration));
        }
        // A duration of 0 leaves the bar where it was but still prints 00:00.
        durationView.setText(formatTime(duration));
        currentTimeView.setText(formatTime(position));
        return position;
    }

    void updateButtons() {
        if (playerControl == null) {
            return;
        }
        // "||" while playing offers pause; ">" offers play.
        playPauseButton.setText(playerControl.isPlaying() ? "||" : ">");
        boolean fullscreen = playerControl.isFullscreen();
        fullscreenButton.setText(fullscreen ? "] [" : "[ ]");
        overlayButton.setText(fullscreen ? "Small" : "Full");
        overlayButton.setContentDescription(fullscreen ? "Leave full screen" : "Full screen");
        boolean locked = playerControl.isLocked();
        lockButton.setText(locked ? "Unlock" : "Lock");
        lockButton.setContentDescription(locked ? "Unlock controls" : "Lock controls");
        boolean muted = playerControl.isMuted();
        altButton.setText(muted ? "Muted" : "Sound");
        altButton.setContentDescription(muted ? "Sound off" : "Sound on");
        // Disables every control except lock; the reset button the video view adds is not in this
        // list either.
        for (View view : lockable) {
            view.setEnabled(!locked);
        }
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from an hour on.
     */
    String formatTime(int timeMs) {
        // Integer division drops the milliseconds: 3725000 ms gives 1:02:05, and 65000 ms gives
        // 01:05.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The Formatter appends to formatBuilder, so the builder is emptied first; toString then
        // returns only this result.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
