package com.q1.sdk.business.abroad.callback;

/**
 * 商品信息查询结果回调
 * 
 */
@Deprecated
public interface QueryDetailCallback {
	/**
	 * 请求成功
	 * 
	 * @param result
	 *            返回json格式的参数
	 */
	public void success(String result);

	/**
	 * 请求失败
	 * 
	 * @param errorCode
	 *            错误码
	 */
	public void failed(int errorCode);
}
