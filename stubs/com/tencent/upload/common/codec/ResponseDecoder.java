// Stand-in for the upload SDK's response decoder (com.tencent.upload.common.codec.ResponseDecoder):
// decode("UploadHeadRsp", bytes) reads the JCE bytes as the FileUpload struct of that name.
package com.tencent.upload.common.codec;

import com.qq.taf.jce.JceStruct;

public final class ResponseDecoder {

	private ResponseDecoder() {
	}

	public static Object decode(String structName, byte[] data) throws Exception {
		if (data == null) {
			return null;
		}
		JceStruct struct = (JceStruct) Class.forName("FileUpload." + structName).newInstance();
		struct.readFrom(data);
		return struct;
	}
}
