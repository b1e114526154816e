/*
 * Runs a local HTTP server on a loopback port that a media player can stream from: remote URLs are
 * fetched over HTTP, through an optional disk cache, and local files are served only if they were
 * registered. The constructor binds the server socket, starts the accept thread and waits on a
 * latch before returning. acceptLoop hands each connection to the thread pool, which calls
 * handleSocket. handleSocket reads the "v" parameter and the Range header and passes them to
 * writeResponse. getProxyUrl builds the "?v=" URL that handleSocket later reads back, and the
 * listener maps use generateKey so they match the key writeResponse computes for the same URL.
 */
package com.syteria.player.proxy;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.syteria.player.PlayerConfig;
import com.syteria.player.cache.Cache;
import com.syteria.player.cache.CacheDataSink;
import com.syteria.player.cache.CacheDataSource;
import com.syteria.player.cache.LeastRecentlyUsedCacheEvictor;
import com.syteria.player.cache.SimpleCache;
import com.syteria.player.datasource.DataSource;
import com.syteria.player.datasource.DataSpec;
import com.syteria.player.datasource.DefaultHttpDataSource;
import com.syteria.player.datasource.FileDataSource;
import com.syteria.player.datasource.HttpDataSource.HttpDataSourceException;
import com.syteria.player.datasource.HttpDataSource.InvalidResponseCodeException;
import com.syteria.player.util.HttpParser;
import com.syteria.player.util.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class VideoProxy {
    /**
     * Read by worker threads in writeResponse to explain an IOException as a shutdown, hence
     * volatile.
     */
    private volatile boolean stopped = false;
    /**
     * Once shut down, getProxyUrl stops handing out proxy URLs and returns the caller's URL
     * unchanged.
     */
    private final ExecutorService executor;

    private Thread serverThread;

    private ServerSocket serverSocket;
    /**
     * Chosen by the OS because the socket binds port 0, and embedded in every proxy URL.
     */
    private int port;

    /**
     * Null when no cache directory is configured; remote URLs then stream straight from HTTP with
     * nothing stored.
     */
    private final Cache cache;

    /**
     * Keyed by generateKey output rather than the raw URL, so add and remove must go through the
     * same key generator.
     */
    Map<String, ProgressListener> progressListeners = new HashMap<String, ProgressListener>();
    /**
     * Same keying as progressListeners; looked up by writeResponse when opening or reading a
     * source fails.
     */
    private Map<String, DataSourceListener> errorListeners = new HashMap<String, DataSourceListener>();
    // The local files this app handed out proxy urls for; the proxy serves no other local file.
    private final Set<String> localUrls = Collections.synchronizedSet(new HashSet<String>());

    public VideoProxy() {
        String cacheDir = PlayerConfig.getInstance().getVideoCacheDir();
        if (TextUtils.isEmpty(cacheDir)) {
            this.cache = null;
        } else {
            // The evictor drops least recently used data once the cache exceeds the configured
            // byte limit.
            this.cache = new SimpleCache(new File(cacheDir), new LeastRecentlyUsedCacheEvictor(PlayerConfig.getInstance().getMaxCacheBytes()));
        }

        // Five core and five maximum threads with an unbounded queue: at most five responses
        // stream at once and further connections wait in the queue.
        this.executor = new ProxyThreadPool(this, 5, 5, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        try {
            InetAddress inetAddress = InetAddress.getByName("127.0.0.1");
            // A backlog of 5, bound to loopback, so only clients on the device can connect.
            this.serverSocket = new ServerSocket(0, 5, inetAddress);
            this.port = this.serverSocket.getLocalPort();
            CountDownLatch startSignal = new CountDownLatch(1);
            this.serverThread = new Thread(new AcceptLoopTask(this, startSignal));
            this.serverThread.start();
            // Blocks until the latch's single count is released; only AcceptLoopTask is given the
            // latch.
            startSignal.await();
            Logger.log(Log.DEBUG, "VideoProxy", "proxy start success");
        } catch (IOException e) {
            // Shutting the pool on failure makes getProxyUrl fall back to the original URLs,
            // because it checks isShutdown.
            executor.shutdown();
            Logger.log(Log.ERROR, "VideoProxy", "proxy start failed " + e.toString());
            e.printStackTrace();
        } catch (InterruptedException e) {
            executor.shutdown();
            Logger.log(Log.ERROR, "VideoProxy", "proxy start failed " + e.toString());
            e.printStackTrace();
        }

    }

    public String getProxyUrl(String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            // Recorded even if the proxy later fails, so writeResponse accepts this exact path
            // string and no other local file.
            localUrls.add(url);
        }
        String realUrl = "";
        try {
            realUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.log(Log.ERROR, "VideoProxy", "invalid url " + e.toString());
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(realUrl)) {
            Logger.log(Log.ERROR, "VideoProxy", "url is empty " + realUrl);
            return url;
        } else {
            if (!executor.isShutdown()) {
                return "http://127.0.0.1:" + port + "/?v=" + realUrl;
            } else {
                return url;
            }
        }
    }

    void handleSocket(Socket socket) {
        Logger.log(Log.DEBUG, "VideoProxy", "process socket");

        try {
            InputStream is = socket.getInputStream();
            if (is == null) {
                Logger.log(Log.ERROR, "VideoProxy", "socket inputstream is null");
                return;
            }

            HttpParser requestParser = new HttpParser(is);
            // Requests without a "v" parameter get no response at all.
            String realUrl = requestParser.getParameter("v");
            if (realUrl == null) {
                Logger.log(Log.DEBUG, "VideoProxy", "invalid request detected");
                return;
            }

            String requestHeader = requestParser.getRequestHeader();
            Logger.log(Log.INFO, "VideoProxy", "mediaplayer request header:\n" + requestHeader);
            OutputStream os = socket.getOutputStream();

            if (os == null) {
                Logger.log(Log.ERROR, "VideoProxy", "socket outputstream is null");
                return;
            }

            // Returns start and end; writeResponse reads a start of -1 as "from 0" and an end of
            // -1 or -2 as open-ended.
            long[] range = HttpParser.parseRange(requestHeader);
            writeResponse(socket, realUrl, os, range[0], range[1]);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Falls back to DefaultKeyGenerator when none is configured; the generator must return the
     * same key for the same URL or listener lookups miss.
     */
    private String generateKey(String url) {
        KeyGenerator generator = PlayerConfig.getInstance().getKeyGenerator();
        if (generator == null) {
            generator = new DefaultKeyGenerator();
        }

        return generator.generateKey(url);
    }

    private void writeResponse(Socket socket, String realUrl, OutputStream os, long start, long end) {
        // Anything URLUtil does not treat as a network URL is served as a file.
        boolean fromFile = !URLUtil.isNetworkUrl(realUrl);
        String key = generateKey(realUrl);

        DataSource dataSource = new DefaultHttpDataSource("com.syteria.player-v20150909", null);

        if (fromFile) {
            dataSource = new FileDataSource();
            Logger.log(Log.DEBUG, "VideoProxy", "play local file");
        } else if (this.cache == null) {
            Logger.log(Log.WARN, "VideoProxy", "cache disabled");
        } else {
            ProxyProgressListener progressListener = new ProxyProgressListener(this, key);
            // Cached data is read through FileDataSource and the rest fetched upstream over HTTP.
            // Fetched data is written through a sink that splits it into slices of the configured
            // size. The progress listener receives the same key the listener maps use.
            dataSource = new CacheDataSource(cache,
                    dataSource,
                    new FileDataSource(),
                    new CacheDataSink(cache, PlayerConfig.getInstance().getSliceSize()),
                    false,
                    false,
                    progressListener);

        }

        byte[] buffer = new byte[8 * 1024];
        MimeType mimeType = MimeType.UNKNOWN;
        // For Range bytes=100-199, start 100 and end 199 give length 100; an open end gives -1, an
        // unbounded read.
        long length = end == -1L || end == -2L ? -1L : end - start + 1L;
        DataSpec dataSpec = new DataSpec(Uri.parse(realUrl),
                start == -1L ? 0L : start,
                start == -1L ? 0L : start,
                length,
                key,
                0);

        BufferedOutputStream out = new BufferedOutputStream(os);
        long startTime = System.currentTimeMillis();
        try {
            // A path not registered by getProxyUrl fails here with a FileNotFoundException cause.
            // The FileDataSource branch of the catch then reports it.
            if (fromFile && !localUrls.contains(realUrl)) {
                throw new FileDataSource.FileDataSourceException(new FileNotFoundException(realUrl));
            }
            dataSource.open(dataSpec);
            long totalLength = dataSource.getTotalLength();
            Logger.log(Log.DEBUG, "VideoProxy", "totalLength=" + totalLength);
            // Built from the requested start, the source's total length and its MIME type. It is
            // flushed before any body bytes.
            String httpHeader = HttpParser.buildResponseHeader(start,
                    totalLength,
                    dataSource.getMimeType().toString());

            Logger.log(Log.DEBUG, "VideoProxy", "send response headers: \n"
                    + httpHeader);

            out.write(httpHeader.getBytes("UTF-8"));
            out.flush();

            int readBytes;
            int transfered = 0;
            // Copies in 8 KB chunks until the source reports end of data with -1.
            while ((readBytes = dataSource.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, readBytes);
                transfered += readBytes;
            }
            out.flush();
            out.close();

        } catch (IOException e) {
            // The order of these branches matters. Bad upstream status codes go to the error
            // listener with the code, headers and elapsed milliseconds. File errors come next.
            // Other HTTP errors close the player's socket. The last branches only choose a log
            // message.
            if (e instanceof InvalidResponseCodeException) {
                InvalidResponseCodeException exception = (InvalidResponseCodeException) e;
                DataSourceListener dataSourceListener = errorListeners.get(key);
                if (dataSourceListener != null) {
                    dataSourceListener.onError(exception.responseCode, null, exception.headerFields,
                            (int) (System.currentTimeMillis() - startTime));
                }
                try {
                    socket.close();
                } catch (IOException e1) {
                    // ignore
                }
            } else if (dataSource instanceof FileDataSource && e instanceof FileDataSource.FileDataSourceException) {
                DataSourceListener dataSourceListener = errorListeners.get(key);
                if (dataSourceListener != null) {
                    dataSourceListener.onError(1404, "文件不存在", null, (int)(System.currentTimeMillis() - startTime));
                }
            } else if (e instanceof HttpDataSourceException) {
                try {
                    socket.close();
                    Logger.log(Log.WARN, "VideoProxy", "read upstream error");
                    Logger.log(Log.WARN, "VideoProxy", "disconnect mediaplayer socket");
                } catch (IOException e1) {
                    // ignore
                }
            } else if (stopped) {
                Logger.log(Log.WARN, "VideoProxy", "response interrupted, proxy has shutdown");
            } else if (e.getMessage().matches("^.+\\s((ECONNRESET)|(EPIPE))\\s.*")) {
                Logger.log(Log.WARN, "VideoProxy", "response interrupted, client closed connection");
            } else {
                Logger.log(Log.WARN, "VideoProxy", "error occurred while sending data " + e.toString());
                e.printStackTrace();
            }
        } finally {
            try {
                Logger.log(Log.INFO, "VideoProxy", "close dataSource");
                // Runs on every path so upstream connections and cache files are released even
                // after a failed open.
                dataSource.close();
            } catch (IOException e) {
                Logger.log(Log.WARN, "VideoProxy", "dataSource close failed");
            }
            try {
                // May repeat a close done in the catch; closing an already closed Socket has no
                // effect.
                socket.close();
            } catch (IOException e) {
                // ignore
            }
        }

        Logger.log(Log.DEBUG, "VideoProxy", "writeResponse finish");
    }

    final void acceptLoop() {
        Logger.log(Log.DEBUG, "VideoProxy", "proxy started");
        try {
            // Runs until the thread is interrupted or accept throws. Closing serverSocket makes
            // accept throw a SocketException, which isClosed identifies as a normal stop.
            while (!Thread.currentThread().isInterrupted()) {
                Socket socket = this.serverSocket.accept();
                this.executor.submit(new ProxyRequestTask(this, socket));
            }
        } catch (SocketException e) {
            if (this.serverSocket.isClosed()) {
                Logger.log(Log.DEBUG, "VideoProxy", "closing proxy server");
            } else {
                Logger.log(Log.ERROR, "VideoProxy", "proxy server is quit, reason " + e.toString());
                e.printStackTrace();
            }

        } catch (IOException e) {
            Logger.log(Log.DEBUG, "VideoProxy", "proxy server is quit, reason " + e.toString());
            e.printStackTrace();
        } finally {
            Logger.log(Log.DEBUG, "VideoProxy", "shutdown thread pool");
            // After this, getProxyUrl returns original URLs, and queued requests that have not
            // started are dropped.
            executor.shutdownNow();
            Logger.log(Log.DEBUG, "VideoProxy", "proxy server stopped");
        }
    }

    /**
     * Register with the same source URL given to getProxyUrl, not the proxy URL. A null or empty
     * URL is ignored, and a second listener for the same key replaces the first.
     */
    public void addProgressListener(String url, ProgressListener listener) {
        if (!TextUtils.isEmpty(url)) {
            String key = generateKey(url);
            progressListeners.put(key, listener);
        }

    }

    public void removeProgressListener(String url) {
        if (!TextUtils.isEmpty(url)) {
            String key = generateKey(url);
            progressListeners.remove(key);
        }
    }

    public void addErrorListener(String url, DataSourceListener listener) {
        if (!TextUtils.isEmpty(url)) {
            String key = generateKey(url);
            errorListeners.put(key, listener);
        }
    }

    /**
     * Removes by the generated key, so the URL must hash the same way as when the listener was
     * added.
     */
    public void removeErrorListener(String url) {
        if (!TextUtils.isEmpty(url)) {
            String key = generateKey(url);
            errorListeners.remove(key);
        }
    }
}
