/*
 * Search screen body: a search bar with cancel and clear-text icons, a tips header, a history list
 * with a clear-all footer, and a paged result list. The owner switches what is visible:
 * showResults and appendResults show the result list, showHistory brings back the history list,
 * and hideAll hides both lists and the header. Listener setters pass through to the two adapters
 * or to the pull-to-refresh list. The clear-all footer opens a confirmation dialog whose confirm
 * button runs the listener given to setClearButtonClickListener.
 */
package com.tencent.tin.search;

import QUALEBEX.Profile;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase.Mode;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.widget.AlertDialogBuilder;
import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinAlertDialog;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.TinTextView;

import java.util.ArrayList;
import java.util.LinkedList;

public class SearchView extends RelativeLayout implements View.OnClickListener, Searchable, SearchActionSource {
    /**
     * Built on first use and reused afterwards, so the confirm and cancel listeners are fixed when
     * it is first created.
     */
    TinAlertDialog confirmDialog;
    private View rootView;
    private TextView cancelButton;
    private EditText searchEdit;
    private View searchIcon;
    private View deleteIcon;
    private TinTextView tipsText;
    private TinPullToRefreshListView resultList;
    private SearchResultAdapter resultAdapter;
    private View historyFooter;
    private ListView historyList;
    private SearchHistoryAdapter historyAdapter;
    private View clearAllButton;
    private DialogInterface.OnClickListener clearListener;
    private View tipsView;
    private View tipsLine;

    public SearchView(Context context) {
        super(context);
        this.rootView = LayoutInflater.from(context).inflate(LayoutIds.tin_search_view, this, true);
        // Inflated without a parent so it can be added below as the history list's footer.
        this.historyFooter = LayoutInflater.from(context).inflate(LayoutIds.tin_search_history_item_footer, null, false);
        this.cancelButton = (TextView) findViewById(ViewIds.searchbarcancel);
        this.searchEdit = (EditText) findViewById(ViewIds.searchbartext);
        this.cancelButton.setOnClickListener(new FinishClickListener(this));
        this.deleteIcon = (ImageView) findViewById(ViewIds.searchDeleteIcon);
        this.deleteIcon.setOnClickListener(new ClearTextClickListener(this));
        this.searchIcon = findViewById(ViewIds.searchIcon);
        this.tipsText = (TinTextView) findViewById(ViewIds.SearchTipsText);
        this.tipsView = findViewById(ViewIds.searchTipsView);
        this.tipsLine = findViewById(ViewIds.searchtipsline);
        // The delete icon starts hidden; the owner toggles it with showDeleteIcon and
        // hideDeleteIcon.
        hideDeleteIcon();
        initLists();
    }

    private void initLists() {
        this.resultList = (TinPullToRefreshListView) this.rootView.findViewById(ViewIds.SearchUserResultList);
        this.resultAdapter = new SearchResultAdapter();
        this.resultList.getRefreshableView().setAdapter(this.resultAdapter);
        this.resultList.setShowIndicator(false);
        this.resultList.getRefreshableView().setRecyclerListener(new ScrapRecyclerListener(this));
        this.resultList.setShowViewWhileRefreshing(true);
        this.resultList.setDisableScrollingWhileRefreshing(false);
        this.resultList.getRefreshableView().setFooterDividersEnabled(false);
        // Pull-to-refresh is disabled and only load-more paging is active; the loading text is
        // blank.
        this.resultList.setMode(Mode.DISABLED);
        this.resultList.setLoadMoreEnabled(true);
        this.resultList.setLoadMoreTextLoading("");
        // The screen starts with the result list hidden and the history list visible.
        this.resultList.setVisibility(View.GONE);
        this.historyList = (ListView) this.rootView.findViewById(ViewIds.SearchHistoryList);
        // The footer is added before setAdapter, which older ListView versions require.
        this.historyList.addFooterView(this.historyFooter);
        this.historyAdapter = new SearchHistoryAdapter();
        this.historyList.setAdapter(this.historyAdapter);
        this.clearAllButton = this.historyFooter.findViewById(ViewIds.searchHistoryFooter);
        // Until setOnClearAllSearchHistoryClickListener replaces it, a footer tap reaches onClick
        // below and opens the confirmation dialog.
        this.clearAllButton.setOnClickListener(this);
        this.historyList.setVisibility(View.VISIBLE);
    }

    public String getSearchText() {
        return this.searchEdit.getText().toString();
    }

    public void setSearchText(String text) {
        this.searchEdit.setText(text);
        // Puts the cursor after the last character; text must not be null, since its length is
        // read.
        this.searchEdit.setSelection(text.length());
    }

