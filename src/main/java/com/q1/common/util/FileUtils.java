package com.q1.common.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * <pre>
 *     desc   : 封装的文件操作相关类。
 * </pre>
 */
public class FileUtils {

    static File getFileByPath(final String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    public static File createFileIfNotExists(final File file) {
        File retFile = file;
        // A file with no parent path gives a null parent and makes mkdirs throw; a null file
        // throws here as well.
        final File parentFile = file.getParentFile();
        if (!isFileExists(parentFile)) {
            parentFile.mkdirs();
        }
        if (!isFileExists(file)) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // Null is returned only when createNewFile throws; a false return, for example
                // when the file already exists, keeps the original file.
                e.printStackTrace();
                retFile = null;
            }
        }
        return retFile;
    }

    public static File createFileIfNotExists(final String filePath) {
        return createFileIfNotExists(getFileByPath(filePath));
    }

    /**
     * An empty path makes getFileByPath return null, and the next call then throws.
     */
    public static File createDirIfNotExists(final String filePath) {
        File retFile = getFileByPath(filePath);
        final File parentFile = retFile.getParentFile();
        if (parentFile != null && !isFileExists(parentFile)) {
            parentFile.mkdirs();
        }
        if (!isFileExists(retFile)) {
            try {
                retFile.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                retFile = null;
            }
        }
        return retFile;
    }

    private static boolean isFileExists(final File file) {
        return file != null && file.exists();
    }

    public static boolean rename(final String filePath, final String newName) {
        return rename(getFileByPath(filePath), newName);
    }

    public static boolean rename(final File file, final String newName) {
        // file doesn't exist then return false
        if (!isFileExists(file)) return false;
        // newName is empty then return false
        if (TextUtils.isEmpty(newName)) return false;
        // newName is the current name then nothing to do
        if (newName.equals(file.getName())) return true;
        // The new name goes in the same parent directory, so it must not contain a separator to
        // stay there.
        File newFile = new File(file.getParent() + File.separator + newName);
        // only rename if the target doesn't exist yet
        return !newFile.exists()
                && file.renameTo(newFile);
    }

    public static boolean copy(final String srcFilePath, final String destFilePath) {
        File srcFile = getFileByPath(srcFilePath);
        File destFile = getFileByPath(destFilePath);
        // srcFile doesn't exist then return false
        if (!isFileExists(srcFile)) return false;
        // destFile exists then return false
        if (isFileExists(destFile)) return false;
        return copy(srcFile, destFile);
    }

    /**
     * Both overloads refuse an existing destination, so a copy never merges into or replaces
     * existing data.
     */
    public static boolean copy(final File srcFile, final File destFile) {
        // srcFile doesn't exist then return false
        if (!isFileExists(srcFile)) return false;
        // destFile exists then return false
        if (isFileExists(destFile)) return false;
        if (srcFile.isDirectory()) {
            return copyDir(srcFile, destFile);
        }
        return copyFile(srcFile, destFile);
    }

    /**
     * Copy the file.
     *
     * @param srcFile  The source file.
     * @param destFile The destination file.
     * @return {@code true}: success<br>{@code false}: fail
     */
    private static boolean copyFile(final File srcFile, final File destFile) {
        try {
            return FileIOUtils.writeIS(destFile, new FileInputStream(srcFile));
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * Copy the directory.
     *
     * @param srcDir  The source directory.
     * @param destDir The destination directory.
     * @return {@code true}: success<br>{@code false}: fail
     */
    private static boolean copyDir(final File srcDir, final File destDir) {
        // listFiles returns null on an I/O error, which makes the loop throw.
        File[] files = srcDir.listFiles();
        destDir.mkdirs();
        String destPath = destDir.getAbsolutePath() + File.separator;
        for (File file : files) {
            File destFile = new File(destPath + file.getName());
            if (file.isFile()) {
                // Stops at the first failure, so a partial copy can remain in the destination.
                if (!copyFile(file, destFile)) return false;
            } else if (file.isDirectory()) {
                if (!copyDir(file, destFile)) return false;
            }
        }
        return true;
    }

    public static boolean deleteDir(final File file) {
        // dir doesn't exist then return true
        if (!isFileExists(file)) return true;
        // dir isn't a directory then return false
        if (!file.isDirectory()) return false;
        File[] files = file.listFiles();
        // A null listing is treated the same as an empty directory.
        if (files == null || files.length == 0) return file.delete();
        for (File aFile : files) {
            if (aFile.isFile()) {
                if (!aFile.delete()) return false;
            } else if (aFile.isDirectory()) {
                if (!deleteDir(aFile)) return false;
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(final File file) {
        // True when the file is already absent; a directory is never deleted here.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

}
