/*
 * Fetches log-retrieval tasks from the server, gathers the matching local log files for each task
 * period, zips them and uploads the archive, then reports the outcome back to the server.
 * queryLogUploadTasks drives the flow. Each period is turned into file paths through
 * UploadTaskUtils.queryTargetLogFiles plus an optional file named by the server, then compressed
 * by doZipFile and passed to uploadFile, whose success callback calls reportUploadResult. Periods
 * that cannot be met are reported through updateTaskStatus instead. uploadLogFile reuses the zip
 * and upload steps for a window from yesterday to now and hands the result to the caller's
 * callback.
 */
package com.q1.sdk.apm.fileserver;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.lib.okhttp3.Call;
import com.q1.common.lib.okhttp3.Callback;
import com.q1.common.lib.okhttp3.MediaType;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.RequestBody;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.net.callback.BaseResponseCallback;
import com.q1.common.util.FileUtils;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.HttpUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.apm.bean.Message;
import com.q1.sdk.apm.bean.QueryLogUploadTaskRsp;
import com.q1.sdk.apm.constants.UploadSourceTypeEnum;
import com.q1.sdk.apm.core.UploadCallback;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.message.MsgPublisher;
import com.q1.sdk.apm.network.HttpHelper;
import com.q1.sdk.apm.network.Router;
import com.q1.sdk.apm.report.BcReporterHelper;
import com.q1.sdk.apm.report.Properties;
import com.q1.sdk.apm.utils.StringUtil;
import com.q1.sdk.apm.utils.TimeSync;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.apm.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no fields; every request reads its common parameters from Properties at call time, so any
 * instance behaves the same.
 */
public class UploadFileAPI {
    public UploadFileAPI() {
    }

