/*
 * Gives ReportData a fixed lookup from report key names to numeric positions. The table is filled
 * once when the class loads and is only read afterwards, through getKeyIndex.
 */
package com.tencent.tin.report.data;

import com.tencent.component.utils.report.ReportData;

import java.util.HashMap;

public class ReportKeys extends ReportData {

    /**
     * Nineteen keys map to the distinct indexes 0 through 18, so no two keys share a position; a
     * new key needs an unused index.
     */
    private static final HashMap<String, Integer> indexMap = new HashMap();

    static {
        indexMap.put("appid", Integer.valueOf(2));
        indexMap.put("version", Integer.valueOf(3));
        indexMap.put("build", Integer.valueOf(4));
        indexMap.put("qua", Integer.valueOf(5));
        indexMap.put("apn", Integer.valueOf(0));
        indexMap.put("uid", Integer.valueOf(9));
        indexMap.put("comm_id", Integer.valueOf(10));
        indexMap.put("result_code", Integer.valueOf(11));
        indexMap.put("time_cost", Integer.valueOf(12));
        indexMap.put("detail", Integer.valueOf(17));
        indexMap.put("timestamp", Integer.valueOf(1));
        indexMap.put("port", Integer.valueOf(16));
        indexMap.put("req_size", Integer.valueOf(13));
        indexMap.put("rsp_size", Integer.valueOf(14));
        indexMap.put("sequence", Integer.valueOf(18));
        indexMap.put("svr_ip", Integer.valueOf(15));
        indexMap.put("dtype", Integer.valueOf(6));
        indexMap.put("odetails", Integer.valueOf(7));
        indexMap.put("test", Integer.valueOf(8));
    }

    /**
     * Returns null for any name not in the table, so callers must check before unboxing.
     */
    public static Integer getKeyIndex(String key) {
        return indexMap.get(key);
    }
}
