/*
 * Loads images for callers by network URL or local path. loadWithListener checks the memory cache
 * on the calling thread. On a miss with a listener, it adds the request to activeRequests and
 * posts it to LoaderHandler, whose startLoad either decodes a file found on disk or downloads it
 * first; CacheLoadCallback and DownloadCallback then report back through onLoadResult and
 * deliverDrawable. activeRequests decides ownership: only the path that removes a request,
 * delivery or cancel, goes on to tell the listener, so a request is not reported as both.
 * Listeners run on the delivering thread, or through BatchHandler when displayOnMainThread is set
 * and that thread is not the main one.
 */
package com.tencent.component.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCache;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.cache.image.ImageInvalidException;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.PullRefreshListener;
import com.tencent.component.utils.SingletonHolder;
import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.utils.hash.DigestGenerator;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

public class ImageLoader {
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built loader.
     */
    private static volatile ImageLoader instance;
    /**
     * Shared fallback that LoadRequest.getOptions returns for requests made with null options.
     */
    static final DisplayOptions defaultOptions = new DisplayOptions();
    /**
     * Supplies the background looper that LoaderHandler is built on.
     */
    static final SingletonHolder<Looper, Void> looperProvider = new ImageLooperHolder();
    private final Context context;
    private Downloader downloader;
    private FileCache diskCache;
    private ImageCache memoryCache;
    private LoadStateListener loadListener;
    /**
     * Runs startLoad and cancelLoad on the background looper, and also carries resumeTask for
     * pause.
     */
    private final LoaderHandler loaderHandler = new LoaderHandler(this);
    /**
     * Created without a looper, so it belongs to the thread that constructs this loader.
     */
    private final BatchHandler batchHandler = new BatchHandler(this);
    /**
     * Requests posted for loading and not yet delivered or canceled; it is guarded by its own
     * monitor because callers and the background looper both touch it.
     */
    private final HashSet<LoadRequest> activeRequests = new HashSet<>();
    /**
     * Read and written only by BatchHandler, on its own thread.
     */
    final LinkedList<LoadRequest> pendingRequests = new LinkedList<>();
    /**
     * Milliseconds that BatchHandler waits after queueing a request before it flushes the queue.
     */
    long batchDelay = 100;
    /**
     * May replace the URL as the text that generateKey hashes.
     */
    private CacheKeyGenerator keyGenerator = new DefaultCacheKeyGenerator();
    private static final long PAUSE_MILLIS = 800L;
    /**
     * Posted to loaderHandler by pause, PAUSE_MILLIS after the latest call.
     */
    private final Runnable resumeTask = new ResumeTask(this);

    public ImageLoader(Context context) {
        this(context, null);
    }

    public ImageLoader(Context context, ImageCache memoryCache) {
        this(context, memoryCache, null);
    }

    public ImageLoader(Context context, ImageCache memoryCache, FileCache fileCache) {
        this.context = context;
        this.diskCache = fileCache;
        this.memoryCache = memoryCache;
    }

    /**
     * When no cache was given, this falls back to CacheCleaner's file cache for the context on
     * each call; the fallback is not stored.
     */
    private FileCache getDiskCache() {
        FileCache cache = this.diskCache;
        return cache == null ? CacheCleaner.getFileCache(this.context) : cache;
    }

    public void setMemoryCache(ImageCache memoryCache) {
        this.memoryCache = memoryCache;
    }

    final ImageCache getMemoryCache() {
        ImageCache cache = this.memoryCache;
        return cache == null ? CacheCleaner.getImageCache(this.context) : cache;
    }

    final Downloader currentDownloader() {
        return this.downloader;
    }

    public void setDownloader(Downloader downloader) {
        this.downloader = downloader;
    }

    /**
     * With required set, a missing downloader is a hard error; startLoad asks for it only when a
     * download is actually needed.
     */
    private Downloader getDownloader(boolean required) {
        Downloader current = this.downloader;
        if (required && current == null)
            throw new RuntimeException("Please specify downloader before use.");
        return current;
    }

    public ImageRequest load(String url, DisplayOptions options) {
        return loadWithListener(url, null, options);
    }

