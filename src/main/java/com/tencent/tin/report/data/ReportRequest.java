/*
 * Adds no members to ReportData; the monitor reporters fill its title, content and attachments.
 */
package com.tencent.tin.report.data;

import com.tencent.component.utils.report.ReportData;

public class ReportRequest extends ReportData {
}
