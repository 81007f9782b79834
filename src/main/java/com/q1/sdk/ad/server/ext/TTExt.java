package com.q1.sdk.ad.server.ext;

/**
 * Sends or clears the signed-in user's contact details for this channel.
 */
public interface TTExt {

    /**
     * Communication information identify
     */
    public void identify(String client_id, String nick_name, String email, String phone);

    /**
     * Communication information logout
     */
    public void logout();


}
