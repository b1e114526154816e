/*
 * Builds a fixed vertical column of six children in code and shows one state at a time. Every
 * showState, setState and show-style method ends in the private showDetailed, which sets the state
 * and each child's content and visibility in one pass, so nothing from an earlier state lingers
 * except an image button size. The static helpers getBlankType, getErrorMessage and isRetryable
 * turn a ProtocolResult into a state, a message and whether a reload is offered; the other statics
 * pass straight to one of these. Click listeners are set once on the three buttons and survive
 * state changes.
 */
package com.tencent.tin.widget.blankView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.tin.protocol.global.ProtocolResult;

/**
 * The empty or failed state of a list: an optional picture, a message, a text button (reload), a
 * picture button and a login button. States: 1 empty, 2 network failure, 3 server failure,
 * 5 loading, 7 login guide.
 */
public class BlankView extends LinearLayout
{
    public static final int STATE_EMPTY = 1;
    public static final int STATE_NETWORK_ERROR = 2;
    public static final int STATE_SERVER_ERROR = 3;
    /**
     * Only this state shows the progress bar.
     */
    public static final int STATE_LOADING = 5;
    /**
     * Only this state shows the login button.
     */
    public static final int STATE_LOGIN = 7;

    /**
     * Shown for a network failure, whatever the server said.
     */
    private static final String NETWORK_ERROR_MESSAGE = "网络不可用，请检查网络";
    /**
     * Used for other failures when the server gave no message.
     */
    private static final String SERVER_ERROR_MESSAGE = "加载失败，请稍后重试";
    private static final String LOGIN_TEXT = "登录";

    private final ProgressBar progressBar;
    private final ImageView stateImage;
    private final TextView messageView;
    private final Button textButton;
    private final ImageView imageButton;
    private final Button loginButton;
    /**
     * 0 until the constructor's first showState sets it to empty.
     */
    private int state = 0;

    public BlankView(Context context)
    {
        this(context, null);
    }

    public BlankView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        stateImage = new ImageView(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        textButton = new Button(context);
        imageButton = new ImageView(context);
        loginButton = new Button(context);
        loginButton.setText(LOGIN_TEXT);
        // Children are added top to bottom in this order, which is their order on screen.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(stateImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(imageButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(loginButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts empty with a blank message, so every child but the message view is hidden.
        showState(STATE_EMPTY, "");
    }

    // ---- the state shown ----

    public int getState()
    {
        return state;
    }

    public String getMessageText()
    {
        // Returns what showDetailed last set, with a null message stored as "".
        return messageView.getText().toString();
    }

    public void showState(int state, String message)
    {
        // Hides the picture and all buttons except the login button of state 7.
        showDetailed(state, 0, message, null, false, 0, false, 0);
    }

    public void showState(int state, String message, String buttonText, boolean showButton)
    {
        showDetailed(state, 0, message, buttonText, showButton, 0, false, 0);
    }

    public void showState(int state, String message, String buttonText, boolean showButton, int imageRes)
    {
        // imageRes is shown as a picture above the message; 0 hides it.
        showDetailed(state, imageRes, message, buttonText, showButton, 0, false, 0);
    }

    public void setState(int state, String message)
    {
        // Same as showState; the other one-line methods below likewise pass their arguments
        // unchanged to showState.
        showState(state, message);
    }

    public void setState(int state, String message, String buttonText, boolean showButton)
    {
        showState(state, message, buttonText, showButton);
    }

    public void show(int state, String message, String buttonText, boolean showButton)
    {
        showState(state, message, buttonText, showButton);
    }

    public void showMessage(int state, String message)
    {
        showState(state, message);
    }

    public void showError(int state, String message, String buttonText, boolean showButton)
    {
        showState(state, message, buttonText, showButton);
    }

    public void setHint(int state, String message, String buttonText, boolean showButton)
    {
        showState(state, message, buttonText, showButton);
    }

    public void setContent(int state, String message, String buttonText, boolean showButton)
    {
        showState(state, message, buttonText, showButton);
    }

    public void showBlankState(int state, String message, String buttonText, boolean showButton)
    {
        showState(state, message, buttonText, showButton);
    }

    public void setBlankState(int state, String message)
    {
        showState(state, message);
    }

    public void showStateWithButton(int state, String message, String buttonText, boolean showButton)
    {
        showState(state, message, buttonText, showButton);
    }

    public void setStateWithButton(int state, String message, String buttonText, boolean showButton)
    {
        showState(state, message, buttonText, showButton);
    }

    public void showStateWithImage(int state, String message, String buttonText, boolean showButton, int imageRes)
    {
        showState(state, message, buttonText, showButton, imageRes);
    }

    public void setStateWithImage(int state, String message, String buttonText, boolean showButton, int imageRes)
    {
        showState(state, message, buttonText, showButton, imageRes);
    }

    /**
     * A guide: the message with a picture button (imageRes) shown when showImageButton is set; state
     * 7 also shows the login button.
     */
    public void showGuide(int state, String message, String buttonText, boolean showButton, int imageRes, boolean showImageButton, int imageButtonSize)
    {
        // The picture above the message is always cleared here; imageRes goes to the image button
        // instead.
        showDetailed(state, 0, message, buttonText, showButton, imageRes, showImageButton, imageButtonSize);
    }

    /**
     * Shows a background picture, the message and the buttons as given (state stays as it is).
     */
    public void showDetailed(int backgroundRes, String message, String buttonText, boolean showButton, int imageButtonRes, boolean showImageButton, int imageButtonSize)
    {
        // The first argument fills the picture above the message. The current state is passed
        // again, so the progress bar and login button follow it.
        showDetailed(state, backgroundRes, message, buttonText, showButton, imageButtonRes, showImageButton, imageButtonSize);
    }

