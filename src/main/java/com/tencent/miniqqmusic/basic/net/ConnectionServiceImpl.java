package com.tencent.miniqqmusic.basic.net;

/**
 * 连接服务的Binder实现.
 */
class ConnectionServiceImpl extends ConnectionServiceStub {
	/**
	 * 持有服务的引用 The context service refers to.
	 */
	final ConnectionService service;

	ConnectionServiceImpl(ConnectionService service) {
		this.service = service;
	}

	/**
	 * 通过任务ID取消请求
	 * 
	 * @param taskId
	 */
	public void cancelRequest(int taskId) {
		// An unknown or already removed id is ignored.
		TaskDispatcher.getInstance().cancelTask(taskId);
	}

	/**
	 * Submit Request
	 * 
	 * 创建一个HttpTask，并加入到任务队列中.
	 * 
	 * @param msg
	 *            请求消息
	 * @param callback
	 *            异步返回回调
	 * @return 请求的任务ID
	 */
	public int submitRequest(RequestMsg msg, ICallbackListener callback) {
		// The message and the task carry the same id, so cancelRequest and the response can be
		// matched to this request.
		int taskId = this.service.nextTaskId();
		// A null msg throws here. Only submitRequestNow checks for null.
		msg.setFlags(taskId);
		HttpTask task = new HttpTask(msg, callback);
		task.setTaskId(taskId);
		TaskDispatcher.getInstance().enqueue(task);
		return taskId;
	}

	/**
	 * 创建一个下载任务，并加入到任务队列中.
	 */
	public int submitDownload(RequestMsg msg, String filePath,
			ITransferListener listener) {
		int taskId = this.service.nextTaskId();
		msg.setFlags(taskId);
		SplitTask task = new SplitTask(service.getApplicationContext(), msg,
				filePath, listener);
		task.setTaskId(taskId);
		TaskDispatcher.getInstance().enqueue(task);
		return taskId;
	}

	/**
	 * 取消所有网络请求
	 */
	public void cancelAll() {
		TaskDispatcher.getInstance().cancelAll();
	}

	/**
	 * 通知分发线程开始工作
	 */
	@Override
	public void wakeUp() {
		TaskDispatcher.getInstance().wakeUp();
	}

	/**
	 * Submit Request
	 * 
	 * 创建一个HttpTask，并立即执行.
	 * 
	 * @param msg
	 *            请求消息
	 * @param callback
	 *            异步返回回调
	 * @return 请求的任务ID, msg为null时返回-1
	 */
	public int submitRequestNow(RequestMsg msg, ICallbackListener callback) {
		int taskId = -1;
		if (msg == null)
			return taskId;
		taskId = this.service.nextTaskId();
		msg.setFlags(taskId);
		HttpTask task = new HttpTask(msg, callback);
		task.setTaskId(taskId);
		// Skips the queue and the session-state check in the dispatcher, so the task starts at
		// once.
		TaskDispatcher.getInstance().startTask(task);
		return taskId;
	}
}
