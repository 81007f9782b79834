/*
 * Looks up resource IDs by name and type within the app's own package, and reads string resources
 * either by ID with format arguments or by name.
 */
package com.q1.common.util;

import android.content.Context;

import com.q1.common.logsys.entity.Q1Tag;

public final class ResUtils {
	/**
	 * Returns the resource ID, not the text; `getIdentifier` gives 0 when no string resource of
	 * that name exists.
	 */
	public static int getString(Context context, String resName) {
		return get(context, resName, "string");
	}

	public static String getString(Context context, int resID, Object... args) {
		return context.getResources().getString(resID, args);
	}

	/**
	 * 根据资源名拿到字符串, 资源ID由{@link #getString(Context, String)}查得, 失败时返回空串
	 */
	public static String getStringValue(Context applicationContext, String strIndex) {
		String name = "";
		try {
			int strID = getString(applicationContext, strIndex);
			// An ID of 0 makes `getString` throw Resources.NotFoundException, which the catch
			// turns into an empty result.
			name = applicationContext.getString(strID);
		} catch (Exception e) {
			CommLogUtils.e(Q1Tag.Q1_UTILS, "getStringValue " + strIndex +" exception");
		}
		return name;
	}

	public static int getDrawable(Context context, String resName) {
		return get(context, resName, "drawable");
	}

	private static int get(Context context, String resName, String type) {
		return context.getResources().getIdentifier(resName, type, context.getPackageName());
	}
}
