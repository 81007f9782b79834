/*
 * Holds a user's session as an access token, a refresh token and a platform code, plus claims
 * decoded from the access token's JWT payload. The two-token constructor always decodes the token;
 * the seven-argument constructor decodes only a non-empty token and then overwrites user type,
 * type list, bind list and open info with the passed values. getOpenInfo builds JSON from
 * openInfoBean when no open info text has been set, and toString serialises every field with Gson,
 * nulls included.
 */
package com.q1.sdk.common.user;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.user.jwt.JwtDecoder;
import com.q1.sdk.common.utils.ParseUtils;

import java.util.List;

public class UserInfo {

    /**
     * IS_TRY and IS_NOT_TRY are the only values setTrial writes into IsTry; isTrial compares
     * against IS_TRY.
     */
    public static final String IS_TRY = "1";

    public static final String IS_NOT_TRY = "0";


    /**
     * Kept for callers only: getIdAuth always returns -1 and setIdAuth stores nothing.
     */
    @Deprecated
    public int getIdAuth() {
        return -1;
    }
    @Deprecated
    public void setIdAuth(int idAuth) {
    }


    public int getPlatformCode() {
        return platformCode;
    }

    //平台码
    private int platformCode;


    public UserInfo(int platformCode){
        this.platformCode = platformCode;
    }

    /**
     * Decodes the token unconditionally, unlike the seven-argument constructor, which skips
     * decoding for an empty token.
     */
    public UserInfo(String accessToken, String refreshToken,int platformCode) {
        this.platformCode = platformCode;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        JwtDecoder jwtDecoder = new JwtDecoder(accessToken);
        accessTokenParse(jwtDecoder);
    }

