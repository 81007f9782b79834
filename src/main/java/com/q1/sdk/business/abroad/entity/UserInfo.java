/*
 * Represents a logged-in account built from a JWT access token. The two- and three-argument
 * constructors store both tokens and copy the access token's payload claims, one by one, into
 * string fields. Getters and setters then expose those fields, and getSession and setSession act
 * on the access token itself. getOpenInfo returns a stored openInfo string when one is set;
 * otherwise it builds a JSON summary from the user-type list, the bound-user list and the account
 * type. toString serialises the whole object with Gson.
 */
package com.q1.sdk.business.abroad.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.user.jwt.JwtDecoder;

import java.util.List;

@Deprecated
public class UserInfo {

    // 账号内的用户角色类型
    private String usertypelist;
    // 绑定的用户列表
    private String BindUserList;
    // 账号类型
    private String UserType;
    /**
     * The "" default lets getOpenInfo call isEmpty() directly. If setOpenInfo or the
     * three-argument constructor stores null here, getOpenInfo throws NullPointerException.
     */
    private String openInfo = "";
    private String accessToken;
    private String refreshToken;

    private String UUID;
    private String GameId;
    private String UserId;
    private String IsBindEmail;
    private String Email;
    private String Soure;
    private String SID;//session
    private String RegDate;
    private String IsTry;//是否为试玩账号 试玩账号为1,非试玩账号为0
    
    private String BindNickName;
    private String BindFace;
    private String Sex;
    private String Locale;
    private String IsNewUser;
    
    /**
     * Never filled from the token; only setExtra writes it.
     */
    private String mExtra;

    /**
     * Leaves every field null except openInfo, which keeps its "" default.
     */
    public UserInfo(){

    }

    public UserInfo(String accessToken, String refreshToken){
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;

        // Decoding runs right after the tokens are stored. Any exception thrown while decoding or
        // reading a claim escapes the constructor.
        accessTokenParse(new JwtDecoder(accessToken));
    }

    public UserInfo(String accessToken, String refreshToken,String openInfo){
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;

        accessTokenParse(new JwtDecoder(accessToken));
        // openInfo is assigned after parsing, so a non-empty value passed here makes getOpenInfo
        // return it instead of the generated JSON.
        this.openInfo = openInfo;
    }

    /**
     * Copies each named payload claim into the field of the same name; the "UserTypeList" claim
     * goes into usertypelist.
     */
    private void accessTokenParse(JwtDecoder jwtDecoder) {
        UUID = getJwtString(jwtDecoder, "UUID");
        GameId = getJwtString(jwtDecoder, "GameId");
        UserId = getJwtString(jwtDecoder, "UserId");
        IsBindEmail = getJwtString(jwtDecoder, "IsBindEmail");
        Email = getJwtString(jwtDecoder, "Email");
        Soure = getJwtString(jwtDecoder, "Soure");
        SID = getJwtString(jwtDecoder, "SID");
        RegDate = getJwtString(jwtDecoder, "RegDate");
        IsTry = getJwtString(jwtDecoder, "IsTry");
        UserType = getJwtString(jwtDecoder, "UserType");
        BindNickName = getJwtString(jwtDecoder, "BindNickName");
        BindFace = getJwtString(jwtDecoder, "BindFace");
        Sex = getJwtString(jwtDecoder, "Sex");
        Locale = getJwtString(jwtDecoder, "Locale");

        usertypelist = getJwtString(jwtDecoder, "UserTypeList");
        BindUserList = getJwtString(jwtDecoder, "BindUserList");
        // Both an empty value and the literal text "null" become a Java null, so later code needs
        // only a null check. For example, a claim whose string is "null" leaves BindUserList as
        // null.
        if (TextUtils.isEmpty(BindUserList) || BindUserList.equals("null")){
            BindUserList = null;
        }

        IsNewUser = getJwtString(jwtDecoder, "IsNewUser");
    }

    /**
     * 获取token中所需的字段
     */
    private String getJwtString(JwtDecoder jwtDecoder, String key) {
        // Each lookup goes through the decoder's payload accessor and converts the claim to a
        // string. What comes back for an absent claim is decided by that accessor.
        return jwtDecoder.getPayload(key).asString();
    }