    public ImageRequest loadWithListener(String url, RequestListener listener, DisplayOptions options) {
        checkUrl(url);
        LoadRequest request = createRequest(url, listener, options);
        // On a hit with a listener, the listener hears at once unless the result must be posted,
        // and setSynchronous records which of the two happened.
        Drawable drawable = loadFromCache(request, false);
        if (drawable != null) {
            request.setDrawable(drawable);
            if (listener != null)
                request.setSynchronous(displayOrPost(request, true));
        } else if (listener != null) {
            // If activeRequests already holds an equal request, no second load message is posted.
            if (addActive(request))
                sendLoadMessage(request);
            request.setSynchronous(false);
        }
        return request;
    }

    public void cancel(ImageRequest imageRequest) {
        if (!imageRequest.isCanceled()) {
            LoadRequest request = (LoadRequest) imageRequest;
            // A request that was already delivered or taken by cancelAll is no longer in
            // activeRequests, so nothing is sent for it.
            if (removeActive(request)) {
                // cancelSelf marks the request without routing back through this method, which
                // LoadRequest.cancel would do.
                request.cancelSelf();
                sendCancelMessage(request);
            }
        }
    }

    public void cancelAll() {
        // The set is copied and cleared under its lock, so a result that arrives later finds
        // nothing to remove and is dropped.
        Collection<LoadRequest> requests = takeActiveRequests();
        if (requests != null) {
            LogUtil.debug("ImageLoader", "cancel all async image load request");
            for (LoadRequest request : requests) {
                if (!request.isCanceled()) {
                    request.cancelSelf();
                    sendCancelMessage(request);
                }
            }
        }
    }

    public File getFile(String url, DisplayOptions options) {
        checkUrl(url);
        // Nothing is downloaded: the result is the non-empty file on disk for the URL, or null.
        return resolveFile(createRequest(url, null, options));
    }

    public void setLoadListener(LoadStateListener loadListener) {
        this.loadListener = loadListener;
    }

    private void notifyListener(LoadRequest request, LoadResult result) {
        LoadStateListener listener = this.loadListener;
        if (listener != null)
            listener.onResult(request, result);
    }

    /**
     * Called by startLoad and by both callbacks, always before deliverDrawable.
     */
    void onLoadResult(LoadRequest request, LoadResult result) {
        if (!result.isSuppressed())
            notifyListener(request, result);
        if (result.isFailed()) {
            String url = request.getUrl();
            Throwable error = result.getError();
            // A network image whose file failed validation is deleted, so the next load downloads
            // it again instead of decoding the same bad file.
            if (PullRefreshListener.isNetworkUrl(url) && error != null && error instanceof ImageInvalidException) {
                File file = new File(request.filePath);
                FileUtils.delete(file);
                LogUtil.info("ImageLoader", "Delete invalid cache image, url=" + url + ", file=" + file + ", length=" + file.length());
            }
        }
    }

    private void sendLoadMessage(LoadRequest request) {
        // What 0 makes LoaderHandler call startLoad on the background looper.
        Message.obtain(this.loaderHandler, 0, request).sendToTarget();
    }

    private void sendCancelMessage(LoadRequest request) {
        // A load message still queued for this request is dropped first, so a request canceled
        // before it started never reaches startLoad; removeMessages matches the message object by
        // identity.
        this.loaderHandler.removeMessages(0, request);
        Message.obtain(this.loaderHandler, 1, request).sendToTarget();
    }

    private Drawable loadFromCache(LoadRequest request, boolean cachedOnly) {
        // Sets filePath as a side effect, and onLoadResult may later use that path.
        request.filePath = resolveCachePath(request);
        Drawable drawable;
        // cachedOnly uses getCached instead of get; on any hit, the clip and the transformer are
        // applied.
        if (cachedOnly)
            drawable = getMemoryCache().getCached(request.filePath, request.getOptions());
        else
            drawable = getMemoryCache().get(request.filePath, request.getOptions());
        return hasDrawable(drawable) ? applyTransform(drawable, request.getOptions()) : null;
    }

