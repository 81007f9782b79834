/*
 * Writes one zip archive from a list of files and folders, recursing into folders and streaming
 * each file's bytes into its own entry.
 */
package com.q1.sdk.apm.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Zips the given files and folders into outPath. With keepDirStructure a folder's files keep
     * their paths below it; without, every file lands at the top of the archive. Missing sources
     * are skipped.
     */
    public static void toZip(String[] srcPaths, String outPath, boolean keepDirStructure) throws IOException {
        File outFile = new File(outPath);
        File parent = outFile.getParentFile();
        // Missing parent folders are created first. If that fails, opening the output stream
        // throws the IOException.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outFile))) {
            for (String path : srcPaths) {
                if (path == null) {
                    continue;
                }
                File src = new File(path);
                if (src.exists()) {
                    // Entry names start with the source's own name. A folder crash holding a.txt
                    // and sub/b.txt gives crash/a.txt and crash/sub/b.txt with structure, and
                    // a.txt and b.txt without it.
                    compress(src, zos, src.getName(), keepDirStructure);
                }
            }
        }
    }

    private static void compress(File src, ZipOutputStream zos, String name, boolean keepDirStructure) throws IOException {
        if (src.isDirectory()) {
            File[] children = src.listFiles();
            // listFiles gives null for an unreadable folder. Such folders and empty ones become a
            // lone "name/" entry, but only when structure is kept.
            if (children == null || children.length == 0) {
                if (keepDirStructure) {
                    zos.putNextEntry(new ZipEntry(name + "/"));
                    zos.closeEntry();
                }
                return;
            }
            for (File child : children) {
                // Without structure, two files of the same name make putNextEntry throw a
                // ZipException for the duplicate entry, which ends the whole call.
                compress(child, zos, keepDirStructure ? name + "/" + child.getName() : child.getName(), keepDirStructure);
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(src)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
        }
        zos.closeEntry();
    }
}
