package com.q1.sdk.business.abroad.callback;

/**
 * 分享回调
 * 
 */
@Deprecated
public interface ShareCallback {

	/**
	 * 分享成功
	 */
	void onSuccess();

	/**
	 * 失败
	 * 
	 * @param errorMsg
	 *            失败原因
	 */
	void onFailed(String errorMsg);

	/**
	 * 分享取消
	 */
	void onCancel();

}