    final void startLoad(LoadRequest request) {
        LoadResult result = new LoadResult();
        String url = request.getUrl();
        // There are three outcomes. A valid file on disk, or a local path, is decoded through the
        // memory cache. A network URL with downloads enabled is downloaded. Anything else fails
        // with code -1 and is delivered without a drawable.
        File file = resolveFile(request);
        if (file != null) {
            request.filePath = file.getAbsolutePath();
            request.cacheCallback = new CacheLoadCallback(this, result, request);
            getMemoryCache().load(request.filePath, request.cacheCallback, request.getOptions());
        } else if (PullRefreshListener.isNetworkUrl(url) && request.getOptions().downloadEnabled) {
            Downloader activeDownloader = getDownloader(true);
            boolean cacheOnDisk = request.getOptions().cacheOnDisk;
            // tempPath is the disk cache's path for the key, or a generated internal one.
            // finalPath is a fresh path, made external when StorageUtils.isExternal says tempPath
            // is.
            request.tempPath = resolveCachePath(request);
            request.finalPath = generateCachePath(request, StorageUtils.isExternal(request.tempPath));
            request.downloadCallback = new DownloadCallback(this, result, request);
            // When the downloader refuses to start, the load fails with code 0, the same code that
            // DownloadCallback uses for a failed download.
            if (!activeDownloader.download(url, new String[]{
                    request.tempPath, request.finalPath
            }, cacheOnDisk, request.downloadCallback)) {
                result.setFailed(0);
                onLoadResult(request, result);
                deliverDrawable(request, null);
            }
        } else {
            result.setFailed(-1);
            onLoadResult(request, result);
            deliverDrawable(request, null);
        }
    }

    /**
     * A file:// URL names the local file at its path; anything else is already a path.
     */
    private static String toLocalPath(String url) {
        if (url != null && url.startsWith("file://")) {
            String path = android.net.Uri.parse(url).getPath();
            return path == null ? url.substring("file://".length()) : path;
        }
        return url;
    }

    void notifyProgress(LoadRequest request, float progress) {
        // Progress is dropped unless the request's options ask for it.
        if (request.getOptions().progressEnabled)
            dispatchProgress(request, progress);
    }

    void deliverDrawable(LoadRequest request, Drawable drawable) {
        // Only the caller that removes the request from activeRequests delivers it, so results for
        // canceled requests, or results after cancelAll, are dropped.
        if (!removeActive(request))
            return;
        if (hasDrawable(drawable))
            request.setDrawable(applyTransform(drawable, request.getOptions()));
        // A null drawable still finishes the request, and displayNow then calls onLoadStarted.
        displayOrPost(request, false);
    }

    final void cancelLoad(LoadRequest request) {
        // Runs on the background looper after cancel has removed the request from activeRequests;
        // a null callback means that stage never started.
        Downloader activeDownloader = this.downloader;
        if ((activeDownloader != null) && (request.downloadCallback != null)) {
            LogUtil.debug("ImageLoader", "cancel async image load request " + request.getUrl());
            activeDownloader.cancel(request.getUrl(), request.downloadCallback);
        }
        if (request.cacheCallback != null)
            getMemoryCache().cancel(request.filePath, request.cacheCallback, request.getOptions());
        // The request is already marked canceled, so the listener gets onLoadCanceled.
        display(request);
    }

    private void display(LoadRequest request) {
        displayOrPost(request, false);
    }

    final FileCache getDiskCacheFor(LoadRequest request) {
        FileCache fileCache = request.getOptions().diskCache;
        return fileCache == null ? getDiskCache() : fileCache;
    }

    private File resolveFile(LoadRequest request) {
        String url = request.getUrl();
        FileCache fileCache = getDiskCacheFor(request);
        File file;
        // Network URLs look up the disk cache by key; anything else is read as a local path.
        if (PullRefreshListener.isNetworkUrl(url))
            file = fileCache.getFile(request.getKey());
        else
            file = new File(toLocalPath(url));
        return isValidFile(file) ? file : null;
    }

    private String resolveCachePath(LoadRequest request) {
        String path = request.getUrl();
        FileCache fileCache = getDiskCacheFor(request);
        boolean isNetwork = PullRefreshListener.isNetworkUrl(path);
        if (isNetwork)
            path = fileCache.getPath(request.getKey());
        else
            path = toLocalPath(path);
        // When the disk cache has no path yet for a network key, a new one is made on internal
        // storage.
        return isNetwork && TextUtils.isEmpty(path) ? generateCachePath(request, false) : path;
    }

    private String generateCachePath(LoadRequest request, boolean external) {
        String url = request.getUrl();
        FileCache fileCache = getDiskCacheFor(request);
        // A non-network URL is returned unchanged as its own path.
        return PullRefreshListener.isNetworkUrl(url) ? fileCache.createPath(request.getKey(), external) : url;
    }

    private LoadRequest createRequest(String url, RequestListener listener, DisplayOptions options) {
        // Options are normalized before the key is made, so a custom key generator sees the final
        // sizes and flags; this writes into the caller's options object.
        normalizeOptions(options);
        String key = generateKey(url, options);
        return new LoadRequest(this, url, key, listener, options);
    }

