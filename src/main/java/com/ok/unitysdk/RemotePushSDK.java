/*
 * Remote-push adapter: didTokenChanged reports tokens natively; getToken defaults to null.
 */
package com.ok.unitysdk;

public class RemotePushSDK extends ISDK {
	////////////////////////////public 可访问的成员 
	public static final String Name = "RemotePushSDK";
	
	native public static void didTokenChanged(String token);
	
	public String getToken(){
		return null;
	}
}
