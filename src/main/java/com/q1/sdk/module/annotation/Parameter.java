/*
 * Holds names for locating module code, e.g. API_Q_MODULE_PKG gives
 * "com.q1.sdk.module.api.connector.QModule" and INJECT_MODULE_PATH gives
 * "com.q1.sdk.module.annotation.InjectModule".
 */
package com.q1.sdk.module.annotation;

public interface Parameter {

    String DOT = ".";
    String SEPARATOR = "$$";
    String ANNOTATION_ROOT_PKG = "com.q1.sdk.module.annotation";
    String ROOT_PKG = "com.q1.sdk.module";
    String ROOT_NAME = "QModuleConnect";
    String SERVER_NAME = "Module";
    String API_ROOT_PKG = "com.q1.sdk.module.api";
    String API_CONNECTOR_PKG = API_ROOT_PKG + ".connector";
    String API_Q_MODULE_PKG = API_CONNECTOR_PKG + ".QModule";
    String ROOT_GENERATE_PKG = ROOT_PKG + ".generate";
    String INJECT_MODULE_PATH = ANNOTATION_ROOT_PKG + ".InjectModule";
    String API_Q_MODULE_TRANSIT_PKG = API_CONNECTOR_PKG + ".QModuleTransit";
    String Q_MODULE_TRANSIT_METHOD_NAME = "transitModule";

}
