/*
 * Adds no members to ReportData; only its type differs.
 */
package com.tencent.tin.report.data;

import com.tencent.component.utils.report.ReportData;

public class ReportJob extends ReportData {
}
