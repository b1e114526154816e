/*
 * Builds a comment input bar from a layout, made of a reply text field, a send button and a
 * container that receives background taps. The package's CommentActionTextWatcher reacts to each
 * edit by updating the edited flag and the optional counter, then calls back into
 * refreshSendState. That method enables sending only when the sanitized text length exceeds
 * minWords. Callers attach their own send, input and background click listeners, can switch to
 * replying to a given profile, and read the sanitized text through getEditorContent.
 */
package com.tencent.tin.module.comment.ui.widget;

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
import android.widget.TextView;

import com.tencent.component.utils.ToastUtil;
import com.tencent.component.widget.ExtendEditText;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.comment.util.TextSanitizer;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.StringResIds;

public class CommentActionView extends FrameLayout {
    static boolean enabled = false;
    /**
     * Read and updated by the text watcher, which skips it whenever it is null.
     */
    TextView countView;
    /**
     * Set to true by the text watcher on every text change.
     */
    boolean edited = false;
    private View keyboardContainer;
    private String placeholder = "";
    private String hint = "";
    private ExtendEditText replyInput;
    private Button sendButton;
    private Profile replyPerson;
    /**
     * Send is allowed only when the sanitized length is strictly greater than this value.
     */
    private int minWords = 0;
    /**
     * Package-visible so the text watcher can compute how many characters remain.
     */
    int maxWords = 140;
    private boolean replying = false;
    /**
     * Created during field initialization, before any constructor body runs init, so it exists
     * when bindListeners registers it.
     */
    private CommentActionTextWatcher textWatcher = new CommentActionTextWatcher(this);

    public CommentActionView(Context context) {
        super(context);
        init(context);
    }

    public CommentActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * initViews must come first because bindListeners uses replyInput, which findViews looks up.
     */
    private void init(Context context) {
        initViews(context);
        bindListeners();
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children to this FrameLayout.
        LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_fragment_comment_commentaction, this);
        findViews();
    }

    private void findViews() {
        this.keyboardContainer = findViewById(DetailViewIds.commentKeyboardContainer);
        this.sendButton = (Button) findViewById(DetailViewIds.keyboard_bar_right_button);
        this.sendButton.setText(StringResIds.publish);
        this.sendButton.setVisibility(View.VISIBLE);
        this.replyInput = (ExtendEditText) findViewById(DetailViewIds.replyInput);
        this.replyInput.setClearFocusOnBack(true);
        if (!TextUtils.isEmpty("")) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder("");
            this.replyInput.setText(spanBuilder);
            this.replyInput.setSelection(this.replyInput.length());
        }
        String placeholder = "添加评论";
        if (TextUtils.isEmpty("添加评论")) {
            placeholder = "";
        }
        this.placeholder = placeholder;
        String hintTxt = "";
        if ("" != null && "".length() > 20) {
            hintTxt = "".substring(0, Math.min("".length(), 18)) + "...";
        }
        if (!TextUtils.isEmpty(hintTxt)) {
            this.replyInput.setHint(hintTxt);
        }
        this.minWords = 0;
        this.maxWords = 140;
        // With an empty input and minWords 0, this leaves the send button disabled at startup.
        refreshSendState();
        if (this.countView != null) {
            this.countView.setText(getContentWordsCount() + "/" + this.maxWords);
        }
        // Only a logged-in account gets the input focused and the soft keyboard opened; the string
        // passed to getSystemService is the value of Context.INPUT_METHOD_SERVICE.
        if (AppContext.getAccount().isLoggedIn()) {
            this.replyInput.requestFocus();
            ((InputMethodManager) getContext().getSystemService("input_method")).showSoftInput(this.replyInput, 0);
        }
    }

    private void bindListeners() {
        this.replyInput.addTextChangedListener(this.textWatcher);
        this.replyInput.setOnFocusChangeListener(new CommentActionFocusListener(this));
    }

    /**
     * Counts characters, not words, after TextSanitizer.sanitize, so anything the sanitizer
     * removes does not count toward either limit.
     */
    final int getContentWordsCount() {
        return TextSanitizer.sanitize(this.replyInput.getText().toString()).length();
    }

    /**
     * With minWords 0, a single character that survives sanitizing is enough to enable the button.
     */
    protected void refreshSendState() {
        boolean hasInput;
        if (getContentWordsCount() > this.minWords) {
            hasInput = true;
        } else {
            hasInput = false;
        }
        if(hasInput){
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    /**
     * Returns false and shows a toast when the sanitized length is at most minWords, and true
     * otherwise; the length is not compared with maxWords here.
     */
    public boolean validateInput() {
        boolean con;
        String errMsg = "";
        if (getContentWordsCount() <= this.minWords) {
            con = true;
        } else {
            con = false;
        }
        if (con) {
            errMsg = "输入内容不能为空，请重新输入";
        }
        if (TextUtils.isEmpty(errMsg)) {
            return true;
        }
        ToastUtil.show(getContext(), errMsg);
        return false;
    }

    public String getEditorContent() {
        String content = TextSanitizer.sanitize(this.replyInput.getText().toString());
        // TextUtils.isEmpty also accepts null, so a null from the sanitizer comes back as an empty
        // string.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    /**
     * The send button only calls this listener, so checks such as validateInput are up to the
     * caller.
     */
    public void setOnKeyboardConfirmBtnClickListener(OnClickListener listener) {
        this.sendButton.setOnClickListener(listener);
    }

    /**
     * replyPerson must not be null, since its nickname is read at once, and replying stays true
     * after this call.
     */
    public void setReplyInfo(Profile replyPerson) {
        this.replyPerson = replyPerson;
        this.replying = true;
        // The hint falls back to the numeric uid when the nickname is empty; for uid 42 the hint
        // ends in "42:".
        String hint = TextUtils.isEmpty(replyPerson.nickname) ? String.format("回复%d:", new Object[]{Long.valueOf(replyPerson.uid)}) : String.format("回复%s:", new Object[]{replyPerson.nickname});
        this.replyInput.setHint(hint);
        this.replyInput.requestFocus();
    }

    public Profile getReplyPerson() {
        return this.replyPerson;
    }

    public boolean isReplying() {
        return this.replying;
    }

    public ExtendEditText getReplyInput() {
        return this.replyInput;
    }

    public void setReplyInputOnClickListener(OnClickListener listener) {
        this.replyInput.setOnClickListener(listener);
    }

    /**
     * Taps on the container around the input bar go to this listener.
     */
    public void setBackgroundOnClickListener(OnClickListener listener) {
        this.keyboardContainer.setOnClickListener(listener);
    }
}
