/*
 * v2 reply of a binding. Its result holds the bound account's int user type and two strings that
 * are kept as raw text.
 */
package com.q1.sdk.login.server.data;

import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * Reply of binding a third-party account to the current one.
 */
public class BindingEntity extends BaseRespEntityV2 {

    protected ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Has getters only, so nothing here can change a result once it is filled; usertypelist and
     * binduserlist are not parsed in this class.
     */
    public static class ResultBean {
        /**
         * The user type of the account just bound.
         */
        private int usertype;
        /**
         * The account's user types, and its bound accounts, as the JSON texts stored with the user.
         */
        private String usertypelist;
        private String binduserlist;

        public int getUsertype() {
            return usertype;
        }

        public String getUsertypelist() {
            return usertypelist;
        }

        public String getBinduserlist() {
            return binduserlist;
        }
    }
}
