/*
 * Enumerates where an event originated, each constant holding a string code that getValue returns
 * unchanged.
 */
package com.q1.sdk.report.constants.enums;

/**
 * Desc: The origin of the event
 */
public enum EventFromTypeEnum {
    from_game_init("1"),
    from_game_login("2"),
    unknown("-1");

    private final String fromType;

    EventFromTypeEnum(String fromType) {
        this.fromType = fromType;
    }

    public String getValue() {
        return fromType;
    }
}
