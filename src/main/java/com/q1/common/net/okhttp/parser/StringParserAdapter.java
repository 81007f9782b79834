/*
 * Returns the response bytes as text in the platform default charset.
 */
package com.q1.common.net.okhttp.parser;

public class StringParserAdapter implements ParserImp<String> {
    @Override
    public String parse(byte[] bytes) {
        return new String(bytes);
    }
}
