/*
 * String conversion helpers that tolerate null: each overload turns its argument into text, and
 * gives an empty string for null input or a char range out of bounds.
 */
package com.q1.common.util.screen;

public class StringUtil {

	public static String valueOf(final Object obj) {
		return obj == null ? "" : obj.toString();
	}

	public static String valueOf(final boolean b) {
		return String.valueOf(b);
	}

	public static String valueOf(final char c) {
		return String.valueOf(c);
	}

	public static String valueOf(final char[] data) {
		return data == null ? "" : String.valueOf(data);
	}

	public static String valueOf(final char[] data, final int offset, final int count) {
		// Rejects a negative offset or count and any range past the end instead of throwing. For
		// example, length 5, offset 3, count 3 gives 6 > 5, so the result is "".
		if (data == null || offset < 0 || count < 0 || (offset + count) > data.length) {
			return "";
		}
		return String.valueOf(data, offset, count);
	}

	public static String valueOf(final double d) {
		return String.valueOf(d);
	}

	public static String valueOf(final float f) {
		return String.valueOf(f);
	}

	public static String valueOf(final int i) {
		return String.valueOf(i);
	}

	public static String valueOf(final long l) {
		return String.valueOf(l);
	}

	public static String valueOf(final short s) {
		return String.valueOf(s);
	}

	public static String valueOf(final Object... args) {
		if (args == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (Object obj : args) {
			builder.append(StringUtil.valueOf(obj)).append(" ");
		}
		// Each element is followed by a space and the whole string is trimmed, so null elements
		// leave empty slots: ("a", null, "b") yields "a  b" with two spaces.
		return builder.toString().trim();
	}

}
