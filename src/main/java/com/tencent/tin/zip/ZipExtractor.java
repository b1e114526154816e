/*
 * Extracts a zip stream into a directory by joining targetDir and each entry name as plain
 * strings, so targetDir must end with a separator. Entries whose path has a ".." segment are
 * skipped, directory entries are created, and file entries are copied in 1 KB chunks. Returns true
 * after the last entry and false for null input or any IOException.
 */
package com.tencent.tin.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public static boolean unzip(InputStream inputStream, String targetDir) {
        if (inputStream != null) {
            try {
                ZipInputStream zis = new ZipInputStream(new BufferedInputStream(inputStream));
                FileOutputStream fos;
                byte[] buffer = new byte[1024];
                while (true) {
                    ZipEntry zipEntry = zis.getNextEntry();
                    if (zipEntry == null) {
                        break;
                    }
                    String fileName = zipEntry.getName();
                    // skip entries that would be written outside the target directory
                    if (!isSafeEntryName(fileName)) {
                        continue;
                    }
                    if (zipEntry.isDirectory()) {
                        // mkdirs also creates any missing parents of the directory entry.
                        new File(targetDir + fileName).mkdirs();
                    } else {
                        // The file's parent directory must already exist, for example from an
                        // earlier directory entry; otherwise this throws and the whole call
                        // returns false.
                        fos = new FileOutputStream(targetDir + fileName);

                        while (true) {
                            int size = zis.read(buffer);

                            if (size == -1) {
                                break;
                            }

                            fos.write(buffer, 0, size);
                        }

                        fos.close();
                        zis.closeEntry();
                    }

                }
                zis.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    private static boolean isSafeEntryName(String name) {
        // Splits on both / and \, e.g. "a/../b" yields a ".." part and is rejected, while "a..b"
        // is a single part and is accepted.
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return false;
            }
        }
        return true;
    }
}
