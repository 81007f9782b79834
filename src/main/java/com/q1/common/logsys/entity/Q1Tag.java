/*
 * Enumerates log tags as bit values, with a lookup that logs which tags a combined value matches.
 */
package com.q1.common.logsys.entity;

import android.util.Log;

import com.q1.common.util.CommonUtils;

import java.util.ArrayList;

/**
 * A class representing a tag.
 */
public enum Q1Tag {

    /**
     * Q1SDK_Android is 0 and carries no bit. Every other constant is a distinct power of two, so a
     * mask such as 0x6 = 0x2 | 0x4 can carry Q1_LOGIN and Q1_PAY together.
     */
    Q1SDK_Android(0x0),//Log默认都带有的Tag
    Q1_INIT(0x1),//初始化
    Q1_LOGIN(0x2),//登陆
    Q1_PAY(0x4),//支付
    Q1_USER_CENTER(0x8),//个人中心
    Q1_RED_PACKET(0x10),
    Q1_HTTP(0x20),
    Q1_REPORT(0x40),
    Q1_JS_BRIDGE(0x80),
    Q1_AD(0x100),
    Q1_PUSH(0x200),
    Q1_SHARE(0x400),
    Q1_LOCALE(0x800),
    Q1_APM(0x1000),
    Q1_MENDER(0x2000),
    Q1_DEVICE(0x4000),//获取设备信息
    Q1_UTILS(0x8000),
    Q1_CMP(0x10000),
    Q1_UNITED(0x20000),
    Q1_OTHER(0x40000),
    Q1_CUSTOMER(0x80000),
    Q1_UI(0x100000),
    ;

    private long value;

    Q1Tag(long value) {
        this.value = value;
    }

    /**
     * 获取Tag的值
     */
    public long getValue() {
        return this.value;
    }


    /**
     * Returns nothing. It prints, at info level, the tags for which CommonUtils.math accepts
     * logTag.
     */
    public static void getItem(long logTag) {

        ArrayList<Q1Tag> tags = new ArrayList<Q1Tag>();
        for (Q1Tag logTags : Q1Tag.values()) {
            if (CommonUtils.math(logTag, logTags.value)) {
                tags.add(logTags);
            }
        }
        Log.i(Q1SDK_Android.name(), logTag + " 包含Q1Tag项为：" + tags);
    }
}
