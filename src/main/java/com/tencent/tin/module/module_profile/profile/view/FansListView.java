/*
 * Screen view listing a user's fans, built from an inflated layout with a title bar, a
 * pull-to-refresh list backed by FansAdapter, and a blank-state view. Callers use the FansView
 * methods to push data and to wire refresh, load-more and item click listeners. setProfiles does a
 * full reload and appendProfiles adds a further page, and each also closes the list's refresh or
 * load-more state. showLoadResult switches the blank view between numbered states or hides it.
 * Small listener classes in this package hold this view to finish the activity, recycle scrapped
 * rows and retry loading.
 */
package com.tencent.tin.module.module_profile.profile.view;

import QUALEBEX.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.module_profile.DrawableIds;
import com.tencent.tin.module.module_profile.LayoutRes;
import com.tencent.tin.module.module_profile.ProfileViewIds;
import com.tencent.tin.module.module_profile.StringRes;
import com.tencent.tin.module.module_profile.profile.adapter.FansAdapter;
import com.tencent.tin.module.module_profile.profile.callback.FansItemListener;
import com.tencent.tin.module.module_profile.profile.callback.FansView;
import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.blankView.BlankView;

import java.util.ArrayList;

public class FansListView extends RelativeLayout implements FansView{

    private long userId;
    private View contentView;
    private FansAdapter fansAdapter;
    /**
     * Package-private so FansRefreshClickListener can pass this list to the refresh listener as
     * the refreshing view.
     */
    TinPullToRefreshListView fansList;
    private BlankView blankView;

    /**
     * All child views are built here, so every setter below can be called right after
     * construction.
     */
    public FansListView(Context context,long userId){
        super(context);
        this.userId=userId;
        initViews();
    }


    private void initViews(){
        // With this view as the root, the inflater attaches the layout's children to this
        // RelativeLayout and returns this view, so contentView is this view itself.
        contentView= LayoutInflater.from(getContext()).inflate(LayoutRes.activity_fans,this);
        initTitleBar();
        initList();
        // blankView is assigned only here; showLoadResult and setOnRefreshListener read it
        // afterwards.
        initBlankView();
    }


    private void initTitleBar(){
        TextView title=(TextView)contentView.findViewById(ProfileViewIds.bar_title);
        title.setText("粉丝");
        contentView.findViewById(ProfileViewIds.bar_back_button).setVisibility(View.VISIBLE);
        // The back button finishes the activity that hosts this view.
        contentView.findViewById(ProfileViewIds.bar_back_button).setOnClickListener(new FansBackClickListener(this));
        contentView.findViewById(ProfileViewIds.bar_bottom_line).setVisibility(View.VISIBLE);
    }


    /**
     * Sets up pull-down refresh only, keeps rows visible and scrollable during a refresh, turns on
     * the load-more footer and hides footer dividers.
     */
    private void initList(){
        fansList=(TinPullToRefreshListView)contentView.findViewById(ProfileViewIds.fansList);
        fansAdapter=new FansAdapter();
        fansList.getRefreshableView().setAdapter(fansAdapter);
        fansList.setShowIndicator(false);
        // Rows moved to the scrap heap are recycled if they implement Dismissible.
        fansList.getRefreshableView().setRecyclerListener(new FansRecyclerListener(this));
        fansList.setShowViewWhileRefreshing(true);
        fansList.setDisableScrollingWhileRefreshing(false);
        fansList.setLoadMoreEnabled(true);
        fansList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        fansList.getRefreshableView().setFooterDividersEnabled(false);

    }


    private void initBlankView(){
        blankView=(BlankView)contentView.findViewById(ProfileViewIds.blankView);
        // Starts in state 5 with the loading text until showLoadResult changes it.
        blankView.showState(5,getResources().getString(StringRes.loading));
    }


    /**
     * Full reload: the adapter's rows are replaced, then the list is told the load finished, with
     * isEnd forwarded to it.
     */
    @Override
    public void setProfiles(ArrayList<Profile> profiles,boolean isEnd){
        if (fansAdapter!=null) {
            fansAdapter.setProfiles(profiles);
        }
        // notifyDataLoaded runs even when the adapter is null, so the refresh state always ends.
        fansList.notifyDataLoaded(true,isEnd);
    }


    /**
     * Next page: rows are added after the existing ones and the load-more state is completed with
     * isEnd. setProfiles ends a refresh instead.
     */
    @Override
    public void appendProfiles(ArrayList<Profile> profiles,boolean isEnd){
        if (fansAdapter!=null) {
            fansAdapter.appendProfiles(profiles);
        }
        fansList.setLoadMoreComplete(isEnd);
    }


    /**
     * The adapter binds this handler to each row's avatar. A call made while the adapter is null
     * is dropped.
     */
    @Override
    public void setOnAvatarClickListener(FansItemListener listener){
        if (fansAdapter!=null) {
            fansAdapter.setAvatarClickListener(listener);
        }
    }


    /**
     * The adapter binds this handler to each row's follow button. A call made while the adapter is
     * null is dropped.
     */
    @Override
    public void setOnFollowClickListener(FansItemListener listener){
        if (fansAdapter!=null) {
            fansAdapter.setFollowClickListener(listener);
        }
    }


    /**
     * 显示列表空的状态
     *
     * @param show       是否显示
     * @param status     状态
     * @param mainText   主文字
     * @param hint       提示
     * @param hasTextBtn 是否显示按钮
     */
    @Override
    public void showLoadResult(boolean show,int status,String mainText,String hint,boolean hasTextBtn){
        if (show) {
            // Only statuses 5, 1, 2 and 3 change the blank view.
            switch (status) {
                case 5:
                    // Status 5 ignores hint and hasTextBtn and shows the main text alone.
                    blankView.showState(status,mainText,"",false);
                    break;

                case 2:
                case 3:
                    blankView.showState(status,mainText,hint,hasTextBtn);
                    break;

                case 1:
                    // Status 1 also shows the guide drawable with the text and hint.
                    blankView.showState(status,mainText,hint,hasTextBtn,DrawableIds.pic_guide_find);
                    break;

                // Any other status leaves the blank view as it was.
                default:
                    break;
            }
        } else {
            // GONE means the blank view takes no layout space.
            blankView.setVisibility(View.GONE);
        }
    }


    @Override
    public void setOnRefreshListener(OnRefreshListener<ListView> listener){
        // The same listener serves the pull gesture and the blank view's text button, so a retry
        // from the empty state runs the same refresh.
        fansList.setOnRefreshListener(listener);
        if (null!=blankView) {
            blankView.setTextBtnClickListener(new FansRefreshClickListener(this,listener));
        }
    }


    @Override
    public void setRefreshComplete(boolean result){
        // Ends a pull refresh, forwarding result to the list.
        fansList.setRefreshComplete(result);
    }


    @Override
    public void setOnLoadMoreListener(LoadMoreListener listener){
        fansList.setOnLoadMoreListener(listener);
    }


    @Override
    public void setLoadMoreComplete(boolean isEnd){
        // Lets callers close the load-more state without adding rows.
        fansList.setLoadMoreComplete(isEnd);
    }


    @Override
    public void setLoadMoreFailed(String error){
        // Forwards the error text to the list's load-more state.
        fansList.setLoadMoreFailed(error);
    }

}
