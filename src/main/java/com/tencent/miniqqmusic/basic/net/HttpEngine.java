/*
 * Static entry point to the connection service. bind registers a context and asks the platform to
 * bind. unbind releases that context, and once none remain it stops the service and clears the
 * shared interface. The service field is filled later by the connection callbacks, so it can still
 * be null right after bind.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.HashMap;

import com.tencent.miniqqmusic.basic.log.Logger;

public class HttpEngine {
	public static IConnectionService service = null;
	/**
	 * Holds one wrapper per context. Binding the same context again replaces the stored wrapper,
	 * so only the newest one is unbound later.
	 */
	private static HashMap<Context, ServiceConnectionWrapper> connections = new HashMap<Context, ServiceConnectionWrapper>();
	private static ServiceConnection defaultConnection = new EngineServiceConnection();
	
	/**
	 * 绑定到连接服务.
	 * <p>
	 * 当再也用不到该服务时，必须调用unbind来解除绑定关系.
	 * 
	 * @param ctx
	 *            Context，保持与服务的连接.
	 */
	public static void bind(Context ctx) {
		bindWithConnection(ctx, defaultConnection);
	}

	private static boolean bindWithConnection(Context ctx, ServiceConnection c) {
		ServiceConnectionWrapper sc = new ServiceConnectionWrapper(c);
		connections.put(ctx, sc);
		return ctx.bindService(
				new Intent().setClass(ctx, ConnectionService.class), sc,
				Context.BIND_AUTO_CREATE);
	}

	/** 
	 * Unbinds the given context from the ConnectionService.
	 * 
	 * Stops the service when no other context is bound.
	 */
	public static void unbind(Context ctx) {
		try {
			ServiceConnectionWrapper wrapper = connections.remove(ctx);
			if (wrapper == null) {
				Logger.error("HttpEngine", "Trying to unbind for unknown Context");
			} else {
				// Exceptions here, such as the platform rejecting an unregistered connection, are
				// logged and swallowed.
				ctx.unbindService(wrapper);
				// If we have no more references to ConnectionService...
				if (connections.isEmpty()) {
					ctx.stopService(new Intent().setClass(ctx, ConnectionService.class));
					Logger.error("HttpEngine error", "sService = null by unbindFromService");
					service = null;
				}
			}
		}
		catch (Exception e) {
			Logger.error("HttpEngine", "unbindFromService:" + e.toString());
		}
	}
}
