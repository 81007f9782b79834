/*
 * Interceptor that reroutes calls to a fixed set of Router.Cmd paths through one encrypted
 * endpoint. intercept checks the URL against interceptorUrl. On a match, buildRequest packs the
 * query parameters, the original body, the method and the matched path into a JSON object via
 * HttpParamsHelper, encrypts it with DomainEncryptUtils keyed by Router.HOST, and POSTs it to
 * Router.getEvadeHost(null). The reply body is then decrypted with the same key and swapped into
 * the response. URLs matching none of the paths pass through untouched.
 */
package com.q1.sdk.common.net;

import com.google.gson.Gson;
import com.q1.common.lib.okhttp3.Interceptor;
import com.q1.common.lib.okhttp3.MediaType;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.RequestBody;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.lib.okhttp3.ResponseBody;
import com.q1.common.util.StringUtil;
import com.q1.sdk.common.helper.HttpParamsHelper;
import com.q1.sdk.common.utils.DomainEncryptUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okio.Buffer;

public class AnalyzeEvadeInterceptor implements Interceptor {

  /**
   * Content type sent with each rewritten body; the decrypted response keeps the server's content
   * type instead.
   */
  private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("application/json;encrypt;resp_encrypt");
  private static final Charset UTF8 = StandardCharsets.UTF_8;


  /**
   * Commands whose requests are rewritten; order matters because getCmdPath returns the first path
   * found in the URL.
   */
  private final Router.Cmd[] interceptorUrl
      = new Router.Cmd[]{Router.Cmd.SERVER_TIME, Router.Cmd.APPCONFIF_VERSION, Router.Cmd.APP_SETTING, Router.Cmd.DEVELOPCONFID_VERSION, Router.Cmd.APPSETTING_DEVELOPER, Router.Cmd.REFRESH_TOKEN, Router.Cmd.THIRD_LOGIN, Router.Cmd.USER_BIND, Router.Cmd.TEXT_CONFIG
      , Router.Cmd.GUEST_LOGIN, Router.Cmd.GUEST_LOGIN_SELECT, Router.Cmd.USER_DELETE};

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String requestUrl = request.url().toString();

    if (isIntercept(requestUrl)) {
      // buildResponse decrypts the result whenever the URL matched, including when buildRequest
      // returned the original request unchanged.
      return buildResponse(chain.proceed(buildRequest(request)));
    }

    return chain.proceed(request);
  }

  /**
   * Reads the whole body as a string, which consumes it, then rebuilds it from the decrypted text
   * with the original media type; newBuilder keeps the status and headers.
   */
  private Response buildResponse(Response response) throws IOException {

    ResponseBody responseBody = response.body();

    if (responseBody != null && response.code() == 200) {
      String encryptResp = DomainEncryptUtils.decrypt(Router.HOST, responseBody.string());
      MediaType mediaType = responseBody.contentType();
      ResponseBody body = ResponseBody.create(mediaType, encryptResp);
      Response clearResp = response.newBuilder().body(body).build();
      return clearResp;
    }

    String encryptResp = DomainEncryptUtils.decrypt(Router.HOST, responseBody.string());
    MediaType mediaType = responseBody.contentType();
    ResponseBody body = ResponseBody.create(mediaType, encryptResp);
    Response clearResp = response.newBuilder().body(body).build();
    return clearResp;
  }

  private String getCmdPath(String requestUrl) {

    for (Router.Cmd cmd : interceptorUrl) {
      // Plain substring match on the full URL, query string included.
      if (requestUrl.contains(cmd.getPath())) {
        return cmd.getPath();
      }
    }
    return "";
  }

  private boolean isIntercept(String requestUrl) {
    for (Router.Cmd cmd : interceptorUrl) {
      if (requestUrl.contains(cmd.getPath())) {
        return true;
      }
    }
    return false;
  }

  /**
   * A null body (a non-GET request with no body, or an IOException while reading it) leaves the
   * request as it was; otherwise the URL and method are replaced, so each rewritten call goes out
   * as a POST to the evade host.
   */
  private Request buildRequest(Request request) {
    RequestBody requestBody = buildBody(request);

    if (requestBody == null) {
      return request;
    }

    request = request
        .newBuilder()
        .url(Router.getEvadeHost(null))
        .method("POST", requestBody)
        .build();
    return request;
  }

  private RequestBody buildBody(Request request) {
    try {
      String method = request.method();

      // GET requests carry their data only in the query string, so buildGet passes an empty string
      // as the body part.
      if ("GET".equals(method)) {
        return buildGet(request);
      } else {
        return buildOtherBody(request);
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  private RequestBody buildOtherBody(Request request) throws IOException {
    String requestUrl = request.url().toString();
    RequestBody requestBody = request.body();
    if (requestBody != null) {
      Charset charset = UTF8;
      Buffer buffer = new Buffer();
      requestBody.writeTo(buffer);
      MediaType type = requestBody.contentType();
      // Takes the charset from the body's content type when it names one, otherwise UTF-8.
      if (type != null) {
        charset = type.charset(charset);
      }
      String postStr = buffer.readString(charset);
      Gson gson = new Gson();
      Map<String, Object> getMap = StringUtil.getParameter(requestUrl);
      HashMap<String, Object> params = new HashMap<>();
      String cmdPath = getCmdPath(requestUrl);
      // Query parameters are sorted first, so their JSON lists keys in ascending order.
      HttpParamsHelper.setRequestParams(params, gson.toJson(rearrangeMap(getMap)), postStr, request.method(), cmdPath);
      String json = gson.toJson(params);
      json = DomainEncryptUtils.encrypt(Router.HOST, json);
      RequestBody body = RequestBody.create(MEDIA_TYPE_PLAIN, json);
      return body;

    }
    return null;
  }


  private RequestBody buildGet(Request request) {
    String requestUrl = request.url().toString();
    Map<String, Object> getMap = StringUtil.getParameter(requestUrl);

    HashMap<String, Object> params = new HashMap<>();
    String path = getCmdPath(requestUrl);
    Gson gson = new Gson();
    HttpParamsHelper.setRequestParams(params, gson.toJson(rearrangeMap(getMap)), "", request.method(), path);
    String json = gson.toJson(params);
    json = DomainEncryptUtils.encrypt(Router.HOST, json);
    RequestBody body = RequestBody.create(MEDIA_TYPE_PLAIN, json);
    return body;

  }

  /**
   * TreeMap ordered by String.compareTo, e.g. {b=1, a=2} becomes {a=2, b=1}; duplicate keys cannot
   * occur because the source is already a map.
   */
  private Map<String, Object> rearrangeMap(Map<String, Object> sourceMap) {
    Map<String, Object> to = new TreeMap<>(new Comparator<String>() {
      @Override
      public int compare(String o1, String o2) {
        return o1.compareTo(o2);
      }
    });
    for (String key : sourceMap.keySet()) {
      to.put(key, sourceMap.get(key));
    }
    return to;
  }
}