    /**
     * Replaces the current results, switches from history to results and sets the header. profiles
     * must not be null: an empty list shows the no-matching-users tip and hides the tips line, and
     * a non-empty one shows the users header.
     */
    public void showResults(ArrayList<Profile> profiles, boolean hasMore) {
        if (this.resultAdapter != null) {
            this.resultAdapter.setProfiles(profiles);
        }
        this.resultList.setHasMoreInitially(hasMore);
        this.historyList.setVisibility(View.GONE);
        this.resultList.setVisibility(View.VISIBLE);
        this.tipsView.setVisibility(View.VISIBLE);
        if (profiles.isEmpty()) {
            setSearchTips("抱歉，没有相关用户");
            this.tipsLine.setVisibility(View.GONE);
        } else {
            setSearchTips("用户");
            this.tipsLine.setVisibility(View.VISIBLE);
        }
        // Tells the list that the first page has loaded and whether more pages follow.
        this.resultList.notifyDataLoaded(true, hasMore);
    }

    /**
     * Adds a page to the existing results. The header is always set to the users title, without
     * checking whether the new page is empty.
     */
    public void appendResults(ArrayList<Profile> profiles, boolean hasMore) {
        if (this.resultAdapter != null) {
            this.resultAdapter.appendProfiles(profiles);
        }
        this.historyList.setVisibility(View.GONE);
        this.resultList.setVisibility(View.VISIBLE);
        this.tipsView.setVisibility(View.VISIBLE);
        setSearchTips("用户");
        this.tipsLine.setVisibility(View.VISIBLE);
        this.resultList.setLoadMoreComplete(hasMore);
    }

    public void setOnAvatarClickListener(ProfileClickListener listener) {
        if (this.resultAdapter != null) {
            this.resultAdapter.setAvatarClickListener(listener);
        }
    }

    public void setOnFollowClickListener(ProfileClickListener listener) {
        if (this.resultAdapter != null) {
            this.resultAdapter.setFollowClickListener(listener);
        }
    }

    /**
     * Replaces the footer's listener, so after this call a footer tap no longer opens the
     * confirmation dialog.
     */
    public void setOnClearAllSearchHistoryClickListener(OnClickListener clearListener) {
        this.clearAllButton.setOnClickListener(clearListener);
    }

    public void setOnRefreshListener(OnRefreshListener<ListView> listener) {
        this.resultList.setOnRefreshListener(listener);
    }

    public void setRefreshComplete(boolean hasMoreData) {
        this.resultList.setRefreshComplete(hasMoreData);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.resultList.setOnLoadMoreListener(listener);
    }

    public void setLoadMoreComplete(boolean hasMoreResultUsers) {
        this.resultList.setLoadMoreComplete(hasMoreResultUsers);
    }

    public void setLoadMoreFailed(String msg) {
        this.resultList.setLoadMoreFailed(msg);
    }

    public void setSearchTips(String tips) {
        this.tipsText.setText(tips);
    }

    /**
     * Only applies if called before the dialog is first built; after that the dialog keeps the
     * earlier listener.
     */
    public void setClearButtonClickListener(DialogInterface.OnClickListener listener) {
        this.clearListener = listener;
    }

    public void setOnHistoryClickListner(HistoryClickListener listener) {
        if (this.historyAdapter != null) {
            this.historyAdapter.setHistoryClickListener(listener);
        }
    }

    public void setOnHistoryLongClickListener(HistoryLongClickListener listener) {
        if (this.historyAdapter != null) {
            this.historyAdapter.setHistoryLongClickListener(listener);
        }
    }

    public void setHistoryDatas(LinkedList<String> historyDatas) {
        if (this.historyAdapter != null) {
            this.historyAdapter.setHistories(historyDatas);
        }
    }

    public void showHistory() {
        this.historyList.setVisibility(View.VISIBLE);
        this.resultList.setVisibility(View.GONE);
        this.tipsView.setVisibility(View.VISIBLE);
        setSearchTips("历史记录");
        this.tipsLine.setVisibility(View.VISIBLE);
    }

    public void hideAll() {
        this.historyList.setVisibility(View.GONE);
        this.resultList.setVisibility(View.GONE);
        this.tipsView.setVisibility(View.GONE);
    }

    public void showDeleteIcon() {
        this.deleteIcon.setVisibility(View.VISIBLE);
    }

    public void hideDeleteIcon() {
        this.deleteIcon.setVisibility(View.GONE);
    }

    private void showClearConfirm() {
        // Does nothing while the dialog is already showing; otherwise creates it once if needed
        // and shows it.
        if (this.confirmDialog == null || !this.confirmDialog.isShowing()) {
            if (this.confirmDialog == null) {
                AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
                builder.setMessage("确认删除所有历史记录?");
                builder.setPositiveButton("确认", this.clearListener);
                builder.setNegativeButton("取消", new ConfirmDialogListener(this));
                builder.setCancelable(true);
                this.confirmDialog = builder.create();
            }
            this.confirmDialog.show();
        }
    }

    public void dismissClearConfirm() {
        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the clear-all footer is registered with this view as its click listener.
        if (v.getId() == ViewIds.searchHistoryFooter) {
            showClearConfirm();
        }
    }
}
