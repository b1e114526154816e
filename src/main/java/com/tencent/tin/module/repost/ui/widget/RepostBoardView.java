/*
 * Input panel for the repost reason: it inflates its layout, binds the confirm button and edit
 * field, and keeps the button enabled only while the sanitized text is longer than minWords. A
 * WordCountWatcher calls updateSendButton on each edit, validateContent guards confirmation with a
 * toast, and getEditorContent returns the text the caller sends. The hosting fragment supplies the
 * click listeners for the confirm button and the background container.
 */
package com.tencent.tin.module.repost.ui.widget;

import QUALEBEX.Profile;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tencent.component.utils.ToastUtil;
import com.tencent.component.widget.ExtendEditText;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.comment.util.TextSanitizer;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.StringResIds;

public class RepostBoardView extends FrameLayout {
    private View container;
    private ExtendEditText replyInput;
    private String hintText = "";
    private String content = "";
    private int minWords = 0;
    /**
     * Package-private so WordCountWatcher can compute the remaining characters from it; bindViews
     * resets it to 140.
     */
    int maxWords = 140;
    private Profile replyPerson;
    private boolean replyMode = false;
    /**
     * Created in the field initializer, so it exists before init registers it with the edit field.
     */
    private WordCountWatcher textWatcher = new WordCountWatcher(this);
    private Button confirmButton;

    public RepostBoardView(Context context) {
        super(context);
        init(context);
    }

    public RepostBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RepostBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Views must be bound before listeners are attached, since bindListeners uses replyInput.
     */
    private void init(Context context) {
        inflateLayout(context);
        bindListeners();
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_fragment_repost_repostboard, this);

        bindViews();
    }

    private void bindViews() {
        container = findViewById(DetailViewIds.repostBoardContainer);
        confirmButton = (Button) findViewById(DetailViewIds.keyboard_bar_right_button);
        confirmButton.setText(StringResIds.publish);
        confirmButton.setVisibility(View.VISIBLE);

        replyInput = (ExtendEditText) findViewById(DetailViewIds.replyInput);
        replyInput.setClearFocusOnBack(true);
        // content starts empty, so during construction this branch copies nothing; when it does
        // run, the cursor moves to the end of the copied text.
        if (!TextUtils.isEmpty(content)) {
            String contentInput = content;
            SpannableStringBuilder builder = new SpannableStringBuilder(contentInput);
            replyInput.setText(builder);
            replyInput.setSelection(replyInput.length());
        }

        hintText = "添加评论";

        hintText = TextUtils.isEmpty(hintText) ?
                "" :
                hintText;


        String name = "";
        // Names over 20 characters are cut to 18 plus an ellipsis, so a 25-character name becomes
        // 21 characters.
        if (name != null && name.length() > 20) {
            name = name.substring(0, Math.min(name.length(), 18)) + "...";
        }

        if (!TextUtils.isEmpty(name)) {
            replyInput.setHint(name);
        }
        minWords = 0;
        maxWords = 140;

        // Called while the field is empty, so the button starts disabled when minWords is 0.
        updateSendButton();

        // The keyboard is raised only for a logged-in account.
        if (AppContext.getAccount().isLoggedIn()) {
            replyInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(replyInput, 0);
        }
    }
    private void bindListeners() {
        replyInput.addTextChangedListener(textWatcher);
        replyInput.setOnFocusChangeListener(new RepostBoardFocusListener(this));
    }

    /**
     * Counts characters of the sanitized text, not the raw input, so whatever TextSanitizer
     * removes does not count toward either limit.
     */
    final int getContentWordsCount() {
        String text = replyInput.getText().toString();
        int nonHtmlCnt = TextSanitizer.sanitize(text).length();
        return nonHtmlCnt;
    }

    protected void updateSendButton() {
        // Strictly greater: with minWords 0, one character enables the button and zero disables
        // it.
        if (getContentWordsCount() > minWords) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    public boolean validateContent() {
        String msg = "";
        if (getContentWordsCount() <= minWords) {
            msg = "输入内容不能为空，请重新输入";
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(getContext(), msg);
            return false;
        }
        return true;
    }

    public String getEditorContent() {
        // Returns the sanitized text rather than the raw field, and an empty string in place of
        // null.
        String content = TextSanitizer.sanitize(replyInput.getText().toString());
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        return content;
    }

    public void setOnKeyboardConfirmBtnClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setReplyInfo(Profile replier) {
        replyPerson = replier;
        replyMode = true;
        // Prefers the nickname in the hint; without one the numeric uid is shown, e.g. uid 42
        // gives a hint ending in "42:".
        String hint = !TextUtils.isEmpty(replyPerson.nickname) ? String.format("回复%s:", new Object[]{replyPerson.nickname}) : String.format("回复%d:", new Object[]{Long.valueOf(replyPerson.uid)});

        replyInput.setHint(hint);
        replyInput.requestFocus();
    }

    public Profile getReplyPerson() {
        return replyPerson;
    }

    public ExtendEditText getReplyInput() {
        return replyInput;
    }

    public void setReplyInputOnClickListener(View.OnClickListener listener) {
        replyInput.setOnClickListener(listener);
    }

    /**
     * The fragment passes a cancel listener here, so tapping the container closes the screen.
     */
    public void setBackgroundOnClickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }
}
