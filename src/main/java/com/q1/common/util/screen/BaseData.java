/*
 * Holds string constants for screen data: UNKNOWN_PARAM is the placeholder for missing values, and
 * the nested Screen class groups key names.
 */
package com.q1.common.util.screen;

public class BaseData {

	/**
	 * 默认
	 */
	public final static String UNKNOWN_PARAM = "unknown";
	
	/**
	 * Each value is a camelCase key string. Changing a value changes the key under which any code
	 * using that constant stores or reads data, so it must stay in step with whoever reads that
	 * data.
	 */
	public static class Screen {
		/** 屏幕宽度 */
		public final static String WIDTH = "width";
		/** 屏幕高度 */
		public final static String HEIGHT = "height";
		/** 屏幕亮度 */
		public final static String SCREEN_BRIGHTNESS  = "screenBrightness";
		/** 是否是自动调节的屏幕亮度 */
		public final static String IS_SCREEN_AUTO = "isScreenAuto";
		/** 自动调节亮度是否有变化 */
		public final static String IS_SCREEN_AUTO_CHANGE = "isScreenAutoChange";
		/** 屏幕分辨率 */
		public final static String DENSITY_SCALE = "densityScale";
		/** 屏幕密度 */
		public final static String DENSITY_DPI = "densityDpi";
		/** 是否有底部导航 */
		public final static String CHECK_HAS_NAVIGATIONBAR = "checkHasNavigationBar";
		/** 是否需要隐藏状态栏 */
		public final static String CHECK_HIDE_STATUSBAR = "checkHideStatusBar";
		/** 底部虚拟导航高度 */
		public final static String GET_NAVIGATIONBAR_HEIGHT = "getNavigationBarHeight";
		/** 顶部状态栏 高度 */
		public final static String GET_STATUSBAR_HEIGHT = "getStatusBarHeight";
		/** 是否全面屏 */
		public final static String IS_WINDOW_NOTCH = "isWindowNotch";
		/** 全面屏-有效区域 */
		public final static String WINDOW_NOTCH_HEIGHT = "windowNotchHeight";
	}

}
