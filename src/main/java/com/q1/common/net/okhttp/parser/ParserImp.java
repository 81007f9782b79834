/*
 * Converts raw response bytes into the result that is handed to callbacks.
 */
package com.q1.common.net.okhttp.parser;

public interface ParserImp<T> {
    T parse(byte[] bytes);
}
