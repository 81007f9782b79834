/*
 * Checks that the logger sends lines to its file by level. Q1ContextWrapper.init gives it a
 * context. A debug line and an error line tagged Q1_INIT then go through one queue. The test polls
 * the data files under the log folder until the error appears, then asserts that the tag was
 * written and the debug line was not.
 */
package com.q1.common.logsys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.FileIOUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class Q1LoggerTest {

    /** Everything written under the log folder's data files so far. */
    private static String dataText(File dataDir) {
        StringBuilder sb = new StringBuilder();
        // listFiles answers null when the folder does not exist yet, before the first write, so
        // that case reads as no text rather than failing.
        File[] files = dataDir.listFiles();
        if (files != null) {
            for (File file : files) {
                sb.append(FileIOUtils.readString(file.getPath()));
            }
        }
        return sb.toString();
    }

    @Test
    public void errorsGoToTheLogFileAndDebugLinesStayInLogcat() throws Exception {
        Q1ContextWrapper.init(RuntimeEnvironment.getApplication());
        String dir = Q1Logger.logDirPath();
        assertNotNull(dir);
        File dataDir = new File(dir, "log" + File.separator + "data");
        // The random nonce makes every line unique, so text left in the folder by an earlier run
        // can neither satisfy nor break the asserts.
        String nonce = UUID.randomUUID().toString();

        // the same queue handles both, in order: once the error is in the file the debug line
        // has been through the chain too
        Q1Logger.d("debug " + nonce, Q1Tag.Q1_INIT);
        Q1Logger.e("error " + nonce, Q1Tag.Q1_INIT);
        // The test only passes if logging an empty message does not throw on the calling thread.
        Q1Logger.e("", Q1Tag.Q1_INIT);

        String text = "";
        // Polls every 10 ms for at most 500 rounds, about 5 s, because the write happens off this
        // thread. The assert after the loop fails with the file text as its message if the error
        // never showed up.
        for (int i = 0; i < 500 && !text.contains("error " + nonce); i++) {
            Thread.sleep(10);
            text = dataText(dataDir);
        }
        assertTrue(text, text.contains("error " + nonce));
        assertTrue("the line names its tags", text.contains("Q1_INIT"));
        assertFalse("below the file's level", text.contains("debug " + nonce));
    }
}
