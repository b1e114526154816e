/*
 * Builds the GetTagDetail network request for one tag name and source. It fills the JCE request
 * body with the tag name, the numeric source value and a device identifier.
 */
package com.tencent.tin.module.feedcomponent.label_poly.protocol.req;

import QUALEBEX.EnumTagDetailSource;
import QUALEBEX.GetTagDetailReq;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.IdentifierUtil;
import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetLabelPolyReq extends TinNetworkRequest {

	public GetLabelPolyReq(String title, EnumTagDetailSource tagDetailSource) {
		super("GetTagDetail", "Feed");

		// The batch id joins the command, the source's string form and the title, for example
		// "GetTagDetail_" + source + "_cats" for title "cats".
		this.addBatchId(String.format("%s_%s_%s", "GetTagDetail",
				tagDetailSource, title));

		GetTagDetailReq req = new GetTagDetailReq();
		req.tagName = title;
		req.source = tagDetailSource.value();
		req.identifier = IdentifierUtil.getIdentifier(AppContext
				.getApplication());
		this.requestBody = req;
	}
}
