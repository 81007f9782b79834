/*
 * Six int ids, 0 through 5, naming the environments a build can target, with each value used once.
 */
package com.q1.sdk.business.abroad.constants;

/**
 * ENV_PRO is 0, so an int field left at its default reads as production.
 */
@Deprecated
public class Environment {
	/**
	 * 正式环境
	 */
	public static final int ENV_PRO = 0;

	/**
	 * EA版本
	 */
	public static final int ENV_EA = 1;

	/**
	 * SA版本
	 */
	public static final int ENV_SA = 2;
	
	/**
	 * Review 审核版本
	 */
	public static final int ENV_REVIEW = 3;
	
	/**
	 * 后台调试地址
	 */
	public static final int ENV_DEBUG = 4;
	

	/**
	 * 兔龙环境
	 */
	public static final int ENV_TULONG = 5;


}
