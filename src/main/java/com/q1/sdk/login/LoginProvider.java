package com.q1.sdk.login;

import com.q1.sdk.report.base.ReportProvider;

public class LoginProvider extends ReportProvider {


    /**
     * Intentionally empty; nothing extra to set up for this module.
     */
    @Override
    protected void initModule() {

    }
}
