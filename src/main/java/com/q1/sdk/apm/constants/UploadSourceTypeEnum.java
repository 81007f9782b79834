/*
 * Maps each upload source to a fixed integer code from 1 to 5, read through getValue.
 */
package com.q1.sdk.apm.constants;

public enum UploadSourceTypeEnum {
    game_upload_log(1),
    sdk_crash(2),
    sdk_log(3),
    block_log(4),
    task_query_log(5),
    ;

    UploadSourceTypeEnum(int sourceType) {
        this.sourceType = sourceType;
    }

    private int sourceType;

    public int getValue() {
        return sourceType;
    }
}
