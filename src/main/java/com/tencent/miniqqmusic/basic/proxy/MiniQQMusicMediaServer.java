package com.tencent.miniqqmusic.basic.proxy;

import android.net.Uri;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.miniqqmusic.basic.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MiniQQMusicMediaServer extends NanoHTTPD {

	/**
	 * Base hosts for the fallback; each request copies this set before adding cached servers, so
	 * additions never carry over to later requests.
	 */
	private static final HashSet<String> ALLOWED_HOSTS = new HashSet<String>() {
		{
			add("http://cc.stream.music.example/");
			add("http://ws.stream.music.example/");
		}
	};

	private static MiniQQMusicMediaServer instance = null;
	/**
	 * Static, so a listener set through any instance is shared by all of them.
	 */
	private static CacheListener callback = null;

	/**
	 * Configured server last seen from ConfigManager2; the cached server list is added only while
	 * this is unset or still equal to the current server.
	 */
	private String currentHost;

	/**
	 * Tried in order by getInstance; the final 0 asks the system for any free port.
	 */
	private final static int[] PORTS = new int[] { 10999, 11999, 22999, 8180,
			32999, 0 };
	/**
	 * Port embedded in proxy URLs; it is overwritten with the port actually bound once an instance
	 * exists.
	 */
	private static int port = PORTS[0];

	public MiniQQMusicMediaServer(String host, int port) {
		super(host, port);
	}

	/**
	 * A creation failure of any kind is logged and the next port is tried; if all fail, null is
	 * returned and every later call retries the whole list.
	 */
	public static MiniQQMusicMediaServer getInstance() {
		if (instance == null) {
			for (int p : PORTS) {
				try {
					instance = new MiniQQMusicMediaServer("127.0.0.1", p);
				} catch (Throwable e) {
					instance = null;
					Logger.debug("MiniQQMusicMediaServer", "Init Server: " + e);
				}

				if (instance != null) {
					// Read back from the socket rather than taken from p, so the 0 entry yields
					// the real port.
					port = instance.serverSocket.getLocalPort();

					Logger.info("MiniQQMusicMediaServer", "QQMusicMediaServer start.");
					break;
				}
			}
		}
		if (instance == null) {
			Logger.error("MiniQQMusicMediaServer", "QQMusicMediaServer: Instance == null!!");
		}
		return instance;
	}

	public String getProxyUrl(String url) {
		if (url != null && !"".equals(url)) {
			if (instance != null) {
				try {
					url = "http://127.0.0.1:" + port + "/getSources?target=" + URLEncoder.encode(url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					Logger.error("MiniQQMusicMediaServer", "GetProxyUrl UnsupportedEncodingException");
				}
			}
		}
		return url;
	}

	public String getProxyUrlWithType(String url, int type) {
		return getProxyUrl(url) + "&songType=" + type;
	}

	public void setCallback(CacheListener cb) {
		callback = cb;
	}

	@Override
	public void start() {
		try {
			super.start();
		} catch (Exception e) {
			Logger.error("MiniQQMusicMediaServer", "Server Start Exception: " + e);
		}
	}

	@Override
	public Response serve(HttpRequest request) {
		Logger.info("MINIQQMUSIC_TIMESTAMP", "serve: " + MiniQQMusicConfig.getElapsedTime());

		String url = "";
		Map<String, String> headers = request.getHeaders();
		String queryString = request.getQueryString();

		// Stays 2 only if parsing throws before the songType lookup; a missing songType parameter
		// gives null, which fetchWithFallback also treats as 2.
		String songType = "2";

		try {
			HashMap<String, String> queryParams = parseQueryParams(queryString);
			// parseQueryParams does not decode values, so the target is decoded here; a missing
			// target throws, is logged, and leaves url empty.
			url = URLDecoder.decode(queryParams.get("target"), "UTF-8");
			songType = queryParams.get("songType");
		} catch (Exception e) {
			Logger.error("MiniQQMusicMediaServer", "Exception on serve: " + e.getMessage());
		}

		Response response = new Response(Response.Status.BAD_REQUEST);
		if (url != null && !"".equals(url)) {
			HttpGet httpGet = new HttpGet(url);// 构建HttpGet

			if (headers != null) {
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					String name = entry.getKey();
					String value = entry.getValue();

					// Host must name the remote server, not this proxy.
					if ("Host".equalsIgnoreCase(name))
						value = Uri.parse(url).getHost();

					// Normalizing the name lets executeRequest drop it with removeHeaders("Range")
					// after a 416.
					if ("Range".equalsIgnoreCase(name))
						name = "Range";

					if (!"remote-addr".equalsIgnoreCase(name))
						httpGet.setHeader(name, value);
				}
			}

			ProxyResponse proxyResponse = fetchWithFallback(url, songType, httpGet);
			response = toResponse(proxyResponse);
		} else {
			Logger.error("MiniQQMusicMediaServer", "TargetUrl Error! QueryParamStr: " + queryString);
		}

		return response;
	}

	private ProxyResponse fetchWithFallback(String url, String songType, HttpGet httpGet) {
		// Iteration order of this hash set decides the fallback order, so hosts are not tried in a
		// fixed sequence.
		HashSet<String> allowedHosts = new HashSet<String>(ALLOWED_HOSTS);
		ProxyResponse proxyResponse = new ProxyResponse(this);

		int type = (songType != null && !"".equals(songType)) ? Integer.parseInt(songType) : 2;

		try {
			Logger.debug("MiniQQMusicMediaServer", "try default url:" + url);
			URI uri = new URI(url);
			httpGet.setURI(uri);
			httpGet.setHeader("host", uri.getHost());
			proxyResponse = executeRequest(httpGet);
		} catch (Exception e) {
			Logger.error("MiniQQMusicMediaServer", "Exception on url: " + url);
		}

		// Other hosts are tried only for type 2, and only after the original URL failed.
		if (!proxyResponse.success && type == 2) {
			Logger.info("MiniQQMusicMediaServer", "try other host.");

			// 尝试其他服务器
			try {
				// Cached servers join the candidates only while currentHost is unset or matches
				// the configured server, and only if the list holds more than two entries.
				if (currentHost == null || currentHost.equals(ConfigManager2.getInstance().getServer())) {
					currentHost = ConfigManager2.getInstance().getServer();

					// 尝试之前缓存的Host
					synchronized (MiniQQMusicMediaServer.class) {
						ArrayList<String> cachedServer = ConfigManager2.getInstance().config.serverList;
						if (cachedServer != null && cachedServer.size() > 2) {
							for (String host : cachedServer) {
								allowedHosts.add(host);
							}
						}
					}
				}
			} catch (Exception e) {
				Logger.error("MiniQQMusicMediaServer", "Exception on Adding Ip Cars to Try: " + e);
			}

			try {
				URI uri = new URI(url);
				String pathname = uri.getPath();
				if (uri.getQuery() != null) {
					pathname += "?" + uri.getQuery();
				}

				for (String host : allowedHosts) {
					// Trailing and leading slashes are trimmed so exactly one slash joins host and
					// path.
					host = host.replaceAll("/$", "");
					pathname = pathname.replaceAll("^/", "");
					String requestUrl = host + "/" + pathname;

					URI u = new URI(requestUrl);
					Logger.debug("MiniQQMusicMediaServer", "try requestUrl: " + requestUrl);
					httpGet.setURI(u);
					httpGet.setHeader("host", u.getHost());

					proxyResponse = executeRequest(httpGet);
					if (proxyResponse.success)
						break;
				}
			} catch (Exception e) {
				Logger.error("MiniQQMusicMediaServer", "Exception on try other host!");
			}
		}

		// 如果成功了就缓存数据
		if (proxyResponse.success && proxyResponse.response.getStatusLine().getStatusCode() == 200) {
			String cachePath = cacheResponse(url, proxyResponse.response);
			proxyResponse.filePath = cachePath;
		}

		return proxyResponse;
	}

	/**
	 * 执行HttpRequest
	 */
	private ProxyResponse executeRequest(final HttpGet httpGet) {
		// A new client is made for each call, and the URI is first passed through toServiceHost.
		DefaultHttpClient httpClient = new DefaultHttpClient();// 创建HttpClient对象
		ProxyResponse proxyResponse = new ProxyResponse(this);

		try {
			httpGet.setURI(new URI(MiniQQMusicConfig.toServiceHost(httpGet.getURI().toString())));
			Logger.info("MINIQQMUSIC_TIMESTAMP", "execute begin: " + MiniQQMusicConfig.getElapsedTime());
			HttpResponse httpResponse = httpClient.execute(httpGet);
			Logger.info("MINIQQMUSIC_TIMESTAMP", "execute finished: " + MiniQQMusicConfig.getElapsedTime());

			if (httpResponse != null && httpResponse.getStatusLine() != null) {
				int status = httpResponse.getStatusLine().getStatusCode();
				// The retry reuses the same request without Range, so the whole resource is
				// fetched.
				if (status == 416) {
					// 请求范围错误，去掉Range后重试
					httpGet.removeHeaders("Range");
					httpResponse = httpClient.execute(httpGet);
					status = httpResponse.getStatusLine().getStatusCode();
				}

				// The 403 check applies to the status after any retry.
				if (status == 403 && callback != null) {
					// 403禁止访问
					callback.onFallbackToDefault();
				}

				if (status == 200 || status == 206) {
					proxyResponse.response = httpResponse;
					proxyResponse.success = true;
				}
			}
		} catch (Exception e) {
			Logger.debug("MiniQQMusicMediaServer", "Exception on ExecuteHttpRequest: " + e);
		}

		return proxyResponse;
	}

	/**
	 * Copies all upstream headers, the status (206, otherwise 200), content type and length; an
	 * exception partway leaves resp with whatever was set before it.
	 */
	private Response toResponse(ProxyResponse proxyResponse) {
		Response resp = null;

		HttpResponse httpResponse = proxyResponse.response;
		if (httpResponse != null) {
			resp = new Response(Response.Status.OK);

			try {
				if (httpResponse.getAllHeaders() != null) {
					for (Header h : httpResponse.getAllHeaders()) {
						resp.addHeader(h.getName(), h.getValue());
					}
				}

				if (httpResponse.getStatusLine().getStatusCode() == 206) {
					resp.setStatus(Response.Status.PARTIAL_CONTENT);
				}

				resp.setMimeType(httpResponse.getEntity().getContentType().getValue());
				resp.setContentLength(httpResponse.getEntity().getContentLength());

				// When cacheResponse wrote the body, the upstream stream is already drained, so
				// data comes from the cache file; otherwise the entity stream is passed straight
				// through.
				if (proxyResponse.isCached()) {
					Logger.info("MINIQQMUSIC_TIMESTAMP", "setData begin: " + MiniQQMusicConfig.getElapsedTime());
					resp.setData(new FileInputStream(proxyResponse.filePath));
					Logger.info("MINIQQMUSIC_TIMESTAMP", "setData end: " + MiniQQMusicConfig.getElapsedTime());
				} else {
					resp.setData(httpResponse.getEntity().getContent());
				}
			} catch (Exception e) {
				Logger.error("MiniQQMusicMediaServer", "Exception on convert response: " + e);
			}
		}

		return resp;
	}

	/**
	 * Writes the full body to the cache file, copies it to a .cp file and reports that copy
	 * through onDownloadFinished. An existing cache file returns empty without reading the body. A
	 * failed write also returns empty and reports the .cp path through onDownloadProgress, and an
	 * empty result makes toResponse stream the entity instead.
	 */
	private String cacheResponse(String url, HttpResponse response) {
		String cacheFilePath = ProxyCache.getInstance().getCacheDir(true) + cacheFileName(url);
		File file = new File(cacheFilePath);
		if (file.exists()) {
			Logger.info("MiniQQMusicMediaServer", "already cached!");
			return "";
		}

		String tmpCacheFilePath = cacheFilePath + ".cp";
		BufferedOutputStream bis = null;
		FileOutputStream fout = null;

		Exception exc = null;

		try {
			try {
				fout = new FileOutputStream(new File(cacheFilePath), false);
				bis = new BufferedOutputStream(fout);
				InputStream is = response.getEntity().getContent();
				int buffSize = 1024 * 16;
				byte[] cache = new byte[buffSize];
				int len = 0;
				Logger.info("MINIQQMUSIC_TIMESTAMP", "cache start: " + MiniQQMusicConfig.getElapsedTime());
				while ((len = is.read(cache, 0, buffSize)) > 0) {
					bis.write(cache, 0, len);
				}
				bis.flush();
				Logger.info("MINIQQMUSIC_TIMESTAMP", "cache finish: " + MiniQQMusicConfig.getElapsedTime());

				FileUtils.copyFile(cacheFilePath, tmpCacheFilePath);
				Logger.info("MINIQQMUSIC_TIMESTAMP", "copy finish: " + MiniQQMusicConfig.getElapsedTime());

			} catch (Exception e) {
				cacheFilePath = "";
				exc = e;
			}

			try {
				if (exc == null && callback != null)
					callback.onDownloadFinished(url, tmpCacheFilePath);
			} catch (Exception e) {
				exc = e;
			}

			if (exc != null) {
				Logger.error("MiniQQMusicMediaServer", "Exception on Cache: " + exc);

				if (callback != null)
					callback.onDownloadProgress(url, tmpCacheFilePath);
			}
		} finally {
			try {
				if (fout != null)
					fout.close();
				if (bis != null)
					bis.close();
			} catch (Exception e) {
				Logger.error("MiniQQMusicMediaServer", "Exception on Cache Close: "+ e);
			}
		}

		Logger.debug("MiniQQMusicMediaServer", "Cache Finished!");
		return cacheFilePath;
	}

	private String cacheFileName(String url) {
		if (url == null || "".equals(url))
			return "";

		if (url.indexOf('?') > 1) {
			return "tmp_" + url.substring(0, url.indexOf('?')).hashCode();
		} else {
			return "tmp_" + url.hashCode();
		}
	}

	/**
	 * Splits on '&' and then '='. Pairs without a value are dropped, a later duplicate key wins
	 * and values stay URL-encoded; for a=b=c only b is kept.
	 */
	private HashMap<String, String> parseQueryParams(String queryString) {
		HashMap<String, String> para = new HashMap<String, String>();
		try {
			if (queryString != null && !"".equals(queryString)) {
				String params[] = queryString.split("&");
				for (int i = 0, len = params.length; i < len; i++) {
					String p[] = params[i].split("=");
					if (p.length > 1) {
						para.put(p[0], p[1]);
					}
				}
			}
		} catch (Exception e) {
			Logger.error("MiniQQMusicMediaServer", "getQueryParams Exception: "+ e.getMessage());
		}

		return para;
	}
}
