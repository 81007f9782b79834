/*
 * Joins the login and payment contracts into one interface and adds no method of its own.
 */
package com.q1.sdk.united.server;

import com.q1.sdk.login.server.LoginApi;
import com.q1.sdk.pay.server.PayApi;

public interface UnitedApi extends LoginApi, PayApi {

}
