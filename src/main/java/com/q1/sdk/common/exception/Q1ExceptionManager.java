/*
 * Holds one process-wide IExceptionListener in a lazily created singleton. The listener is null
 * until setExceptionListener is called, and each later call replaces it.
 */
package com.q1.sdk.common.exception;

public class Q1ExceptionManager {

    private IExceptionListener exceptionListener;

    private Q1ExceptionManager() {}

    public static Q1ExceptionManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * May return null, so callers must check it before dispatching.
     */
    public IExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    public void setExceptionListener(IExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    private static class SingletonHolder{
        private static Q1ExceptionManager instance = new Q1ExceptionManager();
    }
}
