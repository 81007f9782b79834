// Replacement for Qiniu netdiag (not served): a TCP "ping" that really connects to the host and
// port it is given, count times, and reports the connect times and the failed attempts.
package com.qiniu.android.netdiag;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class TcpPing {

    private static final int TIMEOUT_MS = 5000;

    public interface Callback {
        void complete(Result result);
    }

    public static final class Result {
        public final String ip;
        public final int maxTime;
        public final int minTime;
        public final int avgTime;
        public final int stddevTime;
        public final int count;
        public final int dropped;

        Result(String ip, int maxTime, int minTime, int avgTime, int stddevTime, int count, int dropped) {
            this.ip = ip;
            this.maxTime = maxTime;
            this.minTime = minTime;
            this.avgTime = avgTime;
            this.stddevTime = stddevTime;
            this.count = count;
            this.dropped = dropped;
        }
    }

    public static void startByHost(final String host, final int count, final Output output, final Callback complete) {
        start(host, 80, count, output, complete);
    }

    public static void startByIp(final String ip, final int port, final int count, final Output output, final Callback complete) {
        start(ip, port, count, output, complete);
    }

    private static void start(final String host, final int port, final int count, final Output output, final Callback complete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                complete.complete(measure(host, port, count, output));
            }
        }, "netdiag-tcpping").start();
    }

    private static Result measure(String host, int port, int count, Output output) {
        String ip;
        try {
            ip = InetAddress.getByName(host).getHostAddress();
        } catch (IOException e) {
            output.write("unknown host " + host);
            return new Result(host, 0, 0, 0, 0, count, count);
        }
        output.write("connect to " + ip + ":" + port);
        long[] times = new long[count];
        int ok = 0;
        for (int i = 0; i < count; i++) {
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(ip, port), TIMEOUT_MS);
                times[ok] = System.currentTimeMillis() - start;
                output.write("connected to " + ip + ":" + port + ", " + times[ok] + "ms");
                ok++;
            } catch (IOException e) {
                output.write("connect failed to " + ip + ":" + port + ", " + e.getMessage());
            }
        }
        if (ok == 0) {
            return new Result(ip, 0, 0, 0, 0, count, count);
        }
        long min = Long.MAX_VALUE, max = 0, sum = 0;
        for (int i = 0; i < ok; i++) {
            min = Math.min(min, times[i]);
            max = Math.max(max, times[i]);
            sum += times[i];
        }
        double avg = (double) sum / ok;
        double variance = 0;
        for (int i = 0; i < ok; i++) {
            variance += (times[i] - avg) * (times[i] - avg);
        }
        int stddev = (int) Math.round(Math.sqrt(variance / ok));
        return new Result(ip, (int) max, (int) min, (int) Math.round(avg), stddev, count, count - ok);
    }
}
