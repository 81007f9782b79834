/*
 * Base class whose subclasses keep their data in one protected JSONObject, returned as is by
 * toJSONObject, and swap missing string values for the unknown marker.
 */
package com.q1.common.util.screen;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseBean implements Serializable {

	protected JSONObject jsonObject = new JSONObject();

	protected BaseBean() {
	}

	protected JSONObject toJSONObject() {
		return jsonObject;
	}

	
	protected String isEmpty(String param) {
		if (TextUtils.isEmpty(param)) {
			return BaseData.UNKNOWN_PARAM;
		}
		return param;
	}

	/**
	 * Only null maps to the marker here; an empty CharSequence comes back as an empty string.
	 */
	protected String isEmpty(CharSequence param) {
		if (param == null) {
			return BaseData.UNKNOWN_PARAM;
		}
		return param.toString();
	}


}
