/*
 * Keeps each user's board drafts both in memory and on disk. Drafts live in two parallel
 * collections: DraftInfo entries form the list written to "<uid>.draftlist", and DraftItem objects
 * hold the full content, each serialized to "<uid>.<id>.draft" in a file cache. Each collection
 * has a list plus an id map. addDraft builds an item from live Batch and Page objects. It strips
 * their tags, saves the item and then the list through a temp file and rename, and only then
 * updates memory. On login events loadDrafts reads the list back, drops entries whose item file is
 * missing or bad, and rebuildPages turns the stored page data into pages again, keeping a backup
 * that restoreBackup can swap back in.
 */
package com.tencent.tin.template.Draft;

import QUALEBEX.Batch;
import QUALEBEX.Component;
import QUALEBEX.EnumPageType;
import QUALEBEX.Page;
import QUALEBEX.Photo;
import QUALEBEX.SongInfo;
import QUALEBEX.TemplateSet;
import QUALEBEX.Video;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.proxy.c.DraftBoxProxy;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.template.gear.BatchState;
import com.tencent.tin.template.gear.PageData;
import com.tencent.tin.template.gear.PageViewTag;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.template.gear.TemplateManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Single shared manager, reached through getInstance, that also observes login events once
 * registerEvents has been called.
 */
public class DraftManager implements Observer {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DraftManager instance;
    /**
     * Every draft file path is built with cache.getPath, so all files share this cache's
     * directory.
     */
    private FileCacheService cache;
    /**
     * Serialized whole by saveDraft. loadDrafts replaces it with the list read from disk.
     */
    private ArrayList<DraftInfo> draftInfos;
    /**
     * draftItems and itemsById hold the same items. Every add, replace and remove in this class
     * updates both.
     */
    private ArrayList<DraftItem> draftItems;
    private HashMap<Long, DraftItem> itemsById;
    /**
     * Mirrors draftInfos by id. addDraft, removeDraft and clearAll change both together.
     */
    private HashMap<Long, DraftInfo> infosById;

    /**
     * Shared scratch buffer for deepCopy. It is reset on each use, so two copies must not run at
     * once.
     */
    private static final ByteArrayOutputStream outBuffer = new ByteArrayOutputStream(4096);

    /**
     * Creates the manager lazily on the first call with no locking, so the first call should come
     * from one thread.
     */
    public static DraftManager getInstance() {
        if (instance == null) {
            instance = new DraftManager();
        }
        return instance;
    }

    private DraftManager() {
        draftInfos = new ArrayList<DraftInfo>();
        draftItems = new ArrayList<DraftItem>();
        itemsById = new HashMap<Long, DraftItem>();
        infosById = new HashMap<Long, DraftInfo>();

        // Arguments to getFileCache are passed as given. The cache name "draft" is what the file
        // paths resolve under.
        cache = CacheCleaner.getFileCache(AppContext.getApplication(),
                "draft", -1, 100, true);
    }

    /**
     * Registers three "login" observers on the main thread for codes 4, 1 and 5. onEventMainThread
     * loads drafts for 1 and 4 and clears memory for 5.
     */
    public void registerEvents() {
        EventCenter.instance.addObserver(this,
                "login", ThreadMode.MainThread, new int[]{4});

        EventCenter.instance.addObserver(this,
                "login", ThreadMode.MainThread, new int[]{1});

        EventCenter.instance.addObserver(this,
                "login", ThreadMode.MainThread, new int[]{5});
    }

