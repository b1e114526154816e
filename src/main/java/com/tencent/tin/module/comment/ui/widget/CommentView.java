/*
 * Combines a pull-to-refresh comment list, a title bar with a back button and a reply input bar
 * into one screen. init creates the CommentListAdapter, then looks up the views, wires the list
 * and its empty view, and prepares the input. It finally registers CommentTextWatcher, which calls
 * refreshSendState after every edit. The many setters only forward caller listeners to the list,
 * adapter, buttons or input, so the screen's behaviour on taps, refresh and scrolling is decided
 * by the caller.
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.component.widget.ExtendEditText;
import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshListView;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.comment.util.TextSanitizer;
import com.tencent.tin.module.comment.ui.adapter.CommentListAdapter;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.StringResIds;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.blankView.BlankView;

public class CommentView extends FrameLayout {
    static boolean enabled = false;
    private static final String TAG = CommentView.class.getSimpleName();
    /**
     * Read by the text watcher, which checks it for null before each use.
     */
    TextView countView;
    /**
     * Set to true by the text watcher whenever the input changes.
     */
    boolean edited = false;
    private PullToRefreshListView listView;
    /**
     * Created before the views so initListView can hand it to the inner ListView.
     */
    private CommentListAdapter adapter;
    private BlankView emptyView;
    private String placeholder = "";
    private TinTextView titleView;
    private ImageButton backButton;
    private String hint = "";
    private ExtendEditText replyInput;
    private Button sendButton;
    private Profile replyPerson;
    /**
     * initReplyInput opens the keyboard for a logged-in account only when this is 0.
     */
    private int replyMode;
    /**
     * The send button is enabled only when the sanitized length is greater than this value.
     */
    private int minWords = 0;
    /**
     * Package-visible so the text watcher can compute the remaining count.
     */
    int maxWords = 140;
    private boolean replying = false;
    /**
     * Built during field initialization, ahead of init, so bindListeners can register it.
     */
    private CommentTextWatcher textWatcher = new CommentTextWatcher(this);

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The adapter must exist before initViews, because initListView sets it on the list.
        initAdapter(context);
        initViews(context);
        bindListeners();
    }

    private void initAdapter(Context context) {
        this.adapter = new CommentListAdapter(context);
    }

    private void initViews(Context context) {
        // Attaching to this FrameLayout lets the following findViewById calls find the list, title
        // bar and input.
        LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_fragment_comment_commentaction, this);
        initTitleBar();
        initListView();
        initReplyInput();
    }

    private void initListView() {
        this.listView = (PullToRefreshListView) findViewById(DetailViewIds.comment_listview);
        this.listView.setPullDividerVisible(false);
        this.listView.setPullAnimationEnabled(false);
        this.listView.setShowIndicator(false);
        this.listView.setShowViewWhileRefreshing(false);
        this.listView.setShowViewWhilePull(false);
        ((ListView) this.listView.getRefreshableView()).setAdapter(this.adapter);
        // The empty layout is inflated with no parent, and its BlankView is kept so a click
        // listener can be added later.
        View emptyContentView = LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_widget_comment_emptyview, null);
        this.emptyView = (BlankView) emptyContentView.findViewById(DetailViewIds.blankView);
        this.emptyView.setContent(4, getResources().getString(StringResIds.comment_list_no_comment), "", false);
        ((ListView) this.listView.getRefreshableView()).setEmptyView(emptyContentView);
    }

    protected void initTitleBar() {
        this.titleView = (TinTextView) findViewById(DetailViewIds.bar_title);
        this.backButton = (ImageButton) findViewById(DetailViewIds.bar_back_button);
        this.backButton.setVisibility(View.VISIBLE);
    }

    private void initReplyInput() {
        this.sendButton = (Button) findViewById(DetailViewIds.keyboard_bar_right_button);
        this.sendButton.setText(StringResIds.publish);
        this.sendButton.setVisibility(View.VISIBLE);
        this.replyInput = (ExtendEditText) findViewById(DetailViewIds.replyInput);
        this.replyInput.setClearFocusOnBack(true);
        if (!TextUtils.isEmpty("")) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder("");
            this.replyInput.setText(spanBuilder);
            this.replyInput.requestFocus();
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
        // Disables the send button while the input is still empty.
        refreshSendState();
        if (this.countView != null) {
            this.countView.setText(getContentWordsCount() + "/" + this.maxWords);
        }
        if (AppContext.getAccount().isLoggedIn()) {
            if (this.replyMode == 0) {
                this.replyInput.requestFocus();
                ((InputMethodManager) getContext().getSystemService("input_method")).showSoftInput(this.replyInput, 0);
            }
        } else {
            // A logged-out account gets an input that cannot take focus, so no text can be typed
            // into it.
            this.replyInput.setFocusable(false);
        }
    }

    /**
     * Must run after initReplyInput, which looks up replyInput.
     */
    private void bindListeners() {
        this.replyInput.addTextChangedListener(this.textWatcher);
        this.replyInput.setOnFocusChangeListener(new CommentFocusListener(this));
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Length in characters of the sanitized text, which is the figure both limits and the counter
     * use.
     */
    final int getContentWordsCount() {
        return TextSanitizer.sanitize(this.replyInput.getText().toString()).length();
    }

    protected void refreshSendState() {
        boolean hasInput;
        if (getContentWordsCount() > this.minWords) {
            hasInput = true;
        } else {
            hasInput = false;
        }
        if (hasInput) {
            this.sendButton.setEnabled(true);
        } else {
            this.sendButton.setEnabled(false);
        }
    }

    public String getEditorContent() {
        // A null or empty sanitized result is returned as an empty string.
        String content = TextSanitizer.sanitize(this.replyInput.getText().toString());
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    /**
     * The adapter reads this listener at tap time, so it can be set after rows are shown.
     */
    public void setOnListItemClickListener(ItemClickListener listener) {
        this.adapter.setOnItemClickListener(listener);
    }

    public void setOnListItemLongClickListener(ItemLongClickListener listener) {
        this.adapter.setOnItemLongClickListener(listener);
    }

    public void setOnKeyboardConfirmBtnClickListener(OnClickListener listener) {
        this.sendButton.setOnClickListener(listener);
    }

    public void setBackButtonClickListener(OnClickListener listener) {
        this.backButton.setOnClickListener(listener);
    }

    public void setOnListRefreshListener(OnRefreshListener listener) {
        this.listView.setOnRefreshListener(listener);
    }

    /**
     * replyPerson must be non-null; the hint uses its nickname or, when that is empty, its uid.
     */
    public void setReplyInfo(Profile replyPerson) {
        this.replyPerson = replyPerson;
        this.replying = true;
        String hint = TextUtils.isEmpty(replyPerson.nickname) ? String.format("回复%d:", new Object[]{Long.valueOf(replyPerson.uid)}) : String.format("回复%s:", new Object[]{replyPerson.nickname});
        this.replyInput.setHint(hint);
        this.replyInput.requestFocus();
    }

    public Profile getReplyPerson() {
        return this.replyPerson;
    }

    public ExtendEditText getReplyInput() {
        return this.replyInput;
    }

    /**
     * Goes to the pull-to-refresh wrapper, not to the inner ListView as the touch listener does.
     */
    public void setOnListScrollListener(AbsListView.OnScrollListener listener) {
        this.listView.setOnScrollListener(listener);
    }

    public void setOnListTouchListener(OnTouchListener listener) {
        ((ListView) this.listView.getRefreshableView()).setOnTouchListener(listener);
    }

    /**
     * Set on the BlankView inside the empty layout, not on the whole empty layout.
     */
    public void setOnDefaultEmptyViewClickListener(OnClickListener listener) {
        this.emptyView.setOnClickListener(listener);
    }

    /**
     * The adapter copies this listener onto avatars as rows are bound, so rows already on screen
     * get it only after they are redrawn.
     */
    public void setOnListItemAvatarClickListener(OnClickListener listener) {
        this.adapter.setOnAvatarClickListener(listener);
    }

    public void setReplyInputOnClickListener(OnClickListener listener) {
        this.replyInput.setOnClickListener(listener);
    }
}
