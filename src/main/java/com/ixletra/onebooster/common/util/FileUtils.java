/*
 * Reads text files, turns sizes into a number and a unit label, and copies an app asset to a file
 * path. Both text readers go through readLines. copyAsset calls createFile to replace the target,
 * then copyStream fills it. Failures are printed and become empty results or false; they are never
 * thrown.
 */
package com.ixletra.onebooster.common.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    public static String readFileText(String filename) {
        return readFileText(new File(filename));
    }

    public static String readFileText(File file) {
        List<String> lines = readLines(file);
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append("\n");
        }
        // Lines are rejoined with \n, and trim drops leading and trailing whitespace from the
        // whole text, so a missing file gives an empty string.
        return sb.toString().trim();
    }

    public static List<String> readLines(String filename) {
        return readLines(new File(filename));
    }

    public static List<String> readLines(File file) {
        List<String> result = new ArrayList<>();
        // A missing, non-regular or unreadable file yields an empty list. An IOException mid-read
        // keeps the lines read so far.
        if (file.exists() && file.isFile() && file.canRead()) {
            try (FileReader fileReader = new FileReader(file); BufferedReader reader = new BufferedReader(fileReader)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    result.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Pairs with formatSize: values below 1024 are labelled KB, and each further factor of 1024
     * moves one unit up. For example, 2048 gives MB here and 2.0 from formatSize. The integer
     * division here crosses the same thresholds as formatSize's exact division.
     */
    public static String getSizeUnit(long size) {
        String unit = "KB";
        if (size == 0) {
            unit = "KB";
        } else {
            if (size < 1024) {
                unit = "KB";
            } else {
                double kb = size / 1024;
                if (kb < 1024) {
                    unit = "MB";
                } else {
                    double mb = kb / 1024;
                    if (mb < 1024) {
                        unit = "GB";
                    } else {
                        unit = "TB";
                    }
                }
            }
        }
        return unit;
    }

    public static String formatSize(long size) {
        String sizeValue = "0";
        if (size == 0) {
            sizeValue = "0";
        } else {
            if (size < 1024) {
                sizeValue = "" + size;
            } else {
                // The double division keeps the fraction and the value is printed unrounded, so
                // 1536 gives 1.5 and 1100 gives 1.07421875.
                double kb = size / 1024.0;
                if (kb < 1024) {
                    sizeValue = "" + kb;
                } else {
                    double mb = kb / 1024;
                    if (mb < 1024) {
                        sizeValue = "" + mb;
                    } else {
                        // At this level even values of 1024 and above stay in this unit, matching
                        // the TB label from getSizeUnit.
                        double gb = mb / 1024;
                        sizeValue = "" + gb;
                    }
                }
            }
        }
        return sizeValue;
    }

    public static boolean createFile(File newFile) {
        // An existing file is deleted first so the caller starts from an empty file; if the delete
        // fails, the method returns false.
        if (newFile.exists()) {
            if (!newFile.delete()) {
                return false;
            }
        }
        File parentFolder = newFile.getParentFile();
        try {
            if (parentFolder.exists()) {
                return newFile.createNewFile();
            } else {
                // mkdirs creates every missing ancestor, and createNewFile runs only if that
                // succeeded.
                return parentFolder.mkdirs() && newFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean copyAsset(Context context, String assetName, String destFileNamePath) {
        boolean success = false;
        File destFile = new File(destFileNamePath);
        if (createFile(destFile)) {
            try {
                InputStream in = context.getAssets().open(assetName);
                OutputStream out = new FileOutputStream(destFile);
                // copyStream closes both streams through its buffered wrappers, so they are not
                // closed here.
                success = copyStream(in, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public static boolean copyStream(InputStream in, OutputStream out) {
        boolean ret = false;
        try (BufferedInputStream fInput = new BufferedInputStream(in)) {
            try (BufferedOutputStream fOutput = new BufferedOutputStream(out)) {
                int size = 0;
                byte[] bytes = new byte[1024];
                // read returns -1 at end of stream and otherwise at least one byte for this
                // non-empty buffer, so the > 0 test ends the loop only at the end.
                while ((size = fInput.read(bytes)) > 0) {
                    fOutput.write(bytes, 0, size);
                }
                fOutput.flush();
                ret = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
