/*
 * Plain holder for a JS event's name and message; H5Report reads the message through its
 * toString() as JSON.
 */
package com.q1.sdk.window.widgets.webview.js;

public class JsEvent{

    private String eventName;
    private Object msg;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

}
