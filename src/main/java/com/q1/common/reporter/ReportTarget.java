/*
 * Report destinations as distinct bit flags (1, 2, 4, 8), so several can be combined in one int.
 * Each target maps to a Platform by its name prefix.
 */
package com.q1.common.reporter;

public enum ReportTarget {
    /**
     * {@code "BC_START"}
     */
    BC_START(1),
    /**
     * {@code "BC_USER"}
     */
    BC_USER(1 << 1),
    /**
     * {@code "THINKING_SDK"}
     */
    THINKING_SDK(1 << 2),
    /**
     * {@code "THINKING_GAME"}
     */
    THINKING_GAME(1 << 3);

    private final int value;

    ReportTarget(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the first Platform whose name begins the target's name, so BC_USER gives BC and
     * THINKING_GAME gives THINKING. ALL is the fallback, and a null target yields null.
     */
    public static ReportTarget.Platform getTargetPlatform(ReportTarget target) {
        if (target == null) {
            return null;
        }
        for (Platform entry : Platform.values()) {
            if (target.name().startsWith(entry.name())) {
                return entry;
            }
        }
        return Platform.ALL;
    }

    public enum Platform {
        BC,
        THINKING,
        ALL,
    }
}
