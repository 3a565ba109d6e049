package com.calrovio.call.ad;

import android.app.Activity;

import com.calrovio.call.dianleoffer.aa;
import com.calrovio.call.dianleoffer.ab;
import com.calrovio.call.dianleoffer.y;
import com.calrovio.call.dianleoffer.z;

/**
 * Wall of DianLe.
 * 
 *
 */

public final class DianleWall implements AdWall, aa,
		ab, y, z {

	public DianleWall(Activity context, String id) {
		com.calrovio.call.rdl.a.a(context, "", "");
		com.calrovio.call.rdl.a.a(id);
		com.calrovio.call.rdl.a.c("");
		com.calrovio.call.rdl.a.b("");
	}

	@Override
	public final void showWall() {
		com.calrovio.call.rdl.a.a();
		
	}

	@Override
	public final void a(final String event, long arg1) {
		final String rst = "dianle:" + arg1;
	
		if (arg1 > 0) {
			com.calrovio.call.rdl.a.a((int) arg1, this);
		}
	}

	@Override
	public final void destroy() {
		
	}
	
	@Override
	public final void queryBalance() {
		com.calrovio.call.rdl.a.a(this);
	}
}