    /**
     * Skips null tags, so restoreTags later finds entries only for objects that really had a tag.
     */
    private void putIfNotNull(HashMap<Object, Object> map, Object key, Object value) {
        if (value != null && key != null)
            map.put(key, value);
    }
    /**
     * Walks batch, page, templateData and component and moves each non-null tag into the returned
     * map, clearing it on the object. The tree can then be serialized without the tags. The map is
     * keyed by the objects themselves and must be handed to restoreTags afterwards.
     */
    private HashMap<Object, Object> extractTags(DraftItem item) {
        HashMap<Object, Object> tags = new HashMap<Object, Object>();
        if (item.mBatchList != null) {
            for (Batch batch : item.mBatchList) {
                putIfNotNull(tags, batch, batch.getTag());
                batch.setTag(null);
                if (batch.pageList != null) {
                    for (Page page : batch.pageList) {
                        putIfNotNull(tags, page, page.getTag());
                        page.setTag(null);
                        if (page.templateData != null) {
                            putIfNotNull(tags, page.templateData, page.templateData.getTag());
                            page.templateData.setTag(null);
                            if (page.templateData.compList != null) {
                                for (Component comp : page.templateData.compList) {
                                    putIfNotNull(tags, comp, comp.getTag());
                                    comp.setTag(null);
                                }
                            }
                        }
                    }
                }
            }
        }
        return tags;
    }
    /**
     * Puts back each tag taken by extractTags, removing its map entry. Objects with no entry keep
     * a null tag.
     */
    private void restoreTags(DraftItem item, HashMap<Object, Object> tags) {
        if (item.mBatchList != null) {
            for (Batch batch : item.mBatchList) {
                Object tag = tags.remove(batch);
                if (tag != null)
                    batch.setTag(tag);
                if (batch.pageList != null) {
                    for (Page page : batch.pageList) {
                        tag = tags.remove(page);
                        if (tag != null)
                            page.setTag(tag);
                        if (page.templateData != null) {
                            tag = tags.remove(page.templateData);
                            if (tag != null)
                                page.templateData.setTag(tag);
                            if (page.templateData.compList != null) {
                                for (Component comp : page.templateData.compList) {
                                    tag = tags.remove(comp);
                                    if (tag != null)
                                        comp.setTag(tag);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With an item, writes "<uid>.<id>.draft.tmp" and renames it to "<uid>.<id>.draft". For uid 42
     * and id 1700 that gives "42.1700.draft". If this step fails the method returns false before
     * the list is touched. Then, with or without an item, it writes draftInfos the same way to
     * "<uid>.draftlist". The result is that rename's outcome. Passing null rewrites only the list.
     */
    private boolean saveDraft(DraftItem item) {
        boolean result = false;
        long uid = AppContext.getAccount().getUid();
        if (item != null) {
            String ttt = uid + "." + item.mID + ".draft.tmp";
            File tmpFile = new File(cache.getPath(ttt));
            // Tags are detached for the write and must be restored on every path that goes on
            // using the item.
            HashMap<Object, Object> tags = extractTags(item);
            try {
                ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(tmpFile));
                stream.writeObject(item);
                stream.close();

                File dstFile = new File(cache.getPath(uid + "." + item.mID + ".draft"));
                result = tmpFile.renameTo(dstFile);
                if (!result) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Puts the live tags back before reporting failure, so the caller's pages keep
                // their state.
                restoreTags(item, tags);
                return false;
            }
            restoreTags(item, tags);
        }

        // The list is rewritten on item saves too, so a new DraftInfo added by addDraft reaches
        // disk together with its item.
        File tmpFile = new File(cache.getPath(uid + ".draftlist.tmp"));
        result = false;
        try {
            ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(tmpFile));
            stream.writeObject(draftInfos);
            stream.close();

            File dstFile = new File(cache.getPath(uid + ".draftlist"));
            result = tmpFile.renameTo(dstFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each batch's tag must be a BatchState. Its batch data is appended in batch order, so index i
     * of mBatchDataList matches index i of mBatchList, as rebuildPages expects.
     */
    private void fillBatchData(DraftItem item) {
        for (Batch batch : item.mBatchList) {
            BatchState state = (BatchState)batch.getTag();
            item.mBatchDataList.add(state.batch);
        }
    }
    /**
     * Replaces the item's media list. Null infos are skipped, and a path missing from counts gets
     * count 0.
     */
    private void setSelectedMedias(DraftItem item, Collection<TinLocalImageInfo> items,
        HashMap<String, Integer> counts) {
        item.mSelectedMedias = new ArrayList<DraftItem.MediaItem>();
        for (TinLocalImageInfo info : items) {
            if (info == null)
                continue;
            DraftItem.MediaItem mediaItem = new DraftItem.MediaItem();
            mediaItem.mPath = info.getPath();
            mediaItem.mType = info.mode;
            Integer count = counts.get(mediaItem.mPath);
            mediaItem.mCount = (count == null) ? 0 : count;
            item.mSelectedMedias.add(mediaItem);
        }
    }
    /**
     * Rebuilds one TinLocalImageInfo per stored path, restoring its mode, keyed by path in stored
     * order. A repeated path keeps its first position but takes the later info.
     */
    public LinkedHashMap<String, TinLocalImageInfo> getMediaInfos(DraftItem item) {
        LinkedHashMap<String, TinLocalImageInfo> ret =
                new LinkedHashMap<String, TinLocalImageInfo>();
        for (DraftItem.MediaItem mediaItem : item.mSelectedMedias) {
            TinLocalImageInfo info = TinLocalImageInfo.fromPathWithGps(AppContext.getApplication(), mediaItem.mPath);
            info.mode = mediaItem.mType;
            ret.put(mediaItem.mPath, info);
        }
        return ret;
    }
    /**
     * Returns path to count in stored order as a LinkedHashMap. A repeated path keeps its first
     * position with the later count.
     */
    public HashMap<String, Integer> getMediaCounts(DraftItem item) {
        HashMap<String, Integer> ret =
                new LinkedHashMap<String, Integer>();
        for (DraftItem.MediaItem mediaItem : item.mSelectedMedias) {
            TinLocalImageInfo info = TinLocalImageInfo.fromPathWithGps(AppContext.getApplication(), mediaItem.mPath);
            info.mode = mediaItem.mType;
            ret.put(mediaItem.mPath, mediaItem.mCount);
        }
        return ret;
    }

    /**
     * Swaps the in-memory item for item.mBackup, which backupDraft set. Only if that succeeds does
     * it move "<id>.draft.bak" over the draft file. With no backup, replaceItem fails and nothing
     * changes.
     */
    public void restoreBackup(DraftItem item) {
        long uid = AppContext.getAccount().getUid();
        String draftName = cache.getPath(uid + "." + item.mID + ".draft");
        String backup = cache.getPath(uid + "." + item.mID + ".draft.bak");
        boolean result = replaceItem(item, item.mBackup);
        if (result) {
            File srcFile = new File(backup);
            if (srcFile.exists()) {
                srcFile.renameTo(new File(draftName));
            }
        }
    }

    /**
     * Replaces the list entry with the same id in place and repoints itemsById. It returns false
     * for null items, for differing ids, or when no entry is found (idx ends equal to the list
     * size). DraftInfo entries are left alone.
     */
    private boolean replaceItem(DraftItem oldItem, DraftItem newItem) {
        if (oldItem == null || newItem == null)
            return false;
        if (oldItem.mID != newItem.mID)
            return false;
        int idx = 0;
        for (DraftItem item : draftItems) {
            if (item.mID == oldItem.mID) {
                break;
            }
            ++idx;
        }
        if (idx == draftItems.size()) {
            return false;
        }
        itemsById.put(oldItem.mID, newItem);
        draftItems.set(idx, newItem);
        return true;
    }
    /**
     * Deep-copies by serializing into outBuffer and reading the bytes back. It returns null if
     * either step throws.
     */
    private DraftItem deepCopy(DraftItem oldItem) {
        DraftItem newItem = null;
        outBuffer.reset();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(outBuffer);
            oos.writeObject(oldItem);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(outBuffer.toByteArray()));
            newItem = (DraftItem)ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return newItem;
    }

    /**
     * Saves a draft from the live editor objects. An empty batchList returns at once and saves
     * nothing.
     */
    public void addDraft(long draftID, String boardName, int templateSetID, Page boardHead,
        ArrayList<Batch> batchList, Collection<TinLocalImageInfo> mediaInfos,
        HashMap<String, Integer> counts, String partnerUrl, SongInfo song) {
        if (batchList.isEmpty()) {
            return;
        }
        // oldItem is null on a first save. replaceItem then returns false and the new item is
        // appended instead.
        DraftItem oldItem = itemsById.get(draftID);
        DraftInfo draftInfo = infosById.get(draftID);
        boolean newInfo = (draftInfo == null);
        if (newInfo) {
            draftInfo = new DraftInfo();
            draftInfo.mID = draftID;
            // A new info is added before saving because saveDraft writes draftInfos; it is taken
            // out again if the save fails. The item joins or replaces its entry in draftItems only
            // after a successful save.
            draftInfos.add(draftInfo);
            infosById.put(draftInfo.mID, draftInfo);
        }

        DraftItem draftItem = new DraftItem();
        // boardHead must carry a PageViewTag tag, and each batch must carry a BatchState tag (see
        // fillBatchData).
        draftItem.mBoardHead = ((PageViewTag) boardHead.getTag()).pageData;
        draftItem.mID = draftID;
        draftItem.mBoardName = boardName;
        // A null partner URL is stored as an empty string.
        draftItem.mPartnerURL = (partnerUrl == null) ? "" : partnerUrl;
        draftItem.mTemplateSetID = templateSetID;;
        draftItem.mBatchList = batchList;
        draftItem.mBatchDataList = new ArrayList<>();
        draftItem.mTimeStamp = System.currentTimeMillis();
        draftItem.mSong = song;

        // Media must be set before updateItemSummary, which picks the thumbnail from
        // mSelectedMedias. fillBatchData must run while the batch tags are still attached.
        setSelectedMedias(draftItem, mediaInfos, counts);
        updateItemSummary(draftItem);
        fillBatchData(draftItem);

        boolean result = saveDraft(draftItem);
        if (!result) {
            if (newInfo) {
                draftInfos.remove(draftInfo);
                infosById.remove(draftInfo.mID);
            }
        } else {
            if (!replaceItem(oldItem, draftItem)) {
                draftItems.add(draftItem);
                itemsById.put(draftInfo.mID, draftItem);
            }
            // The count is reported only after a successful save, and covers all items, new or
            // replaced.
            DraftBoxProxy.getInstance().notifyDraftCount(draftItems.size());
        }
    }

    /**
     * Drops the draft from memory and deletes its item file. The list file is rewritten only when
     * save is true. An unknown id changes no memory state, but the count is still reported.
     */
    public void removeDraft(long draftID, boolean save) {
        long uid = AppContext.getAccount().getUid();
        DraftItem draftItem = itemsById.remove(draftID);
        if (draftItem != null) {
            draftItems.remove(draftItem);
        }

        String draftName = cache.getPath(uid + "." + draftID + ".draft");
        File draftFile = new File(draftName);
        draftFile.delete();

        DraftInfo draftInfo = infosById.remove(draftID);
        if (draftInfo != null) {
            draftInfos.remove(draftInfo);
        }
        if (save) {
            saveDraft(null);
        }
        DraftBoxProxy.getInstance().notifyDraftCount(draftItems.size());
    }

    /**
     * Checks only the first batch's page data. For each page it looks at the first component from
     * getDataByTypeAndTag(1, 0). A photo page (media type 0) whose file is missing, or whose
     * photo, urls or urls entry 1 is null, is removed. A missing file also removes selected media
     * with that path. A video page (type 1) with a missing file or no video is removed. Other
     * pages stay.
     */
    public void pruneMissingMedia(DraftItem draft) {
        ArrayList<PageData> pageList = draft.mBatchDataList.get(0).mPageDataList;
        Iterator<PageData> it = pageList.iterator();
        while (it.hasNext()) {
            PageData page = it.next();
            ArrayList<PageData.ComponentData> list = page.getDataByTypeAndTag(1, 0);
            if (!list.isEmpty()) {
                PageData.PhotoData data = (PageData.PhotoData)list.get(0).mData;
                String photoPath = null;
                if (data.mMediaType == 0) {
                    Photo photo = data.mPhoto;
                    if (photo != null && photo.urls != null && photo.urls.get(1) != null) {
                        photoPath = photo.urls.get(1).url;
                        File photoFile = new File(photoPath);
                        if (!photoFile.exists()) {
                            it.remove();
                            Iterator<DraftItem.MediaItem> mi = draft.mSelectedMedias.iterator();
                            while (mi.hasNext()) {
                                if (photoPath.equals(mi.next().mPath)) {
                                    mi.remove();
                                }
                            }
                        }
                    } else {
                        it.remove();
                    }
                } else if (data.mMediaType == 1) {
                    Video video = data.mVideo;
                    if (video != null) {
                        photoPath = video.videoUrl;
                        File videoFile = new File(photoPath);
                        if (!videoFile.exists())
                            it.remove();
                    } else {
                        it.remove();
                    }
                }
            }
        }
        // Counts the remaining pages, less a last page of type 3 and a first page of type 1. Five
        // pages with both give 3.
        draft.mImageCount = pageList.size();
        if (draft.mImageCount > 0 && pageList.get(draft.mImageCount - 1).mType == 3) {
            --draft.mImageCount;
        }
        if (draft.mImageCount > 0 && pageList.get(0).mType == 1) {
            --draft.mImageCount;
        }
        // The thumbnail becomes the first selected media whose file exists, or null if none does.
        draft.mThumbnailPath = null;
        for (DraftItem.MediaItem media : draft.mSelectedMedias) {
            File file = new File(media.mPath);
            if (file.exists()) {
                draft.mThumbnailPath = media.mPath;
                break;
            }
        }
    }
    /**
     * Works on the live Page list of the first batch, so mBatchList must hold at least one batch.
     * A stored thumbnail is kept only if its file still exists. Otherwise the first existing
     * selected media is used. The image count drops footer and header pages the same way
     * pruneMissingMedia does.
     */
    public void updateItemSummary(DraftItem draft) {
        if (draft.mThumbnailPath != null) {
            File f = new File(draft.mThumbnailPath);
            if (!f.exists()) {
                draft.mThumbnailPath = null;
            }
        }
        draft.mImageCount = draft.mBatchList.get(0).pageList.size();
        if (draft.mImageCount > 0 && draft.mBatchList.get(0).pageList.get(draft.mImageCount - 1).type == EnumPageType._PageTypeBatchFooter) {
            --draft.mImageCount;
        }
        if (draft.mImageCount > 0 && draft.mBatchList.get(0).pageList.get(0).type == EnumPageType._PageTypeBatchHeader) {
            --draft.mImageCount;
        }
        for (DraftItem.MediaItem media : draft.mSelectedMedias) {
            File file = new File(media.mPath);
            if (file.exists() && draft.mThumbnailPath == null) {
                draft.mThumbnailPath = media.mPath;
            }
        }
    }

    /**
     * Leaves memory untouched when the list file is missing or cannot be read as an ArrayList.
     * Otherwise it adopts that list and loads each item from its own file.
     */
    private void loadDrafts() {
        long uid = AppContext.getAccount().getUid();
        String fileName =  cache.getPath(uid + ".draftlist");
        File file = new File(fileName);
        if (!file.exists()) {
            return;
        }
        try {
            ObjectInputStream stream = new ObjectInputStream(new FileInputStream(file));
            Object object = stream.readObject();
            if (object == null || !(object instanceof ArrayList)) {
                return;
            }
            draftInfos = (ArrayList<DraftInfo>) object;
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Iterator<DraftInfo> it = draftInfos.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            DraftInfo draftInfo = it.next();
            String draftName = cache.getPath(uid + "." + draftInfo.mID + ".draft");
            File draftFile = new File(draftName);
            // An info with no item file, a file holding something else, or a file whose id differs
            // is dropped from the list.
            if (!draftFile.exists()) {
                it.remove();
                changed = true;
                continue;
            }
            try {
                ObjectInputStream stream = new ObjectInputStream(new FileInputStream(draftFile));
                Object object = stream.readObject();
                if (object == null || !(object instanceof DraftItem)) {
                    it.remove();
                    stream.close();
                    changed = true;
                    continue;
                }
                DraftItem item = (DraftItem)object;
                if (item.mID != draftInfo.mID) {
                    it.remove();
                    changed = true;
                    continue;
                }
                // Media is pruned before the item becomes visible, so counts and thumbnails
                // reflect files present now.
                pruneMissingMedia(item);
                draftItems.add(item);
                itemsById.put(draftInfo.mID, item);
                infosById.put(draftInfo.mID, draftInfo);
            } catch (Exception e) {
                // On a read error the info is dropped, and removeDraft deletes the item file and
                // any in-memory entries without saving. The list is written once below.
                it.remove();
                removeDraft(draftInfo.mID, false);
                e.printStackTrace();
                changed = true;
            }
        }
        // The list file is rewritten only when at least one entry was dropped.
        if (changed) {
            saveDraft(null);
        }
        DraftBoxProxy.getInstance().notifyDraftCount(draftItems.size());
    }

    /**
     * Prunes every item, sorts in place using DraftItem's own ordering, and returns the live list
     * itself rather than a copy.
     */
    public ArrayList<DraftItem> getDrafts() {
        for (DraftItem item : draftItems) {
            pruneMissingMedia(item);
        }
        Collections.sort(draftItems);
        return draftItems;
    }
    /**
     * Returns null for an id that is not loaded.
     */
    public DraftItem getDraft(long draftID) {
        DraftItem item = itemsById.get(draftID);
        return item;
    }

    private void backupDraft(DraftItem item) {
        long uid = AppContext.getAccount().getUid();
        String draftFileName = cache.getPath(uid + "." + item.mID + ".draft");
        String backupName = draftFileName + ".bak";
        DraftItem copy = deepCopy(item);
        if (copy != null) {
            item.mBackup = copy;
            FileInputStream ins;
            try {
                ins = new FileInputStream(new File(draftFileName));
                FileOutputStream outs = new FileOutputStream(new File(backupName));
                ComponentHelper.copyStream(ins, outs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns false and changes nothing if the item's template set is unknown. Otherwise it backs
     * up first and rebuilds pages for each stored batch data entry. mBatchList must have at least
     * as many batches as mBatchDataList.
     */
    public boolean rebuildPages(DraftItem item) {
        boolean ret = false;
        TemplateManager tm = TemplateManager.getInstance();
        TemplateSet set = tm.getTemplateSetById(item.mTemplateSetID);
        if (set != null) {
            backupDraft(item);
            int batchCount = item.mBatchDataList.size();
            for (int i = 0; i < batchCount; i++) {
                BatchState batchState = new BatchState();
                Batch batch = item.mBatchList.get(i);
                // Batch timestamps are set in seconds, unlike the millisecond draft timestamp.
                batch.timestamp = System.currentTimeMillis() / 1000;
                batchState.batch = item.mBatchDataList.get(i);
                batch.pageList = ComponentHelper.buildPages(set, batchState.batch.mPageDataList);
                if (batch.pageList.size() > 0) {
                    Page end = batch.pageList.get(batch.pageList.size() - 1);
                    // Only a final page of type 3 receives the batch's tag list through its
                    // PageViewTag tag.
                    if (end.type == EnumPageType._PageTypeBatchFooter) {
                        ((PageViewTag)end.getTag()).tags = batch.tagList;
                    }
                }
                // A fresh BatchState wrapping the same data is attached, so a later addDraft's
                // fillBatchData can read it back.
                batch.setTag(batchState);
            }
            if (item.mBoardHead != null) {
                // The cover page is rebuilt only when a board head was saved.
                item.mBoardCoverPage = ComponentHelper.buildPageFromTemplate(set.boardHeader, item.mBoardHead);
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Starts from the current time in milliseconds and counts up past any id that already has a
     * draft file for this user. If 1000 and 1001 exist, it returns 1002. Only files are checked,
     * not drafts held in memory.
     */
    public long nextDraftId() {
        long draftID = System.currentTimeMillis();
        long uid = AppContext.getAccount().getUid();

        String draftName = cache.getPath(uid + "." + draftID + ".draft");
        File draftFile = new File(draftName);
        while (draftFile.exists()) {
            draftName = cache.getPath(uid + "." + ++draftID + ".draft");
            draftFile = new File(draftName);
        }
        return draftID;
    }

    /**
     * 登录时加载草稿，登出或清理缓存时清空
     */
    @Override
    public void onEventMainThread(Event event) {
        // Codes 1 and 4 of "login" load drafts and 5 clears them. "CLEAR_CACHE" code 1 also
        // clears. Any other source or code is ignored.
        if (event.source.getName().equals("login")) {
            switch (event.what) {
                case 1:
                case 4:
                    onLogin();
                    break;
                case 5:
                    clearAll();
                    break;
            }
        } else if (event.source.getName().equals("CLEAR_CACHE")) {
            switch (event.what) {
                case 1:
                    clearAll();
                    break;
            }
        }
    }

    /**
     * Only main-thread delivery is registered, so the other modes do nothing.
     */
    @Override
    public void onEventPostThread(Event event) {}

    @Override
    public void onEventBackgroundThread(Event event) {}

    @Override
    public void onEventAsync(Event event) {}

    private void onLogin() {
        loadDrafts();
    }

    /**
     * Empties memory only. Draft files stay on disk and are read again by the next loadDrafts. The
     * reported count is 0.
     */
    private void clearAll() {
        draftItems.clear();
        draftInfos.clear();
        itemsById.clear();
        infosById.clear();
        DraftBoxProxy.getInstance().notifyDraftCount(draftItems.size());
    }
}
