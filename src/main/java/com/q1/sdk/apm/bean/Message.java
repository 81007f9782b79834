/*
 * Pairs an int type code with an optional payload object; Type holds the codes, written in
 * hexadecimal.
 */
package com.q1.sdk.apm.bean;

public class Message {

    /**
     * The codes are plain ints, not an enum, so the constructor accepts any int without checking
     * it.
     */
    public static class Type {
        public static final int REPORT = 0x20;
        public static final int CRASH = 0x10;
        public static final int ANR = 0x40;
        public static final int BLOCK = 0x30;

        public static final int LOG_IN_SUCCESS = 0x40;

        public static final int LOG_IN_FAIL = 0x41;

        public static final int PAY_SUCCESS = 0x50;
        public static final int PAY_FAIL = 0x51;

        public static final int TIME_SYNC = 0x52;

        public static final int TASK_CONSUMED = 0x53;

        public static final int REPORT_SUCCESS = 0x54;
        public static final int BLACK_EVENT = 0x55;

        public static final int FILE_UPLOAD_MSG = 0x57;
        public static final int REPORT_FAIL = 0x56;
        public static final int TASK_CONSUMED_FAIL = 0x58;
    }

    public Message(int type, Object msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * Leaves msg null, so code reading a message built this way must not expect a payload.
     */
    public Message(int type) {
        this.type = type;
    }

    public int type;
    public Object msg;

}
