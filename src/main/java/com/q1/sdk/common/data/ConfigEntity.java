/*
 * Models a configuration response whose single result object holds the flags and strings that
 * govern login, registration, binding, privacy display, logo, in-app update and emulator access.
 * Every member of the result object is a plain field with a getter and a setter, so nothing is
 * computed or validated here, and callers read the values after the object has been populated.
 * Several fields have initializers that act as defaults until a setter replaces them. The nested
 * extConfigBean and itemBean types describe a separate list of key/value pairs.
 */
package com.q1.sdk.common.data;

import java.util.List;

public class ConfigEntity extends BaseRespEntityV2 {

    /**
     * Stays null until setResult runs, so callers of getResult must handle a missing result.
     */
    private resultBean result;

    public resultBean getResult() {
        return result;
    }

    public void setResult(resultBean result) {
        this.result = result;
    }

    /**
     * The lower-case class name is used as it stands. Each int flag is compared against the
     * numeric codes in the field comments rather than being a boolean, so values outside those
     * codes are stored without complaint.
     */
    public static class resultBean {

        private String id;
        private String name;
        /**
         * The initializer makes an unset instance treat login as allowed, while isAllowRegister
         * below has no initializer and reads 0.
         */
        private int isAllowLogin = 1; //1允许,0不允许 1
        private int isAllowRegister; //1允许,0不允许
        /**
         * Kept as a raw String; this class never parses it into extConfigBean.
         */
        private String extKeys;
        /**
         * No initializer, so it reads 0 unless a setter assigns it.
         */
        private int internalTest;
        private String protocalUrl; //账号协议URL
        private String privacyPolicyprotocalUrl;//隐私权政策协议URL
        private int isPrivacyPolicy;//是否需要显示隐私政策 1显示0不显示
        private int logoDisplay = 1;//logo显示
        private String logoPath = "";//本地logo
        /**
         * Elements are typed Object, so a reader must check each element's runtime type before
         * matching it against the listed codes; the list itself is null until set, not empty.
         */
        private List<Object> loginType; //登录方式 ，1游客登录,2手机登录,3邮箱登录,4苹果登录,5Facebook登录,6微信登录,7微信小程序登录,8QQ登录,9连我登录,10百度登录

        /**
         * Defaults to allowed, the opposite of isAllowedUnbind below, so an unset instance permits
         * binding but not unbinding.
         */
        private int isAllowBind = 1; // 是否允许绑定 1
        /**
         * Also null until set and typed Object, so the same runtime type check as loginType
         * applies.
         */
        private List<Object> bindType; //支持绑定方式，参考登录方式

        private int isAllowedUnbind = 0; //是否允许解绑1允许 ,0不允许

        private int isUpdateInApp; //是否应用内更新 ,1应用内更新,2外部更新
        private int targetVersionCode;// 最新版本id
        /**
         * With no initializer this reads 0, which is none of the listed codes 1 to 3, so callers
         * need a branch for that case.
         */
        private int updateType; // 更新方式 ,1忽略更新,2普通更新,3强制更新
        private int restartDialog; // 是否弹出再次重启游戏的提示弹窗 1需要重启,0不需要,
        /**
         * 模拟器登录控制 0 不允许 1允许 2指定版本  默认 1
         */
        private int simulatorLogin = 1;
        /**
         * 模拟器登录指定版本
         * 需要配合simulatorLogin = 2  则该参数生效多个版本使用英文逗号分隔，例如：v0.2.7,v0.2.7.1
         */
        private String simulatorLoginVersion = "";
        /**
         * 模拟器注册控制 0 不允许 1允许 2指定版本  默认 1
         */
        private int simulatorRegister = 1;
        /**
         * 模拟器注册指定版本
         * 需要配合simulatorLogin = 2  则该参数生效多个版本使用英文逗号分隔，例如：v0.2.7,v0.2.7.1
         */
        private String simulatorRegisterVersion = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsAllowLogin() {
            return isAllowLogin;
        }

        public void setIsAllowLogin(int isAllowLogin) {
            this.isAllowLogin = isAllowLogin;
        }

        public int getIsAllowRegister() {
            return isAllowRegister;
        }

        public void setIsAllowRegister(int isAllowRegister) {
            this.isAllowRegister = isAllowRegister;
        }

        public String getExtKeys() {
            return extKeys;
        }

        public void setExtKeys(String extKeys) {
            this.extKeys = extKeys;
        }

