/*
 * Holds the mutable state of one story editing session: mode values, story metadata, the chosen
 * template set and pages, the board, batches and the selected media. imageInfos and mediaCounts
 * together reference-count media by id, and addMedia and removeMedia keep them in step so that an
 * info stays in imageInfos while its count is at least one. reset clears or nulls most fields back
 * to their starting values.
 */
package com.tencent.tin.template.gear;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.Page;
import QUALEBEX.SongInfo;
import QUALEBEX.TemplateSet;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.template.Draft.DraftItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TemplateEditState {
    private static String TAG = TemplateEditState.class.getSimpleName();

    /**
     * 打开或新建故事时的模式。
     */
    public int initialState;
    /**
     * 默认模式，如果故事选择了模板，则为新建模式，否则为编辑模式。
     */
    public int defaultState;
    /**
     * 打开编辑器的时间。
     */
    public long startTime;
    /**
     * 选择的模板名字。编辑模板为null。
     */
    public String templateName;
    /**
     * 如果故事有内容改变，则为true
     */
    public boolean hasChanged;
    /**
     * 故事是否已保存如果为true则实时保存，否为退出前保存。
     */
    public boolean isSaved ;
    /**
     * 故事是否加载完成，可以重新编辑内容。
     */
    public boolean isLoading;
    /**
     * 故事标题。
     */
    public String title;
    /**
     * 故事描述。
     */
    public String description;
    /**
     * 故事封面地址。
     */
    public String coverPath;
    /**
     * 故事分享地址。
     */
    public String shareUrl;
    /**
     * 选择的模板总页数。
     */
    public int pageCount;
    /**
     * 故事使用的模板。
     */
    public TemplateSet templateSet;
    /**
     * 打开故事时使用的模板集id。
     */
    public int templateSetId;
    /**
     * 已保存的故事数据。
     */
    public DraftItem draftItem;
    /**
     * 当前故事页面。
     */
    public Page currentPage;
    /**
     * 选择模板的所有页面。
     */
    public ArrayList<Page> pages;
    /**
     * 已选择的页面。
     */
    public ArrayList<Page> selectedPages;
    /**
     * 所有选择的图片和视频集合。
     */
    public LinkedHashMap<String,TinLocalImageInfo> imageInfos = new LinkedHashMap<String, TinLocalImageInfo>();
    /**
     * 所有选择的页面的元素信息。
     */
    public Board board;
    /**
     * 普通媒体（非LBS）分配的媒体批次。
     */
    public int batchIndex;
    /**
     * 每个媒体被引用的次数。
     */
    public HashMap<String, Integer> mediaCounts = new HashMap<String, Integer>();
    public HashMap<Page, Batch> pageBatchMap = new HashMap<Page, Batch>();

    public HashSet<Integer> usedIndices = new HashSet<Integer>();
    public int pageIndex;

    public TemplateSet lastTemplateSet;
    public long lastSaveTime;
    public ArrayList<TemplateSet> templateSets = new ArrayList<TemplateSet>();

    public SongInfo songInfo;
    public SongInfo backupSongInfo;

    public ArrayList<Batch> batches = new ArrayList<Batch>();

    /**
     * Decrements the media's reference count, and when the count is one, removes both the count
     * and the media info. For example, a photo added twice has count 2; the first removal leaves
     * count 1, and the second drops it. Ids not in imageInfos are ignored.
     */
    public void removeMedia(String id) {
        if (imageInfos.containsKey(id)) {
            if (mediaCounts.containsKey(id)) {
                int count = mediaCounts.get(id);
                if (count > 1) {
                    mediaCounts.put(id, count - 1);
                } else {
                    mediaCounts.remove(id);
                    imageInfos.remove(id);
                }
            }
        }
    }

    /**
     * Keyed by getId: a new id is stored with count 1, while an id already present only has its
     * count raised, and the first info object is kept.
     */
    public void addMedia(TinLocalImageInfo info) {
        if (imageInfos.containsKey(info.getId())) {
            int count = mediaCounts.get(info.getId());
            count++;
            mediaCounts.put(info.getId(), count);
        } else {
            imageInfos.put(info.getId(), info);
            mediaCounts.put(info.getId(), 1);
        }
    }

    /**
     * Maps and sets are cleared in place, but batches gets a new list rather than being cleared,
     * so code still holding the old batches list keeps its contents; templateSets and the page
     * lists become null.
     */
    public void reset() {
        Logger.log(TAG,"reset");
        initialState = 102;
        defaultState = 101;
        startTime = 0;
        templateName = null;
        hasChanged = false;
        isSaved = false;
        isLoading = false;
        title = null;
        description = null;
        coverPath = null;
        shareUrl = null;
        pageCount = 0;
        templateSet = null;
        templateSetId = 0;
        draftItem = null;
        batches = new ArrayList<Batch>();
        currentPage = null;
        pages = null;
        selectedPages = null;
        imageInfos.clear();
        board = null;
        batchIndex = 0;
        mediaCounts.clear();
        pageBatchMap.clear();
        usedIndices.clear();
        pageIndex = 0;
        lastTemplateSet = null;
        templateSets = null;
        songInfo = null;
        backupSongInfo = null;
    }

    /**
     * Logs every id in mediaCounts with its reference count under the given tag, which shadows the
     * class's own TAG field; order follows the HashMap, not insertion order.
     */
    public void dumpMedias(String TAG) {

        Logger.log(TAG,"### dump medias ###");
        Iterator iter =  mediaCounts.entrySet().iterator();
        String key;;
        Integer count;

        while(iter.hasNext()){
            Map.Entry<String,Integer> item =  (Map.Entry<String,Integer>)iter.next();
            key = item.getKey();count = item.getValue();
            Logger.log(TAG,key+", "+count);
        }
    }


}
