// Stand-in for Qiniu netdiag's route tracer (not served): tracing a route needs raw ICMP, which an
// app cannot send, so it completes at once with an empty route.
package com.qiniu.android.netdiag;

public final class TraceRoute {

    public interface Callback {
        void complete(Result result);
    }

    public static final class Result {
        private final String content;

        Result(String content) {
            this.content = content;
        }

        public String content() {
            return content;
        }
    }

    public static void startByIp(String ip, Output output, Callback complete) {
        output.write("traceroute to " + ip + ": not available");
        // Calls back before returning; Qiniu's tracer reports later, from its own thread.
        complete.complete(new Result(""));
    }
}
