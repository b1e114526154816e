/*
 * Single dispatcher thread, created and started by the first getInstance call, that runs queued
 * tasks according to the session state. enqueue adds a task to the queue and wakes the thread,
 * while startTask runs a task immediately without queueing. Every submitted task is also kept in
 * pendingTasks by id, so cancelTask and cancelAll can reach it whether it is queued or running.
 * The static lock guards the queue and every wait and notify.
 */
package com.tencent.miniqqmusic.basic.net;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.session.SessionManager;

/**
 * 任务分发线程
 * 
 */
public class TaskDispatcher extends Thread {
	private static TaskDispatcher instance;
	private final static Object lock = new Object();
	private final Vector<ConnectTask> queue;
	/**
	 * Entries leave this table through cancelTask, removeTask or cancelAll.
	 */
	private final Hashtable<Integer, ConnectTask> pendingTasks;
	private boolean running;

	private TaskDispatcher() {
		queue = new Vector<ConnectTask>();
		running = true;
		pendingTasks = new Hashtable<Integer, ConnectTask>();
		// The thread starts inside the constructor, so the first getInstance call also launches
		// dispatching.
		this.start();
	}

	public static synchronized TaskDispatcher getInstance() {
		if (instance == null) {
			instance = new TaskDispatcher();
		}
		return instance;
	}

	public void startTask(ConnectTask task) {
		pendingTasks.put(task.getTaskId(), task);
		task.execute();
	}

	public void enqueue(ConnectTask task) {
		Logger.debug("ConnectionServiceHelper", "addTask:" + task.getTaskId());
		pendingTasks.put(task.getTaskId(), task);
		synchronized (lock) {
			queue.add(task);
			lock.notifyAll();// 唤醒当前线程
		}
	}

	public void cancelTask(int taskId) {
		// An unknown or already removed id does nothing.
		ConnectTask task = pendingTasks.remove(taskId);
		if (task != null) {
			task.cancel();
		}
	}

	public void removeTask(ConnectTask task) {
		task.cancel();
		pendingTasks.remove(task.getTaskId());
	}
	
	/**
	 * 唤醒工作线程，开始工作
	 */
	public void wakeUp()
	{
		synchronized (lock) { 
			lock.notifyAll();// 唤醒当前线程，并开始工作
		}
	}

	/**
	 * 当取消全部的请求
	 */
	public void cancelAll() {
		try{
			if (pendingTasks != null) {
				Enumeration<ConnectTask> enumt = pendingTasks.elements();
				while (enumt.hasMoreElements()) {
					ConnectTask task = enumt.nextElement();
					if (task != null) {
						task.cancel();
					}
					pendingTasks.remove(task.getTaskId());
				}
			}
		}
		catch(Exception ex)
		{
			Logger.error("ConnectionServiceHelper", ex);
		}
	}

	public void run() {
		while (running) {
			synchronized (lock) { 
				try {  
					if (queue.size() > 0) {
						// 按会话状态分发
						switch (SessionManager.getInstance().info.state) {
						// In states 1 and 4, one task leaves the head of the queue and starts. The
						// 100 ms sleep runs while holding the lock, so enqueue and wakeUp block
						// during it.
						case 1:
						case 4:
							ConnectTask task = queue.elementAt(0);
							queue.removeElementAt(0);
							Logger.debug("ConnectionServiceHelper", "sending ConnectTask " + task.getTaskId()
									+ "end!");
							task.execute(); 
							try{ 
							  Thread.sleep(100);
							  }
   							catch(Exception ex) 
   							{ 
   								Logger.error("ConnectionServiceHelper", ex); 
							} 
							// After each dispatched task the session is refreshed if expired,
							// which may change the state seen on the next pass.
							SessionManager.getInstance().refreshIfExpired();
							break;
						// In state 3 the thread waits until enqueue or wakeUp notifies the lock,
						// then checks again.
						case 3:
							try {
								lock.wait();// 线程处于无限等待，直到被唤醒
							} catch (Exception ex) {
								Logger.error("ConnectionServiceHelper", ex);
							}
							break;
						case 2:
							// The state is moved from 2 to 3 before the session request is sent,
							// so the next pass waits instead of sending it again.
							SessionManager.getInstance().info.state = 3;
							SessionManager.getInstance().sendRequest();
							try {
								lock.wait();// 线程处于无限等待，直到被唤醒
							} catch (Exception ex) {
								Logger.error("ConnectionServiceHelper", ex);
							}
							break;
						// Any other state leaves the queue untouched and loops again at once
						// without waiting.
						default:
							// unexpected state
						}
					} else {
						try {
							// An empty queue waits until enqueue or wakeUp notifies the lock.
							lock.wait();// 线程处于无限等待，直到有新的任务加入
						} catch (Exception ex) {
							Logger.error("ConnectionServiceHelper", ex);
						}

					}
				} catch (Exception ex) {
					Logger.error("ConnectionServiceHelper", ex);
				}
			}
		}
	}
}
