/*
 * Builds report endpoint URLs by joining a host with a fixed command path. It also supplies the
 * app log key used for signing, chosen by the configured debug flag.
 */
package com.q1.common.reporter.utils;

import com.q1.common.reporter.ReportRepository;

public class RouterUtils {

    public enum Cmd {
        LOG_START("AppLog/AddAppStartLog"),
        LOG_LOGIN("AppLog/AddAppLoginLog");

        Cmd(String val) {
            this.path = val;
        }

        private String path;

        public String getPath() {
            return path;
        }
    }

    public static String makeUrl(String host, Cmd cmd) {


        // No separator is inserted, so the host must end with "/": host "h/" with LOG_START gives
        // "h/AppLog/AddAppStartLog".
        return String.format("%s%s", host, cmd.getPath());
    }

    public static String appLogKey() {
        boolean debug = ReportRepository.getInstance().getConfig().isDebug();
        return  debug ? "12345678" : "YOUR_APP_LOG_KEY";
    }


}