    /**
     * 查询当前上传任务，并执行
     */
    public void queryLogUploadTasks() {
        String url = Router.makeUrl(Router.Cmd.QueryLogUploadTask);
        String appid = String.valueOf(Properties.getParam("appid"));
        long timestamp = TimeSync.currentTimeMillis();
        // pid is cast straight to int, so the stored value must be an Integer or this throws
        // ClassCastException.
        int pid = (int) Properties.getParam("pid");
        String uuid = Properties.getParam("uuid").toString();
        String userId = Properties.getParam("userId").toString();//登录前可能为空
        String roleId = Properties.getParam("roleId").toString();//登录前可能为空
        Map<String, Object> params = new HashMap<>();
        params.put("AppId", appid);
        params.put("Pid", pid);
        params.put("ClientType", 2);
        // Uuid, roleId and userId are added only when non-empty, so a query made before login
        // omits them rather than sending empty values.
        if (!TextUtils.isEmpty(uuid)) {
            params.put("Uuid", uuid);
        }
        params.put("EncryptFlag", 4);
        if (!TextUtils.isEmpty(roleId)) {
            params.put("roleId", roleId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("version", "v2");
        params.put("timestamp", timestamp);

        // Signing runs after every query field is set because it works on the finished map; a GET
        // has no JSON body, hence null.
        HttpHelper.putSignParams(params, null);
        LogUtils.i(ApmTag.Q1_APM_UPLOAD, "开始查询日志回捞任务， " + url + ", uuid: " + uuid);
        HttpUtils.get(url, params, new BaseResponseCallback<QueryLogUploadTaskRsp>() {

            @Override
            public void onSuccess(QueryLogUploadTaskRsp queryLogUploadTaskBean) {
                // A null response or an empty result list ends handling with no status update and
                // no upload.
                if (queryLogUploadTaskBean != null) {
                    LogUtils.i(ApmTag.Q1_APM_UPLOAD, "onSuccess: " + queryLogUploadTaskBean.toString());
                    if (queryLogUploadTaskBean.result != null && queryLogUploadTaskBean.result.size() > 0) {
                        BcReporterHelper.queryUploadFileTaskSuc(queryLogUploadTaskBean.toString());
                        // Created once for the whole response, so paths found for earlier periods
                        // stay in the set and are zipped again with each later period; the set
                        // also drops duplicate paths.
                        Set<String> files = new ArraySet<>();
                        int sizes = queryLogUploadTaskBean.result.size();

                        for (int j = 0; j < queryLogUploadTaskBean.result.size(); j++) {
                            QueryLogUploadTaskRsp.Period period = queryLogUploadTaskBean.result.get(j);
                            //查找目标上传文件
                            List<String> targetFiles = UploadTaskUtils.queryTargetLogFiles(period.startTime, period.endTime);
                            //任务执行结果及备注
                            boolean eventResult = true;
                            StringBuilder eventParams = new StringBuilder();
                            // An empty search marks the period failed but still goes on to check
                            // downloadUrl, so both remarks can end up in the same status message.
                            if (targetFiles.size() <= 0) {
                                eventResult = false;
                                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "查找到的目标文件个数为0");
                                MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "查找到的目标文件个数为0"));
                                eventParams.append("未查找到符合日期范围内的日志文件; ");
                            }
                            LogUtils.d(ApmTag.Q1_APM_UPLOAD, "查找到的目标文件个数:" + targetFiles.size());
                            MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "查找到的目标文件个数:" + targetFiles.size()));
                            for (String s : targetFiles) {
                                files.add(s);
                            }
                            //服务端指定某个文件，如果文件不存在，则返回失败
                            if (TextUtils.isEmpty(period.downloadUrl)) {
                            } else if (addCustomFilePath(files, period.downloadUrl)) {
                            } else {
                                // Reached when downloadUrl is set but addCustomFilePath rejects
                                // it, either because the resolved path leaves the app's external
                                // files directory or because the file does not exist.
                                eventParams.append("未查找到指定的需要上传的文件：");
                                eventParams.append(period.downloadUrl);
                                eventResult = false;
                            }
                            long taskId = period.rid;//平台上的任务ID
                            // A failed period reports status 0 with the collected remarks and
                            // is skipped, so later periods in this response are still handled.
                            if (!eventResult) {
                                updateTaskStatus(0, eventParams.toString(), taskId);
                                continue;
                            }
                            //压缩需要上传的文件
                            String outDir = doZipFile(files);
                            // An empty path means there was nothing to zip or zipping failed; the
                            // task status is not updated in this case.
                            if (TextUtils.isEmpty(outDir)) {
                                LogUtils.e(ApmTag.Q1_APM_UPLOAD, "doZipFile outDir isEmpty");
                                // Returning here also abandons every remaining period in this
                                // response, unlike the continue used for failed periods.
                                return;
                            }
                            //压缩完成，开始上传
                            uploadFile(5, taskId, outDir, null);
                        }
                    }
                }
            }

