/*
 * Base thread for one network task, identified by a task id that equals() compares. execute()
 * starts the thread unless cancel() ran first; in that case the task is dropped from
 * TaskDispatcher. Subclasses call sendRequest to build and send an HTTP request from a RequestMsg,
 * and the status is mapped into resultCode. createResponse prepares the reply object that carries
 * the task id and extras back.
 */
package com.tencent.miniqqmusic.basic.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import com.tencent.miniqqmusic.basic.codec.BodyCodec;
import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.session.SessionManager;

/**
 * 网络连接任务.
 * <p>
 * 带有任务id, 在独立线程中执行.
 */

public class ConnectTask extends Thread {

	private int taskId;
	/**
	 * Starts at -2 from the constructor, is overwritten by toErrorCode once a status arrives, and
	 * becomes -5 on cancel.
	 */
	public int resultCode = 0;
	public int responseCode;
	/**
	 * Cleared by cancel(); execute() reads it to choose between starting the thread and discarding
	 * the task.
	 */
	protected boolean async = true;

	/**
	 * 构造函数
	 */
	protected ConnectTask() {
		resultCode = -2;
	}

	/**
	 * 设置任务id
	 * 
	 * @param id
	 */
	public void setTaskId(int id) {
		taskId = id;
	}

	/**
	 * 获取任务id
	 * 
	 * @return 任务id
	 */
	public int getTaskId() {
		return taskId;
	}

	public void reportProgress(int percent) {
	}

	/**
	 * 取消任务
	 * 
	 */
	public void cancel() {
		resultCode = -5;
		async = false;
	}

	/**
	 * 执行.
	 */
	public void execute() {
		// cancel() only changes fields, so it does not by itself stop a thread that has already
		// started.
		if (async) {
			// 异步运行方式
			start();
		} else {
			// 已取消的任务
			TaskDispatcher.getInstance().removeTask(this);
		}
	}
	
	// 设置了代理时通过代理打开连接
	private HttpURLConnection openConnection(URL url)throws IOException{
		// A proxy is used only when an address is known and proxying is not switched off.
		if(NetworkUtil.getProxyAddress()!=null && !NetworkUtil.isProxyDisabled()){			
			Proxy proxy = new Proxy(Proxy.Type.HTTP, NetworkUtil.getProxyAddress());
			return (HttpURLConnection)url.openConnection(proxy);
		}
		return (HttpURLConnection)url.openConnection();
	}
	
	/**
	 * 发送Http请求，并返回连接对象
	 * 
	 * @param msg
	 *            请求消息
	 * @return HttpURLConnection HTTP连接对象, 出错时为null
	 * @throws IOException
	 */
	protected HttpURLConnection sendRequest(RequestMsg msg) throws IOException, TimeoutException {
		HttpURLConnection conn = null;
		// When the session is flagged as forbidden, no connection is opened and the caller gets a
		// plain IOException.
		if(SessionManager.forbidden){
			throw new IOException();
		}
		reportProgress(10);
		String urlString = msg.getUrl();
		if ((urlString != null) && (urlString.indexOf("http://") == -1)) {
			urlString = "http://" + urlString;
		}
		URL url = new URL(MiniQQMusicConfig.toServiceHost(urlString));
		conn = openConnection(url);
		conn.setRequestMethod(msg.getMethod());
		conn.setRequestProperty("accept", "*/*");
		HashMap<String, String> headers = msg.getParams();
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				conn.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}

		if (msg.getMethod().equalsIgnoreCase("POST")) {
			conn.setRequestProperty("Content-Type",
					"application/octet-stream");
			// POST waits up to 60 seconds for a read; the other branch waits 120 seconds.
			conn.setReadTimeout(60 * 1000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.connect();
			String body = msg.getBody();
			// A null or empty body sends nothing. Otherwise the body is encoded by BodyCodec and
			// written as default-charset bytes.
			if ((body != null) && (body.length() > 0)) {
				String encodedBody = BodyCodec.encode(body);
				Logger.debug("ConnectTask", encodedBody);
				byte[] bytes = encodedBody.getBytes();
				DataOutputStream dos = new DataOutputStream(conn
						.getOutputStream());
				dos.write(bytes);
				dos.flush();
				dos.close();
			}
		} else {
			conn.setReadTimeout(120 * 1000);
			conn.setDoOutput(false);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.connect();
		}

		try {
			responseCode = conn.getResponseCode();
		} catch (SocketTimeoutException e) {
			// A read timeout is reported as such, so callers can tell it from other I/O errors.
			throw new TimeoutException(e.getMessage());
		}
		// Example: 206 gives 0, 404 gives -4, 503 gives -3 and 302 gives -2.
		resultCode = toErrorCode(responseCode);

		// Only 200 and 206 return a connection. Any other status logs and returns null, with
		// resultCode already set from the status.
		if ((responseCode == HttpURLConnection.HTTP_OK)
				|| (responseCode == HttpURLConnection.HTTP_PARTIAL)) {
			String contentType = conn.getContentType();
			if ((contentType != null) && (contentType != null)) {
				// When the content type string occurs inside one of these WAP type names, the
				// connection is dropped and resultCode goes back to -2.
				if (("text/vnd.wap.wml".indexOf(contentType) != -1)
						|| ("application/vnd.wap.wmlc".indexOf(contentType) != -1)) {
					resultCode = -2;
					Logger.error("ConnectTask", "mobile pay filter skip");
					conn = null;
				}
			}
		} else {
			conn = null;
			Logger.error("ConnectTask", "error response code:" + responseCode);
		}
		return conn;
	}

	/**
	 * 始化回应消息
	 * 
	 * @param msg
	 *            请求消息
	 * @return ResponseMsg 回应消息
	 */
	public ResponseMsg createResponse(RequestMsg msg) {
		ResponseMsg rsp = new ResponseMsg();
		if (msg != null) {
			// The response takes the task id that the submit methods stored in the request flags,
			// plus the request extras.
			rsp.setTaskId(msg.getFlags());
			rsp.setExtras(msg.getExtras());
		}
		return rsp;
	}

	public int toErrorCode(int responseCode) {
		// Codes below 200 and in 300 to 399 fall through to -2.
		if (responseCode >= 200 && responseCode < 300) {
			return 0;
		} else if (responseCode >= 400 && responseCode < 500) {
			return -4;
		} else if (responseCode >= 500) {
			return -3;
		}
		return -2;
	}

	@Override
	public boolean equals(Object o) {
		// Equality depends only on the task id, so two task objects with the same id compare
		// equal.
		if ((o == null) || !(o instanceof ConnectTask))
			return false;
		return taskId == ((ConnectTask) o).getTaskId();
	}
}
