/*
 * Extends Result with whether binding is allowed and the UserInfo involved. Until they are set,
 * the fields stay false and null.
 */
package com.q1.sdk.business.abroad.entity;

import com.q1.sdk.common.data.Result;

@Deprecated
public class BindingResult extends Result{
    private boolean mCanBinding;
    private UserInfo mUserInfo;

    public boolean isCanBinding() {
        return mCanBinding;
    }

    public void setCanBinding(boolean canBinding) {
        mCanBinding = canBinding;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
