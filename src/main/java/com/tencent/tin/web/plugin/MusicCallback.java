/*
 * Reports music player state changes back to a web page. Each state string is wrapped as a JSON
 * object with one "state" key, stored as the plugin's result data, and then sent to the saved JS
 * callback id.
 */
package com.tencent.tin.web.plugin;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.web.WebCallback;

class  MusicCallback extends WebCallback
{
	final WebUIApiPlugin2 plugin;
	final String callbackId;

	MusicCallback(WebUIApiPlugin2 plugin, String callbackId)
	{
		this.plugin = plugin;
		this.callbackId = callbackId;
	}

	@Override
	public void onCallbackResult(String state)
	{
		try {
			JSONObject result = new JSONObject();
			result.put("state", state);
			this.plugin.setResultData(result);
			this.plugin.callJs(this.callbackId);
		} catch (JSONException e) {
			Logger.d(this.plugin.TAG, e.toString());
		}
	}
}
