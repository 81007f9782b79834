/*
 * Passes response bytes through unchanged, for callers that want the raw body.
 */
package com.q1.common.net.okhttp.parser;

public class ByteParserAdapter implements ParserImp<byte[]> {
    @Override
    public byte[] parse(byte[] bytes) {
        return bytes;
    }
}
