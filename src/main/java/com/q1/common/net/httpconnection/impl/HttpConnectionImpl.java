/*
 * Runs blocking HTTP requests on HttpURLConnection and returns each outcome as a response object
 * instead of throwing. Every public method follows the same path: getConnection opens a connection
 * and sets the verb, content type and stream flags from a HttpConnectionConstants key, and
 * addHeaders then applies the caller's headers. A body is written for POST, PATCH and upload, and
 * getResponse reads the body once the status is known. The get, post and patch variants report
 * failures as code -10 with the exception message as the body, while download and upload store the
 * exception with setError.
 */
package com.q1.common.net.httpconnection.impl;

import com.google.gson.Gson;
import com.q1.common.net.HttpHelper;
import com.q1.common.net.httpconnection.HttpConnectionConstants;
import com.q1.common.net.httpconnection.IHttpClient;
import com.q1.common.net.httpconnection.callback.DownloadListener;
import com.q1.common.net.httpconnection.callback.UploadListener;
import com.q1.common.net.httpconnection.entity.DownloadResponse;
import com.q1.common.net.httpconnection.entity.HttpRequestBuilder;
import com.q1.common.net.httpconnection.entity.HttpResponse;
import com.q1.common.net.httpconnection.entity.UploadResponse;
import com.q1.common.util.FileUtils;
import com.q1.common.util.ObjectUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Each public method blocks the calling thread until the response has been read, bounded per
 * connection by the connect and read timeouts.
 */
public class HttpConnectionImpl implements IHttpClient {

    /**
     * CRLF, the line terminator the multipart body uses after its header lines, after the file
     * bytes and after the closing delimiter.
     */
    private static final String nextLine = "\r\n";
    /**
     * Written as the opening delimiter line of the upload body and, with "--" appended, as the
     * closing delimiter.
     */
    private static final String boundary = "----------------------------android";

    private boolean isPlainHttp(String url) {
        return !url.startsWith("https");
    }

