/*
 * Holds three text fields, each set through a setter that turns null into an empty string. build()
 * writes them into one fixed XML root element and escapes each value first.
 */
package com.tencent.miniqqmusic.basic.protocol;

/**
 * Body of the session (guid) request: device model and mobile operator, as XML.
 */
public class SessionRequest {
	private String deviceModel = "";
	private String operatorCode = "";
	private String operatorDigit = "";

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel == null ? "" : deviceModel;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode == null ? "" : operatorCode;
	}

	public void setOperatorDigit(String operatorDigit) {
		this.operatorDigit = operatorDigit == null ? "" : operatorDigit;
	}

	public String build() {
		return "<root><devicemodel>" + escape(deviceModel) + "</devicemodel><operator>" + escape(operatorCode)
				+ "</operator><operatordigit>" + escape(operatorDigit) + "</operatordigit></root>";
	}

	private static String escape(String value) {
		// The ampersand is replaced first so that the '&' inside the inserted '&lt;' and '&gt;' is
		// not escaped a second time; quotes are left as they are.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
