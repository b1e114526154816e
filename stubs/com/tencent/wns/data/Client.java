// Stand-in for the WNS SDK's client description (com.tencent.wns.data.Client): app id, version name,
// build number and QUA the app passes when it builds the WNS client.
package com.tencent.wns.data;

public class Client {
	private int appId;
	private String version;
	private int build;
	private String qua;

	/** App id. */
	public void a(int appId) {
		this.appId = appId;
	}

	/** Version name. */
	public void d(String version) {
		this.version = version;
	}

	/** Build number. */
	public void b(int build) {
		this.build = build;
	}

	/** QUA string. */
	public void b(String qua) {
		this.qua = qua;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return "Client[appId=" + appId + ", version=" + version + ", build=" + build + ", qua=" + qua + "]";
	}
}
