/*
 * Sends the account-deletion and mail-unbind requests. Each one builds the public and body
 * parameters, signs them through HttpParamsHelper, turns the encoded public parameters into the
 * query string and posts the body as JSON, parsing the reply into UnBinding.
 */
package com.q1.sdk.plugins.platform.unbind.util;

import android.text.TextUtils;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.plugins.platform.unbind.entity.UnBinding;

import java.util.Map;

/**
 * 注销 网络请求工具类
 */
public class UnbindRequestHelper {
    public static void unBinding(int userType, ResponseCallback<UnBinding> callback) {
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> body = HttpParamsHelper.getBodyParams();

        String session = ConfigHelper.getSession();

        // Without a stored session, the callback gets code 1000 at once and no request is made.
        if (TextUtils.isEmpty(session)) {
            callback.onFailure(1000, new Throwable("当前账号未登陆"));
            return;
        }
        // Added before signing so the token and user type are covered by the signature; the body
        // must not change after that.
        body.put("loginToken", session);
        body.put("userType", userType);
        HttpParamsHelper.putSignParams(publicParams, body);
        String fullUrl = ConfigHelper.getUrl() + "api/overseas/sdk/v2/accounts/action/userdelete";
        fullUrl = HttpParamsHelper.wrapperUrl(fullUrl, publicParams);
        OkHttpUtils.postJson()
                .params(body)
                .url(fullUrl)
                .build()
                .setAdapter(new JsonParserAdapter<>(UnBinding.class))
                .execute(callback);
    }

    public static void unBindingEmail(int userType, ResponseCallback<UnBinding> callback) {
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> body = HttpParamsHelper.getBodyParams();

        String session = ConfigHelper.getSession();

        if (TextUtils.isEmpty(session)) {
            callback.onFailure(1000, new Throwable("当前账号未登陆"));
            return;
        }
        // Here the body carries only the two ids, and the session travels in the Authorization
        // header instead of in the signed body.
        HttpParamsHelper.putSignParams(publicParams, body);
        String fullUrl = ConfigHelper.getUrl() + "api/overseas/sdk/v2/mail/unbind"; // 邮箱注销地址
        fullUrl = HttpParamsHelper.wrapperUrl(fullUrl, publicParams);
        OkHttpUtils.postJson()
                .params(body)
                .url(fullUrl)
                .addHeader("Authorization", "Bearer " + session)
                .build()
                .setAdapter(new JsonParserAdapter<>(UnBinding.class))
                .execute(callback);
    }
}
