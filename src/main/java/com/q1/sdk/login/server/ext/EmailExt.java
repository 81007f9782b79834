/*
 * Contract for email-based account operations: checking a code, sending one, binding, logging in
 * and querying binding state, with some results delivered asynchronously through IQ1Callback.
 */
package com.q1.sdk.login.server.ext;

import com.q1.sdk.common.callback.IQ1Callback;

public interface EmailExt {

    void check(String email, String code, IQ1Callback<Integer> callback);

    void sending(String email,int type,IQ1Callback<Integer> callback);

    void binding(String email,String pasword, int showLoadingToast);

    void login(String email,String password);

    void emailQueryBind(String email,int type,IQ1Callback<String> callback);
}
