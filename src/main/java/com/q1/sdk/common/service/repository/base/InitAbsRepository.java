package com.q1.sdk.common.service.repository.base;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.Q1Object;

/**
 * Abstract base for init-stage repositories; all subclasses share one static logger built from the
 * tag array returned by getTag, which holds only Q1_INIT.
 */
public abstract class InitAbsRepository<T> extends AbsRepository<T> implements Q1Object.IQ1Object {

    public static Q1Object.Logger SDKLogger = new Q1Object.Logger(getTag());

    public static Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_INIT};
    }

}
