/*
 * Pre-uploads local images one at a time, in the order they were added. addTask appends an item to
 * pendingItems and calls startPreUpload, which dispatches through preUpload. Each item's
 * UploadTaskListener sets the item's state when the upload ends and calls nextPreUpload, which
 * dispatches the item after currentItem. currentItem acts as the cursor into pendingItems and
 * gates dispatch, because no request goes out while it is waiting or uploading. finish sets
 * stopped, drops the items after the cursor and returns the paths up to it.
 */
package com.tencent.tin.protocol.preupload;

import android.content.Context;

import com.tencent.component.network.module.common.NetworkState;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.TinConfig;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.global.TinQueueTask;
import com.tencent.tin.protocol.request.TinUploadPicRequest;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.service.PublishService;
import com.tencent.upload.model.UploadImageObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PreUploadManager implements ITinServiceListener {
    private int bizType;
    private Context context;
    /**
     * Set only by preUpload, after the item's request is assigned. Its index in pendingItems is
     * the position that nextPreUpload advances from.
     */
    private volatile PreUploadItem currentItem;
    /**
     * Every item added while not stopped, in insertion order; finish trims it to the items up to
     * currentItem.
     */
    private ArrayList<PreUploadItem> pendingItems = new ArrayList();
    /**
     * Passed to each request; the value 5 makes canPreUpload refuse.
     */
    private int quality;
    /**
     * Set by finish; after that, adding, starting and dispatching all return early, and a second
     * finish returns null.
     */
    private volatile boolean stopped = false;
    /**
     * Incremented by preUpload on each dispatch and compared with the per-network limit in
     * canPreUpload.
     */
    private volatile int uploadingCount = 0;

    public PreUploadManager(Context context) {
        Logger.debug("TinPreUploadManager", "new a pre upload manager.");
        this.context = context;
    }

    /**
     * Network type 1 reads PreloadCountWifi (default 100), type 2 reads PreloadCount3G and type 3
     * reads PreloadCount2G (both default 3). Any other type yields 3, and an unparsable value
     * falls back to 100 for type 1 and 3 otherwise.
     */
    private int getMaxPreUploadCount() {
        int i = 3;
        switch (NetworkState.getInstance().getNetworkType()) {
            case 1:
                try {
                    i = Integer.parseInt(TinConfig.getInstance().getConfig("PreUpload", "PreloadCountWifi", "100"));
                } catch (NumberFormatException e) {
                    i = 100;
                }
                break;
            case 2:
                try {
                    i = Integer.parseInt(TinConfig.getInstance().getConfig("PreUpload", "PreloadCount3G", "3"));
                } catch (NumberFormatException e) {
                    i = 3;
                }
                break;
            case 3:
                try {
                    int j = Integer.parseInt(TinConfig.getInstance().getConfig("PreUpload", "PreloadCount2G", "3"));
                    i = j;
                } catch (NumberFormatException e) {
                }
                break;
        }
        Logger.debug("TinPreUploadManager", "pre upload max count." + i);
        return i;
    }

    /**
     * Cancels the item's in-flight request, if there is one, before removing the item from
     * pendingItems; a null item is only logged.
     */
    private void removeItem(PreUploadItem item) {
        if (item == null) {
            Logger.debug("TinPreUploadManager", "remove. model null");
            return;
        }
        Logger.debug("TinPreUploadManager", "remove. " + item.image.getPath());
        if (item != null) {
            TinUploadPicRequest request = item.request;
            if (request != null) {
                Logger.debug("TinPreUploadManager", "removeTask. cancel.");
                request.cancel();
            }
            if (this.pendingItems.remove(item))
                Logger.debug("TinPreUploadManager", "removeTask. removed.");
        }
        return;
    }

    public void addTask(TinLocalImageInfo info) {
        // Not being on wifi is only logged: the item is still queued, and canPreUpload decides
        // later whether it is sent.
        if (!NetworkUtils.isWifi(AppContext.getApplication())) {
            Logger.error("TinPreUploadManager", "stop! addTask but not in wifi, path:" + info.getPath());
        }
        if (this.stopped) {
            Logger.debug("TinPreUploadManager", "addTask but stop.");
            return;
        }
        Logger.debug("TinPreUploadManager", "addTask." + info.getPath());
        this.pendingItems.add(new PreUploadItem(this, info));
        startPreUpload();
    }

    public void addTasks(List<TinLocalImageInfo> list) {
        if (this.stopped) {
            Logger.debug("TinPreUploadManager", "addTask but stop.");
            return;
        }
        Logger.debug("TinPreUploadManager", "addTasks." + list.size());
        Iterator<TinLocalImageInfo> iterator = list.iterator();
        while (iterator.hasNext())
            addTask(iterator.next());
    }

    /**
     * The checks run in order (stopped, network available, quality 5, isPreUploadEnabled, count
     * limit), and the first failing one returns false.
     */
    public boolean canPreUpload() {
        if (this.stopped) {
            Logger.debug("TinPreUploadManager", "checkCanPreUpload but stop.");
            return false;
        }
        Logger.debug("TinPreUploadManager", "checkCanPreUpload.");
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            return false;
        }
        Logger.debug("TinPreUploadManager", "preupload. network available");
        if (this.quality == 5) {
            Logger.debug("TinPreUploadManager", "preupload. quality == original");
            return false;
        }
        if (!isPreUploadEnabled()) {
            return false;
        }
        Logger.debug("TinPreUploadManager", "can preupload from config");
        // Example: on network type 2 with default config, uploadingCount 3 gives 3 >= 3, so
        // nothing more is dispatched.
        if (this.uploadingCount >= this.getMaxPreUploadCount()) {
            return false;
        }
        Logger.debug("TinPreUploadManager", "can preupload");
        return true;
    }

    public ArrayList<String> finish() {
        if (this.stopped) {
            Logger.debug("TinPreUploadManager", "finish but stop.");
            return null;
        }
        this.stopped = true;
        Logger.debug("TinPreUploadManager", "finish.");
        // If nothing was ever dispatched there is no cursor, so null is returned, although stopped
        // is already set.
        if (this.currentItem == null)
            return null;
        // Drop every item queued after the current one; the rest is reported as pre-uploaded.
        int i = this.pendingItems.indexOf(this.currentItem);
        // j counts the items after the cursor. With five items and the cursor at index 1, j = 5 -
        // 1 - 1 = 3; each pass finds the cursor again and removes the item just after it, so
        // indexes 2–4 go and the paths of items 0 and 1 remain.
        int j = -1 + this.pendingItems.size() - i;
        for (int k = 0; k < j; k++) {
            int m = this.pendingItems.indexOf(this.currentItem);
            removeItem(this.pendingItems.get(1 + m));
        }
        ArrayList<String> paths = new ArrayList<>();
        Iterator<PreUploadItem> iterator = this.pendingItems.iterator();
        while (iterator.hasNext()) {
            PreUploadItem item = iterator.next();
            paths.add(item.image.getPath());
        }
        // Builds a bracketed, comma-terminated list such as [a,b,] that is used only for the log
        // line.
        String text = "[";
        for (int n = 0; n < paths.size(); n++) {
            String next = text + paths.get(n);
            text = next + ",";
        }
        String joined = text + "]";
        Logger.debug("TinPreUploadManager", "finish. pre uploaded paths : " + joined);
        // Only the cursor item's request is cancelled; the earlier items are reported but left as
        // they are.
        this.currentItem.request.cancel();
        return paths;
    }

    /**
     * Reached from UploadTaskListener when an upload ends. With no cursor, or a cursor that is
     * still waiting, it falls back to startPreUpload, and while the cursor is uploading (state 1)
     * it does nothing.
     */
    final void nextPreUpload() {
        if (this.stopped) {
            Logger.debug("TinPreUploadManager", "nextPreUpload but stop.");
            return;
        }
        Logger.debug("TinPreUploadManager", "nextPreUpload.");
        if (this.currentItem == null) {
            startPreUpload();
        } else {
            if (this.currentItem.state == 0) {
                startPreUpload();
                return;
            }
            // After success or failure the chain moves to the next item, so a failed item is not
            // retried.
            if (this.currentItem.state != 1) {
                int i = this.pendingItems.indexOf(this.currentItem);
                // Example: with three items and the cursor at index 2, 2 < 2 fails and the chain
                // stops; a later addTask restarts it through startPreUpload, which calls back
                // here.
                if (i < -1 + this.pendingItems.size())
                    preUpload(this.pendingItems.get(i + 1));
            }
        }
    }

    @Override
    public void onTaskResponse(TinTask task, ProtocolResult result) {
    }

    private void preUpload(PreUploadItem item) {
        if (this.stopped) {
            Logger.debug("TinPreUploadManager", "preUpload but stop.");
            return;
        }
        Logger.debug("TinPreUploadManager", "pre upload." + item.image.getPath());
        // A cursor that is waiting or uploading blocks any new dispatch, so at most one pre-upload
        // is sent at a time.
        if ((this.currentItem != null) && (this.currentItem.state <= 1)) {
            return;
        }
        if (!canPreUpload()) {
            return;
        }
        // The request is built from the item's image with this manager's bizType and quality and a
        // fresh client key.
        TinUploadPicRequest request = new TinUploadPicRequest(this.bizType, UploadImageObject.fromLocalImage(item.image), null, this.quality, 1, 0, PublishService.now(), false, 0L, null, TinQueueTask.generateClientKey(), 1, null, null, null, Long.valueOf(0L));
        // Routes the result to the item's UploadTaskListener, which is how nextPreUpload is
        // reached again.
        request.setCallback(item.task, null);
        TinTask task = new TinTask(request, this, null, 15);
        TinBusinessService.getInstance().getDispatcher().dispatch(task);
        // The listener later overwrites this state with 2 or 3.
        item.request = request;
        item.state = 1;
        this.currentItem = item;
        this.uploadingCount = (1 + this.uploadingCount);
        Logger.debug("TinPreUploadManager", "pre uploading. count : " + this.uploadingCount);
    }

    /**
     * A MoodPreloadNetConfig value of 0 disables pre-upload. Any other value, including an
     * unparsable one (kept as 1), allows it only on network type 1.
     */
    public static final boolean isPreUploadEnabled() {
        int i = 1;
        try {
            i = Integer.parseInt(TinConfig.getInstance().getConfig("PreUpload", "MoodPreloadNetConfig", "1"));
        } catch (NumberFormatException e) {
        }
        Logger.info("PreUploadManager", "PreuploadFlag: " + i);
        if (i == 0) {
            return false;
        }
        switch (NetworkState.getInstance().getNetworkType()) {
            default: {
                return false;
            }
            case 1: {
                return true;
            }
        }
    }

    /**
     * Moves on from the cursor: a waiting cursor is retried, an ended one (state above 1) goes to
     * nextPreUpload, and an uploading one is left alone.
     */
    private void startPreUpload() {
        if (this.stopped) {
            Logger.debug("TinPreUploadManager", "startPreUpload but stop.");
            return;
        }
        Logger.debug("TinPreUploadManager", "startPreUpload.");
        if (this.currentItem == null) {
            // Needs a non-empty list; addTask always adds an item before calling here.
            preUpload(this.pendingItems.get(0));
        } else {
            if (this.currentItem.state == 0) {
                preUpload(this.currentItem);
                return;
            }
            if (this.currentItem.state > 1)
                nextPreUpload();
        }
    }
}
