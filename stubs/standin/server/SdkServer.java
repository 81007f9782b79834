/*
 * Stand-in for the game's SDK server (config, server time, texts, accounts, orders, purchase
 * confirmation, Play Points, start / login logs and BC event reports, APM log-upload tasks). It is
 * not that server: a small HTTP server on the loopback address that answers each path the SDK
 * calls in the shape the SDK's reply models parse, computed from the request, and checks the
 * signatures the SDK puts on its requests with the keys of the manifest's meta-data.
 *
 * SdkServer.start() binds 127.0.0.1 on a free port and sets the JVM's http.proxyHost / proxyPort
 * (OkHttp and HttpURLConnection honour them), so the SDK's plain-http hosts (from the asset
 * api_router_def.json and the APM routes) reach it as proxy requests: it routes by path, and by
 * host where paths clash. https.proxyHost points here too and CONNECT is refused, so no request
 * leaves the machine. main() runs it for a person.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public final class SdkServer {

    // Server codes. V2 replies ("0" = ok) carry them with HTTP 400 / 401, V1 replies ("1" = ok) at 200.
    static final String SIGN_ERROR = "100101301";
    static final String FIELD_ERROR = "100101305";
    static final String PASSWORD_ERROR = "100101306";
    static final String SELECT_CODE_ERROR = "100101307";
    static final String REGISTER_FORBIDDEN = "100101308";
    static final String LOGIN_FORBIDDEN = "100101309";
    static final String TOKEN_ERROR = "100201302";
    static final String ALREADY_BOUND = "100201303";
    static final String THIRD_TOKEN_ERROR = "100201304";
    static final String CAPTCHA_ERROR = "100201402";
    static final String NOT_BOUND = "100301403";
    static final String ORDER_SIGN_ERROR = "100501101";
    static final String ORDER_FIELD_ERROR = "100501102";
    static final String CONFIRM_SIGN_ERROR = "100501201";
    static final String ORDER_NOT_FOUND = "100501202";
    static final String PURCHASE_ERROR = "100501203";
    static final String POINTS_NOT_OBTAINED = "0";
    static final String POINTS_COLLECTED = "2";
    /** The key the SDK signs pay and log requests with in debug builds. */
    static final String DEBUG_PAY_KEY = "12345678";
    static final String[] LOG_KEYS = {"12345678", "YOUR_APP_LOG_KEY"};

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static SdkServer sRunning;

    private final HttpServer mServer;
    private final Map<String, String> mMeta;
    private final JsonObject mKeys;
    private final List<Route> mRoutes = new ArrayList<>();
    private final List<Exchange> mExchanges = new CopyOnWriteArrayList<>();
    private final Random mRandom = new Random();
    private final AtomicLong mSeq = new AtomicLong(1);

    // accounts: by user id, by device (guest), by "userType:openId", by e-mail
    private final Map<Integer, Account> mUsers = new HashMap<>();
    private final Map<String, Account> mByDevice = new HashMap<>();
    private final Map<String, Account> mByOpenId = new HashMap<>();
    private final Map<String, Account> mByMail = new HashMap<>();
    private final Map<String, Account> mByAccess = new HashMap<>();
    private final Map<String, Account> mByRefresh = new HashMap<>();
    private final Map<String, Account> mSelectCodes = new HashMap<>();
    private final Map<String, String> mCaptchas = new HashMap<>();
    private final Map<String, Map<String, String>> mOrders = new LinkedHashMap<>();
    private final Map<String, String> mPointsClaims = new HashMap<>();
    private final List<JsonObject> mUploadTasks = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();

    /** One request the server answered, as the tests and the start read it. */
    public static final class Exchange {
        public final String route;
        public final String method;
        public final String url;
        public final Map<String, String> query;
        /** The request body as sent, or decrypted for the encrypted event reports. */
        public final String body;
        public final int status;
        public final String reply;

        Exchange(String route, Req r, int status, String reply) {
            this.route = route;
            this.method = r.method;
            this.url = r.url;
            this.query = Collections.unmodifiableMap(r.query);
            this.body = r.body;
            this.status = status;
            this.reply = reply;
        }

        @Override
        public String toString() {
            return method + " " + url + " [" + route + "] -> " + status + " " + reply;
        }
    }

    /** Starts the server (or returns the one running) and points the JVM's HTTP proxy at it. */
    public static synchronized SdkServer start() {
        if (sRunning == null) {
            sRunning = new SdkServer(0);
        }
        sRunning.pointProxy();
        return sRunning;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public List<Exchange> exchanges() {
        return new ArrayList<>(mExchanges);
    }

    /** The exchanges of one route of the table below (e.g. "guestLogin", "orderAdd"). */
    public List<Exchange> exchanges(String route) {
        List<Exchange> list = new ArrayList<>();
        for (Exchange e : mExchanges) {
            if (e.route.equals(route)) {
                list.add(e);
            }
        }
        return list;
    }

    /** The last code "mailed" to this address, or null. */
    public synchronized String captcha(String mail) {
        String code = null;
        for (Map.Entry<String, String> e : mCaptchas.entrySet()) {
            if (e.getKey().startsWith(mail + "|")) {
                code = e.getValue();
            }
        }
        return code;
    }

    /** Queues an APM log-upload task (the server side of "pull the logs of this period"). */
    public synchronized long addUploadTask(long startTime, long endTime, String downloadUrl) {
        JsonObject task = new JsonObject();
        long rid = mSeq.getAndIncrement();
        task.addProperty("rid", rid);
        task.addProperty("startTime", startTime);
        task.addProperty("endTime", endTime);
        task.addProperty("downloadUrl", downloadUrl);
        task.addProperty("status", "new");
        mUploadTasks.add(task);
        return rid;
    }

    /** The bytes of a file uploaded to the APM file route, by the URL the upload was answered with. */
    public synchronized byte[] uploadedFile(String url) {
        return mFiles.get(url);
    }

    /** Stops the server and clears the proxy settings it set. */
    public void stop() {
        synchronized (SdkServer.class) {
            if (sRunning == this) {
                sRunning = null;
            }
        }
        String port = String.valueOf(port());
        for (String scheme : new String[]{"http", "https"}) {
            if (port.equals(System.getProperty(scheme + ".proxyPort"))) {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
        mServer.stop(0);
    }

    public static void main(String[] args) throws Exception {
        SdkServer server = new SdkServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[sdk-server] listening on 127.0.0.1:" + server.port()
                + "; point the SDK at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
        Thread.currentThread().join();
    }

    private SdkServer(int port) {
        mMeta = readMeta(new File(System.getProperty("standin.manifest", "src/main/AndroidManifest.xml")));
        JsonObject asset = readAsset(new File(System.getProperty("standin.asset", "src/main/assets/api_router_def.json")));
        mKeys = asset.has("keys") && asset.get("keys").isJsonObject() ? asset.getAsJsonObject("keys") : new JsonObject();
        JsonObject paths = asset.has("list") && asset.get("list").isJsonObject() ? asset.getAsJsonObject("list") : new JsonObject();
        routes(paths);
        try {
            mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in SDK server cannot bind", e);
        }
        mServer.createContext("/", this::serve);
        mServer.start();
    }

    private void pointProxy() {
        String port = String.valueOf(port());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
    }

    // ---------------------------------------------------------------- routes

    interface Handler {
        Reply handle(Req r) throws Fail;
    }

    static final class Route {
        final String name;
        final String method;
        final String path;
        final Handler handler;

        Route(String name, String method, String path, Handler handler) {
            this.name = name;
            this.method = method;
            this.path = path.toLowerCase(Locale.ROOT);
            this.handler = handler;
        }

        boolean matches(Req r) {
            if (method != null && !method.equalsIgnoreCase(r.method)) {
                return false;
            }
            String p = r.path.toLowerCase(Locale.ROOT);
            return p.endsWith("/" + path) || p.endsWith("/" + path + "/");
        }
    }

    /** name, method (null: any), asset "list" field that overrides the path, default path, handler. */
    private void routes(JsonObject list) {
        route("time", "GET", list, "accounts_date", "api/overseas/sdk/v2/accounts/date", this::time);
        route("configVersion", "GET", list, "appsetting_configv2_version", "api/overseas/sdk/v3/appsetting/configversion", r -> version(r, config()));
        route("config", "GET", list, "appsetting_configv2", "api/overseas/sdk/v2/appsetting/v2", r -> signed(r, config()));
        route("developerConfigVersion", "GET", list, "appsetting_developer_version", "api/overseas/sdk/v3/appsetting/developer/configversion", r -> version(r, developerConfig()));
        route("developerConfig", "GET", list, "appsetting_developer", "api/overseas/sdk/v2/appsetting/developer", r -> signed(r, developerConfig()));
        route("texts", "GET", list, "appsetting_language", "api/overseas/sdk/v2/appsetting/language", this::texts);
        route("refreshToken", "POST", list, "refresh", "api/overseas/sdk/v2/tokens/action/refresh", this::refresh);
        route("guestLogin", "POST", list, "accounts_guestlogin", "api/overseas/sdk/v2/accounts/action/guestlogin", this::guestLogin);
        route("guestLoginSelect", "POST", list, null, "api/overseas/sdk/v2/accounts/action/guestlogin/select", this::guestSelect);
        route("thirdLogin", "POST", list, "accounts_thirdlogin", "api/overseas/sdk/v2/accounts/action/thirdlogin", this::thirdLogin);
        route("userBind", "POST", list, "accounts_userbind", "api/overseas/sdk/v2/accounts/action/userbind", this::userBind);
        route("userDelete", "POST", list, "accounts_userdelete", "api/overseas/sdk/v2/accounts/action/userdelete", this::userDelete);
        route("emailSend", "POST", list, null, "api/overseas/sdk/v2/mail/action/send", this::emailSend);
        route("emailQueryBind", "GET", list, null, "api/overseas/sdk/v2/mail/action/bind", this::emailQueryBind);
        route("emailBind", "POST", list, null, "api/overseas/sdk/v2/mail/action/bind", this::emailBind);
        route("emailLogin", "POST", list, null, "api/overseas/sdk/v2/mail/action/login", this::emailLogin);
        route("emailUnbind", "POST", list, null, "api/overseas/sdk/v2/mail/unbind", this::emailUnbind);
        route("orderAdd", "GET", list, "order_add", "v2/api/order/add", this::orderAdd);
        route("orderStatus", "GET", list, "order_status", "v2/api/order/status", this::orderStatus);
        route("payConfirm", "POST", list, "gpay_confirm_v2", "v2/api/order/googleplayserverconfirm", this::payConfirm);
        route("pointsConfirm", "POST", list, "gpay_exchange", "v2/api/order/googleplayexchange", this::pointsConfirm);
        route("pointsObtain", "GET", list, "gpay_exchange_status", "v2/api/order/googleplayexchange/getstatus", this::pointsObtain);
        route("startLog", "POST", list, "data_start", "AppLog/AddAppStartLog", this::report);
        route("loginLog", "POST", list, "data_login", "AppLog/AddAppLoginLog", this::report);
        route("startLog", "POST", list, "data_start_v2", "v2/api/appstartlog", this::report);
        route("actionLog", "POST", list, "data_login_v2", "v2/api/actionlog", this::report);
        route("apmTask", "GET", list, null, "apm/task", this::apmTask);
        route("apmUpload", "POST", list, null, "apm/upload", r -> apmStatus(r, "uploaded"));
        route("apmStatus", "POST", list, null, "apm/status", r -> apmStatus(r, null));
        route("apmFile", "POST", list, null, "apm/file", this::apmFile);
        route("apmTime", "GET", list, null, "v2/api", this::apmTime);
        route("thinkingReport", "POST", list, null, "sync_json", this::thinking);
        route("thinkingReport", "POST", list, null, "sync", this::thinking);
        // the engine plug-in framework's analytics (OKDataGA, system property okdataga.server)
        route("okDataGA", "POST", list, null, "api/report/log", this::thinking);
    }

    private void route(String name, String method, JsonObject list, String field, String path, Handler h) {
        if (field != null && list.has(field) && !list.get(field).isJsonNull() && !list.get(field).getAsString().isEmpty()) {
            path = list.get(field).getAsString();
        }
        mRoutes.add(new Route(name, method, path.replaceAll("^/+|/+$", ""), h));
    }

    // ---------------------------------------------------------------- config, time, texts

    private Reply time(Req r) throws Fail {
        // the network tip's connectivity check (NetWorkHelper) asks for the time unsigned
        if (r.get(key("sign", "sign")) != null) {
            checkSign(r);
        }
        return Reply.v2(GSON.toJsonTree(System.currentTimeMillis()));
    }

    private Reply signed(Req r, JsonObject result) throws Fail {
        checkSign(r);
        return Reply.v2(result);
    }

    private Reply version(Req r, JsonObject config) throws Fail {
        checkSign(r);
        return Reply.v2(GSON.toJsonTree(Integer.toHexString(config.toString().hashCode())));
    }

    private JsonObject config() {
        JsonObject c = new JsonObject();
        c.addProperty("id", mMeta.getOrDefault("Q1_APPID", ""));
        c.addProperty("name", "stand-in");
        c.addProperty("isAllowLogin", 1);
        c.addProperty("isAllowRegister", 1);
        c.addProperty("isAllowBind", 1);
        c.addProperty("isAllowedUnbind", 1);
        c.addProperty("isPrivacyPolicy", 1);
        c.addProperty("restartDialog", 0);
        c.addProperty("simulatorLogin", 1);
        c.addProperty("simulatorRegister", 1);
        JsonArray ext = new JsonArray();
        ext.add(item("GooglePlayBtn", "1"));
        ext.add(item("OpenGoogleThirdPay", "0"));
        JsonObject extKeys = new JsonObject();
        extKeys.add("extConfig", ext);
        c.addProperty("extKeys", extKeys.toString());
        return c;
    }

    private static JsonObject item(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Key", key);
        o.addProperty("Value", value);
        return o;
    }

    private JsonObject developerConfig() {
        JsonObject c = new JsonObject();
        c.addProperty("id", mMeta.getOrDefault("Q1_APPID", ""));
        c.addProperty("openLog", true);
        c.addProperty("logLevel", 2);
        c.addProperty("logcatLevel", 2);
        c.addProperty("reportLevel", 4);
        c.addProperty("logValidity", 7);
        c.addProperty("openCrash", true);
        c.addProperty("openBlocked", true);
        c.addProperty("blockedFps", 30);
        c.addProperty("blockedIntervalValue", 5000);
        c.addProperty("customParams", "[]");
        c.add("reportBlackList", new JsonArray());
        c.add("paramsBlackList", new JsonArray());
        c.add("reportParams", new JsonArray());
        c.add("reportEvent", new JsonArray());
        return c;
    }

    /** The texts are the messages of this server's own codes; a client at the current version gets none. */
    private Reply texts(Req r) throws Fail {
        checkSign(r);
        long version = 1;
        JsonObject result = new JsonObject();
        result.addProperty("version", version);
        if (!String.valueOf(version).equals(r.get(key("version", "version")))) {
            JsonArray list = new JsonArray();
            String[][] texts = {
                {SIGN_ERROR, "Request signature is invalid."}, {FIELD_ERROR, "A required field is missing."},
                {PASSWORD_ERROR, "Wrong account or password."}, {SELECT_CODE_ERROR, "The chosen account is no longer available."},
                {REGISTER_FORBIDDEN, "New accounts cannot be registered on this device."},
                {LOGIN_FORBIDDEN, "Login is not allowed on this device."}, {TOKEN_ERROR, "Your session has expired, please log in again."},
                {ALREADY_BOUND, "This account is already bound to another user."}, {THIRD_TOKEN_ERROR, "The sign-in token was rejected."},
                {CAPTCHA_ERROR, "The verification code is wrong."}, {NOT_BOUND, "This account is not bound."}};
            for (String[] t : texts) {
                JsonObject bean = new JsonObject();
                bean.addProperty("code", t[0]);
                bean.addProperty("message", t[1]);
                list.add(bean);
            }
            result.add("multiLangConfigDetails", list);
        }
        return Reply.v2(result);
    }

    // ---------------------------------------------------------------- accounts

    static final class Account {
        int userId;
        String device = "";
        String userName;
        String password;
        int userType;
        String email = "";
        long regDate = System.currentTimeMillis() / 1000;
        boolean isNew = true;
        final Map<Integer, String> binds = new TreeMap<>();
        final Map<Integer, Long> bindTimes = new HashMap<>();
        final Map<String, Integer> linked = new HashMap<>();
    }

    private synchronized Account newAccount(String seed, int userType) {
        Account a = new Account();
        int id = 10_000_000 + (seed.hashCode() & 0x7fffffff) % 89_999_999;
        while (mUsers.containsKey(id)) {
            id++;
        }
        a.userId = id;
        a.userType = userType;
        a.userName = "guest" + id;
        mUsers.put(id, a);
        return a;
    }

    /** accessToken (a JWT with the claims UserInfo reads, HS256 with the app key) + refreshToken. */
    private synchronized JsonObject tokens(Account a, Req r) {
        JsonObject claims = new JsonObject();
        claims.addProperty("UUID", r.get(key("uuid", "UUID")));
        claims.addProperty("GameId", mMeta.getOrDefault("Q1_APPID", ""));
        claims.addProperty("UserId", String.valueOf(a.userId));
        claims.addProperty("IsBindEmail", a.email.isEmpty() ? "0" : "1");
        claims.addProperty("Email", a.email);
        claims.addProperty("Soure", "standin");
        claims.addProperty("SID", "0");
        claims.addProperty("RegDate", String.valueOf(a.regDate));
        claims.addProperty("IsTry", a.userType == 0 && a.binds.isEmpty() && a.email.isEmpty() ? "1" : "0");
        claims.addProperty("UserType", String.valueOf(a.userType));
        claims.addProperty("BindNickName", a.binds.isEmpty() ? "" : a.binds.values().iterator().next());
        claims.addProperty("BindFace", "");
        claims.addProperty("Sex", "0");
        claims.addProperty("Locale", "en");
        claims.addProperty("UserTypeList", userTypes(a));
        claims.addProperty("BindUserList", bindList(a));
        claims.addProperty("IsNewUser", a.isNew ? "1" : "0");
        claims.addProperty("jti", mSeq.getAndIncrement());
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        a.isNew = false;
        String head = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64url(claims.toString().getBytes(StandardCharsets.UTF_8));
        String access = head + "." + body + "." + b64url(hmac(head + "." + body, appKey()));
        String refresh = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mSeq.getAndIncrement());
        mByAccess.put(access, a);
        mByRefresh.put(refresh, a);
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", access);
        result.addProperty("refreshToken", refresh);
        return result;
    }

    private static String userTypes(Account a) {
        StringBuilder sb = new StringBuilder().append(a.userType);
        for (Integer t : a.binds.keySet()) {
            if (t != a.userType) {
                sb.append(',').append(t);
            }
        }
        return sb.toString();
    }

    private static String bindList(Account a) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String> e : a.binds.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("usertype", e.getKey());
            o.addProperty("nickname", e.getValue());
            o.addProperty("bindtime", a.bindTimes.get(e.getKey()));
            list.add(o);
        }
        return list.toString();
    }

    private Account session(String token) throws Fail {
        Account a;
        synchronized (this) {
            a = token == null ? null : mByAccess.get(token.replaceFirst("^Bearer ", ""));
        }
        if (a == null) {
            throw Fail.v2(401, TOKEN_ERROR, "session is invalid or expired");
        }
        return a;
    }

    /** Guest: the account of the device id sent; a linked Play Games code that belongs to another account is a conflict. */
    private Reply guestLogin(Req r) throws Fail {
        checkSign(r);
        String device = require(r, key("uuid", "UUID"));
        String name = r.get(key("username", "UserName"));
        Account a;
        synchronized (this) {
            if (name != null && !name.isEmpty()) {
                a = null;
                for (Account u : mUsers.values()) {
                    if (name.equals(u.userName)) {
                        a = u;
                    }
                }
                String pwd = aesDecrypt(r.get(key("password", "Password")), device);
                if (a == null || a.password == null || !a.password.equals(pwd)) {
                    throw Fail.v2(400, PASSWORD_ERROR, "wrong user name or password");
                }
            } else {
                a = mByDevice.get(device);
            }
            if (a == null) {
                if ("0".equals(r.header("simulatorRegister"))) {
                    throw Fail.v2(400, REGISTER_FORBIDDEN, "registration is not allowed on an emulator");
                }
                a = newAccount(device, 0);
                a.device = device;
                mByDevice.put(device, a);
            }
            if ("0".equals(r.header("simulatorLogin"))) {
                throw Fail.v2(400, LOGIN_FORBIDDEN, "login is not allowed on an emulator");
            }
            String authCode = r.get("AuthCode");
            if (authCode != null && !authCode.isEmpty()) {
                String linkKey = r.get(key("usertype", "userType")) + ":" + authCode;
                Account owner = null;
                for (Account u : mUsers.values()) {
                    if (u.linked.containsKey(linkKey)) {
                        owner = u;
                    }
                }
                if (owner == null) {
                    a.linked.put(linkKey, 1);
                } else if (owner != a) {
                    JsonArray candidates = new JsonArray();
                    candidates.add(candidate(a));
                    candidates.add(candidate(owner));
                    return Reply.v2(candidates);
                }
            }
        }
        return Reply.v2(tokens(a, r));
    }

    private JsonObject candidate(Account a) {
        String code = String.valueOf(10000 + mRandom.nextInt(90000));
        mSelectCodes.put(code, a);
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.userId);
        o.addProperty("code", code);
        o.addProperty("userType", a.userType);
        o.addProperty("userName", a.userName);
        o.addProperty("lastLoginTime", new java.text.SimpleDateFormat("yyyy/M/d HH:mm", Locale.ROOT).format(new java.util.Date(a.regDate * 1000)));
        return o;
    }

    private Reply guestSelect(Req r) throws Fail {
        checkSign(r);
        Account a;
        synchronized (this) {
            a = mSelectCodes.remove(require(r, "code"));
        }
        if (a == null || !String.valueOf(a.userId).equals(require(r, "userId"))) {
            throw Fail.v2(400, SELECT_CODE_ERROR, "unknown account choice");
        }
        return Reply.v2(tokens(a, r));
    }

    private Reply refresh(Req r) throws Fail {
        checkSign(r);
        Account a;
        synchronized (this) {
            a = mByRefresh.remove(require(r, key("refreshtoken", "refreshToken")));
            String access = r.get(key("accesstoken", "accessToken"));
            if (access != null) {
                mByAccess.remove(access);
            }
        }
        if (a == null) {
            throw Fail.v2(401, TOKEN_ERROR, "refresh token is invalid");
        }
        return Reply.v2(tokens(a, r));
    }

    /** Google / Facebook: the account of (userType, openId); a JWT token past its "exp" is refused. */
    private Reply thirdLogin(Req r) throws Fail {
        checkSign(r);
        int userType = parseInt(require(r, key("usertype", "userType")));
        String openId = require(r, key("openid", "openID"));
        checkThirdToken(require(r, key("token", "token")));
        Account a;
        synchronized (this) {
            a = mByOpenId.get(userType + ":" + openId);
            if (a == null) {
                if ("0".equals(r.header("simulatorRegister"))) {
                    throw Fail.v2(400, REGISTER_FORBIDDEN, "registration is not allowed on an emulator");
                }
                a = newAccount(userType + ":" + openId, userType);
                a.binds.put(userType, openId);
                a.bindTimes.put(userType, System.currentTimeMillis() / 1000);
                mByOpenId.put(userType + ":" + openId, a);
            }
        }
        return Reply.v2(tokens(a, r));
    }

    private static void checkThirdToken(String token) throws Fail {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return;
        }
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.has("exp") && claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis()) {
                throw Fail.v2(400, THIRD_TOKEN_ERROR, "third-party token has expired");
            }
        } catch (RuntimeException notJwt) {
            // not a JWT: nothing more to check
        }
    }

    private Reply userBind(Req r) throws Fail {
        checkSign(r);
        Account a = session(require(r, key("logintoken", "loginToken")));
        int userType = parseInt(require(r, key("usertype", "userType")));
        String openId = require(r, key("openid", "openID"));
        checkThirdToken(require(r, key("token", "token")));
        synchronized (this) {
            Account owner = mByOpenId.get(userType + ":" + openId);
            if ((owner != null && owner != a) || (a.binds.containsKey(userType) && !openId.equals(a.binds.get(userType)))) {
                throw Fail.v2(400, ALREADY_BOUND, "account is already bound");
            }
            a.binds.put(userType, openId);
            a.bindTimes.put(userType, System.currentTimeMillis() / 1000);
            mByOpenId.put(userType + ":" + openId, a);
        }
        JsonObject result = new JsonObject();
        result.addProperty("usertype", userType);
        result.addProperty("usertypelist", userTypes(a));
        result.addProperty("binduserlist", bindList(a));
        return Reply.v2(result);
    }

    private Reply userDelete(Req r) throws Fail {
        checkSign(r);
        Account a = session(require(r, key("logintoken", "loginToken")));
        int userType = parseInt(require(r, key("usertype", "userType")));
        synchronized (this) {
            String openId = a.binds.remove(userType);
            if (openId == null) {
                throw Fail.v2(400, NOT_BOUND, "account type " + userType + " is not bound");
            }
            mByOpenId.remove(userType + ":" + openId);
        }
        return Reply.v2(null);
    }

    // ---------------------------------------------------------------- e-mail

    private String mail(Req r) throws Fail {
        String sent = require(r, "mail");
        String plain = aesDecrypt(sent, r.get(key("uuid", "UUID")));
        return plain == null ? sent : plain;
    }

    private Reply emailSend(Req r) throws Fail {
        checkSign(r);
        String mail = mail(r);
        String type = r.getOr("type", "0");
        if ("4".equals(type)) {
            session(r.header("Authorization"));
        }
        String code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1_000_000));
        synchronized (this) {
            mCaptchas.put(mail + "|" + type, code);
        }
        System.out.println("[sdk-server] mail to " + mail + ": verification code " + code);
        return Reply.v2(null);
    }

    private void checkCaptcha(Req r, String mail, String type) throws Fail {
        String expected;
        synchronized (this) {
            expected = mCaptchas.get(mail + "|" + type);
        }
        if (expected == null || !expected.equals(require(r, "captcha"))) {
            throw Fail.v2(400, CAPTCHA_ERROR, "wrong verification code");
        }
        synchronized (this) {
            mCaptchas.remove(mail + "|" + type);
        }
    }

    private Reply emailQueryBind(Req r) throws Fail {
        checkSign(r);
        Account a;
        synchronized (this) {
            a = mByMail.get(mail(r));
        }
        JsonObject result = new JsonObject();
        result.addProperty("isBind", a != null);
        result.addProperty("userId", a == null ? 0 : a.userId);
        return Reply.v2(result);
    }

    /** type 1 bind, 2 check the code of the bound address, 3 change to a new address, 4 unbind. */
    private Reply emailBind(Req r) throws Fail {
        checkSign(r);
        Account a = session(r.header("Authorization"));
        String mail = mail(r);
        String type = require(r, "type");
        checkCaptcha(r, mail, type);
        synchronized (this) {
            if ("2".equals(type)) {
                if (!mail.equals(a.email)) {
                    throw Fail.v2(400, NOT_BOUND, "address is not bound to this account");
                }
                return Reply.v2(null);
            }
            if ("4".equals(type)) {
                if (!mail.equals(a.email)) {
                    throw Fail.v2(400, NOT_BOUND, "address is not bound to this account");
                }
                mByMail.remove(mail);
                a.email = "";
            } else {
                Account owner = mByMail.get(mail);
                if (owner != null && owner != a) {
                    throw Fail.v2(400, ALREADY_BOUND, "address is bound to another account");
                }
                mByMail.remove(a.email);
                a.email = mail;
                mByMail.put(mail, a);
            }
        }
        return Reply.v2(tokens(a, r));
    }

    private Reply emailLogin(Req r) throws Fail {
        checkSign(r);
        String mail = mail(r);
        checkCaptcha(r, mail, "0");
        Account a;
        synchronized (this) {
            a = mByMail.get(mail);
            if (a == null) {
                a = newAccount("mail:" + mail, 9999);
                a.email = mail;
                mByMail.put(mail, a);
            }
        }
        return Reply.v2(tokens(a, r));
    }

    private Reply emailUnbind(Req r) throws Fail {
        checkSign(r);
        Account a = session(r.header("Authorization"));
        synchronized (this) {
            if (a.email.isEmpty()) {
                throw Fail.v2(400, NOT_BOUND, "no address is bound");
            }
            mByMail.remove(a.email);
            a.email = "";
        }
        return Reply.v2(null);
    }

    // ---------------------------------------------------------------- orders and purchases

    private Reply orderAdd(Req r) throws Fail {
        String userId = r.get("UserID");
        if (userId == null || userId.isEmpty() || r.get("PayNum") == null) {
            throw Fail.v1(ORDER_FIELD_ERROR, "UserID and PayNum are required");
        }
        boolean signed = false;
        for (String k : appKeys()) {
            signed |= md5(userId + k).equalsIgnoreCase(r.getOr("sign", ""));
        }
        if (!signed) {
            throw Fail.v1(ORDER_SIGN_ERROR, "sign error");
        }
        if (!mMeta.getOrDefault("Q1_APPID", "").equals(r.get("GameID"))) {
            throw Fail.v1(ORDER_FIELD_ERROR, "unknown GameID " + r.get("GameID"));
        }
        String orderId = new java.text.SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new java.util.Date())
                + String.format(Locale.ROOT, "%06d", mSeq.getAndIncrement());
        Map<String, String> order = new LinkedHashMap<>(r.query);
        order.put("orderid", orderId);
        order.put("status", "0");
        synchronized (this) {
            mOrders.put(orderId, order);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("orderid", orderId);
        return Reply.v1(reply);
    }

    /** Polled by the game order number: "1" once paid. */
    private Reply orderStatus(Req r) throws Fail {
        String gameOrder = require(r, "orderno");
        synchronized (this) {
            for (Map<String, String> o : mOrders.values()) {
                if (gameOrder.equals(o.get("OrderNO")) && "1".equals(o.get("status"))) {
                    return new Reply(200, "1");
                }
            }
        }
        return new Reply(200, "0");
    }

    private boolean payKeyFits(String sign, String source) {
        for (String k : new String[]{mMeta.getOrDefault("Q1_PAY_KEY", ""), DEBUG_PAY_KEY}) {
            if (md5(source + k).equalsIgnoreCase(sign)) {
                return true;
            }
        }
        return false;
    }

    /** Purchase confirmation: the order named in the developer payload (ext) is marked paid. */
    private Reply payConfirm(Req r) throws Fail {
        String data = r.getOr("purchasedata", "");
        String source = String.format("datasign=%s&ext=%s&gameid=%s&purchasedata=%s&time=%s&",
                r.getOr("datasign", ""), r.getOr("ext", ""), r.getOr("GameID", ""), data, r.getOr("time", ""));
        if (!payKeyFits(r.getOr("sign", ""), source)) {
            throw Fail.v1(CONFIRM_SIGN_ERROR, "sign error");
        }
        JsonObject purchase = jsonObject(data);
        if (purchase == null || !purchase.has("purchaseToken")) {
            throw Fail.v1(PURCHASE_ERROR, "purchase data is not a purchase");
        }
        if (purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() != 0) {
            throw Fail.v1(PURCHASE_ERROR, "purchase is not paid (state " + purchase.get("purchaseState").getAsInt() + ")");
        }
        JsonObject ext = jsonObject(r.get("ext"));
        String orderId = ext != null && ext.has("orderId") ? ext.get("orderId").getAsString() : null;
        if (orderId == null && purchase.has("obfuscatedAccountId")) {
            orderId = purchase.get("obfuscatedAccountId").getAsString();
        }
        Map<String, String> order;
        synchronized (this) {
            order = orderId == null ? null : mOrders.get(orderId);
            if (order == null) {
                throw Fail.v1(ORDER_NOT_FOUND, "order " + orderId + " not found");
            }
            order.put("status", "1");
            order.put("purchaseToken", purchase.get("purchaseToken").getAsString());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("orderid", orderId);
        reply.addProperty("status", 1);
        return Reply.v1(reply);
    }

    private Reply pointsConfirm(Req r) throws Fail {
        String data = r.getOr("purchasedata", "");
        String source = String.format("datasign=%s&ext=%s&gameid=%s&pid=%s&purchasedata=%s&time=%s&",
                r.getOr("datasign", ""), r.getOr("ext", ""), r.getOr("GameID", ""), r.getOr("PID", ""), data, r.getOr("time", ""));
        if (!payKeyFits(r.getOr("sign", ""), source)) {
            throw Fail.v1(CONFIRM_SIGN_ERROR, "sign error");
        }
        JsonObject purchase = jsonObject(data);
        if (purchase == null || !purchase.has("purchaseToken")) {
            throw Fail.v1(PURCHASE_ERROR, "purchase data is not a purchase");
        }
        synchronized (this) {
            if (mPointsClaims.putIfAbsent(purchase.get("purchaseToken").getAsString(), r.getOr("ext", "")) != null) {
                throw Fail.v1(POINTS_COLLECTED, "points already collected");
            }
        }
        return Reply.v1(new JsonObject());
    }

    private Reply pointsObtain(Req r) throws Fail {
        String source = String.format("orderid=%s&purchasetoken=%s&", r.getOr("orderId", ""), r.getOr("purchaseToken", ""));
        if (!payKeyFits(r.getOr("sign", ""), source)) {
            throw Fail.v1(CONFIRM_SIGN_ERROR, "sign error");
        }
        synchronized (this) {
            if (!mPointsClaims.containsKey(r.getOr("purchaseToken", ""))) {
                throw Fail.v1(POINTS_NOT_OBTAINED, "points not collected yet");
            }
        }
        return Reply.v1(new JsonObject());
    }

    // ---------------------------------------------------------------- logs and reports

    /**
     * Start / login logs and BC event reports: plain JSON (API v1), or AES-CBC with the host as
     * key (API v2: its content type does not parse, so it arrives without one), answered the same
     * way. Checks "Sign".
     */
    private Reply report(Req r) throws Fail {
        boolean encrypted = r.json == null && !r.body.trim().isEmpty();
        String key = pad(r.host, 32);
        String iv = pad(key, 16);
        if (encrypted) {
            r.setBody(aesCbc(Cipher.DECRYPT_MODE, r.body, key, iv));
        }
        JsonObject p = r.json;
        Reply reply;
        if (p == null) {
            reply = reportReply(-1, "body is not a report");
        } else if (!reportSignFits(p, r.path.toLowerCase(Locale.ROOT).contains("startlog"))) {
            reply = reportReply(-2, "Sign error");
        } else {
            reply = reportReply(1, "ok");
        }
        return encrypted ? new Reply(200, aesCbc(Cipher.ENCRYPT_MODE, reply.body, key, iv), reply.body) : reply;
    }

    private static Reply reportReply(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return new Reply(200, o.toString());
    }

    /** A start log is signed over the start fields, an action / login log over the login ones. */
    private boolean reportSignFits(JsonObject p, boolean startLog) {
        String[] fields = startLog
                ? new String[]{"PID", "APPID", "OS", "MOD", "VER", "MAC", "UUID", "RADID", "RSID", "StartTime"}
                : new String[]{"APPID", "MAC", "UUID", "RADID", "RSID", "LoginTime", "ServerID"};
        StringBuilder sb = new StringBuilder();
        for (String f : fields) {
            JsonElement e = p.get(f);
            sb.append(e == null || e.isJsonNull() ? "null" : e.getAsString()).append('_');
        }
        String sign = p.has("Sign") ? p.get("Sign").getAsString() : "";
        List<String> suffixes = new ArrayList<>();
        suffixes.add("");
        for (String k : appKeys()) {
            suffixes.add(k + mMeta.getOrDefault("Q1_Pid", ""));
        }
        for (String logKey : LOG_KEYS) {
            for (String suffix : suffixes) {
                if (md5(sb + logKey + suffix).equalsIgnoreCase(sign)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Reply thinking(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("code", r.body.isEmpty() ? -1 : 0);
        return new Reply(200, o.toString());
    }

    // ---------------------------------------------------------------- APM

    private Reply apmTask(Req r) throws Fail {
        checkSign(r, "Sign");
        JsonArray due = new JsonArray();
        synchronized (this) {
            for (JsonObject t : mUploadTasks) {
                if ("new".equals(t.get("status").getAsString())) {
                    t.addProperty("status", "sent");
                    JsonObject period = t.deepCopy();
                    period.remove("status");
                    due.add(period);
                }
            }
        }
        return Reply.apm(1, "ok", due);
    }

    /** Records the upload (uploadUrl) or the status a task reached. */
    private Reply apmStatus(Req r, String status) throws Fail {
        checkSign(r, "Sign");
        String taskId = require(r, "taskId");
        synchronized (this) {
            for (JsonObject t : mUploadTasks) {
                if (taskId.equals(t.get("rid").getAsString())) {
                    t.addProperty("status", status != null ? status : "status " + require(r, "status"));
                    if (r.get("uploadUrl") != null) {
                        t.addProperty("uploadUrl", r.get("uploadUrl"));
                    }
                    if (r.get("remark") != null) {
                        t.addProperty("remark", r.get("remark"));
                    }
                }
            }
        }
        return Reply.apm(1, "ok", null);
    }

    /** A log or crash archive: signed over the query alone; answered with the URL it is kept under. */
    private Reply apmFile(Req r) throws Fail {
        r.setBody("");
        checkSign(r, "Sign");
        String url = "http://" + r.host + "/apm/file/" + mSeq.getAndIncrement() + "/" + require(r, "fileName");
        synchronized (this) {
            mFiles.put(url, r.raw);
        }
        return Reply.apm(1, "ok", GSON.toJsonTree(url));
    }

    private Reply apmTime(Req r) {
        return Reply.apm(1, "ok", GSON.toJsonTree(System.currentTimeMillis() / 1000));
    }

    // ---------------------------------------------------------------- signatures

    private String key(String assetKey, String fallback) {
        JsonElement e = mKeys.get(assetKey);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsString();
    }

    private String appKey() {
        return mMeta.getOrDefault("Q1_APPKEY", "");
    }

    /** The SDK signs with Q1_APPKEY, or with Q1_DEBUG in its debug environment. */
    private List<String> appKeys() {
        List<String> keys = new ArrayList<>();
        for (String name : new String[]{"Q1_APPKEY", "Q1_DEBUG"}) {
            if (!mMeta.getOrDefault(name, "").isEmpty()) {
                keys.add(mMeta.get(name));
            }
        }
        return keys;
    }

    private void checkSign(Req r) throws Fail {
        checkSign(r, key("sign", "sign"));
    }

    /**
     * The SDK's HMAC-SHA256 (hex, app key) over the query's keys lowercased and sorted, joined as
     * k=v&..., with the JSON body as "body". The body is checked as sent and, since some callers
     * post with HTML escaping off but sign with it on, as Gson would escape it.
     */
    private void checkSign(Req r, String signName) throws Fail {
        TreeMap<String, String> signed = new TreeMap<>();
        String sign = null;
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (e.getKey().equalsIgnoreCase(signName)) {
                sign = e.getValue();
            } else {
                signed.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
            }
        }
        List<String> bodies = new ArrayList<>();
        if (r.body.isEmpty() || r.body.equals("{}")) {
            bodies.add(null);
        } else {
            bodies.add(r.body);
            if (r.json != null) {
                bodies.add(new Gson().toJson(r.json));
            }
        }
        for (String body : bodies) {
            if (body != null) {
                signed.put("body", body);
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : signed.entrySet()) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
            for (String k : appKeys()) {
                if (sign != null && hex(hmac(sb.toString(), k)).equalsIgnoreCase(sign)) {
                    return;
                }
            }
        }
        throw Fail.v2(401, SIGN_ERROR, "sign error");
    }

    private static String require(Req r, String name) throws Fail {
        String v = r.get(name);
        if (v == null || v.isEmpty()) {
            throw Fail.v2(400, FIELD_ERROR, name + " is required");
        }
        return v;
    }

    private static int parseInt(String s) throws Fail {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw Fail.v2(400, FIELD_ERROR, "not a number: " + s);
        }
    }

    static byte[] hmac(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String b64url(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String pad(String s, int n) {
        StringBuilder sb = new StringBuilder(s.length() > n ? s.substring(0, n) : s);
        while (sb.length() < n) {
            sb.append('0');
        }
        return sb.toString();
    }

    /** The SDK's AES/ECB, zero-padded, with the device id padded to 32 as key; null if it does not decrypt. */
    static String aesDecrypt(String base64, String deviceId) {
        if (base64 == null || base64.isEmpty() || deviceId == null) {
            return base64 == null ? null : "";
        }
        try {
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(pad(deviceId, 32).getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8).replaceAll("\u0000+$", "");
        } catch (Exception e) {
            return null;
        }
    }

    static String aesCbc(int mode, String text, String key, String iv) throws Fail {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(c.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(new Reply(200, reportReply(-3, "cannot decrypt report").body));
        }
    }

    static JsonObject jsonObject(String s) {
        try {
            JsonElement e = s == null ? null : JsonParser.parseString(s);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static final class Req {
        final String method;
        final String url;
        final String host;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final byte[] raw;
        String body;
        JsonObject json;

        Req(HttpExchange ex, byte[] raw) {
            URI uri = ex.getRequestURI();
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            method = ex.getRequestMethod();
            host = uri.getHost() != null ? uri.getHost() : hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
            path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            url = uri.isAbsolute() ? uri.toString() : "http://" + hostHeader + uri;
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
            String q = uri.getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            this.raw = raw;
            setBody(new String(raw, StandardCharsets.UTF_8));
        }

        void setBody(String body) {
            this.body = body;
            this.json = jsonObject(body);
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** A field of the query or of the JSON body, by name, case-insensitive. */
        String get(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            if (json != null) {
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                        return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                    }
                }
            }
            return null;
        }

        String getOr(String name, String fallback) {
            String v = get(name);
            return v == null ? fallback : v;
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    static final class Reply {
        final int status;
        final String body;
        /** What the exchange log shows (the plain text of an encrypted reply). */
        final String plain;

        Reply(int status, String body) {
            this(status, body, body);
        }

        Reply(int status, String body, String plain) {
            this.status = status;
            this.body = body;
            this.plain = plain;
        }

        /** BaseRespEntityV2: code "0", message, result. */
        static Reply v2(JsonElement result) {
            JsonObject o = new JsonObject();
            o.addProperty("code", "0");
            o.addProperty("message", "success");
            o.add("result", result);
            return new Reply(200, GSON.toJson(o));
        }

        /** BaseRespEntity: code "1", message, and the entity's own fields beside them. */
        static Reply v1(JsonObject fields) {
            JsonObject o = new JsonObject();
            o.addProperty("code", "1");
            o.addProperty("message", "success");
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            return new Reply(200, o.toString());
        }

        /** APM CommonResult: numeric code (1 = ok), message, result. */
        static Reply apm(int code, String message, JsonElement result) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("message", message);
            if (result != null) {
                o.add("result", result);
            }
            return new Reply(200, o.toString());
        }
    }

    static final class Fail extends Exception {
        final Reply reply;

        Fail(Reply reply) {
            super(reply.body);
            this.reply = reply;
        }

        /** The V2 error form the SDK parses from a 400 / 401 body. */
        static Fail v2(int status, String code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("message", message);
            return new Fail(new Reply(status, o.toString()));
        }

        /** The V1 error form: HTTP 200, code other than "1". */
        static Fail v1(String code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("message", message);
            return new Fail(new Reply(200, o.toString()));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, readAll(ex.getRequestBody()));
            Route route = null;
            for (Route candidate : mRoutes) {
                if (candidate.matches(r)) {
                    route = candidate;
                    break;
                }
            }
            Reply reply;
            if (route == null) {
                reply = new Reply(404, "{\"code\":\"404\",\"message\":\"no such path on the stand-in SDK server\"}");
            } else {
                try {
                    reply = route.handler.handle(r);
                } catch (Fail f) {
                    reply = f.reply;
                }
            }
            Exchange e = new Exchange(route == null ? "unknown" : route.name, r, reply.status, reply.plain);
            mExchanges.add(e);
            System.out.println("[sdk-server] " + e);
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The application's meta-data android:name -> android:value of the manifest. */
    private static Map<String, String> readMeta(File manifest) {
        Map<String, String> meta = new HashMap<>();
        if (!manifest.isFile()) {
            return meta;
        }
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest).getElementsByTagName("meta-data");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element e = (Element) nodes.item(i);
                if (e.getParentNode() != null && "application".equals(e.getParentNode().getNodeName()) && e.hasAttribute("android:value")) {
                    meta.put(e.getAttribute("android:name"), e.getAttribute("android:value"));
                }
            }
        } catch (Exception e) {
            System.out.println("[sdk-server] cannot read " + manifest + ": " + e);
        }
        return meta;
    }

    private static JsonObject readAsset(File asset) {
        if (!asset.isFile()) {
            return new JsonObject();
        }
        try {
            JsonObject o = jsonObject(new String(Files.readAllBytes(asset.toPath()), StandardCharsets.UTF_8));
            return o == null ? new JsonObject() : o;
        } catch (IOException e) {
            return new JsonObject();
        }
    }
}