    /**
     * This pair reads and writes UserType, the account type claim, not the usertypelist field.
     */
    public String getUserTypeList() {
        return UserType;
    }

    public void setUserTypeList(String userTypeList) {
        UserType = userTypeList;
    }

    /**
     * The session is the access token itself. Setting a new one does not re-parse it, so the
     * decoded fields keep their earlier values.
     */
    public void setSession(String session){
        this.accessToken = session;
    }
    public String getSession(){
        return this.accessToken;
    }

    public void setRefreshToken(String refreshToken){
        this.refreshToken = refreshToken;
    }
    public String getRefreshToken(){
        return this.refreshToken;
    }

    public void setUserId(String userId){
        this.UserId = userId;
    }
    public String getUserId(){
        return this.UserId;
    }

    public String getIsTry() {
        return IsTry;
    }

    public void setIsTry(String isTry) {
        IsTry = isTry;
    }

    /**
     * Only the exact string "1" counts as a trial; "0", null or any other value gives false.
     * setTrial writes "1" or "0" back, so setTrial(true) makes getIsTry() return "1".
     */
    public boolean isTrial(){
        return "1".equals(IsTry);
    }
    public void setTrial(boolean isTrial) {
        IsTry = isTrial ? "1" : "0";
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    /**
     * When openInfo is empty, the JSON is rebuilt on every call from the current usertypelist,
     * BindUserList and UserType values, so setters called earlier are reflected in the result.
     */
    public String getOpenInfo() {
        if(openInfo.isEmpty()){
            // serializeNulls keeps keys whose value is null, so, for example, binduserlist still
            // appears, as null, instead of being dropped.
            Gson gson = new GsonBuilder().serializeNulls().create();

            openInfoBean binfo = new openInfoBean(usertypelist,BindUserList,UserType);
            return gson.toJson(binfo);
        }
        return openInfo;
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }

    /**
     * Gson takes the JSON keys from these field names, so the generated open info has the keys
     * usertypelist, binduserlist and usertype.
     */
    public static class openInfoBean{
        private String usertypelist;
        private List<bindUserBean> binduserlist;
        private int usertype;
        public openInfoBean(String usertypelist, String binduserlist, String usertype) {

            this.usertypelist = usertypelist;
            // The TypeToken carries the generic element type, so the bound-user JSON text is read
            // as a list of bindUserBean rather than raw maps.
            this.binduserlist = GsonUtils.toBean(binduserlist,new TypeToken<List<bindUserBean>>(){}.getType());
            // Integer.parseInt throws NumberFormatException when UserType is null or not a decimal
            // integer: "2" becomes 2, but "" fails and getOpenInfo throws.
            this.usertype = Integer.parseInt(usertype);
        }
    }

    /**
     * One bound-account entry holding a type code, a nickname and a bind time as a long. Gson
     * matches the JSON keys to these field names.
     */
    public static class bindUserBean{
        private int usertype;
        private String nickname;
        private long bindtime;
        public bindUserBean(int usertype,String nickname,long bindtime) {
            this.usertype = usertype;
            this.nickname = nickname;
            this.bindtime = bindtime;
        }
    }

    /**
     * Every field is written out as JSON, null ones included.
     */
    @Override
    public String toString() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);

    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getGameId() {
        return GameId;
    }

    public void setGameId(String gameId) {
        GameId = gameId;
    }

    public String getIsBindEmail() {
        return IsBindEmail;
    }

    public void setIsBindEmail(String isBindEmail) {
        IsBindEmail = isBindEmail;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getSoure() {
        return Soure;
    }

    public void setSoure(String soure) {
        Soure = soure;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getBindNickName() {
        return BindNickName;
    }

    public void setBindNickName(String bindNickName) {
        BindNickName = bindNickName;
    }

    public String getBindFace() {
        return BindFace;
    }

    public void setBindFace(String bindFace) {
        BindFace = bindFace;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getLocale() {
        return Locale;
    }

    public void setLocale(String locale) {
        Locale = locale;
    }

    public String getIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        IsNewUser = isNewUser;
    }

    /**
     * Always returns -1, and setIdAuth ignores its argument, so no value survives a set.
     */
    @Deprecated
    public int getIdAuth() {
        return -1;
    }

    @Deprecated
    public void setIdAuth(int idAuth) {
    }
}
