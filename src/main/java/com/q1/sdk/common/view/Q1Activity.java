/*
 * Base activity for SDK screens that gives them one shared static logger tagged with the UI tag.
 */
package com.q1.sdk.common.view;

import android.app.Activity;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.Q1Object;

public class Q1Activity extends Activity implements Q1Object.IQ1Object {

    public static Q1Object.Logger SDKLogger = new Q1Object.Logger(getTag());

    public static Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_UI};
    }

}
