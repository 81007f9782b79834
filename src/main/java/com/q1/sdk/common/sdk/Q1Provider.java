/*
 * Abstract ContentProvider base used as an SDK entry point; all subclasses share one static logger
 * tagged Q1_INIT.
 */
package com.q1.sdk.common.sdk;

import android.content.ContentProvider;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.Q1Object;

/**
 * SDK入口
 *
 */
public abstract class Q1Provider extends ContentProvider implements Q1Object.IQ1Object {

    public static Q1Object.Logger SDKLogger = new Q1Object.Logger(getTag());

    public static Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_INIT};
    }
}