    private String generateKey(String url, DisplayOptions options) {
        CacheKeyGenerator generator = this.keyGenerator;
        String customKey;
        if (generator != null)
            customKey = generator.generateKey(url, options);
        else
            customKey = null;
        // A non-empty custom key is hashed in place of the URL.
        if (!TextUtils.isEmpty(customKey))
            url = customKey;
        String key;
        try {
            key = new DigestGenerator().digest(url);
        } catch (NoSuchAlgorithmException e) {
            // Without the digest algorithm, the key falls back to the decimal hashCode; for
            // example, "hello" gives 99162322.
            key = String.valueOf(url.hashCode());
        }
        return key;
    }

    private boolean addActive(LoadRequest request) {
        synchronized (this.activeRequests) {
            // Returns false when an equal request is already active.
            return this.activeRequests.add(request);
        }
    }

    private boolean removeActive(LoadRequest request) {
        synchronized (this.activeRequests) {
            // Returns true only for the first remover, which then owns delivery or cancellation.
            return this.activeRequests.remove(request);
        }
    }

    private Collection<LoadRequest> takeActiveRequests() {
        synchronized (this.activeRequests) {
            ArrayList<LoadRequest> requests = null;
            // Returns null, not an empty list, when nothing is active; cancelAll checks for that.
            if (!this.activeRequests.isEmpty()) {
                requests = new ArrayList<>(this.activeRequests);
                this.activeRequests.clear();
            }
            return requests;
        }
    }

    // Returns true when delivered at once, false when posted to the batch handler.
    private boolean displayOrPost(LoadRequest request, boolean sync) {
        boolean delivered = true;
        // Off the main thread with displayOnMainThread set, what 1 queues the request on
        // batchHandler, which displays it with sync false after batchDelay.
        if (request.getOptions().displayOnMainThread && !ThreadUtils.isMainThread()) {
            Message.obtain(this.batchHandler, 1, request).sendToTarget();
            delivered = false;
        } else {
            displayNow(request, sync);
        }
        return delivered;
    }

    private boolean dispatchProgress(LoadRequest request, float progress) {
        boolean delivered = false;
        if (request.getOptions().displayOnMainThread && !ThreadUtils.isMainThread()) {
            // Progress travels in arg1 as thousandths: 0.25 becomes 250, and BatchHandler turns it
            // back into 0.25.
            Message.obtain(this.batchHandler, 0, floatToFixed(progress), 0, request).sendToTarget();
        } else {
            notifyProgressNow(request, progress);
            delivered = true;
        }
        return delivered;
    }

    final void displayNow(LoadRequest request, boolean sync) {
        // The request is marked finished before the listener runs. A cancel wins over a drawable,
        // and a request without a drawable gets onLoadStarted; otherwise the listener gets
        // onLoadComplete with the sync flag.
        request.setFinished();
        RequestListener listener = request.getListener();
        if (listener != null) {
            if (request.isCanceled()) {
                listener.onLoadCanceled(request);
            } else if (request.getDrawable() == null) {
                listener.onLoadStarted(request);
            } else {
                listener.onLoadComplete(request, sync);
            }
        }
    }

    void notifyProgressNow(LoadRequest request, float progress) {
        RequestListener listener = request.getListener();
        // Progress for a canceled request is not reported.
        if ((listener != null) && (!request.isCanceled()))
            listener.onProgress(request, progress);
    }

    /**
     * Moves the size, cache and config fields that some callers set onto the ones the caches
     * read.
     */
    private static void normalizeOptions(DisplayOptions options) {
        // Null options stay null, and LoadRequest.getOptions then supplies defaultOptions. For
        // example, width 200 with requestWidth 0 sets requestWidth to 200, while a positive
        // requestWidth is kept.
        if (options == null)
            return;
        if (options.requestWidth <= 0 && options.width > 0)
            options.requestWidth = options.width;
        if (options.requestHeight <= 0 && options.height > 0)
            options.requestHeight = options.height;
        if (!options.useCache)
            options.cacheInMemory = false;
        if (options.preferredConfig != null)
            options.config = options.preferredConfig;
    }

    private static Drawable applyTransform(Drawable drawable, DisplayOptions options) {
        // Clipping runs before the custom transformer; one clip side may still be -1 when only the
        // other is set.
        if (options != null && (options.clipWidth > 0 || options.clipHeight > 0))
            drawable = ClipTransformer.clip(drawable, options.clipWidth, options.clipHeight);
        DrawableTransformer transformer;
        if (options == null)
            transformer = null;
        else
            transformer = options.transformer;
        return transformer != null ? transformer.transform(drawable) : drawable;
    }

