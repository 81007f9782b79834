/*
 * Checks that TaskManager.addTask accepts only complete tasks. It returns false for a restored
 * report with no report type, a type-1 report whose body is not an event, an upload with no info
 * and a null task. It returns true for a type-16 report.
 */
package com.q1.sdk.apm.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.q1.common.init.instance.UtilsInitializer;
import com.q1.sdk.apm.bean.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    /**
     * Builds a report task as if it were restored from storage, replacing the factory's info with
     * the given JSON text.
     */
    private static Task reportTask(String restoredInfo) {
        Task task = TaskFactory.createReportTask();
        task.taskInfo = restoredInfo;
        return task;
    }

    @Test
    public void onlyCompleteTasksAreQueued() {
        new UtilsInitializer().create(RuntimeEnvironment.getApplication());
        TaskManager manager = TaskManager.getInstance();
        // a report restored from storage needs a report type, and an event report an event
        assertFalse(manager.addTask(reportTask("{\"reportBody\":\"{}\"}")));
        assertFalse(manager.addTask(reportTask("{\"reportType\":1,\"reportBody\":\"not an event\"}")));
        assertTrue(manager.addTask(reportTask("{\"reportType\":16,\"reportBody\":\"{}\"}")));
        // an upload needs to know what to upload
        Task upload = TaskFactory.createUploadFileTask(1);
        upload.taskInfo = null;
        assertFalse(manager.addTask(upload));
        assertFalse(manager.addTask(null));
    }
}
