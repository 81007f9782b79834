/*
 * Builds one framed text block: a top rule, then each non-empty section's lines with a left bar,
 * dividers between sections, and a bottom rule.
 */
package com.q1.common.logsys.formatter;

import android.text.TextUtils;

/**
 * Frames the given sections (thread, stack trace, message) in a box, one divider between
 * sections; empty sections are left out.
 */
public class DefaultBorderFormatter implements BorderFormatter<String[]> {

    private static final String LINE = "────────────────────────────────────────────────────────";
    private static final String TOP = "┌" + LINE;
    private static final String DIVIDER = "├" + LINE;
    private static final String BOTTOM = "└" + LINE;
    private static final String LEFT = "│ ";

    @Override
    public String format(String[] segments) {
        // Null or no sections give "". Sections that are all empty still give a bare top rule and
        // bottom rule.
        if (segments == null || segments.length == 0) {
            return "";
        }
        String nl = System.lineSeparator();
        StringBuilder sb = new StringBuilder(256);
        sb.append(TOP).append(nl);
        // first records whether a section has been written yet, so a divider goes only between two
        // kept sections; for example, {"a", "", "b"} gives top, "│ a", divider, "│ b", bottom.
        boolean first = true;
        for (String segment : segments) {
            if (TextUtils.isEmpty(segment)) {
                continue;
            }
            if (!first) {
                sb.append(DIVIDER).append(nl);
            }
            first = false;
            // Each line of a section gets its own bar, and split drops a section's trailing empty
            // lines.
            for (String line : segment.split(nl)) {
                sb.append(LEFT).append(line).append(nl);
            }
        }
        sb.append(BOTTOM);
        return sb.toString();
    }
}
