// Stand-in for ThinkingData's HTTP client callback (not served): the members the project calls.
package cn.thinkingdata.core.network;

public interface TEHttpCallback {
    void onFailure(int errorCode, String errorMessage);

    void onSuccess(TDNetResponse response);
}
