/*
 * Accepts a file only when it is non-null and its name ends with ".txt" (case-sensitive);
 * LeakReporter uses it to pick the text log zipped beside the dump.
 */
package com.tencent.tin.report.monitor;

import java.io.File;
import java.io.FileFilter;

final class TxtFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        String fileName = file != null ? file.getName() : null;
        return fileName != null && fileName.endsWith(".txt");
    }

}
