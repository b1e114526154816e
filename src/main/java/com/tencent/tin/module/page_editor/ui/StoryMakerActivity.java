/*
 * Hosts the page editor for one board: it reads the launch intent into a TemplateEditState and
 * then shows an editor fragment chosen from the loaded template set. In mode 102 it builds a new
 * board from picked images, restores a draft, or loads an existing board batch over the network.
 * Mode 101 instead rebuilds preview pages. Network responses arrive through EventCenter observers
 * on a background thread, are stored in editData, and are posted to the UI thread for the content
 * fragment. dumpFragments ends editing: finishPublish returns a new batch in the result intent,
 * and saveBoard sends an edited batch through PublishService; both then finish the activity.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.Component;
import QUALEBEX.EnumPageType;
import QUALEBEX.GetBoardBatchDetailRsp;
import QUALEBEX.Page;
import QUALEBEX.SongInfo;
import QUALEBEX.Tag;
import QUALEBEX.Template;
import QUALEBEX.TemplateSet;
import QUALEBEX.TemplateStyleSet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.ui.TinFragmentActivity;
import com.tencent.tin.common.ActionNames;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.NetworkEngineNames;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.page_editor.data.GetTemplateSetIdReq;
import com.tencent.tin.module.page_editor.data.TemplateSetIdListDecoder;
import com.tencent.tin.protocol.request.GetBoardBatchDetailRequest;
import com.tencent.tin.protocol.preupload.PreUploadManager;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.template.Draft.DraftManager;
import com.tencent.tin.template.TemplateIntentKeys;
import com.tencent.tin.template.gear.BatchData;
import com.tencent.tin.template.gear.BatchState;
import com.tencent.tin.template.gear.PageData;
import com.tencent.tin.template.gear.PageViewTag;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.template.gear.TemplateEditState;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.wns.util.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StoryMakerActivity extends TinFragmentActivity {
    private static final String TAG9 = StoryMakerActivity.class.getSimpleName();
    /**
     * Captured when the instance is constructed and appended to every event source and request
     * target name, so each instance's observers match the names its own requests are sent with.
     */
    private long createTime = System.currentTimeMillis();
    /**
     * Created lazily by setLocalImages; until then getLocalImagePaths returns null.
     */
    private PreUploadManager imageSelector;
    /**
     * Both toasts are kept as fields so that showing one can cancel the other, and onBackPressed
     * can cancel a pending title toast.
     */
    private Toast titleToast;
    private Toast photoToast;
    private ReportPayload statReport;
    /**
     * Set true by requestBoardBatchDetail and cleared by BoardApplyTask; while it is true,
     * showEditorFragment shows the loading fragment instead of an editor.
     */
    boolean requesting = false;
    /**
     * Shared edit state for this screen; fragments reach it through getEditData, and onDestroy
     * resets it.
     */
    TemplateEditState editData = new TemplateEditState();
    /**
     * Latches after the first requestTemplateSetIds call, so later calls send nothing.
     */
    boolean templateSetRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // registerEvents runs before readIntentParams because readIntentParams may send requests
        // whose replies come back through those observers; readIntentParams must run before
        // showEditorFragment, which reads requesting and editData.templateSet.
        super.onCreate(savedInstanceState);
        registerEvents();
        readIntentParams();
        initStatistics();
        showEditorFragment();
        // titleToast is shown by dumpFragments when the title is empty, and photoToast by
        // saveBoard or finishPublish when there is nothing to publish.
        titleToast = Toast.makeText(this, "你的画报还需要一个标题哦～", Toast.LENGTH_SHORT);
        photoToast = Toast.makeText(this, "请至少添加一张照片", Toast.LENGTH_SHORT);
    }

    @Override
    public void onBackPressed() {
        Logger.info(TAG9, "onBackPressed");
        titleToast.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Logger.info(TAG9, "onDestroy");
        editData.reset();
        super.onDestroy();
    }

    /**
     * Picks the fragment to show: the loading fragment while a board request is pending; otherwise
     * templateType 1 selects PageEditorFragment2 and any other value selects PageEditorFragment.
     * The activity finishes if no template set was resolved.
     */
    final void showEditorFragment() {
        Class clz;
        if (requesting) {
            clz = EditorLoadingFragment.class;
        } else {
            if (editData.templateSet == null) {
                finish();
                return;
            }
            switch (editData.templateSet.templateType) {
                case 1:
                    clz = PageEditorFragment2.class;
                    break;
                default:
                    clz = PageEditorFragment.class;
                    break;
            }
        }
        // Replaces whatever fragment is in the content container, so calling this again after data
        // loads swaps the loading fragment for the editor.
        showFragment(clz);
    }

    //---------------------------------------------------------------------
    // 接收梆单的加载消息: 梆单数据，模板集合
    //---------------------------------------------------------------------

    private void registerEvents() {
        // Board-detail replies with what 2 or 3 are handled on a background thread. What 0 from
        // the same source goes to the main-thread handler. The template-list source is observed
        // with what 2 and 3, and once more with an empty what array.
        EventCenter.instance.addObserver(this, ActionNames.batchAction + createTime,
                ThreadMode.BackgroundThread, new int[]{2});
        EventCenter.instance.addObserver(this, ActionNames.batchAction + createTime,
                ThreadMode.BackgroundThread, new int[]{3});
        EventCenter.instance.addObserver(this, ActionNames.batchAction + createTime,
                ThreadMode.MainThread, new int[]{0});
        EventCenter.instance.addObserver(this, new EventSource("TEMPLATE_LIST" + createTime),
                ThreadMode.BackgroundThread, new int[]{2, 3});
        EventCenter.instance.addObserver(this, new EventSource("TEMPLATE_LIST" + createTime),
                ThreadMode.BackgroundThread, new int[0]);
        // Registers the decoder under the "GetTemplateSetIdList" name with TinListService, for the
        // replies to requestTemplateSetIds.
        TinListService.getInstance().registerDecoder("GetTemplateSetIdList", new TemplateSetIdListDecoder());
    }

    @Override
    public void onEventMainThread(Event event) {
        // The only main-thread registration made in registerEvents is the board-detail source with
        // what 0, so this is the path that shows the failure toast.
        showLoadFailed();
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        // Routes by source name. The names must be built exactly as in registerEvents and the send
        // calls, including the createTime suffix. Board and template replies are parsed here, off
        // the UI thread; network engine events are only forwarded.
        if (event.source.getName().equals(ActionNames.batchAction + createTime)) {
            handleBoardDetail(event);
        } else if (event.source.getName().equals("TEMPLATE_LIST" + createTime)) {
            dispatchTemplateListEvent(event);
        } else if (event.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
            handleBackgroundEvent(event);
        }
    }

    private void handleBackgroundEvent(Event event) {
        // The fragment lookup and its onEvent call run on the UI thread.
        postToUiThread(new EventRunnable(this, event));
    }

    /**
     * Forwards the raw event to the fragment with no action object.
     */
    private class EventRunnable implements Runnable {
        private StoryMakerActivity activity;
        private Event event;

        public EventRunnable(StoryMakerActivity activity, Event event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void run() {
            activity.dispatchToFragment(event, null);
        }
    }

    /**
     * What 2 goes to handleFirstPageLoaded, which replaces the stored list; what 3 goes to
     * handleNextPageLoaded, which appends to it. Other codes are ignored.
     */
    private void dispatchTemplateListEvent(Event event) {
        switch (event.what) {
            case 2:
                handleFirstPageLoaded(event);
                break;
            case 3:
                handleNextPageLoaded(event);
                break;
            default:
                break;
        }
    }

    /**
     * Keys starting with KEY_TEMPLATE_ each yield one TemplateSet, taken from the payload when it
     * is already a TemplateSet, otherwise JCE-decoded from the binary data. A KEY_NEW_MARK entry
     * merges its map payload into the TemplateManager flags, and other keys are skipped. For
     * example, [KEY_TEMPLATE_a, KEY_NEW_MARK, KEY_TEMPLATE_b] yields two sets plus merged flags.
     * The returned list is never null and is empty for null or empty params.
     */
    private ArrayList<TemplateSet> parseTemplateSets(Event event) {
        ArrayList<BusinessData> list = (ArrayList) event.params;
        ArrayList<TemplateSet> templateSets = new ArrayList<TemplateSet>();
        if (list != null && list.size() > 0) {
            for (BusinessData businessData : list) {
                if (businessData.getPrimeKey().startsWith("KEY_TEMPLATE_")) {
                    TemplateSet ts = businessData.payload != null && businessData.payload instanceof TemplateSet ? (TemplateSet) businessData.payload :
                            JceUtil.decode(TemplateSet.class, businessData.getBinaryData());
                    templateSets.add(ts);
                } else if (businessData.getPrimeKey().equals("KEY_NEW_MARK")) {
                    TemplateManager.getInstance().addTemplateFlags((Map) businessData.payload);
                }
            }
        }
        return templateSets;
    }


    /**
     * Sends EVENT_RESET with no sets attached; by the time it runs, handleFirstPageLoaded has
     * already put the full first page into editData.templateSets.
     */
    private class EventResetRunnable implements Runnable {
        private StoryMakerActivity activity;
        private Event event;

        public EventResetRunnable(StoryMakerActivity activity, Event event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void run() {
            activity.dispatchToFragment(event, new TemplateSetListListener.TemplateSetListAction(TemplateSetListListener.TemplateSetListAction.EVENT_RESET, null));
        }
    }

    private void handleFirstPageLoaded(Event event) {
        LogUtil.info(TAG9, "GET_TEMPLATE_FIRST_PAGE_FROM_NET");
        // Flags are cleared before parsing because parseTemplateSets adds the KEY_NEW_MARK flags;
        // clearing afterwards would drop the flags of this page.
        TemplateManager.getInstance().clearTemplateFlags();
        ArrayList<TemplateSet> templateSets = parseTemplateSets(event);
        // A first page replaces the stored sets instead of appending to them.
        editData.templateSets.clear();
        if (templateSets != null) {
            editData.templateSets.addAll(templateSets);
        }
        postToUiThread(new EventResetRunnable(this, event));
    }

    /**
     * Carries only the sets of the page just loaded, sent with EVENT_LIST.
     */
    private class EventListRunnable implements Runnable {
        private StoryMakerActivity activity;
        private Event event;
        private ArrayList<TemplateSet> templateSets;

        public EventListRunnable(StoryMakerActivity activity, Event event, ArrayList<TemplateSet> list) {
            this.activity = activity;
            this.event = event;
            templateSets = list;
        }

        @Override
        public void run() {
            activity.dispatchToFragment(event, new TemplateSetListListener.TemplateSetListAction(TemplateSetListListener.TemplateSetListAction.EVENT_LIST, templateSets));
        }
    }

    private void handleNextPageLoaded(Event event) {
        LogUtil.info(TAG9, "GET_NEXT_PAGE_FROM_NET");
        ArrayList<TemplateSet> templateSets = parseTemplateSets(event);
        if (templateSets != null) {
            // editData keeps the cumulative list, while the fragment is handed only this page's
            // sets.
            editData.templateSets.addAll(templateSets);
        }
        postToUiThread(new EventListRunnable(this, event, templateSets));
    }

    private void handleBoardDetail(Event event) {
        // What 0 is routed by registerEvents to the main-thread failure handler, so it is skipped
        // here.
        if (event.what == 0) {
            return;
        }
        ArrayList<BusinessData> data = (ArrayList) event.params;
        if (data == null || data.isEmpty()) {
            return;
        }
        // Only the first BusinessData entry is read, and its payload is cast to the board-detail
        // response.
        GetBoardBatchDetailRsp rsp = (GetBoardBatchDetailRsp) data.get(0).payload;
        if (rsp == null) {
            return;
        }
        Board board = rsp.board;
        if (board == null || rsp.batch == null) {
            Logger.e(TAG9, "data is null");
            return;
        }
        Logger.info(TAG9, "");
        ArrayList<Batch> batches = new ArrayList<Batch>();
        // Requires editData.templateSet to be set already, as it is on the mode-102 edit path of
        // readIntentParams that sends this request.
        ComponentHelper.initBatch(board, rsp.batch, editData.templateSet.templateSetId);
        batches.add(rsp.batch);
        ComponentHelper.initPage(board, board.boardHeader, editData.templateSet, -1, null);
        // editData.batches becomes this one-element list, while BoardApplyTask walks
        // board.batchList to build page data.
        postToUiThread(new BoardApplyTask(this, board, batches));
    }

    /**
     * Runs on the UI thread and copies the loaded board into editData: page data, image maps,
     * pages, page-to-batch map, dates and song. It then clears requesting and posts
     * showEditorFragment so the editor replaces the loading fragment.
     */
    private class BoardApplyTask implements Runnable {
        private StoryMakerActivity activity;
        private Board board;
        private ArrayList<Batch> batches;

        public BoardApplyTask(StoryMakerActivity activity, Board board, ArrayList<Batch> batches) {
            this.activity = activity;
            this.board = board;
            this.batches = batches;
        }

        @Override
        public void run() {
            // Set to an empty string rather than null because saveBoard calls coverPath.equals.
            editData.coverPath = "";
            editData.currentPage = board.boardHeader;

            for (Batch batch : board.batchList) {
                // The cast assumes every batch in board.batchList already carries a BatchState
                // tag.
                BatchState batchState = (BatchState) batch.getTag();
                // Page data is rebuilt from scratch and dirty is cleared, so the loaded batch
                // starts out unmodified and saveBoard adds change type 6 only after later edits.
                batchState.batch = new BatchData();
                batchState.dirty = false;
                for (Page p : batch.pageList) {
                    PageData pageData = ComponentHelper.createPageData(p);
                    batchState.batch.mPageDataList.add(pageData);
                }
            }

            editData.batches = batches;
            editData.title = board.name;
            editData.imageInfos = ComponentHelper.getAllImagesInfo(board.boardHeader, editData.batches);
            editData.mediaCounts = ComponentHelper.getAllImageCount(board.boardHeader, editData.batches);
            // Pages are gathered starting from the board header, which is currentPage here,
            // followed by the batches' pages.
            editData.pages = ComponentHelper.getAllPages(editData.currentPage, editData.batches);
            editData.pageBatchMap = ComponentHelper.getAllPageBatchMap(board.boardHeader, editData.batches);
            editData.lastSaveTime = System.currentTimeMillis();
            // The header and every batch are stamped with the time just stored in lastSaveTime.
            ComponentHelper.setPageDate(editData.currentPage, editData.lastSaveTime);
            for (Batch b : editData.batches) {
                ComponentHelper.setBatchDate(b);
            }
            if (board.song != null) {
                editData.songInfo = board.song;
                // The encode and decode round trip produces a separate SongInfo object, so edits
                // to songInfo leave the backup unchanged for isSongChanged to compare against.
                editData.backupSongInfo = JceUtil.decode(SongInfo.class, JceUtil.encode(board.song));
            }
            editData.board = board;
            // Cleared before showEditorFragment runs, so it chooses an editor rather than the
            // loading fragment.
            requesting = false;

            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showEditorFragment();
                }
            });
        }
    }

    void dispatchToFragment(Event event, Object object) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Events are dropped when the current content fragment is missing or does not implement
        // PageEditorListener.
        if (fragment != null && fragment instanceof PageEditorListener) {
            ((PageEditorListener) fragment).onEvent(event, object);
        }
    }

    private void showLoadFailed() {
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the board cover from a deep copy of the set's board header template, writes the
     * current title into the first type-7 component, and wraps it in a new Board whose bid is the
     * draft id in startTime. If createPageData returns null, nothing is assigned and currentPage
     * stays as it was.
     */
    private void initCoverPage() {
        Template t = ComponentHelper.deepCopyTemplate(editData.templateSet.boardHeader, (byte[]) null);
        Page page = ComponentHelper.newPage(t, 0);
        PageData pageData = ComponentHelper.createPageData(page);
        if (pageData != null) {
            ((PageViewTag) page.getTag()).pageData = pageData;
            for (Component comp : t.compList) {
                // board name component
                if (comp.type == 7) {
                    // Only the first type-7 component receives the title, because the loop breaks
                    // after it.
                    comp.boardNameComp.text = editData.title;
                    break;
                }
            }
            editData.currentPage = page;
            ComponentHelper.setPageDate(editData.currentPage, editData.lastSaveTime);
            editData.board = new Board();
            editData.board.bid = editData.startTime;
            // The draft records this id; switchTemplate keeps it in step afterwards.
            editData.board.templateSetId = editData.templateSet.templateSetId;
            editData.board.boardHeader = editData.currentPage;
        }
    }

    private void restoreDraft() {
        // startTime holds the board id read from the intent, and it is used here as the draft key.
        editData.draftItem = DraftManager.getInstance().getDraft(editData.startTime);
        // A missing draft is also removed by id before the activity cancels and finishes.
        if (editData.draftItem == null) {
            DraftManager.getInstance().removeDraft(editData.startTime, true);
            setResult(RESULT_CANCELED);
            finish();
        } else {
            TemplateSet templateSet = TemplateManager.getInstance().getTemplateSetById(editData.draftItem.mTemplateSetID);
            // Fields are filled only when the draft's template set is loaded and the pages
            // rebuild; otherwise editData keeps the values read from the intent. The template set
            // comes from the draft's own id, not the intent's.
            if (templateSet != null && DraftManager.getInstance().rebuildPages(editData.draftItem)) {
                editData.templateSet = templateSet;
                // pageCount holds the template set id; it is later used in logs, the board request
                // and statistics payloads.
                editData.pageCount = templateSet.templateSetId;
                editData.batches = editData.draftItem.mBatchList;
                editData.currentPage = editData.draftItem.mBoardCoverPage;
                editData.title = editData.draftItem.mBoardName;
                editData.coverPath = editData.draftItem.mPartnerURL;
                // Takes the pages of the first batch, so the restored draft must contain at least
                // one batch.
                editData.pages = editData.batches.get(0).pageList;
                editData.imageInfos = DraftManager.getInstance().getMediaInfos(editData.draftItem);
                editData.mediaCounts = DraftManager.getInstance().getMediaCounts(editData.draftItem);
                editData.songInfo = editData.draftItem.mSong;
                if (editData.currentPage != null) {
                    ComponentHelper.setPageDate(editData.currentPage, editData.lastSaveTime);
                }
            }
        }
    }

    /**
     * Adds one page per valid image to the batch and returns only the new pages. Styles are chosen
     * round-robin: with 3 styles and pageIndex 4, the style index is 4 % 3 = 1, and pageIndex then
     * becomes 5. Each page is built from a deep copy of the style, so the shared template set is
     * left unchanged.
     */
    private ArrayList<Page> addImagePages(ArrayList<TinLocalImageInfo> imageInfos, Batch batch) {
        ArrayList<Page> output = new ArrayList<Page>();
        ArrayList<PageData> pageDataList = new ArrayList<PageData>();
        BatchState batchState = (BatchState) batch.getTag();
        for (TinLocalImageInfo imageInfo : imageInfos) {
            if (ComponentHelper.isValidLocalImage(imageInfo)) {
                // The style list must be non-empty; a modulo by zero throws ArithmeticException.
                int pageIndex = editData.pageIndex % editData.templateSet.templateStyleList.size();
                // The index advances for every valid image, even when building its page then
                // fails, so the next image moves on to the next style.
                editData.pageIndex++;
                TemplateStyleSet tmp = editData.templateSet.templateStyleList.get(pageIndex);
                Page page = ComponentHelper.buildPageFromLocalImage(ComponentHelper.deepCopyStyleSet(tmp, (byte[]) null), imageInfo);
                if (page != null) {
                    PageData pageData = ComponentHelper.createPageData(page);
                    if (pageData != null) {
                        pageDataList.add(pageData);
                        output.add(page);
                        // Image infos are keyed by URL, so the same URL added twice keeps one
                        // entry, and mediaCounts counts each use: two adds give a count of 2.
                        editData.imageInfos.put(imageInfo.getUrl(), imageInfo);
                        if (editData.mediaCounts.containsKey(imageInfo.getUrl())) {
                            int currentCount = editData.mediaCounts.get(imageInfo.getUrl());
                            editData.mediaCounts.put(imageInfo.getUrl(), currentCount + 1);
                        } else {
                            editData.mediaCounts.put(imageInfo.getUrl(), 1);
                        }
                        // The page-to-batch map is filled only in mode 102.
                        if (editData.initialState == 102) {
                            editData.pageBatchMap.put(page, batch);
                        }
                    }
                }
            }
        }
        Logger.info(TAG9, "initial images: ");
        editData.dumpMedias(TAG9);
        if (!output.isEmpty()) {
            // batch.pageList and the BatchState page data list are kept parallel, so both are
            // empty or both non-empty here and every insert or removal is applied to both.
            Page lastPage = batch.pageList.isEmpty() ? null : batch.pageList.get(batch.pageList.size() - 1);
            PageData lastPageData = batchState.batch.mPageDataList.isEmpty() ? null : batchState.batch.mPageDataList.get(batchState.batch.mPageDataList.size() - 1);
            // keep the batch footer as the last page
            if (lastPage != null && lastPage.type == EnumPageType._PageTypeBatchFooter) {
                // Keeps the batch footer last. For example, [header, footer] plus p1 and p2
                // becomes [header, p1, p2, footer], and the same reordering is applied to the page
                // data list so both lists stay parallel.
                batch.pageList.remove(lastPage);
                batchState.batch.mPageDataList.remove(lastPageData);
                batch.pageList.addAll(output);
                batchState.batch.mPageDataList.addAll(pageDataList);
                batch.pageList.add(lastPage);
                batchState.batch.mPageDataList.add(lastPageData);
            } else {
                batch.pageList.addAll(output);
                batchState.batch.mPageDataList.addAll(pageDataList);
            }
        }
        return output;
    }

    /**
     * Builds the first batch of a new board from the intent's images and cancels when there are
     * none. Pages are added in the order header, image pages, footer; because the footer is added
     * last, addImagePages never finds a footer here and simply appends.
     */
    private void getComponentClassName(Intent intent) {
        ArrayList<TinLocalImageInfo> imageInfos = intent.getParcelableArrayListExtra(TemplateIntentKeys.KEY_INPUT_IMAGES);
        if (imageInfos == null || imageInfos.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            Batch batch = new Batch();
            // The batch timestamp is in seconds, while the other times in this class are in
            // milliseconds.
            batch.timestamp = System.currentTimeMillis() / 1000;
            batch.pageList = new ArrayList<Page>();
            batch.tagList = new ArrayList<Tag>();
            // Only the preset tag's name is copied, into a new Tag.
            Tag presetTag = (Tag) intent.getSerializableExtra(TemplateIntentKeys.KEY_PRESET_TAG);
            if (presetTag != null) {
                Tag tag = new Tag();
                tag.name = presetTag.name;
                batch.tagList.add(tag);
            }
            BatchState batchState = new BatchState();
            batchState.batch = new BatchData();
            // The BatchState must be attached before addBatchHeader, addImagePages and
            // addBatchFooter, which all cast batch.getTag().
            batch.setTag(batchState);
            editData.batches.add(batch);
            if (editData.templateSet.batchHeader != null) {
                addBatchHeader(batch);
            }
            addImagePages(imageInfos, batch);
            if (editData.templateSet.batchFooter != null) {
                addBatchFooter(batch);
            }
            // editData.pages refers to the same list as batch.pageList, so later inserts show
            // through both.
            editData.pages = batch.pageList;
        }
    }

    /**
     * Adds a header page built from a deep copy of the batch header template, passing 1 to
     * newPage. The page goes into both lists only when its page data builds. Its view tag is given
     * batch.tagList itself, so tag edits made through the page change the batch's list.
     */
    private void addBatchHeader(Batch batch) {
        Page page = ComponentHelper.newPage(ComponentHelper.deepCopyTemplate(editData.templateSet.batchHeader, (byte[]) null), 1);
        BatchState batchState = (BatchState) batch.getTag();
        PageData pageData = ComponentHelper.createPageData(page);
        if (pageData != null) {
            batchState.batch.mPageDataList.add(pageData);
            batch.pageList.add(page);
        }
        ((PageViewTag) page.getTag()).tags = batch.tagList;
        // Stamps the batch date after the header exists; addBatchFooter does not.
        ComponentHelper.setBatchDate(batch);
    }

    /**
     * Builds the footer the same way as addBatchHeader, passing 3 to newPage and sharing
     * batch.tagList, but does not stamp a date.
     */
    private void addBatchFooter(Batch batch) {
        Page page = ComponentHelper.newPage(ComponentHelper.deepCopyTemplate(editData.templateSet.batchFooter, (byte[]) null), 3);
        BatchState batchState = (BatchState) batch.getTag();
        PageData pageData = ComponentHelper.createPageData(page);
        if (pageData != null) {
            batchState.batch.mPageDataList.add(pageData);
            batch.pageList.add(page);
        }
        ((PageViewTag) page.getTag()).tags = batch.tagList;
    }

    private void requestBoardBatchDetail(String id, int arg) {
        // The request is network-only, and its reply arrives on the board-detail source observed
        // in registerEvents.
        GetBoardBatchDetailRequest req = new GetBoardBatchDetailRequest(0L, id, arg);
        TinListService.getInstance().sendRequest(req,
                TinListService.ERefreshPolicy.EnumGetNetworkOnly,
                ActionNames.batchAction + createTime);
        // Set after sending, so the showEditorFragment call in onCreate shows the loading
        // fragment.
        requesting = true;
    }

    public void requestTemplateSetIds(boolean fromNet) {
        if (templateSetRequested) {
            return;
        }
        templateSetRequested = true;
        GetTemplateSetIdReq req = new GetTemplateSetIdReq();
        // A false argument sends with EnumGetNetworkOnly; a true argument uses the service's
        // default policy.
        if (!fromNet) {
            TinListService.getInstance().sendRequest(req,
                    TinListService.ERefreshPolicy.EnumGetNetworkOnly,
                    "TEMPLATE_LIST" + createTime);
        } else {
            TinListService.getInstance().sendRequestWithDefaultPolicy(req,
                    "TEMPLATE_LIST" + createTime);
        }
    }

    /**
     * KEY_MODE selects the path. In mode 102 the template set is loaded and then a draft is
     * restored, a new board is built, or an existing batch is requested. Mode 101 rebuilds preview
     * pages, and any other mode cancels. Every failure path sets RESULT_CANCELED and finishes.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Intent keys map onto these fields as shown: the board id goes to startTime, the batch id
        // to templateName, the use-draft flag to hasChanged, and later the template set id to
        // pageCount.
        editData.initialState = intent.getIntExtra(TemplateIntentKeys.KEY_MODE, 102);
        editData.defaultState = intent.getIntExtra(TemplateIntentKeys.KEY_TASK_TYPE, 101);
        editData.startTime = intent.getLongExtra(TemplateIntentKeys.KEY_BOARD_ID, -1);
        editData.templateName = intent.getStringExtra(TemplateIntentKeys.KEY_BATCH_ID);
        editData.hasChanged = intent.getBooleanExtra(TemplateIntentKeys.KEY_USE_DRAFT, false);
        editData.title = intent.getStringExtra(TemplateIntentKeys.KEY_NEW_BNAME);
        editData.coverPath = intent.getStringExtra(TemplateIntentKeys.KEY_NEW_PURL);
        // The song arrives as JCE bytes under KEY_NEW_SONG.
        editData.songInfo = JceUtil.decode(SongInfo.class, intent.getByteArrayExtra(TemplateIntentKeys.KEY_NEW_SONG));
        if (editData.initialState == 102) {
            // Template set ids are requested only in mode 102, before the template set is looked
            // up.
            requestTemplateSetIds(false);
            // Falls back to template set id 1 when the intent has none.
            editData.pageCount = intent.getIntExtra(TemplateIntentKeys.KEY_TEMPLATE_SET_ID, 1);
            editData.templateSet = TemplateManager.getInstance().getTemplateSetById(editData.pageCount);
            if (editData.templateSet == null) {
                Logger.e(TAG9, "加载模板失败#" + editData.pageCount);
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            editData.lastSaveTime = System.currentTimeMillis();
            // A draft restore replaces the other initial setup; restoreDraft may itself cancel and
            // finish.
            if (editData.hasChanged) {
                restoreDraft();
            } else {
                if (editData.coverPath == null) {
                    editData.coverPath = "";
                }
                if (editData.defaultState == 101) {
                    // With no board id in the intent (-1), a new draft id is allocated and a null
                    // title becomes an empty string.
                    if (editData.startTime == -1) {
                        if (editData.title == null) {
                            editData.title = "";
                        }
                        editData.startTime = DraftManager.getInstance().nextDraftId();
                    }
                    // initCoverPage runs first because it copies editData.title into the cover's
                    // type-7 component.
                    initCoverPage();
                    getComponentClassName(intent);
                } else {
                    // Editing an existing board requires the batch id from KEY_BATCH_ID.
                    if (editData.templateName == null) {
                        Logger.e(TAG9, "参数错误#" + editData.pageCount);
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    } else {
                        // The template set id in pageCount is passed as the request's int
                        // argument.
                        requestBoardBatchDetail(editData.templateName, editData.pageCount);
                    }
                }
            }
        } else if (editData.initialState == 101) {
            // Keeps the previously held set before it is overwritten with the set named by the
            // intent.
            editData.lastTemplateSet = editData.templateSet;
            editData.pageCount = intent.getIntExtra(TemplateIntentKeys.KEY_TEMPLATE_SET_ID, 1);
            editData.templateSet = TemplateManager.getInstance().getTemplateSetById(editData.pageCount);
            if (editData.templateSet == null) {
                Logger.e(TAG9, "加载模板失败#" + editData.pageCount);
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            ArrayList pageDataPreviews = (ArrayList) intent.getSerializableExtra(TemplateIntentKeys.KEY_PREVIEW_DATA);
            if (pageDataPreviews == null) {
                Logger.e(TAG9, "参数错误#" + editData.pageCount);
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // The preview data must yield at least one page, or the activity cancels.
            ArrayList<Page> pages = ComponentHelper.buildPages(editData.templateSet, (List) pageDataPreviews);
            if (pages == null || pages.isEmpty()) {
                Logger.e(TAG9, "参数错误#" + editData.pageCount);
                setResult(RESULT_CANCELED);
                finish();
            } else {
                // Tags from KEY_PREVIEW_TAG are attached only when the last page is a batch
                // footer.
                Page lastPage = pages.get(pages.size() - 1);
                if (lastPage.type == EnumPageType._PageTypeBatchFooter) {
                    ((PageViewTag) lastPage.getTag()).tags = (ArrayList) intent.getSerializableExtra(TemplateIntentKeys.KEY_PREVIEW_TAG);
                }
                Page header = pages.get(0);
                if (header.type == EnumPageType._PageTypeBoardHeader) {
                    // A board-header first page gets its date from KEY_PREVIEW_TIMESTAMP, falling
                    // back to the current time.
                    long timestamp = intent.getLongExtra(TemplateIntentKeys.KEY_PREVIEW_TIMESTAMP, System.currentTimeMillis());
                    ComponentHelper.setPageDate(header, timestamp);
                }
                editData.selectedPages = pages;
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Builds the fixed payload that dumpFragments reports on every call.
     */
    private void initStatistics() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, "25");
        map.put(1, "107");
        statReport = new ReportPayload(map);
    }

    /**
     * No initial fragment class is given; the first fragment is placed by showEditorFragment from
     * onCreate.
     */
    @Override
    protected Class<? extends Fragment> getInitialFragmentClass() {
        return null;
    }

    public void showFragment(Class clz) {
        if (getSupportFragmentManager() == null) {
            LogUtil.d(TAG9, "Fragment " + this + " not attached to FragmentManager");
            throw new IllegalStateException("Fragment " + this + " not attached to FragmentManager");
        }
        android.support.v4.app.FragmentTransaction ft = getFragmentTransaction();
        // Each fragment is created with the activity's intent extras as its arguments.
        Fragment fragment = Fragment.instantiate(this, clz.getName(), getIntent().getExtras());
        ft.replace(android.R.id.content, fragment);
        // Without a back stack entry, back leaves the activity rather than returning to the
        // previous editor fragment.
        ft.disallowAddToBackStack();
        // Committing with state loss allowed lets the posted tasks replace fragments even after
        // state has been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the editor of the set the edit state holds, through showEditorFragment's switch on its
     * template type: the tiled editor calls it with a switch pending, once its pages are synced.
     */
    public void switchTemplate() {
        showEditorFragment();
    }

    /**
     * Publish entry point. It reports statistics and reads the title from the cover. An empty
     * title shows the title toast, refreshes the fragment and stops. Otherwise defaultState 101
     * publishes a new batch, 102 saves an edited board, and other values do neither.
     */
    public void dumpFragments() {
        AppContext.getStatistic().report(statReport);
        refreshBoardName();
        // refreshBoardName always leaves title non-null, so isEmpty cannot hit null here.
        if (editData.title.isEmpty()) {
            photoToast.cancel();
            titleToast.show();
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment != null && fragment instanceof PageEditorListener) {
                ((PageEditorListener) fragment).onRefresh();
            }
            return;
        }
        Logger.info(TAG9, "dump before publishing");
        editData.dumpMedias(TAG9);
        if (editData.defaultState == 101) {
            finishPublish();
        } else if (editData.defaultState == 102) {
            saveBoard();
        }
        // The extra statistic is sent only when the board has a non-empty partnerUrl; saveBoard
        // may have just set it from coverPath.
        if (editData.board != null && editData.board.partnerUrl != null && !editData.board.partnerUrl.isEmpty()) {
            HashMap<Integer, String> tmp = new HashMap<Integer, String>();
            tmp.put(0, "533");
            AppContext.getStatistic().report(new ReportPayload(tmp));
        }
    }

    /**
     * Keeps the first tag for each name in order and removes later ones through the iterator; for
     * example, [a, b, a, c, b] becomes [a, b, c].
     */
    private void removeDuplicateTags(Batch batch) {
        if (batch != null && batch.tagList != null) {
            ArrayList<String> duplicate = new ArrayList<String>();
            Iterator<Tag> depository = batch.tagList.iterator();
            while (depository.hasNext()) {
                Tag tag = depository.next();
                if (duplicate.contains(tag.name)) {
                    depository.remove();
                } else {
                    duplicate.add(tag.name);
                }
            }
        }
    }

    /**
     * Returns the edited board. With no batches, it cancels. A non-empty second list from
     * splitBatches blocks saving and leaves the activity open with the photo toast. When nothing
     * changed, it cancels; otherwise it collects change codes, publishes, and returns the board
     * and changed batches. Every path that gets past the toast check finishes the activity.
     */
    private void saveBoard() {
        if (editData.batches == null || editData.batches.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Batch>[] batchArray = ComponentHelper.splitBatches(editData.batches);
        if (!batchArray[1].isEmpty()) {
            titleToast.cancel();
            photoToast.show();
            return;
        }
        boolean saved = false;
        // A board counts as unchanged when the first split list is empty, the template set id
        // matches the board's, title equals description, coverPath equals shareUrl, and the song
        // is unchanged.
        if (batchArray[0].isEmpty() &&
                editData.templateSetId == editData.board.templateSetId &&
                editData.title.equals(editData.description) &&
                editData.coverPath.equals(editData.shareUrl) &&
                !isSongChanged()) {
            saved = false;
        } else {
            // Codes added: 3 for a template set change, 0 for the title, 10 for the cover path, 9
            // for the song, 5 when batches changed, plus 6 for each dirty batch, so 6 can appear
            // more than once.
            ArrayList<Integer> changeTypes = new ArrayList<Integer>();
            if (editData.templateSetId != editData.board.templateSetId) {
                changeTypes.add(3);
            }
            if (!editData.title.equals(editData.description)) {
                if (editData.board != null) {
                    editData.board.name = editData.title;
                }
                changeTypes.add(0);
            }
            if (!editData.coverPath.equals(editData.shareUrl)) {
                if (editData.board != null) {
                    editData.board.partnerUrl = editData.coverPath;
                }
                changeTypes.add(10);
            }
            if (isSongChanged()) {
                editData.board.song = editData.songInfo;
                changeTypes.add(9);
            }
            // This is null when setLocalImages was never called.
            ArrayList<String> uploadedPaths = getLocalImagePaths();
            ArrayList<TinLocalImageInfo> imageInfos = new ArrayList<TinLocalImageInfo>();
            for (TinLocalImageInfo imageInfo : editData.imageInfos.values()) {
                imageInfos.add(imageInfo);
            }
            if (!batchArray[0].isEmpty()) {
                changeTypes.add(5);
                for (Batch batch : batchArray[0]) {
                    BatchState batchState = (BatchState) batch.getTag();
                    if (batchState.dirty) {
                        removeDuplicateTags(batch);
                        changeTypes.add(6);
                    }
                }
                // The first changed batch takes its summary from its first page, so that batch
                // must have at least one page.
                batchArray[0].get(0).summary = ComponentHelper.getBatchTitle(batchArray[0].get(0).pageList.get(0));
            }
            // Tags are cleared from the batches and cover before the board and batches are
            // published and returned.
            ComponentHelper.clearBatchTags(editData.batches);
            ComponentHelper.clearPageTags(editData.currentPage);
            HashMap<Integer, String> tmp = null;
            // A statistics payload is built only when the template set changed; otherwise null is
            // passed to publishEditedBatch.
            if (editData.templateSetId != editData.board.templateSetId) {
                tmp = new HashMap<Integer, String>();
                tmp.put(0, "525");
                tmp.put(1, editData.defaultState == 101 ? "21" : "26");
                tmp.put(2, "" + editData.pageCount);
                AppContext.getStatistic().report(new ReportPayload(tmp));
            }
            // The publisher receives a copy of the media counts, not the live map.
            HashMap allImageCount = new HashMap(editData.mediaCounts);
            PublishService.getInstance().publishEditedBatch("editBatch", imageInfos, uploadedPaths, null, editData.board, changeTypes, batchArray[0], allImageCount, editData.templateName, tmp);
            saved = true;
        }
        if (saved) {
            Bundle output = new Bundle();
            ComponentHelper.clearPageTags(editData.board.boardHeader);
            output.putSerializable(TemplateIntentKeys.KEY_MODIFIED_BOARD, editData.board);
            output.putSerializable(TemplateIntentKeys.KEY_MODIFIED_BATCH, batchArray[0]);
            Intent intent = new Intent();
            intent.putExtras(output);
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void updatePhotoNum(Batch batch) {
        // a leading batch header page is not counted as a photo
        if (batch.pageList.size() > 0 && batch.pageList.get(0).type == EnumPageType._PageTypeBatchHeader) {
            // A leading batch header is not counted: five pages starting with a header give a
            // photoNum of 4. A footer page is still counted.
            batch.photoNum = batch.pageList.size() - 1;
        } else {
            batch.photoNum = batch.pageList.size();
        }
    }

    /**
     * Returns a new batch to the caller: the board id, title, cover path, images, media counts,
     * template set id, cover page, first batch, statistics map and song all go in the result
     * bundle. It then deletes the draft and finishes. Only the first batch is returned.
     */
    private void finishPublish() {
        // With no images recorded, it shows the photo toast and stays open.
        if (editData.imageInfos.isEmpty()) {
            titleToast.cancel();
            photoToast.show();
            return;
        }
        ArrayList<TinLocalImageInfo> addedImages = new ArrayList<TinLocalImageInfo>();
        addedImages.addAll(editData.imageInfos.values());
        // The image infos are copied into the list before the map is cleared.
        editData.imageInfos.clear();
        Bundle output = new Bundle();
        output.putLong(TemplateIntentKeys.KEY_BOARD_ID, editData.startTime);
        output.putString(TemplateIntentKeys.KEY_NEW_BNAME, editData.title);
        Logger.info(TAG9, "partner url = " + editData.coverPath);
        output.putString(TemplateIntentKeys.KEY_NEW_PURL, editData.coverPath);
        output.putParcelableArrayList(TemplateIntentKeys.KEY_IMAGES, addedImages);
        output.putSerializable(TemplateIntentKeys.KEY_IMAGE_QUANTITY, editData.mediaCounts);
        output.putInt(TemplateIntentKeys.KEY_TEMPLATE_SET_ID, editData.templateSet.templateSetId);
        // photoNum is computed from the first batch's page list before tags and disabled
        // components are stripped.
        updatePhotoNum(editData.batches.get(0));
        ComponentHelper.clearBatchTags(editData.batches);
        ComponentHelper.clearPageTags(editData.currentPage);
        ComponentHelper.removeDisabledComponents(editData.currentPage);
        output.putSerializable(TemplateIntentKeys.KEY_BOARD_COVER_PAGE, editData.currentPage);
        editData.batches.get(0).summary = ComponentHelper.getBatchTitle(editData.batches.get(0).pageList.get(0));
        removeDuplicateTags(editData.batches.get(0));
        ComponentHelper.removeDisabledComponentsInPages(editData.batches.get(0).pageList);
        output.putSerializable(TemplateIntentKeys.KEY_BATCH, editData.batches.get(0));
        HashMap<Integer, String> tmp = new HashMap<Integer, String>();
        tmp.put(0, "525");
        tmp.put(1, editData.defaultState == 101 ? "21" : "26");
        tmp.put(2, editData.pageCount + "");
        output.putSerializable(TemplateIntentKeys.KEY_ACTION_DATA_MAP, tmp);
        output.putByteArray(TemplateIntentKeys.KEY_NEW_SONG, JceUtil.encode(editData.songInfo));
        Intent intent = new Intent();
        intent.putExtras(output);
        setResult(RESULT_OK, intent);
        // The draft is removed only after the result is set, since the result now carries its
        // content.
        DraftManager.getInstance().removeDraft(editData.startTime, true);
        finish();
    }

    /**
     * Reads the title from the cover's first type-7 component. If there is no such component, the
     * previous title is kept; a null title becomes an empty string, and with no cover page or no
     * component list the title is set to an empty string.
     */
    private void refreshBoardName() {
        if (editData.currentPage != null && editData.currentPage.templateData.compList != null) {
            for (Component component : editData.currentPage.templateData.compList) {
                if (component.type == 7) {
                    editData.title = component.boardNameComp.text;
                    break;
                }
            }
            if (editData.title == null) {
                editData.title = "";
            }
        } else {
            editData.title = "";
        }
    }

    public void setLocalImages(ArrayList<TinLocalImageInfo> list) {
        if (imageSelector == null) {
            imageSelector = new PreUploadManager(this);
        }
        // Tasks accumulate across calls on one PreUploadManager.
        imageSelector.addTasks(list);
    }

    /**
     * Each call invokes finish() on the manager to get the paths.
     */
    public ArrayList<String> getLocalImagePaths() {
        return imageSelector != null ? imageSelector.finish() : null;
    }

    /**
     * Fragments read and change the edit state through this shared instance.
     */
    public TemplateEditState getEditData() {
        return editData;
    }

    // a missing song on either side counts as a change
    private boolean isSongChanged() {
        // Only playUrl is compared, so two songs with the same URL count as unchanged even if
        // their other fields differ.
        return editData.songInfo == null || editData.backupSongInfo == null ||
                editData.songInfo.playUrl == null ||
                !editData.songInfo.playUrl.equals(editData.backupSongInfo.playUrl);
    }
}
