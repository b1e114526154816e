// Stand-in for the WNS SDK's client (com.tencent.wns.client.WnsClient, shrunk a_2): the app's way to the
// server. Sends go to the server replacement through ServerBridge and are answered on client threads;
// sign-in turns the QQ openid / WeChat code into an account with a uin derived from it (the same id
// always gives the same uin) and keeps accounts and tickets in the account stores. Once started it hands
// the server's configuration (ServerBridge.config) to its observers.
package com.tencent.wns.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import com.tencent.base.BaseApp;
import com.tencent.wns.account.AccountStore;
import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.PushData;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.WnsError;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.AuthResult;
import com.tencent.wns.ipc.LoginRequest;
import com.tencent.wns.ipc.LoginResult;
import com.tencent.wns.ipc.LogoutRequest;
import com.tencent.wns.ipc.LogoutResult;
import com.tencent.wns.ipc.PushReceiver;
import com.tencent.wns.ipc.RegisterArgs;
import com.tencent.wns.ipc.RegisterCallback;
import com.tencent.wns.ipc.RegisterResult;
import com.tencent.wns.ipc.RemoteAuthCallback;
import com.tencent.wns.ipc.RemoteLoginCallback;
import com.tencent.wns.ipc.RemoteLogoutCallback;
import com.tencent.wns.ipc.ac;
import com.tencent.wns.ipc.ad;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WnsClient {
	private static final String TAG = "WnsClient";
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** Login types: the app reads 3 as QQ and 1 as WeChat. */
	public static final int LOGIN_TYPE_ANONYMOUS = 0;
	public static final int LOGIN_TYPE_WECHAT = 1;
	public static final int LOGIN_TYPE_QQ = 3;

	/** Application meta-data naming the app's PushReceiver subclass. */
	public static final String META_PUSH_RECEIVER = "com.tencent.wns.push_receiver";

	private final Client client;
	private final CopyOnWriteArrayList<c> observers = new CopyOnWriteArrayList<c>();
	private final Map<Long, Integer> pushRequests = new ConcurrentHashMap<Long, Integer>();
	/** Transfers run on a small pool; account work runs in order on one thread. */
	private final ExecutorService transferThreads = Executors.newCachedThreadPool(new Named("WnsClient-transfer"));
	private final ExecutorService accountThread = Executors.newSingleThreadExecutor(new Named("WnsClient-account"));
	private volatile boolean started;
	private volatile boolean powerSaving;
	private volatile boolean keepAlive = true;
	private volatile String serverConfig;
	private volatile String serverAddress;
	private volatile PushReceiver pushReceiver;

	public WnsClient(Client client) {
		this.client = client;
		server.Server.register(this);
	}

	public Client getClient() {
		return client;
	}

	// ------------------------------------------------------------------ service

	public void addObserver(c observer) {
		if (observer != null && !observers.contains(observer)) {
			observers.add(observer);
		}
	}

	/** Starts the service; the result comes to the callback on a client thread. */
	public boolean a(final n callback) {
		started = true;
		findPushReceiver();
		transferThreads.execute(new Runnable() {
			@Override
			public void run() {
				ClientLogs.service(TAG, "service started " + client);
				if (callback != null) {
					callback.a(WnsServiceHost.ServiceStartResult.Success);
				}
				for (c observer : observers) {
					observer.a(0, 2);
				}
				// Once connected, the server's configuration goes to the observers.
				ServerBridge server = ServerBridge.Registry.get();
				Map<String, Map<String, Object>> config = server == null ? null : server.config();
				for (int i = 0; config != null && i < observers.size(); i++) {
					observers.get(i).a(config);
				}
			}
		});
		return true;
	}

	/** Power saving mode on or off. */
	public void a(boolean powerSaving) {
		this.powerSaving = powerSaving;
	}

	/** Can data be sent: the service has started. */
	public boolean d() {
		return started;
	}

	/** Connected: the service has started. */
	public boolean e() {
		return started;
	}

	/** Registers (enable true) or removes a request for push with its command id. */
	public void a(long requestHash, boolean enable, int appCmdId) {
		if (enable) {
			pushRequests.put(Long.valueOf(requestHash), Integer.valueOf(appCmdId));
		} else {
			pushRequests.remove(Long.valueOf(requestHash));
		}
	}

	/** Server configuration (JSON of addresses); null goes back to the default. */
	public void a(String serverConfig) {
		// The value is only kept and logged: transfer() sends every request through ServerBridge
		// and never reads it, so in this stub it does not change where sends go.
		this.serverConfig = serverConfig;
		ClientLogs.service(TAG, "server config " + serverConfig);
	}

	public void setServerAddress(String address) {
		// Like serverConfig, the address is stored and logged but never read by any send in this
		// stub.
		this.serverAddress = address;
		ClientLogs.service(TAG, "server address " + address);
	}

	/** Before the app ends itself: keep the service alive or not, and whether to tell observers. */
	public void a(boolean keepAlive, boolean notify) {
		this.keepAlive = keepAlive;
		if (notify) {
			for (c observer : observers) {
				observer.a(0L, 0);
			}
		}
	}

	/** Pauses the service. */
	public void b() {
		started = keepAlive && started;
	}

	/** Stops the service. */
	public void a() {
		started = false;
		ClientLogs.flush();
	}

	/** Pid of the process the service runs in: this one. */
	public int c() {
		return Process.myPid();
	}

	// ------------------------------------------------------------------ transfer

	/** Sends for a signed-in account. */
	public void a(ac args, com.tencent.wns.ipc.n callback) {
		transfer(args, callback, false);
	}

	/** Sends anonymously. */
	public void b(ac args, com.tencent.wns.ipc.n callback) {
		transfer(args, callback, true);
	}

	private void transfer(final ac args, final com.tencent.wns.ipc.n callback, final boolean anonymous) {
		transferThreads.execute(new Runnable() {
			@Override
			public void run() {
				ad result;
				ServerBridge server = ServerBridge.Registry.get();
				if (server == null) {
					result = new ad(ServerBridge.NO_SERVER, 0, null, WnsError.getErrorMessage(ServerBridge.NO_SERVER), false, false);
				} else {
					ServerBridge.Reply reply;
					try {
						reply = server.transfer(args.d(), args.c(), args.k());
					} catch (RuntimeException e) {
						ClientLogs.service(TAG, "server failed on " + args.d() + ": " + e);
						reply = null;
					}
					if (reply == null) {
						result = new ad(ServerBridge.NO_SERVER, 0, null, WnsError.getErrorMessage(ServerBridge.NO_SERVER), false, false);
					} else {
						String msg = reply.message != null ? reply.message : WnsError.getErrorMessage(reply.wnsCode);
						result = new ad(reply.wnsCode, reply.bizCode, reply.data, msg, false, false);
					}
				}
				ClientLogs.service(TAG, (anonymous ? "transfer(anonymous) " : "transfer ") + args + " => " + result);
				if (callback != null) {
					callback.a(args, result);
				}
			}
		});
	}

	// ------------------------------------------------------------------ push

	/** The server replacement hands pushes here; they go to the app's PushReceiver. */
	public boolean deliverPush(PushData... pushes) {
		findPushReceiver();
		PushReceiver receiver = pushReceiver;
		if (receiver == null || pushes == null) {
			return false;
		}
		return receiver.onPushMessages(pushes);
	}

	private void findPushReceiver() {
		if (pushReceiver != null) {
			return;
		}
		Context context = BaseApp.getContext();
		if (context == null) {
			return;
		}
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			String name = meta == null ? null : meta.getString(META_PUSH_RECEIVER);
			if (name != null) {
				pushReceiver = (PushReceiver) Class.forName(name).newInstance();
			}
		} catch (Exception e) {
			ClientLogs.service(TAG, "no push receiver: " + e);
		}
	}

	// ------------------------------------------------------------------ accounts

	public void authQq(final String openId, final String token, final String appId, final RemoteAuthCallback callback) {
		accountThread.execute(new Runnable() {
			@Override
			public void run() {
				auth(new AuthRequest(LOGIN_TYPE_QQ, openId, appId), openId, token, callback);
			}
		});
	}

	/** WeChat sign-in with an auth code; the openid is derived from the code. */
	public void authWechat(final String code, final RemoteAuthCallback callback, final int loginType) {
		accountThread.execute(new Runnable() {
			@Override
			public void run() {
				// In WeChat's OAuth flow a code is single-use and is exchanged for the user's
				// fixed openid; this stub hashes the code itself instead, so each new code gives a
				// new openid and, through deriveUin, a new uin and a separate stored account.
				String openId = code == null ? null : "wx" + hex(digest("wechat|" + code), 12);
				auth(new AuthRequest(loginType, code, null), openId, code, callback);
			}
		});
	}

	private void auth(AuthRequest request, String openId, String token, RemoteAuthCallback callback) {
		AuthResult result;
		if (openId == null || openId.length() == 0) {
			result = new AuthResult(1, 0, WnsError.getErrorMessage(1), null, null, null);
		} else {
			int loginType = request.getLoginType();
			long uin = deriveUin(loginType + "|" + openId);
			String uid = String.valueOf(uin);
			UserId userId = new UserId(uid, uin);
			userId.accountName = openId;
			AccountInfo stored = AccountStore.getAccountInfo(uid);
			AccountInfo info = new AccountInfo(userId, loginType, openId, openId, token);
			if (stored != null) {
				info.setNickName(stored.getNickName());
				info.setLogo(stored.getLogo());
				info.setGender(stored.getGender());
			}
			info.setTimestamp(System.currentTimeMillis());
			A2Ticket a2 = ensureTickets(uid, openId);
			AccountStore.saveAccountInfo(uid, info);
			byte[] profile = null;
			ServerBridge server = ServerBridge.Registry.get();
			if (server != null) {
				try {
					profile = server.onAuth(uid, uin, loginType, openId);
				} catch (RuntimeException e) {
					ClientLogs.service(TAG, "server failed on auth: " + e);
				}
			}
			result = new AuthResult(0, 0, null, info, a2, profile);
			ClientLogs.service(TAG, "auth " + request + " => uid " + uid);
		}
		if (callback != null) {
			callback.onAuthFinished(request, result);
		}
	}

	public void oAuthLogin(final String nameAccount, final String uid, final boolean fromRegister, final boolean pushEnabled,
			final int pushFlags, final RemoteLoginCallback callback, final int loginType) {
		accountThread.execute(new Runnable() {
			@Override
			public void run() {
				LoginResult result;
				if (uid == null || uid.length() == 0) {
					result = new LoginResult(1, null);
				} else {
					AccountInfo info = AccountStore.getAccountInfo(uid);
					if (info == null) {
						long uin = uinOf(uid);
						UserId userId = new UserId(uid, uin);
						userId.accountName = nameAccount;
						info = new AccountInfo(userId, loginType, nameAccount, nameAccount, null);
						info.setTimestamp(System.currentTimeMillis());
						AccountStore.saveAccountInfo(uid, info);
					}
					ensureTickets(uid, info.getOpenId());
					result = new LoginResult(0, info);
				}
				ClientLogs.service(TAG, "login " + uid + " => " + result.getResultCode());
				if (callback != null) {
					callback.onLoginFinished(new LoginRequest(nameAccount, uid, loginType), result);
				}
			}
		});
	}

	public void logout(final String uid, final boolean tellServer, final RemoteLogoutCallback callback) {
		accountThread.execute(new Runnable() {
			@Override
			public void run() {
				dropTickets(uid);
				ClientLogs.service(TAG, "logout " + uid);
				if (callback != null) {
					callback.onLogoutFinished(new LogoutRequest(uid, tellServer), new LogoutResult(0));
				}
			}
		});
	}

	/** Signs out every account but the given one. */
	public void logoutExcept(final String id, final boolean tellServer, final RemoteLogoutCallback callback) {
		accountThread.execute(new Runnable() {
			@Override
			public void run() {
				List<String> owners = TicketStore.getInstance().getTicketOwners();
				for (String owner : owners) {
					if (!owner.equals(id)) {
						dropTickets(owner);
					}
				}
				if (callback != null) {
					callback.onLogoutFinished(new LogoutRequest(id, tellServer), new LogoutResult(0));
				}
			}
		});
	}

	/** Registers this device anonymously; the uid is derived from the device id. */
	public void registerAnonymous(final RegisterCallback callback, final RegisterArgs args) {
		accountThread.execute(new Runnable() {
			@Override
			public void run() {
				String device = deviceId();
				long uin = deriveUin(LOGIN_TYPE_ANONYMOUS + "|" + device);
				String uid = String.valueOf(uin);
				RegisterResult result = new RegisterResult(0, null, uin, uid, false, 0, hex(digest("token|" + uid), 16),
						device, System.currentTimeMillis() / 1000, null, null, null);
				ClientLogs.service(TAG, "anonymous register => " + uid);
				if (callback != null) {
					callback.onRegisterFinished(args != null ? args : new RegisterArgs(device), result);
				}
			}
		});
	}

	public A2Ticket getA2Ticket(String uid) {
		return AccountStore.getInstance().getA2Ticket(uid);
	}

	public B2Ticket getB2Ticket(String uid, int loginType) {
		return TicketStore.getInstance().getB2Ticket(uid);
	}

	// ------------------------------------------------------------------ helpers

	/** Keeps the account's A2 and B2 tickets, making them from the uid when missing. */
	private static A2Ticket ensureTickets(String uid, String openId) {
		A2Ticket a2 = AccountStore.getInstance().getA2Ticket(uid);
		if (a2 == null) {
			a2 = new A2Ticket(hex(digest("A2|" + uid + "|" + openId), 20).getBytes(UTF8));
			AccountStore.getInstance().saveA2Ticket(uid, a2);
		}
		if (TicketStore.getInstance().getB2Ticket(uid) == null) {
			TicketStore.getInstance().saveB2Ticket(uid, new B2Ticket(digest("B2|" + uid), digest("B2GT|" + uid)));
		}
		return a2;
	}

	private static void dropTickets(String id) {
		if (id != null) {
			AccountStore.getInstance().deleteA2Ticket(id);
			TicketStore.getInstance().deleteB2Ticket(id);
		}
	}

	/** A uin of 9 to 10 digits from the id: always above 10000, the same id always the same uin. */
	static long deriveUin(String id) {
		byte[] d = digest(id);
		long v = 0;
		for (int i = 0; i < 8; i++) {
			v = (v << 8) | (d[i] & 0xff);
		}
		return 100000000L + (v & Long.MAX_VALUE) % 1900000000L;
	}

	private static long uinOf(String uid) {
		try {
			return Long.parseLong(uid);
		} catch (NumberFormatException e) {
			return deriveUin(uid);
		}
	}

	private static String deviceId() {
		Context context = BaseApp.getContext();
		String id = null;
		if (context != null) {
			try {
				id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (RuntimeException e) {
				id = null;
			}
			if (id == null) {
				id = context.getPackageName();
			}
		}
		return id == null ? "device" : id;
	}

	static byte[] digest(String text) {
		try {
			return MessageDigest.getInstance("SHA-1").digest(text.getBytes(UTF8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] bytes, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count && i < bytes.length; i++) {
			sb.append(String.format("%02x", bytes[i] & 0xff));
		}
		return sb.toString();
	}

	private static final class Named implements ThreadFactory {
		private final String name;
		private final AtomicInteger count = new AtomicInteger();

		Named(String name) {
			this.name = name;
		}

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, name + "-" + count.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	}
}
