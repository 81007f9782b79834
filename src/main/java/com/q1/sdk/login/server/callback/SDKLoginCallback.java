package com.q1.sdk.login.server.callback;

import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * This class is the interface class for user operation callbacks,
 * including callback listening(/including login, logout, account switching, etc.)
 *
 */
public abstract class SDKLoginCallback implements LoginFunSDK.LoginCallback {


    /**
     * Get the list of supported platforms.
     *
     * @param loginResult LoginResult The actual operation result is obtained from the callback of interface operation.
     * @return String[] return the list of supported platforms.
     */
    public String[] getUserTypeList(LoginResult loginResult) {
        // Throws NullPointerException if the result carries no user info.
        String openInfo = loginResult.getUserInfo().getOpenInfo();
        try {
            JSONObject jsonObject = new JSONObject(openInfo);
            // The field must be a comma-separated string, for example "1,2" gives {"1", "2"}; a
            // missing key throws JSONException.
            String usertypelist = jsonObject.getString("usertypelist");
            String[] split = usertypelist.split(",");
            return split;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null is returned when openInfo is not valid JSON or lacks "usertypelist".
        return null;
    }
}