    /**
     * Builds a connection for one method key with fixed connect and read timeouts. The get,
     * download and upload branches return early with only the flags they need: download enables
     * input and upload enables output. The form and JSON post/patch branches fall through to the
     * shared tail, which enables both streams and turns off caching. An unrecognised key sets no
     * verb but still reaches that tail. Nothing is sent here; the request goes out when a caller
     * first opens the output stream or asks for the status.
     */
    private HttpURLConnection getConnection(String url, String method) throws IOException {
        HttpURLConnection connection = null;
        if (isPlainHttp(url)) {
            connection = (HttpURLConnection) new URL(url).openConnection();
        } else {
            connection = (HttpsURLConnection) new URL(url).openConnection();
        }
        // 60 * 1000 = 60,000 ms, so a stalled connect, or a read that gets no data, fails after
        // one minute and lands in the caller's catch.
        connection.setConnectTimeout(60 * 1000);
        connection.setReadTimeout(60 * 1000);
        connection.setRequestProperty("connection", "Keep-Alive");
        connection.setRequestProperty("charset", "UTF-8");
        if ("get".equals(method)) {
            connection.setRequestMethod("GET");
            return connection;
        } else if ("post".equals(method)) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        } else if ("postJson".equals(method)) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
        } else if ("patch".equals(method)) {
            connection.setRequestMethod("PATCH");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        } else if ("patchJson".equals(method)) {
            connection.setRequestMethod("PATCH");
            connection.setRequestProperty("Content-Type", "application/json");
        } else if ("download".equals(method)) {
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setDoInput(true);
            return connection;
        } else if ("upload".equals(method)) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=--------------------------android");
            connection.setDoOutput(true);
            return connection;
        }

        // Body-carrying verbs need doOutput so that getOutputStream may be called; caching is off
        // so no stored response is reused.
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        return connection;
    }

    /**
     * Same branching as the URL-based overload, but the URL and both timeouts come from the
     * builder, with getTimeout used as milliseconds for both connect and read. Its upload branch
     * returns without enabling output, unlike the other overload; the only caller here uses the
     * get key.
     */
    private HttpURLConnection getConnection(HttpRequestBuilder requestBuilder, String method) throws IOException {
        HttpURLConnection connection = null;
        String url = requestBuilder.getUrl();
        if (isPlainHttp(url)) {
            connection = (HttpURLConnection) new URL(url).openConnection();
        } else {
            connection = (HttpsURLConnection) new URL(url).openConnection();
        }
        connection.setConnectTimeout(requestBuilder.getTimeout());
        connection.setReadTimeout(requestBuilder.getTimeout());
        connection.setRequestProperty("connection", "Keep-Alive");
        connection.setRequestProperty("charset", "UTF-8");
        if ("get".equals(method)) {
            connection.setRequestMethod("GET");
            return connection;
        } else if ("post".equals(method)) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        } else if ("postJson".equals(method)) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
        } else if ("patch".equals(method)) {
            connection.setRequestMethod("PATCH");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        } else if ("patchJson".equals(method)) {
            connection.setRequestMethod("PATCH");
            connection.setRequestProperty("Content-Type", "application/json");
        } else if ("download".equals(method)) {
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setDoInput(true);
            return connection;
        } else if ("upload".equals(method)) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=--------------------------android");
            return connection;
        }

        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        return connection;
    }

    @Override
    public HttpResponse get(String urlHttp, Map<String, Object> params, Map<String, Object> headers) {
        HttpResponse mHttpResponse = new HttpResponse();
        String url = HttpHelper.getInstance().getCompleteUrlByMap(urlHttp, params);
        mHttpResponse.setUrl(url);
        mHttpResponse.setParams(params);
        HttpURLConnection connection = null;
        String resp = null;
        try {
            connection = getConnection(url, HttpConnectionConstants.REQUEST_METHOD_GET);
            addHeaders(headers, connection);
            int code = connection.getResponseCode();
            resp = getResponse(connection);
            mHttpResponse.setBody(resp);
            mHttpResponse.setCode(code);
        } catch (final Exception e) {
            mHttpResponse.setBody(e.getMessage());
            mHttpResponse.setCode(-10);
            return mHttpResponse;
        }
        return mHttpResponse;
    }

    @Override
    public HttpResponse get(HttpRequestBuilder requestBuilder) {
        HttpResponse mHttpResponse = new HttpResponse();
        String tmpUrl = HttpHelper.getInstance().getCompleteUrlByMap(requestBuilder.getUrl(), requestBuilder.getParams());
        mHttpResponse.setUrl(tmpUrl.trim());
        mHttpResponse.setParams(requestBuilder.getParams());
        requestBuilder.setUrl(tmpUrl);
        HttpURLConnection connection = null;
        String resp = null;
        try {
            connection = getConnection(requestBuilder, HttpConnectionConstants.REQUEST_METHOD_GET);
            addHeaders(requestBuilder.getHeaders(), connection);
            int code = connection.getResponseCode();
            resp = getResponse(connection);
            mHttpResponse.setBody(resp);
            mHttpResponse.setCode(code);
        } catch (final Exception e) {
            mHttpResponse.setBody(e.getMessage());
            mHttpResponse.setCode(-10);
            return mHttpResponse;
        }
        return mHttpResponse;
    }

    /**
     * Runs after getConnection, so a caller header with the same name, such as Content-Type,
     * replaces the default set there. Keys are cast to String and values turned to text by
     * concatenation: {"X-Count": 3} sends "3", and a null value sends "null". A null or empty map,
     * or a null connection, leaves the request unchanged.
     */
    private void addHeaders(Map<String, Object> headers, HttpURLConnection httpURLConnection) {
        if (headers == null || httpURLConnection == null || headers.size() == 0)
            return;

        Iterator it = headers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            httpURLConnection.setRequestProperty((String) entry.getKey(), entry.getValue() + "");
        }
    }

    /**
     * Chooses the stream by status class using integer division: 204 / 100 = 2 reads the input
     * stream, while 404 / 100 = 4 reads the error stream. Lines are joined without separators
     * because readLine drops terminators, so the body "a\nb" becomes "ab". Bytes are decoded with
     * the platform default charset.
     */
    private String getResponse(HttpURLConnection urlConnection) throws IOException {
        String body;
        BufferedReader reader = null;
        // Any status outside 2xx is read from the error stream, which may be absent.
        if (urlConnection.getResponseCode() / 100 == 2) {
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        } else if (urlConnection.getErrorStream() != null) {
            reader = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
        } else {
            // An error status with no error stream gives an empty body rather than null.
            return "";
        }

        StringBuilder response = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            response.append(line);
        }

        body = response.toString();
        return body;
    }


    @Override
    public HttpResponse post(String urlHttp, Map<String, Object> params, Map<String, Object> headers) {
        HttpResponse mHttpResponse = new HttpResponse();
        mHttpResponse.setUrl(urlHttp);
        mHttpResponse.setParams(params);
        String resp = null;
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            connection = getConnection(urlHttp, HttpConnectionConstants.REQUEST_METHOD_POST);
            addHeaders(headers, connection);
            out = connection.getOutputStream();
            out.write(HttpHelper.getInstance().wrapperParams(params).getBytes());

            int code = connection.getResponseCode();
            resp = getResponse(connection);
            mHttpResponse.setBody(resp);
            mHttpResponse.setCode(code);
        } catch (final Exception e) {
            mHttpResponse.setBody(e.getMessage());
            mHttpResponse.setCode(-10);
            return mHttpResponse;
        } finally {
            ObjectUtils.closeQuietly(out);
        }
        return mHttpResponse;
    }

    @Override
    public HttpResponse postJson(String urlHttp, final Map<String, Object> params, final Map<String, Object> headers) {
        HttpResponse mHttpResponse = new HttpResponse();
        mHttpResponse.setUrl(urlHttp);
        mHttpResponse.setParams(params);
        String resp = null;
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            connection = getConnection(urlHttp, HttpConnectionConstants.REQUEST_METHOD_POST_JSON);
            addHeaders(headers, connection);
            out = connection.getOutputStream();
            out.write(new Gson().toJson(params).getBytes());

            int code = connection.getResponseCode();
            resp = getResponse(connection);
            mHttpResponse.setBody(resp);
            mHttpResponse.setCode(code);
        } catch (final Exception e) {
            mHttpResponse.setBody(e.getMessage());
            mHttpResponse.setCode(-10);
            return mHttpResponse;
        } finally {
            ObjectUtils.closeQuietly(out);
        }
        return mHttpResponse;
    }


    @Override
    public HttpResponse patch(String urlHttp, Map<String, Object> params, Map<String, Object> headers) {
        HttpResponse mHttpResponse = new HttpResponse();
        mHttpResponse.setUrl(urlHttp);
        mHttpResponse.setParams(params);
        String resp = null;
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            connection = getConnection(urlHttp, HttpConnectionConstants.REQUEST_METHOD_PATCH);
            addHeaders(headers, connection);
            out = connection.getOutputStream();
            out.write(HttpHelper.getInstance().wrapperParams(params).getBytes());

            int code = connection.getResponseCode();
            resp = getResponse(connection);
            mHttpResponse.setBody(resp);
            mHttpResponse.setCode(code);
        } catch (final Exception e) {
            mHttpResponse.setBody(e.getMessage());
            mHttpResponse.setCode(-10);
            return mHttpResponse;
        } finally {
            ObjectUtils.closeQuietly(out);
        }
        return mHttpResponse;
    }

    @Override
    public HttpResponse patchJson(final String urlHttp, final Map<String, Object> params, final Map<String, Object> headers) {
        HttpResponse mHttpResponse = new HttpResponse();
        mHttpResponse.setUrl(urlHttp);
        mHttpResponse.setParams(params);
        String resp = null;
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            connection = getConnection(urlHttp, HttpConnectionConstants.REQUEST_METHOD_PATCH_JSON);
            addHeaders(headers, connection);
            out = connection.getOutputStream();
            out.write(new Gson().toJson(params).getBytes());

            int code = connection.getResponseCode();
            resp = getResponse(connection);
            mHttpResponse.setBody(resp);
            mHttpResponse.setCode(code);
        } catch (final Exception e) {
            mHttpResponse.setBody(e.getMessage());
            mHttpResponse.setCode(-10);
            return mHttpResponse;
        } finally {
            ObjectUtils.closeQuietly(out);
        }
        return mHttpResponse;
    }


    @Override
    public DownloadResponse download(String urlHttp, Map<String, Object> header, String saveDir, DownloadListener downloadListener) {
        DownloadResponse mDownloadResponse = new DownloadResponse();
        mDownloadResponse.setUrl(urlHttp);
        mDownloadResponse.setDownloadListener(downloadListener);

        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            connection = getConnection(urlHttp, HttpConnectionConstants.REQUEST_METHOD_DOWNLOAD);
            addHeaders(header, connection);
            int code = connection.getResponseCode();
            mDownloadResponse.setCode(code);
            /**
             * 文件已存在
             */
            File fileTmp = null;
            // The file FileUtils returns for saveDir is deleted and then requested again before
            // any bytes are written.
            fileTmp = FileUtils.createFileIfNotExists(saveDir);
            fileTmp.delete();
            File file = FileUtils.createFileIfNotExists(saveDir);
            // 1024 * 1024 * 10 = 10,485,760 bytes allocated on each call; each read fills at most
            // this much before it is written to the file.
            byte[] buffer = new byte[1024 * 1024 * 10];
            // 10M
            long hasReadSize = 0;
            try {
                input = connection.getInputStream();
                long length = connection.getContentLength();
                output = new FileOutputStream(file);
                int realRead = -1;
                while ((realRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, realRead);
                    hasReadSize += realRead;
                    // Percent of getContentLength read so far, computed in float and truncated:
                    // 5,242,880 of 10,485,760 bytes gives 50. An exception from the listener ends
                    // the transfer through the inner catch.
                    downloadListener.onProgressUpdate((int) (1.0f * hasReadSize / length * 100));
                }
                output.flush();
            } catch (Exception e) {
                mDownloadResponse.setError(e);
            } finally {
                // Both streams are closed quietly whether the transfer finished or failed.
                ObjectUtils.closeQuietly(input);
                ObjectUtils.closeQuietly(output);
            }
        } catch (IOException e) {
            mDownloadResponse.setError(e);
        }
        return mDownloadResponse;
    }


    @Override
    public UploadResponse upload(String url, final String fileUrl, final Map<String, Object> params,
                                 Map<String, Object> header, UploadListener uploadListener) {
        File uploadFile = new File(fileUrl);
        UploadResponse mUploadResponse = new UploadResponse();
        String urlHttp = HttpHelper.getInstance().getCompleteUrlByMap(url, params);
        mUploadResponse.setUrl(urlHttp);
        mUploadResponse.setParams(params);
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            connection = getConnection(urlHttp, HttpConnectionConstants.REQUEST_METHOD_UPLOAD);
            addHeaders(header, connection);
            out = connection.getOutputStream();
            StringBuilder bufferOut = new StringBuilder();
            bufferOut.append(boundary).append(nextLine);
            bufferOut.append("Content-Disposition: form-data;name=\"formFile\";filename=\"" + uploadFile.getName() + "\"" + nextLine);
            bufferOut.append(nextLine);
            out.write(bufferOut.toString().getBytes());

            DataInputStream fileInput = new DataInputStream(new FileInputStream(uploadFile));
            int bytes = 0;
            byte[] bufferInput = new byte[2048];
            int length = 0;
            while ((length = fileInput.read(bufferInput)) != -1) {
                out.write(bufferInput, 0, length);
                bytes += length;
                // Fraction of the file sent, rounded half-up to two decimals and then scaled:
                // 1,024 of 3,000 bytes gives 0.3413, rounded to 0.34 and reported as 34. An empty
                // file never enters the loop, so the listener is never called for it; otherwise
                // the listener must be non-null.
                BigDecimal bigDecimal = new BigDecimal(bytes / (uploadFile.length() * 1.0d));
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                uploadListener.onProgressUpload((int) (bigDecimal.doubleValue() * 100));
            }
            // CRLF ends the file data before the closing delimiter line.
            out.write(nextLine.getBytes());

            byte[] endData = (boundary + "--" + nextLine).getBytes();
            out.write(endData);
            out.flush();
            fileInput.close();

            mUploadResponse.setBody(getResponse(connection));
            mUploadResponse.setCode(connection.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
            mUploadResponse.setError(e);
        } finally {
            ObjectUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return mUploadResponse;
    }

}
