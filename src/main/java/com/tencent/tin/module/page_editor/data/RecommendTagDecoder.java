/*
 * Decoder for the recommended tag response that parses no fields. It wraps the whole response in a
 * single BusinessData, and decodeToMap returns null.
 */
package com.tencent.tin.module.page_editor.data;

import QUALEBEX.GetRecommendTagListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;

import java.util.ArrayList;
import java.util.Map;

public class RecommendTagDecoder implements BusinessDataDecoder {

  @Override
  public ArrayList<BusinessData> decode(JceStruct rsp) {
    GetRecommendTagListRsp tagList = (GetRecommendTagListRsp) rsp;
    ArrayList<BusinessData> dataList = new ArrayList<BusinessData>();
    BusinessData data = new BusinessData();
    data.payload = rsp;
    // The list always has exactly one element, which RecommendTagManager.cacheRecommendedTags
    // reads back at index 0.
    dataList.add(data);
    return dataList;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct rsp) {
    return null;
  }

}
