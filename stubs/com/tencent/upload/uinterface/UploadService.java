// Stand-in for the upload SDK's service (com.tencent.upload.uinterface.UploadService, shrunk l): takes
// tasks one at a time on its own thread. A task without sign-in data fails with 1705, a missing file
// with 1700; otherwise the file is copied into the app's files dir (upload_store/, or a temp dir without
// an app context) with progress reports, the server replacement may add its business answer
// (ServerBridge.onUpload), and the task's action gets the answer: pictures report an ImageUploadResult
// (head pictures the URL), videos a VideoUploadResult, all naming the copy by its file:// URL. A batch
// commit (the app's UploadTaskParams) stores each of its picture tasks and answers with the app's
// BatchCommitResponse: one UploadPicInfoRsp per picture the server gave a business answer for.
package com.tencent.upload.uinterface;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import FileUpload.UploadPicInfoRsp;

import com.tencent.base.BaseApp;
import com.tencent.tin.protocol.global.BatchCommitResponse;
import com.tencent.tin.protocol.task.UploadTaskParams;
import com.tencent.upload.uinterface.data.ImageUploadTask;
import com.tencent.upload.log.UploadLog;
import com.tencent.upload.uinterface.data.VideoUploadResult;
import com.tencent.wns.client.ServerBridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class UploadService {
	public static final int ERROR_NO_FILE = 1700;
	public static final int ERROR_IO = 1701;
	public static final int ERROR_NOT_SIGNED_IN = 1705;
	private static final int CHUNK = 64 * 1024;

	private volatile Context context;
	private volatile f config;
	private volatile h log;
	private volatile i report;
	private final Set<b_2> active = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<b_2, Boolean>()));
	private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "UploadService");
			t.setDaemon(true);
			return t;
		}
	});

	UploadService() {
	}

	public static UploadService getInstance() {
		return l.a();
	}

	public void init(Context context, f config, h log, i report) {
		this.context = context == null ? null : context.getApplicationContext();
		this.config = config;
		this.log = log;
		this.report = report;
	}

	public h getLog() {
		return log;
	}

	/** Whether the task can be submitted: it is not waiting or running already. */
	public boolean a(b_2 task) {
		return task != null && !active.contains(task);
	}

	/** Submits a task; false when it is null or already submitted. */
	public boolean c(final b_2 task) {
		if (task == null || !active.add(task)) {
			return false;
		}
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					upload(task);
				} finally {
					active.remove(task);
				}
			}
		});
		return true;
	}

	/** Files dir the copies go to. */
	public File storeDir() {
		Context ctx = context != null ? context : BaseApp.getContext();
		File base = ctx != null ? ctx.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
		File dir = new File(base, "upload_store");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * In this stub the file is only copied into local storage, and any business answer comes from
	 * ServerBridge; the real upload service sends the file over the network to the upload server
	 * and takes its answer from there.
	 */
	private void upload(b_2 task) {
		long start = System.currentTimeMillis();
		UploadAction action = task.onCreateUploadAction(task instanceof ImageUploadTask
				? ((ImageUploadTask) task).independentUpload : true);
		UploadTaskCallback callback = action != null ? action.uploadCallback : new PlainCallback(task.uploadTaskCallback);
		n type = task.getUploadTaskType();
		File source = task.uploadFilePath == null || task.uploadFilePath.length() == 0 ? null : new File(task.uploadFilePath);
		if (task.vLoginData == null || task.vLoginData.length == 0 || task.vLoginKey == null || task.vLoginKey.length == 0) {
			fail(task, callback, ERROR_NOT_SIGNED_IN, "not signed in", start, 0);
			return;
		}
		if (task instanceof UploadTaskParams) {
			commit((UploadTaskParams) task, callback, start);
			return;
		}
		if (source == null || !source.isFile()) {
			fail(task, callback, ERROR_NO_FILE, "file not found: " + task.uploadFilePath, start, 0);
			return;
		}
		File copy;
		try {
			copy = store(task, source, callback);
		} catch (IOException e) {
			UploadLog.error("UploadService", e);
			fail(task, callback, ERROR_IO, "cannot store file: " + e.getMessage(), start, source.length());
			return;
		}
		String url = Uri.fromFile(copy).toString();
		byte[] answer = null;
		ServerBridge server = ServerBridge.Registry.get();
		if (server != null) {
			try {
				answer = server.onUpload(type.a(), task.iUin, url, task.vBusiNessData);
			} catch (RuntimeException e) {
				UploadLog.error("UploadService", e);
			}
		}
		if (action != null) {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(copy.getAbsolutePath(), bounds);
			action.stored(url, answer, Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
			action.onResponse(action.buildResponse());
		} else {
			VideoUploadResult result = new VideoUploadResult();
			result.sVid = url;
			result.vBusiNessData = answer;
			callback.a(task, result);
		}
		UploadLog.info("UploadService", "uploaded " + task + " as " + url);
		report(task, 0, "", start, copy.length());
	}

	/**
	 * The batch is likewise not sent anywhere in this stub: each picture is copied locally, and
	 * the BatchCommitResponse is assembled here from ServerBridge answers instead of coming back
	 * from the server.
	 */
	private void commit(UploadTaskParams batch, UploadTaskCallback callback, long start) {
		BatchCommitResponse response = new BatchCommitResponse();
		ServerBridge server = ServerBridge.Registry.get();
		long size = 0;
		if (batch.uploadTasks != null) {
			for (ImageUploadTask picture : batch.uploadTasks) {
				File source = picture.uploadFilePath == null ? null : new File(picture.uploadFilePath);
				if (source == null || !source.isFile()) {
					continue;
				}
				try {
					File copy = store(picture, source, new PlainCallback(null));
					size += copy.length();
					byte[] answer = server == null ? null
							: server.onUpload(picture.getUploadTaskType().a(), picture.iUin, Uri.fromFile(copy).toString(), picture.vBusiNessData);
					if (answer != null) {
						response.picInfos.put(Integer.toString(picture.flowId), new UploadPicInfoRsp(answer));
					}
				} catch (IOException e) {
					UploadLog.error("UploadService", e);
				} catch (RuntimeException e) {
					UploadLog.error("UploadService", e);
				}
			}
		}
		UploadLog.info("UploadService", "batch commit " + batch + ": " + response.picInfos.size() + " pictures");
		callback.a(batch, response);
		report(batch, 0, "", start, size);
	}

	private File store(b_2 task, File source, UploadTaskCallback callback) throws IOException {
		long total = source.length();
		String name = source.getName();
		int dot = name.lastIndexOf('.');
		String ext = dot >= 0 ? name.substring(dot) : "";
		File tmp = new File(storeDir(), ".part_" + System.nanoTime());
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			throw new IOException(e);
		}
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[CHUNK];
				long done = 0;
				int read;
				while ((read = in.read(buf)) > 0) {
					out.write(buf, 0, read);
					md5.update(buf, 0, read);
					done += read;
					callback.a(task, total, done);
					if (task.progressListener != null) {
						task.progressListener.onProgress(task, total, done);
					}
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : md5.digest()) {
			hex.append(String.format("%02x", b & 0xff));
		}
		File copy = new File(storeDir(), hex + ext);
		if (copy.exists()) {
			tmp.delete();
		} else if (!tmp.renameTo(copy)) {
			tmp.delete();
			throw new IOException("cannot rename to " + copy);
		}
		return copy;
	}

	private void fail(b_2 task, UploadTaskCallback callback, int code, String msg, long start, long size) {
		UploadLog.error("UploadService", "upload " + task + " failed: " + code + " " + msg);
		callback.a(task, code, msg);
		report(task, code, msg, start, size);
	}

	private void report(b_2 task, int code, String msg, long start, long size) {
		i listener = report;
		if (listener == null) {
			return;
		}
		o record = new o();
		record.a = code;
		record.b = msg;
		record.e = task.getUploadTaskType();
		record.g = size;
		record.h = start;
		record.i = System.currentTimeMillis();
		record.j = task.flowId;
		record.l = wifi() ? 1 : 0;
		try {
			listener.a(record);
		} catch (RuntimeException e) {
			UploadLog.error("UploadService", e);
		}
	}

	private boolean wifi() {
		Context ctx = context != null ? context : BaseApp.getContext();
		if (ctx == null) {
			return false;
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** Callback for tasks without an action: passes on to the task's own callback. */
	private static final class PlainCallback implements UploadTaskCallback {
		private final m inner;

		PlainCallback(m inner) {
			this.inner = inner;
		}

		@Override
		public void a(b_2 task, long totalSize, long recvDataSize) {
			if (inner != null) {
				inner.a(task, totalSize, recvDataSize);
			}
		}

		@Override
		public void a(b_2 task, Object result) {
			if (inner != null) {
				inner.a(task, result);
			}
		}

		@Override
		public void a(b_2 task, int errorCode, String errorMsg) {
			if (inner != null) {
				inner.a(task, errorCode, errorMsg);
			}
		}

		@Override
		public void a(b_2 task, int state) {
			if (inner != null) {
				inner.a(task, state);
			}
		}
	}
}
