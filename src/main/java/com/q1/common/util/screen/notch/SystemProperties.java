/*
 * Reads Android system properties by reflection. A lazily created singleton looks up
 * android.os.SystemProperties and its get(String) method once, and get invokes that method
 * statically. Any failure to look up or call it yields an empty string rather than an exception.
 */
package com.q1.common.util.screen.notch;

import java.lang.reflect.Method;

public class SystemProperties {

	private static SystemProperties sSystemProperties = null;

	public static SystemProperties getInstance() {
	    if (sSystemProperties == null) {
	        synchronized (SystemProperties.class) {
                if (sSystemProperties == null) {
                    sSystemProperties = new SystemProperties();
                }
            }
		}
		return sSystemProperties;
	}

	/**
	 * Static but set in the constructor, so get only works once getInstance has built the
	 * singleton. It stays null when the class or method cannot be found.
	 */
	private static Method getStringProperty;

	private SystemProperties() {
		Class Clzz = getClass("android.os.SystemProperties");
		getStringProperty = getMethod(Clzz);
	}

	private Class getClass(String className) {
		Class clzz;
		try {
			clzz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Falls back to the system class loader when Class.forName fails.
			try {
				clzz = ClassLoader.getSystemClassLoader().loadClass(className);
			} catch (ClassNotFoundException e1) {
				clzz = null;
			}
		}

		return clzz;
	}

	private Method getMethod(Class clzz) {
		Method method = null;
		if (clzz != null) {
			try {
				method = clzz.getMethod("get", String.class);
			} catch (Exception e) {
			}
		}
		return method;
	}

	public final String get(String key) {
		if (key == null) {
			return "";
		}

		String result = "";
		try {
			result = (String) (getStringProperty != null ? getStringProperty.invoke(null, key) : null);
		} catch (Exception e) {
		}

		// A null from the call or a failed invocation ends up as "", and real values are trimmed.
		if (result != null) {
			result = result.trim();
		} else {
			result = "";
		}
		return result;
	}
}
