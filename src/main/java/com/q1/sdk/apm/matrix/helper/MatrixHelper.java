/*
 * Builds a Matrix TracePlugin whose ANR and print trace files live in a matrix_trace folder under
 * the app's external Documents directory. The caller supplies the dynamic config and receives the
 * plugin; this method constructs it but does not start it.
 */
package com.q1.sdk.apm.matrix.helper;

import android.app.Application;
import android.os.Environment;

import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.TraceConfig;
import com.tencent.mrs.plugin.IDynamicConfig;

import java.io.File;

public class MatrixHelper {
    public static String ANR_TRACE_FILE_NAME = "anr_trace";
    public static String MATRIX_TRACE_DIR = "matrix_trace";

    public TracePlugin configureTracePlugin(Application app, IDynamicConfig dynamicConfig) {
        File traceFileDir = new File(app.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), MATRIX_TRACE_DIR);

        // A failed mkdirs is only logged. The config is still built, with file paths inside a
        // directory that may not exist.
        if (!traceFileDir.exists()) {
            if (!traceFileDir.mkdirs()) {
                LogUtils.e(ApmTag.Q1_APM_MATRIX, "failed to create traceFileDir: " + traceFileDir.getAbsolutePath());
            }
        }

        File anrTrace = new File(traceFileDir, ANR_TRACE_FILE_NAME);
        File printTrace = new File(traceFileDir, "print_trace");

        // FPS, ANR, signal ANR, startup and idle-handler tracing are on, and evil-method tracing
        // is off. isDebug is fixed to true and isDevEnv to false, whatever the build type.
        TraceConfig traceConfig = new TraceConfig.Builder()
                .dynamicConfig(dynamicConfig)
                .enableFPS(true)
                .enableEvilMethodTrace(false)
                .enableAnrTrace(true)
                .enableStartup(true)
                .enableIdleHandlerTrace(true)
                .enableSignalAnrTrace(true)
                .anrTracePath(anrTrace.getAbsolutePath())
                .printTracePath(printTrace.getAbsolutePath())
                .isDebug(true)
                .isDevEnv(false)
                .build();

        return (new TracePlugin(traceConfig));
    }

}
