/*
 * Process-wide store of template sets, backed by a file cache. A serialized list of TemplateData
 * entries (id, timestamp, out-of-date flag) records which sets exist, and each set is an encoded
 * .jce file in a folder named by its id. startLoadAsync reads these into memory on a background
 * task, and getTemplateSetById waits for that load and falls back to the first set. The update
 * methods merge server sets or timestamps into the list and hand file writes to
 * HibernateTemplateTask, while missing files can be restored by unzipping the bundled template.zip
 * asset. The instance also loads images, preferring locally saved copies, answers template-detail
 * responses and tracks new and used marks; getInstance must run before the static path helpers,
 * because it creates the file cache they use.
 */
package com.tencent.tin.template.gear;

import QUALEBEX.GetMultiTemplateSetDetailRsp;
import QUALEBEX.TemplateSet;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCache;
import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.Observer;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.request.GetMultiTemplateSetDetailRequest;
import com.tencent.tin.zip.ZipExtractor;
import com.tencent.wns.util.ProtocolUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class TemplateManager implements Observer, ITinServiceListener {
    static final String TAG = TemplateManager.class.getSimpleName();
    /**
     * onTaskResponse recognises template-detail responses by this task priority value.
     */
    private static final int PRIORITY_GET_MULTI_TEMPLATE_SET_DETAIL = 1;
    private static TemplateManager instance;
    /**
     * Created together with the instance in getInstance; getCachePath and adaptUrl depend on it,
     * so they need getInstance to have been called first.
     */
    private static FileCache fileCache;
    /**
     * Zero means the size has not been measured yet; getMaxTextureSize stores -1 when no size was
     * found.
     */
    private static int maxTextureSize = 0;
    /**
     * Sets in load order; index 0 is the fallback used by getTemplateSetById.
     */
    private ArrayList<TemplateSet> templateSets = new ArrayList<>();
    SparseArray<TemplateSet> templateSetMap = new SparseArray<>();
    /**
     * Serialized as template.list. An entry decides whether a set's .jce file is read at load time
     * and whether the set counts as current.
     */
    ArrayList<TemplateData> templateDataList = new ArrayList<>();//模板的timestamp数据
    /**
     * Server-supplied flags per set id; isNewTemplate treats a value of 1 as new.
     */
    private HashMap<Integer, Long> templateFlags = new HashMap<>();
    /**
     * Holds the persisted string of used set ids, each followed by ';', and is kept in step with
     * usedMarks, which is used for lookups.
     */
    private StringBuilder usedMarkBuilder = new StringBuilder();
    private HashSet<String> usedMarks = new HashSet<>();
    /**
     * loadTemplates sets loaded when it finishes. startLoadAsync sets loading, and
     * TemplateLoadTask clears it. getTemplateSetById waits only while loaded is false and loading
     * is true.
     */
    private boolean loaded = false;
    boolean loading = false;

    /**
     * An AsyncTask can be executed only once, so startLoadAsync can run only once per instance.
     */
    private AsyncTask loadTask = new TemplateLoadTask(this);

    private TemplateManager() {
    }

    /**
     * Lazy singleton without synchronization; the cache named "template" is created on the first
     * call.
     */
    public static TemplateManager getInstance() {
        if (instance == null) {
            instance = new TemplateManager();
            fileCache = CacheCleaner.getFileCache(AppContext.getApplication(), "template", -1, 200, true);
        }
        return instance;
    }

    /**
     * Returns "" for null or empty input and returns non-http input unchanged. For an http URL, it
     * returns the local file path if a file named after the URL's last segment exists in the set's
     * folder. Otherwise it fills the URL's %s placeholder with "android", so "root/%s/7/a.png"
     * becomes "root/android/7/a.png".
     */
    public static String adaptUrl(String url, int setId) {
        if (url==null||url.isEmpty()) {
            Logger.e(TAG, "adaptUrl IllegalArgument url:" + url);
            return "";
        }
        if (!url.startsWith("http")){
            Logger.e(TAG, "adaptUrl IllegalURL url:" + url);
        }
        else {
            String filename = url.substring(url.lastIndexOf("/") + 1);
            final String fsCachePath = getCachePath(setId, filename);
            File file = new File(fsCachePath);
            if (file.exists()) {
                url = fsCachePath;
            } else {
                url = String.format(url, "android");
            }
        }
        return url;
    }

    /**
     * Builds a path inside the set's folder; set 7 and "a.png" give the cache path of "7/a.png".
     */
    public static String getCachePath(int setId, String filename) {
        return fileCache.getPath(setId + "/" + filename);
    }

    /**
     * 加载模板
     * <p/>
     * 从模板存储表中获取模板id，进而生成模板本地存储的文件名。若读取正常，将模板信息存储在内存中。
     * 若任意环节未读取正常，本次将无法加载该模板。
     * <br><b>警告：此方法为Blocking</b>
     */
    final void loadTemplates() {
        // Clearing first means a failed read leaves the in-memory state empty rather than stale.
        templateSets.clear();
        templateSetMap.clear();
        templateDataList.clear();
        File tl = new File(fileCache.getPath("template.list"));
        // No list file means nothing is cached; loaded is still set so that waiting callers stop
        // waiting.
        if (!tl.exists()) {
            loaded = true;
            return;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new FileInputStream(tl));
            templateDataList = (ArrayList<TemplateData>) ois.readObject();
            ois.close();
            // Only listed ids are read; a set whose .jce file is missing or does not decode is
            // left out silently.
            for (TemplateData td : templateDataList) {
                File file = new File(fileCache.getPath(td.mTemplateSetId + "/" + td.mTemplateSetId + ".jce"));
                Logger.d(TAG, file + ": " + file.exists());
                if (file.exists()) {
                    byte[] bytes = new byte[(int) file.length()];
                    FileInputStream fis = new FileInputStream(file);
                    fis.read(bytes, 0, (int) file.length());
                    TemplateSet ts = ProtocolUtil.decode(TemplateSet.class, bytes);
                    if (ts != null) {
                        templateSets.add(ts);
                        templateSetMap.put(td.mTemplateSetId, ts);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loaded = true;
    }

    /**
     * 判断模板内容数据是否完整
     *
     * @return true 完整
     * false 不完整
     */
    private boolean isCacheComplete() {
        File tl = new File(fileCache.getPath("template.list"));
        if (!tl.exists()) {
            return false;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new FileInputStream(tl));
            // The list is read from the file only when the in-memory list is empty; otherwise the
            // current list is checked against the files.
            if (templateDataList == null || templateDataList.isEmpty()) {
                templateDataList = (ArrayList<TemplateData>) ois.readObject();
            }
            ois.close();
            // Complete means every listed set has its .jce file, so a list file holding an empty
            // list counts as complete.
            for (TemplateData td : templateDataList) {
                File file = new File(fileCache.getPath(td.mTemplateSetId + "/" + td.mTemplateSetId + ".jce"));
                if (!file.exists()) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 确保模板文件存在
     *
     * @return true 模板文件存在
     * false 模板文件拷贝失败
     */
    public boolean ensureTemplates() {
        // The || short-circuits, so the asset zip is extracted only when the cache is incomplete.
        if (isCacheComplete() || extractAssetTemplates()) {
            return true;
        }
        return false;
    }

    private boolean extractAssetTemplates() {
        final AssetManager assets = AppContext.getApplication().getAssets();
        if (assets == null) return false;
        String targetPath = fileCache.getPath("template.zip");
        // Keeps the path up to and including its last slash, so the zip unpacks into the directory
        // where getPath puts top-level files such as template.list.
        targetPath = targetPath.substring(0, targetPath.lastIndexOf('/') + 1);
        try {
            if (ZipExtractor.unzip(assets.open("template.zip"), targetPath)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 异步加载当前已缓存的模板
     */
    public void startLoadAsync() {
        // loading is set before the task starts, so a getTemplateSetById call made right after
        // this waits for the load.
        loading = true;
        loadTask.execute();
        // Used marks are read on the calling thread, not inside the task.
        loadUsedMarks();
    }

    private static final String TEMPLATE_IMAGE_ROOT_URL = "http://static.example/touch/proj-app/get/img/template/%s/";
    /**
     * The root keeps a %s placeholder for adaptUrl to fill later; name "a.png" with id 7 gives the
     * root followed by "7/a.png".
     */
    public static String buildImageUrl(String name, int templateId) {
        String url = TEMPLATE_IMAGE_ROOT_URL + templateId + "/" + name;
        return url;
    }

    /**
     * Cached after the first call. It probes every EGL config on the default display and returns
     * the largest EGL_MAX_PBUFFER_WIDTH among them, or -1 when all report zero.
     */
    public static int getMaxTextureSize(){
        if (maxTextureSize!=0) return maxTextureSize;
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl.eglInitialize(dpy, version);

        int[] configsCount = new int[1];
        // Calling with a null array only fills in the count, which is then used to size the array
        // for the second call.
        egl.eglGetConfigs(dpy, null, 0, configsCount);

        EGLConfig[] configs = new EGLConfig[configsCount[0]];
        egl.eglGetConfigs(dpy, configs, configsCount[0], configsCount);

        int[] maxSize = new int[1];
        int retVal = 0;
        for(int i=0;i<configsCount[0];i++) {
            egl.eglGetConfigAttrib(dpy, configs[i],EGL10.EGL_MAX_PBUFFER_WIDTH, maxSize);
            if (retVal < maxSize[0]) {
                retVal = maxSize[0];
            }
        }

        egl.eglTerminate(dpy);

        Log.i("GLHelper", "Maximum GL texture size: " + Integer.toString(retVal));
        maxTextureSize = retVal==0?-1:retVal;
        return maxTextureSize;
    }

    public ArrayList<TemplateSet> getTemplateSets() {
        return templateSets;
    }

    /**
     * 获取模板，此方法有可能是blocking的，获取有可能不返回模板，此时返回null
     */
    public TemplateSet getTemplateSetById(final int setId) {
        // While a load is running, it polls every 50 ms for up to 5000 ms (about 100 sleeps) and
        // then returns null. If no load was started, it does not wait.
        int timeout = 0;
        while (!loaded && loading) {
            if (timeout<5000) {
                timeout += 50;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }else {
                Logger.e(TAG, "getTemplateSetByID timeout");
                return null;
            }
        }
        TemplateSet ts = templateSetMap.get(setId);
        // An unknown id falls back to the first loaded set. If none are loaded, templates are
        // restored and reloaded synchronously on this thread, and the lookup and fallback are
        // tried once more; the result can still be null.
        if (ts == null) {
            Logger.d(TAG, "get template#" + setId + " failed, try #0 template.");
            if (!templateSets.isEmpty()) {
                ts = templateSets.get(0);
            } else {
                Logger.d(TAG, "template list is empty, release resource again.");
                ensureTemplates();
                loadTemplates();
                ts = templateSetMap.get(setId);
                if (ts == null && !templateSets.isEmpty()) {
                    ts = templateSets.get(0);
                }
            }
        }
        Logger.d(TAG, "got template#" + setId + "@" + ts);
        return ts;
    }

    /**
     * Writes the encoded set to "<id>/<id>.jce", creating the folder first; an IOException is only
     * printed.
     */
    void hibernateTemplateSet(TemplateSet ts) {
        File tf = new File(fileCache.getPath(ts.templateSetId + "/"));
        if (!tf.exists()) {
            tf.mkdir();
        }

        File t = fileCache.getFile(ts.templateSetId + "/" + ts.templateSetId + ".jce", true);
        try {
            FileOutputStream fos = new FileOutputStream(t);
            byte[] bs = ProtocolUtil.encode(ts);
            fos.write(bs, 0, bs.length);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Logger.d(TAG, "hibernateTemplateSet id:" + ts.templateSetId);
    }

    /**
     * Uses Java serialization, so loadTemplates and isCacheComplete must read the list back as the
     * same ArrayList type.
     */
    final void saveTemplateList(ArrayList<com.tencent.tin.template.gear.TemplateData> tl) {
        File t = fileCache.getFile("template.list", true);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(t));
            oos.writeObject(tl);
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored timestamp only when the set has an entry not marked out of date and the
     * set is loaded; otherwise it returns 0. If scanning throws, templates are restored and 0 is
     * returned.
     */
    public int getTemplateTimestamp(int id) {
        if (templateDataList.isEmpty()) {
            return 0;
        }
        try{
            for (TemplateData td : templateDataList) {
                if (td.mTemplateSetId == id && !td.mOutday) {
                    TemplateSet ts = templateSetMap.get(id);
                    return ts == null?0:td.mTimestamp;
                }
            }
        }catch (Exception e){
            Logger.e(TAG, "getTemplateTimestamp failed!");
            e.printStackTrace();
            ensureTemplates();
        }
        return 0;
    }

    /**
     * Mirrors getTemplateTimestamp: it returns false only when an entry exists, is not marked out
     * of date, and its set is loaded. An empty list and every other case count as out of date.
     */
    public boolean isTemplateSetOutDay(int id) {
        if (templateDataList.isEmpty()) {
            return true;
        }
        try{
            for (TemplateData td : templateDataList) {
                if (td.mTemplateSetId == id && !td.mOutday) {
                    TemplateSet ts = templateSetMap.get(id);
                    return ts == null;
                }
            }
        }catch (Exception e){
            Logger.e(TAG, "isTemplateSetOutDay failed!");
            e.printStackTrace();
            ensureTemplates();
        }
        return true;
    }

    /**
     * Merges server sets. A changed timestamp drops the old entry and inserts a fresh one, and an
     * unknown id is inserted. A matching timestamp keeps the entry unless the set is still out of
     * date; then the flag is cleared and the set is taken again. Taken sets replace any set with
     * the same id in memory and are written, together with the list, by HibernateTemplateTask.
     */
    public void updateTemplateSets(ArrayList<TemplateSet> tss) {
        ArrayList<TemplateSet> outTss = new ArrayList<TemplateSet>();
        boolean updateTemplate = false;
        for (TemplateSet ts : tss) {
            if (ts.templateSetId == 0) continue;
            boolean needInsert = true;
            try{
                for (TemplateData td : templateDataList) {
                    if (td.mTemplateSetId == ts.templateSetId) {
                        if (td.mTimestamp != ts.timestamp) {
                            // Removing and then breaking at once means the for-each iterator is
                            // not used after the list changes.
                            templateDataList.remove(td);
                        } else {
                            if (!isTemplateSetOutDay(ts.templateSetId)){
                                Logger.d("TemplateManager", "updateTemplateSet template is newest, id:" + ts.templateSetId + ", timestamp:" + ts.timestamp);
                                needInsert = false;
                            } else{
                                td.mOutday = false;
                                updateTemplate = true;
                                outTss.add(ts);
                                needInsert = false;
                            }
                        }
                        break;
                    }
                }
            }catch (Exception e){
                // On failure the whole update stops after templates are restored. List changes
                // made earlier in this call stay, but no set is stored in memory or written.
                Logger.e(TAG, "updateTemplateSet failed!");
                e.printStackTrace();
                ensureTemplates();
                return;
            }

            if (needInsert) {
                templateDataList.add(new TemplateData(ts.templateSetId, ts.timestamp, false));
                updateTemplate = true;
                outTss.add(ts);
            }
        }
        if (updateTemplate) {
            for (TemplateSet ts : outTss) {
                for (TemplateSet set : templateSets) {
                    if (set.templateSetId == ts.templateSetId) {
                        templateSets.remove(set);
                        break;
                    }
                }
                templateSets.add(ts);
                templateSetMap.put(ts.templateSetId, ts);
            }

            HibernateTemplateTask task = new HibernateTemplateTask(this);
            task.execute(outTss);
        }
    }

    /**
     * Records server timestamps without set bodies. New or changed ids get an entry marked out of
     * date, so isTemplateSetOutDay stays true for them until updateTemplateSets supplies the set.
     * The task runs with no arguments, so only the list file is rewritten.
     */
    public void updateTemplateTimestamps(ArrayList<TemplateSet> tss) {
        boolean updateTemplate = false;
        for (TemplateSet ts : tss) {
            boolean needInsert = true;
            try{
                for (TemplateData td : templateDataList) {
                    if (td.mTemplateSetId == ts.templateSetId) {
                        // A changed timestamp removes the old entry and leaves needInsert true, so
                        // a new out-of-date entry replaces it.
                        if (td.mTimestamp != ts.timestamp) {
                            templateDataList.remove(td);
                            break;
                        }
                        Logger.d("TemplateManager", "updateTemplateSet template is newest, id:" + ts.templateSetId + ", timestamp:" + ts.timestamp);
                        needInsert = false;
                    }
                }
            } catch (Exception e){
                Logger.e(TAG, "updateTemplateTimestamp failed!");
                e.printStackTrace();
                ensureTemplates();
                return;
            }

            if (needInsert) {
                templateDataList.add(new TemplateData(ts.templateSetId, ts.timestamp, true));
                updateTemplate = true;
            }
        }
        if (updateTemplate) {
            HibernateTemplateTask task = new HibernateTemplateTask(this);
            task.execute();
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        // Only event code 1 from the CLEAR_CACHE source is handled; it restores and reloads
        // templates synchronously on the main thread.
        if (event.source.getName().equals("CLEAR_CACHE")) {
            switch (event.what) {
                case 1:
                    ensureTemplates();
                    loadTemplates();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onEventAsync(Event event) {

    }

    @Override
    public void onEventPostThread(Event event) {

    }

    @Override
    public void onEventBackgroundThread(Event event) {

    }

    /**
     * 更新模板使用的资源文件, 并作缓存
     * @param ir imageRequest
     * @param setId 模板Id
     */
    public void hibernateResourceImage(ImageRequest ir, int setId) {
        // Packs the arguments in the order HibernateImageTask checks: the request first, then the
        // set id.
        Object objs[] = {ir, setId};
        HibernateImageTask task = new HibernateImageTask(this);
        task.execute(objs);
    }

    /**
     * 优化的加载图片方法，优先返回 TemplateManager中缓存了的资源文件，避免因为网络问题导致的UI显示异常
     *
     * @param setId 模板Id
     * @param name 图片名或URL
     * @param callback 回调
     * @return 与此次Image访问关联的ImageRequest对象
     */
    public ImageRequest smartLoadImage(int setId, String name, DrawableCallback callback) {
        ImageRequest ir = null;
        Logger.d(TAG, "smartloadImage name:" + name);
        // A bare name becomes the set's remote URL, and adaptUrl then swaps in the local copy when
        // one exists. Both http URLs and paths starting with '/' go to loadImage unchanged.
        if (name == null || name.isEmpty()) {
            Logger.d(TAG, "smartloadImage failed, invalid name:" + name);
            return ir;
        }

        if (!name.startsWith("http")) {
            name = buildImageUrl(name, setId);
        }
        String url = adaptUrl(name, setId);
        if (url == null || url.isEmpty()) {
            return ir;
        } else if (url.startsWith("http")) {
            ir = loadImage(url, false, callback, setId);
        } else if (url.startsWith("/")) {
            ir = loadImage(url, false, callback, setId);
        } else {
            ir = loadImage(getCachePath(setId, name), false, callback, setId);
        }

        return ir;
    }

    /**
     * 加载图片
     *
     * @param uri 图片uri
     * @param sync 是否同步执行
     * @param callback 回调
     * @param setId 模板id
     * @return 图片请求，uri为空时返回null
     */
    private ImageRequest loadImage(String uri, boolean sync, DrawableCallback callback, int setId) {
        ImageRequest ir = null;
        if (uri == null || uri.isEmpty()) {
            return ir;
        }

        // Always decodes as ARGB_8888. An async load reports through ImageLoadCallback. A sync
        // load applies the drawable at once, and only if the request already holds one;
        // smartLoadImage always passes async.
        DisplayOptions opts = new DisplayOptions();
        opts.preferredConfig = Bitmap.Config.ARGB_8888;
        if (!sync) {
            ir = AppContext.getDownloader().loadImage(uri, new ImageLoadCallback(this, setId, callback), opts);
        } else {
            ir = AppContext.getDownloader().loadImage(uri, opts);
            Drawable drawable = ir.getDrawable();
            if (drawable != null) {
                applyDrawable(callback, drawable);
            }
        }

        return ir;
    }

    /**
     * A bitmap with a valid nine-patch chunk is wrapped in a NinePatchDrawable with empty padding
     * so it stretches by its chunk. Any other drawable is passed unchanged, and a null callback
     * drops the result.
     */
    void applyDrawable(DrawableCallback callback, Drawable drawable) {
        if (callback != null) {
            if (isNinePatch(drawable)) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                NinePatchDrawable np = new NinePatchDrawable(AppContext.getResources2(),
                        bitmap,bitmap.getNinePatchChunk(), new Rect(), null);
                callback.onDrawable(np);
            } else {
                callback.onDrawable(drawable);
            }
        }
    }

    /**
     * Only BitmapDrawables are checked; a bitmap without a nine-patch chunk also gives false.
     */
    private boolean isNinePatch(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
        return NinePatch.isNinePatchChunk(bitmapDrawable.getBitmap().getNinePatchChunk());
    }

    @Override
    public void onTaskResponse(TinTask task, ProtocolResult result) {
        // Routes responses by the priority that preloadTemplateSet gave the task.
        switch (task.priority) {
            case PRIORITY_GET_MULTI_TEMPLATE_SET_DETAIL:
                handleDetailResponse(result);
                break;
            default:
                break;
        }
    }

    /**
     * On success, each returned set whose timestamp differs from the stored one is passed to
     * updateTemplateSets on its own. A set marked out of date reports 0 here, so any non-zero
     * server timestamp makes it update. Per-set error codes are only logged.
     */
    private void handleDetailResponse(ProtocolResult result) {
        if (result.isSuccess()) {
            GetMultiTemplateSetDetailRsp rsp = (GetMultiTemplateSetDetailRsp) result.getResponse();
            if (rsp.TemplateSetList!=null&&!rsp.TemplateSetList.isEmpty()){
                for (Integer key : rsp.TemplateSetList.keySet()) {
                    TemplateSet ts = rsp.TemplateSetList.get(key);
                    if (ts == null) continue;
                    if (TemplateManager.getInstance().getTemplateTimestamp(ts.templateSetId) != ts.timestamp) {
                        ArrayList<TemplateSet> tss = new ArrayList<>();
                        tss.add(ts);
                        TemplateManager.getInstance().updateTemplateSets(tss);
                    }

                }
            }
            if (rsp.errnoMap!=null&&!rsp.errnoMap.isEmpty()){
                for(Integer key: rsp.errnoMap.keySet()){
                    Integer status = rsp.errnoMap.get(key);
                    Logger.e(TAG, "preload templateSet failed, id: " + key + ", ret: " + status);
                }
            }
        } else {
            Logger.e(TAG, "onTaskResponse GetMultiTemplateSetDetail failed, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
        }
    }

    /**
     * Asks for details of only the ids that isTemplateSetOutDay reports, all in one request; if
     * every set is current, nothing is sent.
     */
    public void preloadTemplateSet(ArrayList<TemplateSet> tss) {
        Logger.d(TAG, "preloadTemplateSet");
        if (tss == null || tss.isEmpty()) return;
        ArrayList<Integer> setIds = new ArrayList<>();
        for (TemplateSet ts : tss) {
            if (isTemplateSetOutDay(ts.templateSetId)) {
                setIds.add(ts.templateSetId);
            }
        }
        if (setIds!=null&&!setIds.isEmpty()){
            GetMultiTemplateSetDetailRequest getDetailRequest = new GetMultiTemplateSetDetailRequest(setIds);
            TinTask tinTask = new TinTask(getDetailRequest, this, null, PRIORITY_GET_MULTI_TEMPLATE_SET_DETAIL);
            TinBusinessService.getInstance().getDispatcher().dispatch(tinTask);
        }
    }

    public void clearTemplateFlags(){
        templateFlags.clear();
    }

    /**
     * Flags are merged, so a later map overrides an earlier value for the same id until
     * clearTemplateFlags runs.
     */
    public void addTemplateFlags(Map<Integer, Long> flags){
        if (flags!=null){
            templateFlags.putAll(flags);
        }
    }

    /**
     * 检查一个模板是否为新模板（已标记为使用过的模板不算新模板）
     * @param ts 模板
     * @return true, 此模板为新模板； false，已标识
     */
    public boolean isNewTemplate(TemplateSet ts){
        // New means the server flag equals 1 and the id is not marked used. Flag 1 with no mark
        // gives true; a mark or any other flag gives false.
        Long aLong = templateFlags.get(ts.templateSetId);
        return (aLong!=null&&aLong==1&&!usedMarks.contains("" + ts.templateSetId));
    }

    private void loadUsedMarks(){
        // The stored string lists ids, each followed by ';', so "3;7;" splits into 3 and 7. An
        // empty string yields one empty entry, which matches no id.
        String marks = AppContext.getPreferences().getSharedPreferences().getString(TAG + ".used_mark", "");
        usedMarkBuilder.append(marks);
        usedMarks.addAll(Arrays.asList(marks.split(";")));
    }

    /**
     * Appends the id and ';', commits the whole string to preferences, and then records the id, so
     * repeated calls do nothing.
     */
    public void markTemplateUsed(TemplateSet ts) {
        String sid = "" + ts.templateSetId;
        if (!usedMarks.contains(sid)){
            usedMarkBuilder.append(sid + ";");
            SharedPreferences.Editor editor = AppContext.getPreferences().getSharedPreferences().edit();
            editor.putString(TAG + ".used_mark", usedMarkBuilder.toString());
            editor.commit();
            usedMarks.add(sid);
        }
    }

}
