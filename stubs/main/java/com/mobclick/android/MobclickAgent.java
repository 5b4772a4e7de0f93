package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the analytics SDK: the app compiles against it and its calls do nothing, so the app
 * runs without the SDK or its server.
 */
public class MobclickAgent {
	public static void onError(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
