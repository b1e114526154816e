// Part of the WNS SDK stand-in, no counterpart in the SDK: the seam between the WNS client stand-in (and
// the upload SDK stand-in) and the replacement of the app's server. The server replacement registers
// itself with ServerBridge.Registry.set(...); the clients call it on their own threads.
package com.tencent.wns.client;

public interface ServerBridge {

	/** WNS code answered when no server is registered or the server failed to answer. */
	int NO_SERVER = 519;

	/**
	 * Serves one transfer. fullCmd is the full command ("<prefix><subCmd>.[noauth.]<cmd>"), uin the
	 * sender's uin, busiData the request body (a UniPacket-style map with "hostuin" and the request
	 * struct under the short command). Returns the WNS code (0: served), the business code and the
	 * answer body; null counts as NO_SERVER.
	 */
	Reply transfer(String fullCmd, long uin, byte[] busiData);

	/**
	 * Called when an account signs in (loginType 3 QQ, 1 WeChat). The answer, if any, is the profile
	 * (a QUALEBEX.Profile as ProtocolUtil.encode writes it) the app decodes from the auth result's
	 * business buffer.
	 */
	default byte[] onAuth(String uid, long uin, int loginType, String openId) {
		return null;
	}

	/**
	 * Called by the upload stand-in once it has stored a file. typeId is the upload task type (31
	 * image, 29 header, 35 video), fileUrl the file:// URL of the stored copy, busiData the task's
	 * business data (may be null). The answer becomes the upload result's business data (the app
	 * decodes a QUALEBEX.UploadPhotoRsp from it); in a batch commit, null leaves the picture out.
	 */
	default byte[] onUpload(int typeId, long uin, String fileUrl, byte[] busiData) {
		return null;
	}

	/** The server's configuration for its clients, section -> key -> value (null: none). */
	default java.util.Map<String, java.util.Map<String, Object>> config() {
		return null;
	}

	/** One answer of the server. */
	final class Reply {
		public final int wnsCode;
		public final int bizCode;
		public final byte[] data;
		public final String message;

		public Reply(int wnsCode, int bizCode, byte[] data, String message) {
			this.wnsCode = wnsCode;
			this.bizCode = bizCode;
			this.data = data;
			this.message = message;
		}

		public static Reply ok(int bizCode, byte[] data) {
			return new Reply(0, bizCode, data, null);
		}
	}

	/** Where the server replacement registers. */
	final class Registry {
		private static volatile ServerBridge bridge;

		private Registry() {
		}

		public static void set(ServerBridge server) {
			bridge = server;
		}

		public static ServerBridge get() {
			return bridge;
		}
	}
}
