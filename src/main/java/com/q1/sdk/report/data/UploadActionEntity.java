package com.q1.sdk.report.data;

/**
 * Carries the id of a clicked view, exposed both as a public field and through a getter and
 * setter.
 */
public class UploadActionEntity {

    public  String viewID; //点击的按钮的id 例如 win_pay_icon_close

    public String getViewID() {
        return viewID;
    }

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }
}
