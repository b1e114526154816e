/*
 * Builds a network request whose body is a fresh GetRecommendTagListReq and whose command name is
 * derived from that class's simple name; the full simple name serves as the batch id.
 */
package com.tencent.tin.module.page_editor.data;

import QUALEBEX.GetRecommendTagListReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetRecommendedTagReq extends TinNetworkRequest {

  public static final String simpleClassName = GetRecommendTagListReq.class.getSimpleName();
  /**
   * Cuts at the last "Req". In "GetRecommendTagListReq" it starts at index 19, giving
   * "GetRecommendTagList". RecommendTagManager registers its decoder under this same name.
   */
  public static final String commandName = GetRecommendTagListReq.class.getSimpleName()
          .substring(0, GetRecommendTagListReq.class.getSimpleName().lastIndexOf("Req"));

  public GetRecommendedTagReq() {
    super(commandName, "Photo");
    requestBody = new GetRecommendTagListReq();
    addBatchId(simpleClassName);
  }
}
