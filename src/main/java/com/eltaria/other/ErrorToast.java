/*
 * Reports an error message through the log and a toast according to a level, under a global
 * enabled switch.
 */
package com.eltaria.other;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ErrorToast {

	public static boolean enabled = true;

	public static void showError(Context context, String level3,
			int errorLevel) {
		if (!enabled) {
			return;
		}
		// Each level adds one step: 1 logs, 2 also shows a toast, and 3 also logs again with a
		// colon tag. A level of 0 or below does nothing, and a level above 3 is dropped.
		if (errorLevel > 3) {
			return;
		}
		if (errorLevel > 0) {
			logError(context, level3);
			errorLevel--;
		}
		if (errorLevel > 0) {
			showToast(context, level3);
			errorLevel--;
		}
		if (errorLevel > 0) {
			logWarning(context, level3);
		}
	}

	private static void logWarning(Context context, String errorMsg) {
		Log.e("示例错误提示:", errorMsg);

	}

	private static void logError(Context context, String errorMsg) {
		Log.e("示例错误提示", errorMsg);
	}

	private static void showToast(Context context, String level3) {
		Toast.makeText(context, "示例错误提示:" + level3, Toast.LENGTH_LONG).show();

	}

}
