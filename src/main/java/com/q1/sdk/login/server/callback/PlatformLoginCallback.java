package com.q1.sdk.login.server.callback;

import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;

/**
 * <p>
 * This class is the login interface class,
 * including callback monitoring(/including login result processing success, failure, etc.)
 *
 */
public interface PlatformLoginCallback {


    /**
     * The method that needs to be called after successful login.
     *
     * @param params the login parameters
     */
    void onSucceed(LoginParams params);


    /**
     * Called when a platform login fails, with the error describing why.
     */
    void onFailed(LoginError e);

}
