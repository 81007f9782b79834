/*
 * Purchase adapter built on ISDK's Handler. startPurchaseInGLThread and onCustomEventInGLThread
 * post messages that handleMessage turns into calls to startPurchase and onCustomEvent, the hooks
 * a concrete SDK overrides. Results go back to native code through the three native callbacks. Two
 * static string maps are shared by all instances: mPurchaseInfo, read and written by
 * get/setOtherInfo, and mNativeInfo, whose changes getDiffNativeInfo reports.
 */
package com.ok.unitysdk;

import android.os.Bundle;
import android.os.Message;

import com.ok.unitycore.core.OKSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PurchaseSDK extends ISDK {
	////////////////////////////public 可访问的成员 
	public static final String Name = "PurchaseSDK";
	public static final String PRODUCT_ID = "PRODUCT_ID";//产品的id 获取方式 PurchaseSDK.getOtherInfo(PurchaseSDK.PRODUCT_ID);
	public static final String PRODUCT_PRICE = "PRODUCT_PRICE";//产品的价格 获取方式 PurchaseSDK.getOtherInfo(PurchaseSDK.PRODUCT_PRICE);
	public static final String RESULT_FALSE = "RESULT_FALSE";//发送查询是否可购买给平台侧的结果
	public static final String RESULT_TRUE = "RESULT_TRUE";
	public static final String PURCHASE_TOKEN = "PURCHASE_TOKEN";
	public static final String SKU_TYPE = "SKU_TYPE";
	public static final String QUERY_RESULT = "QUERY_RESULT";

    public class SkuType{
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

    }

	/**
	 * 通知(成功 --; 失败)
	 */
	public void notifyPurchaseSuccess(){
	    // Code 0 with a null message signals success to native code; failures pass the caller's
	    // code and message.
	    PurchaseSDK.didPurchaseFinished(0, null);
    }

    public void notifyPurchaseFailed(int errCode, String errMsg){
        PurchaseSDK.didPurchaseFinished(errCode, errMsg);
    }

    public void notifyPurchaseCancel(){
        PurchaseSDK.didPruchaseCancel();
    }
    public enum ECustomEvent{
        RequestPrice,//请求一个商品定价
        Other,
        QueryPurchases//查询一个商品

    }

	public void notifyOtherFinished(ECustomEvent event){
        // Sends the ordinal: RequestPrice 0, Other 1, QueryPurchases 2. Reordering the enum
        // changes the numbers sent.
        PurchaseSDK.didOtherFinished(event.ordinal());
    }

	private static final int StartPurchaseMsg = 1;
	private static final int TrackEventCustom = 2;
	/**
	 * Insertion-ordered; setOtherInfo removes before putting, so a key that is set again moves to
	 * the end.
	 */
	private static HashMap<String, String> mPurchaseInfo = new LinkedHashMap<String, String>();
	

	/**
	 * callback from jni to Native
	 * @param response
	 * @param msgsrc
	 */
	native public static void didPurchaseFinished(int response, String msgsrc);
	native public static void didPruchaseCancel();
    native public static void didOtherFinished(int eventtype);


	///////////////////////////获取相应的数据接口///////////////
    public static String getOtherInfo(String key){
		String info = mPurchaseInfo.get(key);
		if (null == info){
			info = "";
		}
		return info;
	}

    //设置其他数的接口
	public static void setOtherInfo(String key, String value){
		// Null keys or values are ignored, so this cannot clear an entry.
		if (null == key || null == value){
			return;
		}
		mPurchaseInfo.remove(key);
		mPurchaseInfo.put(key, value);
	}

	private static HashMap<String, String> mNativeInfo = new LinkedHashMap<String, String>();
	private static HashMap<String, String> mCacheNativeInfo = new LinkedHashMap<String, String>();
	private static HashMap<String, String> mDiffNativeInfo = new LinkedHashMap<String, String>();

    public static String getNativeInfo(String key){
		String info = mNativeInfo.get(key);
		if (null == info){
			info = "";
		}
		return info;
	}
    public static void setNativeInfo(String key, String value){
		if (null == key || null == value){
			return;
		}
		mNativeInfo.remove(key);
		mNativeInfo.put(key, value);
	}
    /**
     * Returns the same mDiffNativeInfo instance on every call, cleared and refilled with only the
     * changes since the previous call. Callers that keep it must copy it first.
     */
    public static HashMap<String, String> getDiffNativeInfo(){
		dealDiffInfo(mNativeInfo, mCacheNativeInfo, mDiffNativeInfo);
		
	    return mDiffNativeInfo;//获取到差异数据清单
	}

    public void startPurchase(){

    }
    public void onCustomEvent(ECustomEvent eventType, Bundle extrasInfo){

    }

	public void clear() {
		super.clear();
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (StartPurchaseMsg == msg.what){
			this.startPurchase();
		}else if (TrackEventCustom == msg.what){
		    Bundle bundle = msg.getData();
		    // eventType indexes ECustomEvent.values(), so it must be 0, 1 or 2; any other value
		    // throws ArrayIndexOutOfBoundsException here.
		    int eventType = bundle.getInt("event_val");
		    ECustomEvent eventTypeName = ECustomEvent.values()[eventType];
		    this.onCustomEvent(eventTypeName, bundle);
        }
	}

	public void startPurchaseInGLThread(){
		Message msg = Message.obtain();
		msg.what = StartPurchaseMsg;
		this.sendMessage(msg);
	}

	public void onCustomEventInGLThread(int eventType){
        OKSDK.log("start");
		Message msg = Message.obtain();
		msg.what = TrackEventCustom;
	    Bundle bundle = new Bundle();
	    // event_val is put first, so a purchase-info key named "event_val" would overwrite it. The
	    // info map is copied when the message is sent, so later setOtherInfo calls do not change
	    // it.
	    bundle.putInt("event_val", eventType);
		for (Map.Entry<String, String> entry: mPurchaseInfo.entrySet()){
			bundle.putString(entry.getKey(), entry.getValue());
		}
		msg.setData(bundle);
		this.sendMessage(msg);
    }


    public String getCpOrder(String rolename, String productId, String productprice, String extentinfo){//cp_order;//cp自定义参数 由role_name、product_id、price、time、pextend、randnumber
        //组成字符串用“--”分割
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
        String name = dateFormat.format(new Date());

        //获取一个随机整数
        int randomNumber=(int)(Math.random()*8999)+1000;
        // Example: ("hero","p01","6","ext") gives hero--p01--6--<timestamp>--ext--4521.
        return String.format("%s--%s--%s--%s--%s--%s", rolename, productId, "" + productprice, name, extentinfo, "" + randomNumber);
    }
}
