package com.q1.sdk.business.abroad.callback;

/**
 * 我方SESSION回调
 * 
 */
@Deprecated
public interface SessionCallback {
	/**
	 * 会话更新成功
	 * 
	 * @param sessionId
	 *            新的SessionId
	 */
	public void success(String sessionId);

	/**
	 * 会话更新失败交由用户处理
	 * 
	 * @param errorCode 错误码
	 * @param errorMsg 错误信息
	 */
	public void failure(String errorCode, String errorMsg);

}
