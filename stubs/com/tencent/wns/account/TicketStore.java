// Stand-in for the WNS SDK's ticket store (com.tencent.wns.account.TicketStore): B2 tickets by uid,
// kept beside the A2 tickets of AccountStore.
package com.tencent.wns.account;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;

import java.util.List;

public class TicketStore {
	private static final TicketStore instance = new TicketStore();

	static final String B2 = "b2.";

	public static TicketStore getInstance() {
		return instance;
	}

	public B2Ticket getB2Ticket(String uid) {
		if (uid == null) {
			return null;
		}
		Object value = SerialStore.get(B2 + uid);
		return value instanceof B2Ticket ? (B2Ticket) value : null;
	}

	public void saveB2Ticket(String uid, B2Ticket ticket) {
		if (uid != null) {
			SerialStore.put(B2 + uid, ticket);
		}
	}

	public void deleteB2Ticket(String uid) {
		if (uid != null) {
			SerialStore.remove(B2 + uid);
		}
	}

	/** Ids that hold an A2 or B2 ticket. */
	public List<String> getTicketOwners() {
		List<String> owners = SerialStore.keys(AccountStore.A2);
		for (int i = 0; i < owners.size(); i++) {
			owners.set(i, owners.get(i).substring(AccountStore.A2.length()));
		}
		for (String key : SerialStore.keys(B2)) {
			String id = key.substring(B2.length());
			if (!owners.contains(id)) {
				owners.add(id);
			}
		}
		return owners;
	}

	public String getTicketInfo(String uid) {
		A2Ticket a2 = AccountStore.getInstance().getA2Ticket(uid);
		return "a2=" + a2 + ",b2=" + getB2Ticket(uid);
	}
}