    public UserInfo(String accessToken, String refreshToken,String usertype,String usertypelist,String BindUserList,String openInfo,int platformCode) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.platformCode = platformCode;
        // Without a token no claim fields are set, so UserId, UUID and the others stay null and
        // IsNewUser stays 0.
        if (!TextUtils.isEmpty(accessToken)) {
            JwtDecoder jwtDecoder = new JwtDecoder(accessToken);
            accessTokenParse(jwtDecoder);
        }
        // These assignments run after decoding, so the passed values replace the decoded UserType,
        // UserTypeList and BindUserList claims, even when the passed values are null.
        this.UserType=usertype;
        this.usertypelist = usertypelist;
        this.BindUserList=BindUserList;
        this.openInfo = openInfo;

    }

    /**
     * Shape of the JSON that getOpenInfo returns when no open info text is set: the raw type list,
     * the bind list parsed into objects, and the user type as an int.
     */
    public static class openInfoBean{
        private String usertypelist;
        private int usertype;
        private List<bindUserBean> binduserlist;
        public openInfoBean(String usertypelist,String BindUserList,String userType){
            this.usertypelist = usertypelist;
            // A TypeToken subclass is used so Gson receives the full List<bindUserBean> type and
            // builds bindUserBean elements.
            this.binduserlist = GsonUtils.toBean(BindUserList, new TypeToken<List<bindUserBean>>() {
            }.getType());
            // The -1 passed to stringToInt is the fallback value, used for null or non-numeric
            // user type text.
            this.usertype = ParseUtils.stringToInt(userType, -1);
        }
    }

    //绑定账号列表
    public static class bindUserBean {
        /**
         * Gson maps the bind list JSON onto these fields by name, so incoming keys must be
         * usertype, nickname and bindtime.
         */
        private int usertype;
        private String nickname;

        public bindUserBean(int usertype, String nickname, long bindtime) {
            this.usertype = usertype;
            this.nickname = nickname;
            this.bindtime = bindtime;
        }

        private long bindtime;
    }


    /**
     * Copies each claim into the field of the same meaning by exact claim name, including the
     * "Soure" spelling, so renaming a claim on the token side silently leaves its field unset.
     */
    private void accessTokenParse(JwtDecoder jwtDecoder) {
        this.UUID = getJwtString(jwtDecoder, "UUID");
        this.GameId = getJwtString(jwtDecoder, "GameId");
        this.UserId = getJwtString(jwtDecoder, "UserId");
        this.IsBindEmail = getJwtString(jwtDecoder, "IsBindEmail");
        this.Email = getJwtString(jwtDecoder, "Email");
        this.Soure = getJwtString(jwtDecoder, "Soure");
        this.SID = getJwtString(jwtDecoder, "SID");
        this.RegDate = getJwtString(jwtDecoder, "RegDate");
        this.IsTry = getJwtString(jwtDecoder, "IsTry");
        this.UserType = getJwtString(jwtDecoder, "UserType");
        this.BindNickName = getJwtString(jwtDecoder, "BindNickName");
        this.BindFace = getJwtString(jwtDecoder, "BindFace");
        this.Sex = getJwtString(jwtDecoder, "Sex");
        this.Locale = getJwtString(jwtDecoder, "Locale");
        this.usertypelist = getJwtString(jwtDecoder, "UserTypeList");
        this.BindUserList = getJwtString(jwtDecoder, "BindUserList");
        // An empty claim or the literal text "null" both become a real null, so callers need only
        // a null check.
        if (TextUtils.isEmpty(BindUserList) || BindUserList.equals("null")) {
            BindUserList = null;
        }
        // IsNewUser falls back to 0 when the claim is missing or not an integer.
        this.IsNewUser = ParseUtils.stringToInt(getJwtString(jwtDecoder, "IsNewUser"), 0);

    }


    private String getJwtString(JwtDecoder jwtDecoder, String key) {
        return jwtDecoder.getPayload(key).asString();
    }

    //用户类型
    private String UserType;

    //用户类型列表
    private String usertypelist;

    /**
     * The UserTypeList accessors read and write the UserType field, while the UserList accessors
     * below use usertypelist; UserSpUtils saves and restores both pairs under matching keys.
     */
    public String getUserTypeList() {
        return UserType;
    }

    public void setUserTypeList(String usertypelist) {
        UserType = usertypelist;
    }

    public String getUserList() {
        return usertypelist;
    }

    public void setUserList(String usertypelist) {
        this.usertypelist = usertypelist;
    }

    //绑定账号列表
    private String BindUserList;

    public String getBindUserList() {
        return BindUserList;
    }

    public void setBindUserList(String BindUserList) {
        this.BindUserList = BindUserList;
    }

    /**
     * The access token is exposed through setSession and getSession rather than under its own
     * name.
     */
    private String accessToken;


    public void setSession(String session) {
        this.accessToken = session;
    }


    public String getSession() {
        return accessToken;
    }

    private String refreshToken;


    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }


    private String UserId;

    public void setUserId(String userId) {
        UserId = userId;
    }


    public String getUserId() {
        return UserId;
    }


    private String IsTry;

    public String getIsTry() {
        return IsTry;
    }


    public void setIsTry(String isTry) {
        IsTry = isTry;
    }

    /**
     * Only the exact text "1" counts as trial; null, "0" or any other text gives false.
     */
    public boolean isTrial() {
        return IS_TRY.equals(IsTry);
    }

    /**
     * Normalises the flag to "1" or "0", so after this call isTrial and getIsTry agree.
     */
    public void setTrial(boolean trial) {
       this.IsTry = (trial? IS_TRY : IS_NOT_TRY);
    }


    private String mExtra;

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
    }


    /**
     * Starts as an empty string so getOpenInfo falls back to building JSON until setOpenInfo
     * supplies text.
     */
    private String openInfo = "";

    public String getOpenInfo() {
        // With no open info text set, for example UserType "3", the result is JSON whose usertype
        // is 3, whose binduserlist is the parsed BindUserList, and whose usertypelist is the raw
        // text; otherwise the stored text is returned unchanged.
        return openInfo.isEmpty() ? GsonUtils.toJsonContainNull(new openInfoBean(usertypelist, BindUserList, UserType)) : openInfo;
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }


    @Override
    public String toString() {
        // The serialised output contains every field, including the access and refresh tokens and
        // null values.
        return GsonUtils.toJsonContainNull(this);
    }


    private String UUID;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    private String GameId;

    public String getGameId() {
        return GameId;
    }

    public void setGameId(String gameId) {
        this.GameId = gameId;
    }

    private String IsBindEmail;

    public String getIsBindEmail() {
        return IsBindEmail;
    }

    public void setIsBindEmail(String isBindEmail) {
        this.IsBindEmail = isBindEmail;
    }

    private String Email;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    private String Soure;

    public String getSoure() {
        return Soure;
    }

    public void setSoure(String soure) {
        this.Soure = soure;
    }

    private String SID;

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    private String RegDate;

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        this.RegDate = regDate;
    }

    private String BindNickName;

    public String getBindNickName() {
        return BindNickName;
    }

    public void setBindNickName(String bindNickName) {
        this.BindNickName = bindNickName;
    }

    private String BindFace;

    public String getBindFace() {
        return BindFace;
    }

    public void setBindFace(String bindFace) {
        this.BindFace = bindFace;
    }

    private String Sex;

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        this.Sex = sex;
    }

    private String Locale;

    public String getLocale() {
        return Locale;
    }

    public void setLocale(String locale) {
        this.Locale = locale;
    }

    /**
     * 0 unless the token's IsNewUser claim parses as an integer or the setter assigns another
     * value.
     */
    private int IsNewUser;

    public int getIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(int IsNewUser) {
        this.IsNewUser = IsNewUser;
    }

}
