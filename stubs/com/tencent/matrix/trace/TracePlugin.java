// Stand-in for Tencent Matrix (not served): the trace plugin, holding its settings; it traces nothing.
package com.tencent.matrix.trace;

import com.tencent.matrix.trace.config.TraceConfig;

public class TracePlugin {

    private final TraceConfig traceConfig;

    public TracePlugin(TraceConfig traceConfig) {
        this.traceConfig = traceConfig;
    }
}
