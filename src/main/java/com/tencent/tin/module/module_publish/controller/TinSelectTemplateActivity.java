/*
 * Lists template sets for the user to pick, caches them through TinListService, and hands the
 * chosen id back to the caller under KEY_NEW_BOARD_TEMPLATE_ID. onCreate reads the preselected id,
 * builds the view, binds listener objects, registers the list decoders and subscribes to an event
 * source named after a per-instance sequence number; onResume then sends the list request. The
 * event handlers parse BusinessData rows into TemplateSet lists, update templateList and hasMore,
 * and post view updates with runOnUiThread. ensureTemplateDownloaded can fetch details for an
 * out-of-date set, and the response either opens the photo selector, whose result finishes the
 * activity, or finishes it directly.
 */
package com.tencent.tin.module.module_publish.controller;

import QUALEBEX.GetMultiTemplateSetDetailRsp;
import QUALEBEX.TemplateSet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_publish.ui.SelectTemplateView2;
import com.tencent.tin.module.module_publish.ui.TemplateItemClickListener;
import com.tencent.tin.module.module_publish.data.TemplateDataResolver;
import com.tencent.tin.module.module_publish.data.TemplateSetIdListDecoder;
import com.tencent.tin.module.module_publish.request.GetTemplateSetIdListRequest;
import com.tencent.tin.module.module_publish.view.SelectTemplateView;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.request.GetMultiTemplateSetDetailRequest;
import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.TinListService.ERefreshPolicy;
import com.tencent.tin.service.a.SequenceGenerator;
import com.tencent.tin.template.TemplateIntentKeys;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class TinSelectTemplateActivity extends TinBaseActivity implements ITinServiceListener {

    static final String TAG = TinSelectTemplateActivity.class.getSimpleName();
    SelectTemplateView2 templateView;
    String sourceName;
    GetTemplateSetIdListRequest listRequest;
    /**
     * Accumulated template sets: a first page from cache or network replaces the contents, and
     * each next page extends them; null until the first page event.
     */
    ArrayList<TemplateSet> templateList;

    /**
     * Id returned to the caller; it starts from the intent extra and is overwritten only in
     * onActivityResult.
     */
    int selectedTemplateId = 0;
    /**
     * Id chosen in openEditorForResult, held until the selector returns so it can be committed.
     */
    private int pendingTemplateId = 0;
    /**
     * Appended to the event source name so that events are matched to this instance's list
     * requests.
     */
    private int sourceId = SequenceGenerator.next();
    boolean hasMore = true;//loadMore
    /**
     * True until the first list event, so only the first request reads the cache and later ones go
     * to the network.
     */
    private boolean useCache = true;//refresh
    boolean hasNetworkData = false;//refresh
    /**
     * Id whose details were last requested; handleDetailResponse reads the entry for this id from
     * the response.
     */
    private int pendingTemplateSetId;//detail
    private View.OnClickListener onFinishClickListener;
    private TemplateItemClickListener templateClickListener;
    private TemplateItemClickListener previewClickListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disablePermanentMenuKey();
        initView();
        bindListeners();
        initData();
        showSelectedTemplate();
    }

    /**
     * Copies the caller's preselected template id into selectedTemplateId when the extra is
     * present; otherwise it stays 0.
     */
    private void disablePermanentMenuKey() {
        Intent it = getIntent();
        if (it.getExtras() != null && it.getExtras().containsKey("KEY_NEW_BOARD_TEMPLATE_ID")) {
            selectedTemplateId = it.getExtras().getInt("KEY_NEW_BOARD_TEMPLATE_ID");
        }
    }

    private void initView() {
        templateView = new SelectTemplateView(this);
        setContentView((View) templateView);
    }

    private void bindListeners() {
        onFinishClickListener = new FinishClickListener(this);
        templateClickListener = new TemplateSelectListener(this);
        previewClickListener = new TemplateConfirmListener(this);

        templateView.setOnLoadMoreListener(new LoadMoreListener(this));
        templateView.setOnRefreshListener(new TemplateRefreshListener(this));
        templateView.setOnFinishClickListener(onFinishClickListener);
        templateView.setOnTemplateClickListener(templateClickListener);
        templateView.setPreviewTemplateClickListener(previewClickListener);
    }

    private void initData() {
        // Both decoders are registered under the same request key, the resolver first and the
        // id-list decoder second.
        TinListService.getInstance().registerDecoder("GetTemplateSetIdList", new TemplateDataResolver());
        TinListService.getInstance().registerDecoder("GetTemplateSetIdList", new TemplateSetIdListDecoder());
        listRequest = new GetTemplateSetIdListRequest();
        registerEventSource();
    }

    // events: 0 request failed, 1 first page from cache, 2 first page from network, 3 next page from network
    private void registerEventSource() {
        // For example sourceId 7 gives "TEMPLATE_LIST_7", the name both event handlers compare
        // against.
        sourceName = "TEMPLATE_LIST_" + sourceId;
        // Delivered on a background thread, so the handlers post every view change with
        // runOnUiThread.
        EventCenter.instance.addObserver(this, new EventSource(sourceName), ThreadMode.BackgroundThread, new int[]{0, 1, 2, 3});
    }

    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("KEY_NEW_BOARD_TEMPLATE_ID", selectedTemplateId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Stores the id, writes it into a copy of the launching intent's extras as the template set
     * id, and opens the photo selector with request code 769, which onActivityResult matches. If
     * the intent had no extras, the selector receives a null bundle.
     */
    void openEditorForResult(int templateSetId) {
        pendingTemplateId = templateSetId;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putInt(TemplateIntentKeys.KEY_TEMPLATE_SET_ID, pendingTemplateId);
        }
        ExtPhotoSelectorProxyInterface.getInstance().openSelector(this, bundle, 769);
    }

    private void showSelectedTemplate() {
        templateView.setTemplateCount(selectedTemplateId);
    }

    final void refreshTemplateList() {
        Logger.i(TAG, "refresh template list!");
        // Uses cache-then-network while useCache is true and network-only afterwards; results come
        // back as events on sourceName.
        TinListService.getInstance().sendRequest(listRequest, useCache ? ERefreshPolicy.EnumGetCacheThenNetwork : ERefreshPolicy.EnumGetNetworkOnly, sourceName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because useCache turns false on the first event, later resumes send no request;
        // returning from the photo selector without a result therefore does not reload the list.
        if (useCache) {
            refreshTemplateList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful selector result commits pendingTemplateId; a cancelled one leaves
        // selectedTemplateId and the activity unchanged.
        if (requestCode == 769 && resultCode == RESULT_OK) {
            selectedTemplateId = pendingTemplateId;
            templateView.setTemplateCount(selectedTemplateId);
            Intent result = new Intent();
            result.putExtra("KEY_NEW_BOARD_TEMPLATE_ID", selectedTemplateId);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);

        Logger.i(TAG, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);

        // Events from any other source are ignored.
        if (event.source.getName().equals(sourceName)) {
            switch (event.what) {
                case 0:
                    // A failure counts as network data, as do network pages (events 2 and 3); only
                    // the cache page leaves the flag unchanged.
                    hasNetworkData = true;
                    onRequestFailed(event);
                    break;
                case 1:
                    onFirstPageFromDb(event);
                    break;
                case 2:
                    hasNetworkData = true;
                    onFirstPageFromNet(event);
                    break;
                case 3:
                    hasNetworkData = true;
                    onNextPageFromNet(event);
                    break;
            }
            // Any event from this source, a failure included, ends cache use for later requests.
            if (useCache) useCache = false;
        }
    }

    /**
     * Handles each event the same way as the background handler, so an event delivered on the main
     * thread updates the same state.
     */
    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);

        Logger.i(TAG, "onEventMainThread, source: " + event.source.getName() + ", what:" + event.what);
        if (event.source.getName().equals(sourceName)) {
            switch (event.what) {
                case 0:
                    hasNetworkData = true;
                    onRequestFailed(event);
                    break;
                case 1:
                    onFirstPageFromDb(event);
                    break;
                case 2:
                    hasNetworkData = true;
                    onFirstPageFromNet(event);
                    break;
                case 3:
                    hasNetworkData = true;
                    onNextPageFromNet(event);
                    break;
            }
            if (useCache) useCache = false;
        }
    }

    private void onFirstPageFromDb(Event event) {
        LogUtil.i(TAG, "GET_FIRST_PAGE_FROM_DB");
        // A cache page replaces templateList and sets hasMore to false until a network page reads
        // the real value from the service.
        ArrayList<TemplateSet> list = parseTemplatesFromDb(event);
        if (templateList == null) {
            templateList = new ArrayList<TemplateSet>();
        } else {
            templateList.clear();
        }
        if (list != null) {
            templateList.addAll(list);
        }
        // The task receives this page's list, not the accumulated templateList.
        runOnUiThread(new ShowTemplatesTask(this, list));
        hasMore = false;
    }

    private void onFirstPageFromNet(Event event) {
        LogUtil.i(TAG, "GET_FIRST_PAGE_FROM_NET");
        ArrayList<TemplateSet> list = parseTemplatesFromNet(event);
        // hasMore is read from TinListService for the same request key rather than from the page
        // itself.
        hasMore = TinListService.getInstance().hasMore("GetTemplateSetIdList");
        if (templateList == null) {
            templateList = new ArrayList<TemplateSet>();
        } else {
            templateList.clear();
        }
        if (list != null) {
            templateList.addAll(list);
        }
        runOnUiThread(new ShowEmptyStateTask(this, list));
    }

    private void onNextPageFromNet(Event event) {
        LogUtil.i(TAG, "GET_NEXT_PAGE_FROM_NET");
        // Next pages are appended rather than replacing the list, so templateList keeps the
        // earlier pages.
        ArrayList<TemplateSet> list = parseTemplatesFromNet(event);
        hasMore = TinListService.getInstance().hasMore("GetTemplateSetIdList");
        if (templateList == null) {
            templateList = new ArrayList<TemplateSet>();
        }
        if (list != null) {
            templateList.addAll(list);
        }
        runOnUiThread(new UpdateTemplatesTask(this, list));
    }

    private void onRequestFailed(Event event) {
        LogUtil.i(TAG, "GET_REQUEST_FAILED");
        // For event 0 the params hold the ProtocolResult, which is passed to LoadFailedTask.
        ProtocolResult result = (ProtocolResult) event.params;
        runOnUiThread(new LoadFailedTask(this, result));
    }

    /**
     * Turns the event's BusinessData rows into TemplateSets, keeping only keys with the
     * "KEY_TEMPLATE_" prefix that TemplateSetIdListDecoder writes; null or empty params give an
     * empty list.
     */
    private ArrayList<TemplateSet> parseTemplatesFromDb(Event event) {
        ArrayList<BusinessData> datas = (ArrayList<BusinessData>) event.params;
        ArrayList<TemplateSet> list = new ArrayList<TemplateSet>();
        if (datas != null && datas.size() > 0) {
            for (BusinessData data : datas) {
                String primeKey = data.getPrimeKey();
                if (primeKey.startsWith("KEY_TEMPLATE_")) {
                    // Reuses a TemplateSet payload already set by TemplateDataResolver or the
                    // decoder, and decodes the stored bytes only when there is none.
                    TemplateSet tplSet = data.payload != null && (data.payload instanceof TemplateSet) ? (TemplateSet) data.payload : ProtocolUtil.decode(TemplateSet.class, data.getBinaryData());
                    list.add(tplSet);
                }
            }
        }
        return list;
    }

    /**
     * Performs the same conversion as parseTemplatesFromDb, applied to network pages.
     */
    private ArrayList<TemplateSet> parseTemplatesFromNet(Event event) {
        ArrayList<BusinessData> datas = (ArrayList<BusinessData>) event.params;
        ArrayList<TemplateSet> list = new ArrayList<TemplateSet>();
        if (datas != null && datas.size() > 0) {
            for (BusinessData data : datas) {
                String primeKey = data.getPrimeKey();
                if (primeKey.startsWith("KEY_TEMPLATE_")) {
                    TemplateSet tplSet = data.payload != null && (data.payload instanceof TemplateSet) ? (TemplateSet) data.payload : ProtocolUtil.decode(TemplateSet.class, data.getBinaryData());
                    list.add(tplSet);
                }
            }
        }
        return list;
    }

    /**
     * Returns true when the set is current so the caller can go on at once. Otherwise it requests
     * the set's details and returns false, and the next step happens in onTaskResponse, which
     * reads taskId back from task.priority.
     */
    boolean ensureTemplateDownloaded(TemplateSet set, int taskId) {
        pendingTemplateSetId = set.templateSetId;
        if (!TemplateManager.getInstance().isTemplateSetOutDay(set.templateSetId)) {
            return true;
        } else {
            ArrayList<Integer> ids = new ArrayList<Integer>();
            ids.add(set.templateSetId);
            GetMultiTemplateSetDetailRequest nr = new GetMultiTemplateSetDetailRequest(ids);
            TinTask editorTask = new TinTask(nr, this, null, taskId);
            TinBusinessService.getInstance().getDispatcher().dispatch(editorTask);
            return false;
        }
    }

    @Override
    public void onTaskResponse(TinTask task, ProtocolResult result) {
        // The task's priority field carries the task id given in ensureTemplateDownloaded.
        handleDetailResponse(result, task.priority);
    }

    // task 513 opens the photo selector, task 514 returns the selected template
    private void handleDetailResponse(ProtocolResult result, int taskId) {
        if (result.isSuccess()) {
            GetMultiTemplateSetDetailRsp rsp = (GetMultiTemplateSetDetailRsp) result.getResponse();
            // A missing or empty set list ends here, with no toast and no navigation.
            if (rsp.TemplateSetList == null || rsp.TemplateSetList.isEmpty()) {
                return;
            }
            TemplateSet tplSet = rsp.TemplateSetList.get(pendingTemplateSetId);
            if (tplSet != null) {
                // Stores the downloaded set only when its timestamp differs from the one
                // TemplateManager holds.
                if (TemplateManager.getInstance().getTemplateTimestamp(tplSet.templateSetId) != tplSet.timestamp) {
                    ArrayList<TemplateSet> list = new ArrayList<TemplateSet>();
                    list.add(tplSet);
                    TemplateManager.getInstance().updateTemplateSets(list);
                }
                // Only ids 513 and 514 lead anywhere; any other id stores the details and stops.
                if (taskId == 513) {
                    openEditorForResult(tplSet.templateSetId);
                } else if (taskId == 514) {
                    finishWithResult();
                }
            } else {
                // A response without the requested set is reported in the same way as a failed
                // request.
                Logger.e(TAG, "onTaskResponse GetMultiTemplateSetDetail failed, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
                ToastUtil.show(this, "下载模板失败，[" + result.getRetCode() + ", " + result.getRetMsg() + "]");
            }

        } else {
            Logger.e(TAG, "onTaskResponse GetMultiTemplateSetDetail failed, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
            ToastUtil.show(this, "下载模板失败，[" + result.getRetCode() + ", " + result.getRetMsg() + "]");
        }
    }

}
