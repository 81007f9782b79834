// Stand-in for iGet Flog (not served): a file logger that appends each entry as one text line
// to <dataDir>/<prefix>_<yyyy-MM-dd>.log (the date as the APM log upload reads it back from the
// name), going on to _1, _2 ... when a file reaches its maximum size. The encryption key is kept
// but the stand-in writes plain text.
package com.iget.flog;

import com.iget.datatranshub.DataTransHub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Flog extends DataTransHub {

    private final String mKey;

    private Flog(String cacheDir, String dataDir, String key) {
        super(cacheDir, dataDir);
        mKey = key;
    }

    public static Flog makeFlog(String cacheDir, String dataDir, String key) {
        return new Flog(cacheDir, dataDir, key);
    }

    public synchronized void write(LogInfo info, byte[] data) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        String head = time + " " + info.mLevel + "/" + info.mTag + " [" + info.mPid + ":" + info.mTid
                + (info.mTid == info.mMaintid ? " main" : "") + "]: ";
        mDataDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(currentFile(), true)) {
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File currentFile() {
        String base = mDataFilePrefix + "_" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        File file = new File(mDataDir, base + ".log");
        for (int i = 1; mFileMaxSize > 0 && file.length() >= mFileMaxSize; i++) {
            file = new File(mDataDir, base + "_" + i + ".log");
        }
        return file;
    }
}
