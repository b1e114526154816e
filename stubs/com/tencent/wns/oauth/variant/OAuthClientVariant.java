// Stand-in for the WNS SDK's variant OAuth client (com.tencent.wns.oauth.variant.OAuthClientVariant):
// the client type OAuthClient.parse builds for error codes 1 and 3; it adds nothing of its own.
package com.tencent.wns.oauth.variant;

import com.tencent.wns.oauth.OAuthClient;

public class OAuthClientVariant extends OAuthClient {

	public OAuthClientVariant() {
	}
}
