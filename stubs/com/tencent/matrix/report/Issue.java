// Stand-in for Tencent Matrix (not served): an issue a Matrix plugin reports, with its JSON content.
package com.tencent.matrix.report;

import org.json.JSONObject;

public class Issue {

    private JSONObject content;

    public Issue(JSONObject content) {
        this.content = content;
    }

    public JSONObject getContent() {
        return content;
    }
}
