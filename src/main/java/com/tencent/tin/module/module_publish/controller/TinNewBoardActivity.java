/*
 * Lets the user name a new board and pick a template set, then creates the board on the server and
 * hands the result back to its caller. onCreate fixes the order: intent extras, view, listeners,
 * event observers, then template loading to resolve the starting selection. A create click
 * dispatches a CreateBoardRequest whose reply comes through onTaskResponse or as an event on
 * eventSourceName, and both success paths set the same RESULT_OK extras and finish. A template
 * click instead opens a picker with request 769, and its RESULT_OK makes this activity return only
 * the chosen template set id and finish.
 */
package com.tencent.tin.module.module_publish.controller;

import com.tencent.tin.common.AppContext;
import QUALEBEX.CreateBoardRsp;
import QUALEBEX.TemplateSet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_publish.callback.BoardCreateView;
import com.tencent.tin.module.module_publish.callback.TemplateClickCallback;
import com.tencent.tin.module.module_publish.view.NewBoardView;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.request.CreateBoardRequest;
import com.tencent.tin.proxy.router.ActivityRouter;
import com.tencent.tin.service.util.ServiceIds;
import com.tencent.tin.template.TemplateIntentKeys;
import com.tencent.tin.template.gear.TemplateManager;

import java.util.ArrayList;

/**
 * Activity to create a board.
 *
 */
public class TinNewBoardActivity extends TinBaseActivity implements ITinServiceListener {

    private static final String TAG = TinNewBoardActivity.class.getSimpleName();

    BoardCreateView boardView;

    // new board mode
    int boardMode = 1537;

    // selected template set index
    int selectedTemplateIndex = 0;

    // selected template set id
    private int templateSetId = -1;

    // temp storage for selected template index after select action.
    private int pendingTemplateIndex = 0;

    // template sets list for picking.
    ArrayList<TemplateSet> templateSets;

    private View.OnClickListener createClickListener;
    private TemplateClickCallback templateClickListener;
    private TemplateClickCallback previewClickListener;

    private String eventSourceName;
    /**
     * A per-instance id appended to eventSourceName in registerEvents.
     */
    private int sourceId = ServiceIds.nextId();

 @Override
 protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check intent
        readIntentExtras();

        // init UI
        initView();

        // init listener
        initListeners();

        // register events
        registerEvents();

