/*
 * Contract for turning a response JceStruct into BusinessData rows, either as a flat list or
 * grouped by string key.
 */
package com.tencent.tin.service;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Map;

public interface BusinessDataDecoder {
    ArrayList<BusinessData> decode(JceStruct jce);
    Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct jce);
}
