/*
 * Lists the saved drafts from DraftManager in a ListView, opens a tapped draft in the publish
 * preview, and offers deletion through an action sheet on long press. Before opening, a tap checks
 * whether the draft's template set is out of date. If it is, the tap dispatches a
 * GetMultiTemplateSetDetailRequest with this fragment as listener, and the draft is opened later
 * from onTaskResponse. The draftItems list is reloaded from DraftManager in onResume and copied
 * into the adapter there, in onCreateView and after activity results. It is set to null in
 * onDestroyView.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.GetMultiTemplateSetDetailRsp;
import QUALEBEX.TemplateSet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.PageEditorLayouts;
import com.tencent.tin.module.page_editor.data.DraftItemAdapter;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.request.GetMultiTemplateSetDetailRequest;
import com.tencent.tin.proxy.publish.PublishProxyInterface;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.template.Draft.DraftItem;
import com.tencent.tin.template.Draft.DraftManager;
import com.tencent.tin.template.TemplateIntentKeys;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.widget.ActionSheetDialog;
import com.tencent.tin.widget.TinTextView;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DraftBoxFragment extends TinRedirectFragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        ITinServiceListener {

    private static final String TAG = DraftBoxFragment.class.getSimpleName();

    private View rootView;
    /**
     * Backs the list; it is cleared and refilled from draftItems whenever the drafts are reloaded.
     */
    DraftItemAdapter adapter;

    private AbsListView.RecyclerListener recyclerListener;

    private ListView listView;
    /**
     * Draft picked by the most recent long press, set just before the delete sheet is shown.
     */
    DraftItem selectedItem;
    /**
     * Snapshot of DraftManager's drafts; replaced in onResume and set to null when the view is
     * destroyed.
     */
    ArrayList<DraftItem> draftItems;
    ActionSheetDialog deleteDialog;

    private View titleBar;
    private TinTextView titleText;
    /**
     * Template set id of the most recently tapped draft, kept so the asynchronous response handler
     * can read it.
     */
    private int selectedTemplateSetId;

    /**
     * Set once a draft has been handed to the publish preview.
     */
    private boolean opened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavigateVisible(false);

        adapter = new DraftItemAdapter(this.getActivity(), 0);
        // Loaded here so onCreateView can fill the adapter before onResume loads the drafts again.
        draftItems = DraftManager.getInstance().getDrafts();

        // Creates the DraftRecycleListener now, because onCreateView hands recyclerListener to the
        // list view.
        unregisterCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(PageEditorLayouts.fragment_draft_box,
                container, false);
        listView = (ListView) rootView.findViewById(PageEditorIds.draftList);
        listView.setRecyclerListener(recyclerListener);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapter(adapter);
        adapter.addAll(draftItems);

        initTitleBar();

        // Builds the delete sheet, which must exist before any long press reaches onItemLongClick.
        onTabSelected();

        onRefresh();
        return rootView;
    }

    private void onRefresh() {
        // A statistics event is reported only when the launching intent carries subActionType: key
        // 0 holds "35" and key 1 holds that value. Without the extra, nothing is reported.
        String sub = getActivity().getIntent().getStringExtra("subActionType");
        if (null != sub) {
            HashMap<Integer, String> info = new HashMap<>();
            info.put(0, "35");
            info.put(1, sub);
            AppContext.getStatistic().report(new ReportPayload(info));
        }
    }

    private void onTabSelected() {
        deleteDialog = new ActionSheetDialog(this.getActivity(), null);
        // The sheet has a single delete button, which receives this fragment through
        // DeleteDraftClickListener.
        deleteDialog.addButton("删除", 0,
                new DeleteDraftClickListener(this));
    }

    private void initTitleBar() {
        // Region Bar title
        titleBar = rootView.findViewById(PageEditorIds.title_bar);
        titleText = (TinTextView) rootView.findViewById(PageEditorIds.bar_title);
        titleText.setText("草稿箱");

        // Left button
        View leftButton = rootView.findViewById(PageEditorIds.bar_back_button);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new ActionClickListener(this));
    }

    private void unregisterCallbacks() {
        recyclerListener = new DraftRecycleListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int index, long arg3) {
        //首先判断大模板的有效期
        DraftItem draftItem = adapter.getItem(index);
        // The draft opens at once only if its template set is current; otherwise a request has
        // been started and the response opens it.
        if(ensureTemplateSetLoaded(draftItem.mTemplateSetID, index)){
            checkRequestCode(index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Notifications are held off while the adapter is cleared and refilled, so the list
        // redraws once instead of after every change.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.addAll(draftItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        draftItems = DraftManager.getInstance().getDrafts();
        // An empty draft box closes the fragment instead of showing an empty list.
        if (draftItems.size() == 0) {
            finishFragment();
        } else {
            adapter.setNotifyOnChange(false);
            adapter.clear();
            adapter.addAll(draftItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        adapter.clear();
        draftItems = null;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int index,
            long arg3) {
        // A long press while the sheet is already up closes it first, so only the newly pressed
        // draft ends up selected.
        if (deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            selectedItem = null;
        }

        selectedItem = adapter.getItem(index);
        deleteDialog.show();
        return true;
    }

    /**
     * Returns true when the template set is not out of date, so the caller can open the draft at
     * once. Otherwise it returns false and dispatches a detail request for that single id. The
     * list position travels as the task's fourth argument and comes back as task.priority. For
     * example, a tap on row 3 whose set is out of date returns false, and row 3 is opened once the
     * response arrives.
     */
    private boolean ensureTemplateSetLoaded(int templateSetID, int position) {
        selectedTemplateSetId = templateSetID;

        boolean show = true;
        if (TemplateManager.getInstance().isTemplateSetOutDay(templateSetID)) {
            show = false;

            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(templateSetID);

            GetMultiTemplateSetDetailRequest req = new GetMultiTemplateSetDetailRequest(ids);

            TinTask task = new TinTask(req, this, null, position);
            TinBusinessService.getInstance().getDispatcher().dispatch(task);
        }
        return show;
    }

    @Override
    public void onTaskResponse(TinTask task, ProtocolResult result) {
        // The position saved in the task is read back here to find the draft to open.
        handleTemplateSetResponse(result, task.priority);
    }

    private void handleTemplateSetResponse(ProtocolResult result, int position) {
        // On success with a non-empty list, the set is stored only when its timestamp differs from
        // the cached one, and then the draft is opened. A null or empty list opens nothing.
        if (result.isSuccess()) {
            GetMultiTemplateSetDetailRsp detailRsp = (GetMultiTemplateSetDetailRsp)
                    result.getResponse();

            if (detailRsp.TemplateSetList != null && !detailRsp.TemplateSetList.isEmpty()) {
                // The remembered template set id is passed as the list index.
                TemplateSet templateSet = detailRsp.TemplateSetList.get(selectedTemplateSetId);
                if (TemplateManager.getInstance().getTemplateTimestamp(templateSet.templateSetId) != templateSet.timestamp) {
                    ArrayList<TemplateSet> updateList = new ArrayList<>();
                    updateList.add(templateSet);
                    TemplateManager.getInstance().updateTemplateSets(updateList);
                }
                checkRequestCode(position);
            }
        }else{
            // On failure the code and message are logged and shown in a toast, and the draft is
            // not opened.
            Logger.e(TAG, "onTaskResponse GetMultiTemplateSetDetail failed, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
            ToastUtil.show(this.getActivity(), "下载模板失败，[" + result.getRetCode() + ", " + result.getRetMsg() + "]");
        }
    }

    /**
     * Fills the publish preview config from the draft at position: board id, the use-draft flag,
     * board name, partner URL and the song serialized to bytes, plus the fixed mode 102, task type
     * 101 and subActionType "24".
     */
    private void checkRequestCode(int position) {
        // The row is looked up in the adapter when this runs; on the asynchronous path, that is
        // when the response arrives.
        DraftItem item = adapter.getItem(position);

        Bundle config = new Bundle();
        config.putLong(TemplateIntentKeys.KEY_BOARD_ID, item.mID);
        config.putBoolean(TemplateIntentKeys.KEY_USE_DRAFT, true);
        config.putString(TemplateIntentKeys.KEY_NEW_BNAME, item.mBoardName);
        config.putString(TemplateIntentKeys.KEY_NEW_PURL, item.mPartnerURL);
        config.putInt(TemplateIntentKeys.KEY_MODE, 102);
        config.putInt(TemplateIntentKeys.KEY_TASK_TYPE, 101);
        config.putString("subActionType", "24");

        config.putByteArray(TemplateIntentKeys.KEY_NEW_SONG, (ProtocolUtil.toBytes(item.mSong)));
        PublishProxyInterface.getInstance().openPublishPreview(getActivity(), config);
        opened = true;
    }

}