    private void showDetailed(int state, int imageRes, String message, String buttonText, boolean showButton, int imageButtonRes, boolean showImageButton, int imageButtonSize)
    {
        // The field is set first; the progress bar and login button are then chosen from it.
        this.state = state;
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (imageRes != 0)
        {
            stateImage.setImageResource(imageRes);
            stateImage.setVisibility(VISIBLE);
        }
        else
        {
            // Cleared, not just hidden, so an old picture is not kept.
            stateImage.setImageDrawable(null);
            stateImage.setVisibility(GONE);
        }
        // Null text becomes empty, so getMessageText never returns null.
        messageView.setText(message == null ? "" : message);
        textButton.setText(buttonText == null ? "" : buttonText);
        // Both the flag and a non-empty label are needed: showButton true with a null text still
        // hides the button.
        textButton.setVisibility(showButton && !TextUtils.isEmpty(buttonText) ? VISIBLE : GONE);
        if (showImageButton && imageButtonRes != 0)
        {
            imageButton.setImageResource(imageButtonRes);
            // A size of 0 or less keeps the params from an earlier call, so a size set once sticks
            // until replaced; for example, 96 makes a 96 by 96 px square.
            if (imageButtonSize > 0)
                imageButton.setLayoutParams(new LayoutParams(imageButtonSize, imageButtonSize));
            imageButton.setVisibility(VISIBLE);
        }
        else
        {
            // Its picture is kept while it is hidden.
            imageButton.setVisibility(GONE);
        }
        loginButton.setVisibility(state == STATE_LOGIN ? VISIBLE : GONE);
    }

    public void setTextBtnClickListener(View.OnClickListener listener)
    {
        // Listeners are kept across state changes; only visibility decides whether a button can be
        // tapped.
        textButton.setOnClickListener(listener);
    }

    public void setImageBtnClickListener(View.OnClickListener listener)
    {
        imageButton.setOnClickListener(listener);
    }

    public void setLoginBtnClickListener(View.OnClickListener listener)
    {
        loginButton.setOnClickListener(listener);
    }

    // ---- what a failed request shows ----

    /**
     * The state for a failed request: 2 for a network failure, 3 for any other failure, 1 (empty)
     * for a success.
     */
    public static int getBlankType(ProtocolResult result)
    {
        // No result at all counts as a server failure.
        if (result == null)
            return STATE_SERVER_ERROR;
        int category = result.getErrorCategory();
        // Category 1 is a success, shown as empty. 2 is a network failure, and everything else,
        // unknown values included, is a server failure.
        if (category == 1)
            return STATE_EMPTY;
        return category == 2 ? STATE_NETWORK_ERROR : STATE_SERVER_ERROR;
    }

    /**
     * The message for a failed request: the server's message, else a generic one for its state.
     */
    public static String getErrorMessage(ProtocolResult result)
    {
        int type = getBlankType(result);
        // The network message wins even over a message from the server.
        if (type == STATE_NETWORK_ERROR)
            return NETWORK_ERROR_MESSAGE;
        // A server message comes next, even for a success: category 1 with a message returns that
        // message.
        if (result != null && !TextUtils.isEmpty(result.getRetMsg()))
            return result.getRetMsg();
        // For example, category 3 with no message gives the generic server message, and a success
        // with no message gives "".
        return type == STATE_EMPTY ? "" : SERVER_ERROR_MESSAGE;
    }

    /**
     * A failed request can be tried again (the reload button shows); an empty answer cannot.
     */
    public static boolean isRetryable(ProtocolResult result)
    {
        // A null result counts as a server failure, so it is retryable.
        return getBlankType(result) != STATE_EMPTY;
    }

    public static int getType(ProtocolResult result)
    {
        // Like the other one-line statics here, passes straight to one of the three helpers above.
        return getBlankType(result);
    }

    public static int getStatus(ProtocolResult result)
    {
        return getBlankType(result);
    }

    public static int getErrorType(ProtocolResult result)
    {
        return getBlankType(result);
    }

    public static int getErrorCode(ProtocolResult result)
    {
        return getBlankType(result);
    }

    public static int getShowEmptyType(ProtocolResult result)
    {
        return getBlankType(result);
    }

    public static int a(ProtocolResult result)
    {
        return getBlankType(result);
    }

    public static String getMessage(ProtocolResult result)
    {
        return getErrorMessage(result);
    }

    public static String getBlankMessage(ProtocolResult result)
    {
        return getErrorMessage(result);
    }

    public static String getTipMsg(ProtocolResult result)
    {
        return getErrorMessage(result);
    }

    public static String getFailedTip(ProtocolResult result)
    {
        return getErrorMessage(result);
    }

    public static String getErrorTip(ProtocolResult result)
    {
        return getErrorMessage(result);
    }

    public static String b(ProtocolResult result)
    {
        return getErrorMessage(result);
    }

    public static boolean isButtonVisible(ProtocolResult result)
    {
        return isRetryable(result);
    }

    public static boolean shouldShowButton(ProtocolResult result)
    {
        return isRetryable(result);
    }

    public static boolean shouldChangeBg(ProtocolResult result)
    {
        return isRetryable(result);
    }

    public static boolean hasResetButton(ProtocolResult result)
    {
        return isRetryable(result);
    }

    public static boolean hasButton(ProtocolResult result)
    {
        return isRetryable(result);
    }

    public static boolean isLogined(ProtocolResult result)
    {
        return isRetryable(result);
    }

    public static boolean c(ProtocolResult result)
    {
        return isRetryable(result);
    }
}
