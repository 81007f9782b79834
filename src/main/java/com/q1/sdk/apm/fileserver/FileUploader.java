/*
 * Builds a signed upload URL from app identifiers, the file name and a synced timestamp, then
 * posts the raw file bytes asynchronously with the shared OkHttp client. The JSON reply is parsed
 * to decide whether the caller's UploadCallback hears success or failure.
 */
package com.q1.sdk.apm.fileserver;

import com.q1.common.lib.okhttp3.Call;
import com.q1.common.lib.okhttp3.Callback;
import com.q1.common.lib.okhttp3.MediaType;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.RequestBody;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.network.HttpHelper;
import com.q1.sdk.apm.network.Router;
import com.q1.sdk.apm.report.Properties;
import com.q1.sdk.apm.utils.StringUtil;
import com.q1.sdk.apm.utils.TimeSync;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads one file (a log or crash archive) to the SDK's file server, beside the APM routes, and
 * answers with the URL the server keeps it under. The callback runs on the HTTP thread.
 */
public class FileUploader {

    private static final String PATH = "apm/file";

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailed(int errorCode, String errorMsg);
    }

    public void uploadFile(String filePath, final UploadCallback callback) {
        File file = new File(filePath);
        // A missing path or a directory fails at once on the calling thread, unlike the network
        // outcomes, which arrive later.
        if (!file.isFile()) {
            callback.onFailed(-1, "file not found: " + filePath);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // AppId goes through String.valueOf, so a missing value becomes the text "null"; Pid is
        // passed on as it is.
        params.put("AppId", String.valueOf(Properties.getParam("appid")));
        params.put("Pid", Properties.getParam("pid"));
        params.put("fileName", file.getName());
        params.put("timestamp", TimeSync.currentTimeMillis());
        // Parameters added to the map after this call are not seen by the signing step.
        HttpHelper.putSignParams(params, null);
        // The parameters travel in the query string because the body carries the file bytes; a
        // HashMap gives them no fixed order.
        String url = Router.getHost(Router.Cmd.AddUploadRecord) + PATH + "?" + StringUtil.convertMap2String(params);
        LogUtils.d(ApmTag.Q1_APM_UPLOAD, "FileUploader, uploadFile() " + filePath + " -> " + url);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // enqueue returns at once, and both callbacks then run on OkHttp's worker thread.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                String body = response.body() != null ? response.body().string() : "";
                try {
                    JSONObject json = new JSONObject(body);
                    String fileUrl = json.optString("result");
                    // Success needs code 1 and a non-empty result, so {"code":1,"result":""} still
                    // reports failure.
                    if (json.optInt("code") == 1 && !fileUrl.isEmpty()) {
                        callback.onSuccess(fileUrl);
                        return;
                    }
                    // Without a code field the HTTP status becomes the error code: a 500 with {}
                    // reports 500 and an empty message.
                    callback.onFailed(json.optInt("code", response.code()), json.optString("message"));
                } catch (JSONException e) {
                    // A body that is not JSON, such as an HTML error page, is passed on whole as
                    // the message, together with the HTTP status.
                    callback.onFailed(response.code(), body);
                }
            }
        });
    }
}
