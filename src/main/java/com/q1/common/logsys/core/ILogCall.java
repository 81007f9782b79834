/*
 * Contract for an object that runs one log request when log is called; LogCall implements it.
 */
package com.q1.common.logsys.core;

public interface ILogCall {
    void log();
}
