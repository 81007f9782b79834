/*
 * Public entry point that returns null for a null context and otherwise delegates to the inherited
 * getMobScreen with the given window.
 */
package com.q1.common.util.screen;

import android.content.Context;
import android.view.Window;

import org.json.JSONObject;

public class ScreenHelper extends ScreenInfo{
	
	public static JSONObject mobGetMobScreen(Context context, Window win) {
		if (context == null) {
			return null;
		}
		return getMobScreen(context, win);
	}
	
}
