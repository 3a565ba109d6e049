/*
 * A BaseHttpRequest subclass that only passes the context on to its superclass.
 */
package com.eltaria.other;

import android.content.Context;

public class DialogWindow extends BaseHttpRequest {

	public DialogWindow(Context context) {
		super(context);
	}
}
