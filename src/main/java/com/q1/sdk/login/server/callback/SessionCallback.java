package com.q1.sdk.login.server.callback;

import com.q1.sdk.login.server.error.LoginError;

/**
 * <p>
 * This class is a session request class, which has a callback,
 * mainly used to obtain the session.
 *
 */
public interface SessionCallback {

    /**
     * Receives the session string when the request succeeds.
     */
    void success(String session);

    void failure(LoginError error);
}