    private static void checkUrl(String url) {
        // Null or empty URLs are rejected before any request is made.
        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException("Invalid url " + url);
    }

    private static boolean hasDrawable(Drawable drawable) {
        return drawable != null;
    }

    static boolean isValidFile(File file) {
        // A missing, non-regular or zero-length file counts as absent.
        return file != null && file.isFile() && file.length() > 0L;
    }

    // Progress travels in Message.arg1 as thousandths.
    private static int floatToFixed(float progress) {
        // The cast truncates, so 0.3337 becomes 333 and reads back as 0.333.
        return (int) (1000.0F * progress);
    }

    static float fixedToFloat(int value) {
        return value / 1000.0F;
    }

    public ImageRequest load(String url, RequestListener listener, DisplayOptions options) {
        return loadWithListener(url, listener, options);
    }

    public ImageRequest loadImage(String url, RequestListener listener, DisplayOptions options) {
        return loadWithListener(url, listener, options);
    }

    public ImageRequest loadImage(String url, DisplayOptions options) {
        // Without a listener, this call and getImage only answer from the memory cache; a miss
        // starts no load.
        return load(url, options);
    }

    public ImageRequest getImage(String url, DisplayOptions options) {
        return load(url, options);
    }

    /**
     * Makes sure the image is on disk and loaded; the listener hears as with loadImage.
     */
    public ImageRequest download(String url, RequestListener listener, DisplayOptions options) {
        return loadWithListener(url, listener, options);
    }

    /**
     * Answers from memory only; the request has no drawable when the image is not there.
     */
    public ImageRequest loadCachedImage(String url, DisplayOptions options) {
        checkUrl(url);
        LoadRequest request = createRequest(url, null, options);
        Drawable drawable = loadFromCache(request, true);
        if (drawable != null)
            request.setDrawable(drawable);
        return request;
    }

    public ImageRequest getFromCache(String url, DisplayOptions options) {
        return loadCachedImage(url, options);
    }

    public ImageRequest getCachedImage(String url, DisplayOptions options) {
        return loadCachedImage(url, options);
    }

    public File getCachedFile(String url, DisplayOptions options) {
        return getFile(url, options);
    }

    /**
     * Loads a file already on disk (or a local path) at once, decoding it on this thread when it
     * is not in memory; off the main thread only. Nothing is downloaded.
     */
    public ImageRequest loadImageSync(String url, DisplayOptions options) {
        checkUrl(url);
        LoadRequest request = createRequest(url, null, options);
        Drawable drawable = loadFromCache(request, false);
        if (drawable == null) {
            // On a memory miss, the file on disk or the local path is fetched through the memory
            // cache by its absolute path on this thread and then transformed; no listener is
            // involved.
            File file = resolveFile(request);
            if (file != null)
                drawable = getMemoryCache().get(file.getAbsolutePath(), request.getOptions());
            if (drawable != null)
                drawable = applyTransform(drawable, request.getOptions());
        }
        if (drawable != null)
            request.setDrawable(drawable);
        // The request is marked synchronous whether or not a drawable was found.
        request.setSynchronous(true);
        return request;
    }

    public void setImageCache(ImageCache memoryCache) {
        setMemoryCache(memoryCache);
    }

    /**
     * Holds new downloads back while a list flings; they go on by themselves shortly after the
     * last call.
     */
    public void pause() {
        Downloader activeDownloader = this.downloader;
        // Without a downloader there is nothing to pause.
        if (activeDownloader == null)
            return;
        activeDownloader.pause();
        // The pending resume is removed before a new one is posted, so calls at 0 and 500 ms move
        // the resume to 1300 ms.
        this.loaderHandler.removeCallbacks(this.resumeTask);
        this.loaderHandler.postDelayed(this.resumeTask, PAUSE_MILLIS);
    }

    public void pauseAll() {
        pause();
    }

    public static ImageLoader getInstance(Context context) {
        ImageLoader loader;
        // Double-checked locking: the first call builds the loader around the application context,
        // and later calls ignore their context argument.
        if (instance != null) {
            loader = instance;
        } else {
            synchronized (ImageLoader.class) {
                if (instance != null) {
                    loader = instance;
                } else {
                    loader = new ImageLoader(context.getApplicationContext());
                    instance = loader;
                }
            }
        }
        return loader;
    }
}
