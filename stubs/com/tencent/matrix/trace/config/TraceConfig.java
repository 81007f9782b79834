// Stand-in for Tencent Matrix (not served): the trace plugin's settings and their builder.
package com.tencent.matrix.trace.config;

import com.tencent.mrs.plugin.IDynamicConfig;

public class TraceConfig {

    public IDynamicConfig dynamicConfig;
    public boolean fps;
    public boolean evilMethodTrace;
    public boolean anrTrace;
    public boolean startup;
    public boolean idleHandlerTrace;
    public boolean signalAnrTrace;
    public String anrTracePath;
    public String printTracePath;
    public boolean debug;
    public boolean devEnv;

    public static class Builder {
        private final TraceConfig config = new TraceConfig();

        public Builder dynamicConfig(IDynamicConfig dynamicConfig) {
            config.dynamicConfig = dynamicConfig;
            return this;
        }

        public Builder enableFPS(boolean enable) {
            config.fps = enable;
            return this;
        }

        public Builder enableEvilMethodTrace(boolean enable) {
            config.evilMethodTrace = enable;
            return this;
        }

        public Builder enableAnrTrace(boolean enable) {
            config.anrTrace = enable;
            return this;
        }

        public Builder enableStartup(boolean enable) {
            config.startup = enable;
            return this;
        }

        public Builder enableIdleHandlerTrace(boolean enable) {
            config.idleHandlerTrace = enable;
            return this;
        }

        public Builder enableSignalAnrTrace(boolean enable) {
            config.signalAnrTrace = enable;
            return this;
        }

        public Builder anrTracePath(String path) {
            config.anrTracePath = path;
            return this;
        }

        public Builder printTracePath(String path) {
            config.printTracePath = path;
            return this;
        }

        public Builder isDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder isDevEnv(boolean devEnv) {
            config.devEnv = devEnv;
            return this;
        }

        public TraceConfig build() {
            return config;
        }
    }
}