        public int getInternalTest() {
            return internalTest;
        }

        public void setInternalTest(int internalTest) {
            this.internalTest = internalTest;
        }


        public String getProtocalUrl() {
            return protocalUrl;
        }

        public void setProtocalUrl(String protocalUrl) {
            this.protocalUrl = protocalUrl;
        }

        public String getPrivacyPolicyprotocalUrl() {
            return privacyPolicyprotocalUrl;
        }

        public void setPrivacyPolicyprotocalUrl(String privacyPolicyprotocalUrl) {
            this.privacyPolicyprotocalUrl = privacyPolicyprotocalUrl;
        }

        public int getIsPrivacyPolicy() {
            return isPrivacyPolicy;
        }

        public void setIsPrivacyPolicy(int isPrivacyPolicy) {
            this.isPrivacyPolicy = isPrivacyPolicy;
        }

        public int getLogoDisplay() {
            return logoDisplay;
        }

        public void setLogoDisplay(int logoDisplay) {
            this.logoDisplay = logoDisplay;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public List<Object> getLoginType() {
            return loginType;
        }

        public void setLoginType(List<Object> loginType) {
            this.loginType = loginType;
        }

        public int getIsAllowBind() {
            return isAllowBind;
        }

        public void setIsAllowBind(int isAllowBind) {
            this.isAllowBind = isAllowBind;
        }

        public List<Object> getBindType() {
            return bindType;
        }

        public void setBindType(List<Object> bindType) {
            this.bindType = bindType;
        }

        public int getIsAllowedUnbind() {
            return isAllowedUnbind;
        }

        public void setIsAllowedUnbind(int isAllowedUnbind) {
            this.isAllowedUnbind = isAllowedUnbind;
        }

        public int getIsUpdateInApp() {
            return isUpdateInApp;
        }

        public void setIsUpdateInApp(int isUpdateInApp) {
            this.isUpdateInApp = isUpdateInApp;
        }

        public int getTargetVersionCode() {
            return targetVersionCode;
        }

        public void setTargetVersionCode(int targetVersionCode) {
            this.targetVersionCode = targetVersionCode;
        }

        public int getUpdateType() {
            return updateType;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public int getRestartDialog() {
            return restartDialog;
        }

        public void setRestartDialog(int restartDialog) {
            this.restartDialog = restartDialog;
        }

        public int getSimulatorRegister() {
            return simulatorRegister;
        }

        public void setSimulatorRegister(int simulatorRegister) {
            this.simulatorRegister = simulatorRegister;
        }

        public int getSimulatorLogin() {
            return simulatorLogin;
        }

        public void setSimulatorLogin(int simulatorLogin) {
            this.simulatorLogin = simulatorLogin;
        }

        /**
         * Returns the raw comma-separated string; splitting it and matching against a version name
         * is left to the caller. It defaults to empty rather than null.
         */
        public String getSimulatorLoginVersion() {
            return simulatorLoginVersion;
        }

        public void setSimulatorLoginVersion(String simulatorLoginVersion) {
            this.simulatorLoginVersion = simulatorLoginVersion;
        }

        public String getSimulatorRegisterVersion() {
            return simulatorRegisterVersion;
        }

        public void setSimulatorRegisterVersion(String simulatorRegisterVersion) {
            this.simulatorRegisterVersion = simulatorRegisterVersion;
        }

        /**
         * Wraps a list of key/value items; resultBean holds no field of this type, and extKeys
         * stays a plain String.
         */
        public static class extConfigBean {
            /**
             * Package-private and null until setExtConfig runs.
             */
            List<itemBean> extConfig;

            public List<itemBean> getExtConfig() {
                return extConfig;
            }

            public void setExtConfig(List<itemBean> extConfig) {
                this.extConfig = extConfig;
            }

            public static class itemBean {
                /**
                 * The field names start with an upper-case letter, so name-based mapping sees Key
                 * and Value, while the accessors expose them as getKey and getValue.
                 */
                String Key;
                String Value;

                public String getKey() {
                    return Key;
                }

                /**
                 * The parameter is lower-case key and the field is upper-case Key, so the
                 * assignment needs no this prefix.
                 */
                public void setKey(String key) {
                    Key = key;
                }

                public String getValue() {
                    return Value;
                }

                public void setValue(String value) {
                    Value = value;
                }
            }
        }
    }

}
