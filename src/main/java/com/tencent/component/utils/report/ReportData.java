/*
 * The params bundle is final but mutable; callers fill it directly.
 */
package com.tencent.component.utils.report;

import android.os.Bundle;

/**
 * A report: its values by name.
 */
public class ReportData
{
  public final Bundle params = new Bundle();
}
