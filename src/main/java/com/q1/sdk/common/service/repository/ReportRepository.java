/*
 * Creates one behaviour id per repository instance on first request and reuses it afterwards: the
 * MD5 of the app uuid followed by the current time in milliseconds.
 */
package com.q1.sdk.common.service.repository;

import android.text.TextUtils;

import com.q1.common.util.DigestUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.service.repository.base.AbsRepository;

public class ReportRepository extends AbsRepository {

    private String behaviorId = "";

    /**
     * 行为id
     */
    public String getBehaviorId() {
        // The lock makes concurrent first calls share one generated id instead of each computing
        // and storing its own.
        synchronized (this) {
            if (TextUtils.isEmpty(behaviorId)) {
                behaviorId = DigestUtils.getMD5(AppParameter.uuid() + System.currentTimeMillis());
            }
            return behaviorId;
        }
    }

}
