/*
 * Push adapter. It keeps a static insertion-ordered string map with the same get/set rules as
 * PurchaseSDK: a missing key reads as "", and null keys or values are ignored. It defines the
 * pushtype codes 1 to 4, and localPush and cancelPush are no-op hooks for a concrete SDK.
 */
package com.ok.unitysdk;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class PushSDK extends ISDK {
	////////////////////////////public 可访问的成员 
	public static final String Name = "PushSDK";
	public static final int PushTypeTimer = 1;//计时器推送
	public static final int PushTypeServerPush = 2;//服务器推送
	public static final int PushTypeOnTime = 3;//定时推送
	public static final int PushTypeComeBack = 4;//拉回推送

	private static HashMap<String, String> mPushInfo = new LinkedHashMap<String, String>();

    public static String getOtherInfo(String key){
        String info = mPushInfo.get(key);
        if (null == info){
            info = "";
        }
        return info;
    }
    //设置其他数的接口
    public static void setOtherInfo(String key, String value){
        if (null == key || null == value){
            return;
        }
        mPushInfo.remove(key);
        mPushInfo.put(key, value);
    }
	
	public void localPush(String title, String content, String fulltip, int days, int pushtype){

    }

    public void cancelPush(String tag){

    }
}
