/*
 * Declares an app filter with a single matches test, and builds one from a class name by
 * reflection.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.text.TextUtils;
import android.util.Log;

public abstract class AppFilter2 {
	public AppFilter2() {
	}

	public abstract boolean matches();

	/**
	 * The named class needs an accessible no-argument constructor. An empty name, or any of the
	 * four caught failures, leaves the result null; each failure is logged.
	 */
	public static AppFilter2 createFilter(String classname) {
		AppFilter2 filter = null;
		if (!TextUtils.isEmpty(classname)) {
			try {
				Class<?> cls = Class.forName(classname);
				filter = (AppFilter2) cls.newInstance();
			} catch (ClassNotFoundException e) {
				Log.e("AppFilter", "Bad AppFilter class", e);
			} catch (InstantiationException e) {
				Log.e("AppFilter", "Bad AppFilter class", e);
			} catch (IllegalAccessException e) {
				Log.e("AppFilter", "Bad AppFilter class", e);
			} catch (ClassCastException e) {
				Log.e("AppFilter", "Bad AppFilter class", e);
			}
		}
		return filter;
	}
}