        // load templates
        loadTemplates();
 }

    /**
     * Read extras from intent.
     */
    private void readIntentExtras () {
        // get param from intent
        Intent intent = getIntent();
        // Each key is read only when present, so missing extras keep the field defaults.
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("KEY_NEWBOARD_MODE")) {
                boardMode = intent.getExtras().getInt("KEY_NEWBOARD_MODE");
            }
        }

        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("KEY_NEW_BOARD_TEMPLATE_ID")) {
                templateSetId = intent.getExtras().getInt("KEY_NEW_BOARD_TEMPLATE_ID");
            }
        }
    }

    /**
     * Init main UI.
     */
    private void initView () {
        boardView = new NewBoardView(this, boardMode);

        // setContentView needs a View, so this cast throws ClassCastException at runtime if the
        // view object is not one.
        setContentView((View) boardView);
    }

    private void initListeners () {
        // A null or empty name only shows a toast. With a name, the request uses the template set
        // at selectedTemplateIndex. When templateSets is empty, because TemplateManager returned
        // null or nothing, a click with a name does nothing.
        createClickListener = new View.OnClickListener (){
            @Override
            public void onClick(View v) {
                String boardName = boardView.getBoardName();
                if (boardName == null || boardName.equals("")) {
                    ToastUtils.show(TinNewBoardActivity.this, "请输入版面名称");
                } else if (!templateSets.isEmpty()) {
                    createBoard(boardName, templateSets.get(selectedTemplateIndex).templateSetId);
                }
            }
        };

        templateClickListener = new TemplateClickCallback() {
            @Override
            public void onTemplateClick(int index) {
                selectTemplate(index);
            }
        };

        previewClickListener = new TemplateClickCallback() {
            @Override
            public void onTemplateClick (int index) {
                // The template set id is written into this activity's own launching intent, and
                // those extras go to the router with request code 0. onActivityResult does not
                // handle code 0, so a preview never changes the selection.
                Intent intent = getIntent();
                intent.putExtra(TemplateIntentKeys.KEY_TEMPLATE_SET_ID, templateSets.get(index).templateSetId);
                ActivityRouter.getInstance().startForResult(TinNewBoardActivity.this, intent.getExtras(), 0);
            }
        };

        boardView.setOnCreateClickListener(createClickListener);
        boardView.setOnTemplateClickListener(templateClickListener);
        boardView.setPreviewTemplateClickListener(previewClickListener);
    }

    /**
     * Do create request.
     */
    private void createBoard (String boardName, int templateId) {
        // Only the name and the template set id come from the UI; the second argument is an empty
        // string and the last is null.
        CreateBoardRequest request = new CreateBoardRequest(boardName, "", templateId, null);
        Logger.info(TAG, "create board, name: " + boardName + ", templateSetId: " + templateId);
        // Passing this as the listener sends the dispatcher's reply back through onTaskResponse.
        TinTask task = new TinTask(request, this, null, 0);
        TinBusinessService.getInstance().getDispatcher().dispatch(task);
    }

    private void registerEvents () {
        // The name joins the account uid with sourceId, so onEventMainThread drops events meant
        // for another instance or account.
        eventSourceName = "CREATE_BOARD_SOURCE_" + AppContext.getAccount().getUid() + "_" + sourceId;
        // Two observers on the same source: one for what -1 (failure) and one for 0 (success),
        // both delivered on the main thread.
        EventCenter.instance.addObserver(this, eventSourceName,
                ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, eventSourceName,
                ThreadMode.MainThread, new int[]{0});
    }

    /**
     * Do actions to select a template.
     */
    private void selectTemplate (int index) {
        // The index is parked here, not committed, until the picker returns in onActivityResult.
        pendingTemplateIndex = index;

        // The picker gets the current extras plus the template set id under
        // KEY_NEW_BOARD_TEMPLATE_ID; with no extras the router gets a null bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putInt("KEY_NEW_BOARD_TEMPLATE_ID", templateSets.get(pendingTemplateIndex).templateSetId);
        }
        ActivityRouter.getInstance().startForResult(this, bundle, 769);
    }

    /**
     * Load template sets.
     */
    private void loadTemplates() {
        // Rebuilt on each call, so it is not null after onCreate even when TemplateManager returns
        // null.
        templateSets = new ArrayList<TemplateSet>();
        ArrayList<TemplateSet> list = TemplateManager.getInstance().getTemplateSets();
        if (list != null) {
            int index = 0;
            // A linear search for the id from the intent. For ids [5, 8, 12] and templateSetId 8
            // the loop stops at index 1. With no match, including the default -1 when no set has
            // that id, selectedTemplateIndex keeps its previous value, which is 0 at startup.
            for (TemplateSet set : list) {
                if (set.templateSetId == templateSetId) {
                    selectedTemplateIndex = index;
                    break;
                }
                index++;
            }
        }
        if (list != null) {
            templateSets.addAll(list);
        }
    }

    @Override
    protected void onResume () {
        super.onResume();

        // Posting on the decor view runs the toggle on the UI thread 100 ms after each resume.
        // toggleSoftInput with SHOW_IMPLICIT toggles the keyboard rather than forcing it on.
        getWindow().getDecorView().postDelayed(new Runnable () {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        }, 100L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // process select template result.
        if (requestCode == 769 && resultCode == RESULT_OK) {
            selectedTemplateIndex = pendingTemplateIndex;
            boardView.setSelectedTemplate(selectedTemplateIndex);
            // The caller receives a template pick, not a board, and the activity closes without
            // sending any create request.
            Intent intent = new Intent();
            intent.putExtra("KEY_NEW_BOARD_TEMPLATE_ID", templateSets.get(selectedTemplateIndex).templateSetId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);

        // Events from other source names reaching this observer are ignored.
        if (event.source.getName().equals(eventSourceName)) {
            switch (event.what) {
                case -1:
                    Logger.error(TAG, "CreateBoard failed, name: " + boardView.getBoardName() + ", templateId: "
                            + templateSets.get(selectedTemplateIndex).templateSetId);
                    handleCreateFailed(event);
                    break;
                case 0:
                    Logger.info(TAG, "CreateBoard succeed!");
                    ToastUtils.show(this, "创建成功！");
                    handleCreateSucceed(event);
                    break;
            }
        }
    }

    /**
     * The params must be an Object[] with a ProtocolResult at index 1 and a CreateBoardRsp response.
     * Anything else only logs, or does nothing, and the activity stays open.
     */
    private void handleCreateSucceed (Event event) {
        Object[] result = (Object[]) event.params;
        if (result != null && result.length > 1) {
            if (result[1] instanceof ProtocolResult) {
                ProtocolResult taskResult = (ProtocolResult) result[1];
                if (taskResult.getResponse() != null && taskResult.getResponse() instanceof CreateBoardRsp) {
                    CreateBoardRsp rsp = (CreateBoardRsp) taskResult.getResponse();
                    Logger.info(TAG, "CreateBoard succeed, bid: " + rsp.bid);
                    // These are the same extras onCreateBoardResult sets on the task path.
                    Intent intent = new Intent();
                    intent.putExtra("KEY_SELECT_BID", rsp.bid);
                    intent.putExtra("KEY_BOARD_NAME", boardView.getBoardName());
                    intent.putExtra("KEY_BOARD_TEMPLATE_SET_ID", templateSets.get(selectedTemplateIndex).templateSetId);
                    intent.putExtra("KEY_USE_DRAFT", false);
                    intent.putExtra("KEY_IS_NEW_BOARD", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Logger.error(TAG, "processCreateBoard failed, type unmatched!");
                }
            }
        }
    }

    private void handleCreateFailed (Event event) {
        Object[] result = (Object[]) event.params;
        // If the params carry no ProtocolResult, only a generic toast is shown, with no code or
        // message.
        if (result != null && result.length > 1 && result[1] instanceof ProtocolResult) {
            ProtocolResult taskResult = (ProtocolResult) result[1];
            // The server's message appears in brackets after the failure text, in the same format
            // showCreateBoardError uses.
            ToastUtils.show(this, String.format("创建失败, [%s]", taskResult.getRetMsg()));
            Logger.error(TAG, "CreateBoard failed, ret: "
                    + taskResult.getRetCode() + ", msg: " + taskResult.getRetMsg());
        } else {
            ToastUtils.show(this, "创建失败！");
        }

    }

    @Override
    public void onTaskResponse(TinTask task, ProtocolResult result) {
        // Even on success the activity finishes only if the response is a CreateBoardRsp.
        if (result.isSuccess()) {
            Logger.info(TAG, "onTaskResponse, create succeed!");
            onCreateBoardResult(result);
        } else {
            Logger.error(TAG, "onTaskResponse, create failed!");
            showCreateBoardError(result);
        }
    }

    /**
     * Process Create board result from task.
     */
    private void onCreateBoardResult(ProtocolResult result) {
        // A null response or one of another type only logs, and the activity stays open.
        if (result.getResponse() != null && result.getResponse() instanceof CreateBoardRsp) {
            CreateBoardRsp rsp = (CreateBoardRsp) result.getResponse();
            Logger.info(TAG, "CreateBoard succeed, bid: " + rsp.bid);

            // The caller receives the new bid, the name from the view, the template set id at
            // selectedTemplateIndex, KEY_USE_DRAFT false and KEY_IS_NEW_BOARD true.
            Intent intent = new Intent();
            intent.putExtra("KEY_SELECT_BID", rsp.bid);
            intent.putExtra("KEY_BOARD_NAME", boardView.getBoardName());
            intent.putExtra("KEY_BOARD_TEMPLATE_SET_ID", templateSets.get(selectedTemplateIndex).templateSetId);
            intent.putExtra("KEY_USE_DRAFT", false);
            intent.putExtra("KEY_IS_NEW_BOARD", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Logger.error(TAG, "processCreateBoard failed, type unmatched!");
        }
    }

    /**
     * Show error toast while create board failed.
     */
    private void showCreateBoardError (ProtocolResult result) {
        // Used on the task path when isSuccess is false. The activity stays open, so the user can
        // try again.
        ToastUtils.show(this, String.format("创建失败, [%s]", result.getRetMsg()));
        Logger.error(TAG, "CreateBoard failed, ret: "
                + result.getRetCode() + ", msg: " + result.getRetMsg());
    }
}
