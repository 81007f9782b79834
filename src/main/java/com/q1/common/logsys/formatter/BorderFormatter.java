/*
 * Contract that renders a content value of type T as one log string.
 */
package com.q1.common.logsys.formatter;

public interface BorderFormatter<T> {

    String format(T content);
}
