/*
 * Settings bean that WebRouter fills from the JSON in the sdkUrlConfigParams query value, with
 * field names matching the JSON keys. Missing keys leave the booleans false and sdk_webType null,
 * while sdk_openType keeps its initial value.
 */
package com.q1.sdk.window.widgets.webview;

public class WebEntity {

    private boolean sdk_closeable;
    private boolean sdk_loadable;
    private boolean sdk_showTitle;
    private String sdk_webType;
    /**
     * Only OPEN_LINK_TYPE sends the URL to WebActivity; this default and any other number go to
     * H5WebViewActivity.
     */
    private int sdk_openType = WebRouter.OPEN_H5URL_TYPE;

    public boolean isSdk_closeable() {
        return sdk_closeable;
    }

    public void setSdk_closeable(boolean sdk_closeable) {
        this.sdk_closeable = sdk_closeable;
    }

    public boolean isSdk_loadable() {
        return sdk_loadable;
    }

    public void setSdk_loadable(boolean sdk_loadable) {
        this.sdk_loadable = sdk_loadable;
    }

    public boolean isSdk_showTitle() {
        return sdk_showTitle;
    }

    public void setSdk_showTitle(boolean sdk_showTitle) {
        this.sdk_showTitle = sdk_showTitle;
    }

    public int getSdk_openType() {
        return sdk_openType;
    }

    public void setSdk_openType(int sdk_openType) {
        this.sdk_openType = sdk_openType;
    }

    public String getSdk_webType() {
        return sdk_webType;
    }

    public void setSdk_webType(String sdk_webType) {
        this.sdk_webType = sdk_webType;
    }
}
