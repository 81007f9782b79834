// Stand-in for ThinkingData's HTTP client (not served): sends each request for real with
// HttpURLConnection on a background thread and reports a 2xx answer as success, anything else
// (or an I/O error, code -1) as failure.
package cn.thinkingdata.core.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TEHttpClient {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final int mTimeoutMillis;

    private TEHttpClient(Builder builder) {
        mTimeoutMillis = builder.timeoutMillis;
    }

    public Call newCall(Request request) {
        return new Call(request);
    }

    public static class Builder {
        private int timeoutMillis = 15000;

        public TEHttpClient build() {
            return new TEHttpClient(this);
        }
    }

    public class Call {
        private final Request mRequest;

        Call(Request request) {
            mRequest = request;
        }

        public void enqueue(final TEHttpCallback callback) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    TDNetResponse response;
                    try {
                        response = execute();
                    } catch (IOException e) {
                        callback.onFailure(-1, e.getMessage());
                        return;
                    }
                    if (response.statusCode >= 200 && response.statusCode < 300) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFailure(response.statusCode, response.responseData);
                    }
                }
            });
        }

        TDNetResponse execute() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(mRequest.url).openConnection();
            try {
                connection.setConnectTimeout(mTimeoutMillis);
                connection.setReadTimeout(mTimeoutMillis);
                connection.setRequestMethod(mRequest.method);
                for (Map.Entry<String, String> header : mRequest.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (mRequest.body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(mRequest.body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                TDNetResponse response = new TDNetResponse();
                response.statusCode = connection.getResponseCode();
                InputStream in = response.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
                response.responseData = in == null ? "" : read(in);
                return response;
            } finally {
                connection.disconnect();
            }
        }

        private String read(InputStream in) throws IOException {
            try (InputStream input = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }
    }
}
