package com.q1.sdk.apm.bean;

/**
 * Extra information for a file upload task. uploadType stays 0 until it is set to one of the
 * constants below.
 */
public class UploadFileTaskExtraInfo {

    /**
     * 0-初始值
     * 1-crash log 文件上传类型
     * 2-block log 文件上传类型
     * 3-anr log文件上传类型
     */
    public int uploadType = 0;
    public static final int UPLOAD_TYPE_CRASH_LOG = 0x1;
    public static final int UPLOAD_TYPE_BLOCK_LOG = 0x2;
    public static final int UPLOAD_TYPE_ANR_LOG = 0x3;


}
