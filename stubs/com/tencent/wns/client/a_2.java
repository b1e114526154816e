// Stand-in for the WNS SDK's client under its shrunk name (com.tencent.wns.client.a_2): the app builds
// it from a Client description; all behaviour is WnsClient's.
package com.tencent.wns.client;

import com.tencent.wns.data.Client;

public class a_2 extends WnsClient {

	public a_2(Client client) {
		super(client);
	}
}
