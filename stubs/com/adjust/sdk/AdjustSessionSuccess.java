// Stand-in for the Adjust SDK v5 AdjustSessionSuccess (attribution service, not served; see Adjust).
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustSessionSuccess {
    public String message;
    public String timestamp;
    public String adid;
    public JSONObject jsonResponse;

    @Override
    public String toString() {
        return "Session Success msg:" + message + " time:" + timestamp + " adid:" + adid + " json:" + jsonResponse;
    }
}
