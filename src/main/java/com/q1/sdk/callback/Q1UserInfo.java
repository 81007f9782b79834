/*
 * Holds a logged-in user's session, user id and pid, fixed at construction, plus an optional
 * openInfo set afterwards.
 */
package com.q1.sdk.callback;

/**
 * The logged-in user handed to the game by IQ1SdkLoginCallback.onLogin and
 * IQ1BindingCallback.onSuccess.
 */
public class Q1UserInfo {

    private final String session;
    private final int userId;
    private final int pid;
    /**
     * The only mutable field. It stays null until setOpenInfo is called and may be replaced or
     * cleared later.
     */
    private String openInfo;

    public Q1UserInfo(String session, int userId, int pid) {
        this.session = session;
        this.userId = userId;
        this.pid = pid;
    }

    public String getSession() {
        return session;
    }

    public int getUserId() {
        return userId;
    }

    public int getPid() {
        return pid;
    }

    public String getOpenInfo() {
        return openInfo;
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }
}