            // Resolves downloadUrl against the app's external files directory, e.g. "logs/a.txt"
            // becomes base + "/logs/a.txt". It adds the path only if it stays inside that
            // directory and exists. The raw, non-canonical path string is what goes into the set.
            private boolean addCustomFilePath(Set<String> files, String downloadUrl) {
                File baseDir = Q1ContextWrapper.getContext().getExternalFilesDir("");
                String path = baseDir.getAbsolutePath() + "/" + downloadUrl;
                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "addCustomFilePath(), filePath:" + path);
                File targetFile = new File(path);
                if (!isInsideDir(baseDir, targetFile)) {
                    return false;
                }
                if (targetFile.exists()) {
                    files.add(path);
                    return true;
                } else {
                    return false;
                }
            }

            // Compares canonical paths, so ".." segments and symbolic links are resolved before
            // the prefix test. The base gets a trailing separator so that a sibling such as
            // /x/files2/a is not counted as inside /x/files. The base directory itself does not
            // match, since its canonical path lacks that separator. An IOException while resolving
            // counts as outside.
            private boolean isInsideDir(File baseDir, File target) {
                try {
                    String basePath = baseDir.getCanonicalPath();
                    String targetPath = target.getCanonicalPath();
                    return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
                } catch (IOException e) {
                    return false;
                }
            }


            @Override
            public void onFailure(int errorNo, Throwable e) {
                // A failed query is only logged and published as a message; nothing here retries
                // it.
                LogUtils.e(ApmTag.Q1_APM_UPLOAD, "onFailure: " + e.getMessage());
                MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "查询任务失败, " + e.getMessage()));
            }
        });
    }

    /**
     * 执行压缩
     *
     * @param files
     * @return 返回压缩输出路径
     */
    private String doZipFile(Set<String> files) {
        // Null or empty input returns "", which both callers treat as nothing to upload.
        if (files == null || files.size() == 0) {
            LogUtils.d(ApmTag.Q1_APM_UPLOAD, "doZipFile files为空");
            return "";
        }
        // The archive is named log_ plus the synced clock in milliseconds and is written into the
        // same log/data folder that queryTargetLogFiles scans. An archive left behind after a
        // failed upload therefore sits among the files that later searches list.
        String outDir = LogUtils.getDirPath() + "/log/data/log_" + TimeSync.currentTimeMillis() + ".zip";//文件压缩后输出的路径
        // Copies the set into an array in iteration order, the form ZipUtils.toZip takes.
        String[] paths = new String[files.size()];
        Iterator<String> iterator = files.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            paths[i] = iterator.next().toString();
            i++;
        }
        try {
            ZipUtils.toZip(paths, outDir, true);//文件压缩
            LogUtils.d(ApmTag.Q1_APM_UPLOAD, "已压缩文件 file: " + outDir);
            MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "已压缩文件 file: " + outDir));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return outDir;
    }

    /**
     * 实际的上传
     *
     * @param sourceType
     * @param taskId
     * @param outDir
     */
    private void uploadFile(int sourceType, long taskId, String outDir, UploadCallback uploadCallback) {
        // The zip is deleted only after a successful upload, and the failure path leaves it on
        // disk. Success also records the remote url on the server through reportUploadResult
        // before notifying the optional caller callback, which is null for server-driven tasks.
        FileUploader fileUploader = new FileUploader();
        fileUploader.uploadFile(outDir, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // Deleted before reporting; outDir is used afterwards only as text in messages and
                // the report helper.
                FileUtils.deleteFile(new File(outDir));
                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "文件上传成功 file: " + url);
                MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "文件上传成功 file: " + outDir));
                reportUploadResult(sourceType, url, taskId);
                BcReporterHelper.fileUploadSuc("log", outDir, url);
                if (uploadCallback != null) {
                    uploadCallback.uploadResult(true, url);
                }
            }

            @Override
            public void onFailed(int errorNo, String errorMsg) {
                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "文件上传失败 errorMsg: " + errorMsg);
                BcReporterHelper.fileUploadFail("log", outDir);
                if (uploadCallback != null) {
                    // A failed upload gives the caller false with an empty url and sends nothing
                    // to the server.
                    uploadCallback.uploadResult(false, "");
                }
            }
        });
    }

    /**
     * 压缩昨天至今的日志文件并上传，结果通过回调返回给调用者
     */
    public void uploadLogFile(UploadCallback callback) {
        // Both bounds are in seconds, as queryTargetLogFiles expects, because it multiplies them
        // by 1000 itself.
        long endTime = System.currentTimeMillis() / 1000;
        long startTime = TimeUtils.date2Millis(TimeUtils.getYesterdayDate()) / 1000;
        List<String> files = UploadTaskUtils.queryTargetLogFiles(startTime, endTime);
        // With no files the callback gets false at once and nothing is zipped.
        if (files.size() == 0) {
            callback.uploadResult(false, "");
            LogUtils.e(ApmTag.Q1_APM_UPLOAD, "[uploadLogFile]查询到符合条件的文件个数为0，startTime：" + startTime + "; endTime: " + endTime);
            return;
        }
        Set<String> fileSet = new ArraySet<>();
        fileSet.addAll(files);
        String outDir = doZipFile(fileSet);
        if (TextUtils.isEmpty(outDir)) {
            LogUtils.e(ApmTag.Q1_APM_UPLOAD, "uploadLogFile doZipFile outDir isEmpty");
            return;
        }
        // Passes task id 0 because no server task is involved, and the game-upload source type
        // where server tasks use 5.
        uploadFile(UploadSourceTypeEnum.game_upload_log.getValue(), 0, outDir, callback);
    }

    /**
     * 上报上传结果
     *
     * @param sourceType
     * @param url
     * @param taskId
     */
    public void reportUploadResult(int sourceType, String url, long taskId) {
        // appid is cast to String here, while queryLogUploadTasks uses String.valueOf, so this
        // path needs the stored value to be a String. Uuid is always sent here, even when empty.
        String appid = (String) Properties.getParam("appid");
        String sdkVersion = Properties.getParam("sdkVer").toString();
        long timestamp = TimeSync.currentTimeMillis();
        int pid = (int) Properties.getParam("pid");
        String uuid = Properties.getParam("uuid").toString();//登录前可能为空

        Map<String, Object> params = new HashMap<>();
        params.put("AppId", appid);
        params.put("Pid", pid);
        params.put("Uuid", uuid);
        params.put("ClientType", 2);
        params.put("version", "v2");
        params.put("EncryptFlag", 4);
        params.put("timestamp", timestamp);

        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("uploadUrl", url);
        jsonParams.put("sdkVersion", sdkVersion);
        jsonParams.put("taskId", taskId);
        jsonParams.put("sourceType", sourceType);

        // Signing runs before the URL is built, so anything it adds to params ends up in the query
        // string; it also receives the body map.
        HttpHelper.putSignParams(params, jsonParams);
        // Common fields travel in the query string and the task-specific fields in the JSON body.
        String urlPath = wrapperUrl(Router.Cmd.AddUploadRecord, params);
        String json = GsonUtils.toJson(jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder()
                .url(urlPath)
                .method("POST", requestBody)
                .addHeader("Content-Type", "application/json")
                .build();
        // Both outcomes are only logged and published; if reporting fails, the upload is not
        // reported again.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "上传结果上报到后台失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() consumes the body, so it is read once and kept in result for
                // both the log and the message.
                String result = "";
                if (response.body() != null) {
                    result = response.body().string();
                }
                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "上报上传结果：" + result);
                MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "上报上传结果：" + result));
            }
        });
    }

    /**
     * 更新上传任务的状态
     *
     * @param status 任务执行状态，0为失败
     * @param execResult 错误信息
     * @param taskId 任务ID
     */
    public void updateTaskStatus(int status, String execResult, long taskId) {
        // Builds the same query fields as reportUploadResult; only the JSON body differs, carrying
        // status, taskId and remark.
        String appid = (String) Properties.getParam("appid");
        String sdkVersion = Properties.getParam("sdkVer").toString();
        long timestamp = TimeSync.currentTimeMillis();
        int pid = (int) Properties.getParam("pid");
        String uuid = Properties.getParam("uuid").toString();//登录前可能为空

        Map<String, Object> params = new HashMap<>();
        params.put("AppId", appid);
        params.put("Pid", pid);
        params.put("Uuid", uuid);
        params.put("ClientType", 2);
        params.put("version", "v2");
        params.put("EncryptFlag", 4);
        params.put("timestamp", timestamp);

        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("status", status);
        jsonParams.put("taskId", taskId);
        jsonParams.put("remark", execResult);

        // As in reportUploadResult, signing must come before wrapperUrl so its additions reach the
        // query string.
        HttpHelper.putSignParams(params, jsonParams);
        String urlPath = wrapperUrl(Router.Cmd.UpdateTaskStatus, params);
        String json = GsonUtils.toJson(jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder()
                .url(urlPath)
                .method("POST", requestBody)
                .addHeader("Content-Type", "application/json")
                .build();
        // The server's reply is only logged and published as-is; a network failure publishes a
        // fixed message and is not retried.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(ApmTag.Q1_APM_UPLOAD, "修改任务状态失败：" + e.getMessage());
                MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "修改任务状态失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = "";
                if (response.body() != null) {
                    result = response.body().string();
                }
                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "修改任务状态：" + result);
                MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, result));
            }
        });
    }

    /**
     * Always appends "?", so null params give the bare route URL ending in "?"; otherwise the map
     * is serialised by StringUtil.convertMap2String after it.
     */
    private static String wrapperUrl(Router.Cmd cmd, Map<String, Object> params) {
        String requestUrl = Router.makeUrl(cmd);
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append(requestUrl + "?");
        if (params != null) {
            stringBuffer.append(StringUtil.convertMap2String(params));
        }
        return stringBuffer.toString();
    }
}
