// Stand-in for ThinkingData's HTTP response (not served): status code and body text.
package cn.thinkingdata.core.network;

public class TDNetResponse {
    public int statusCode;
    public String responseData;
}
