/*
 * Declares a single handler method that receives a Session.
 */
package com.tencent.tin.outbox.listener;

import com.tencent.tin.outbox.Session;

public abstract interface SessionCallback
{
	public abstract void handle(Session session);
}
