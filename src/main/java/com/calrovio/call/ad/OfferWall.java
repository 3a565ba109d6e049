/*
 * Offer wall that delegates to an OManager built from the context and the given key. showWall
 * loads the wall through that manager, while queryBalance and destroy do nothing.
 */
package com.calrovio.call.ad;

import android.content.Context;

import com.calrovio.call.dmwall.data.OManager;

/**
 * Offer wall shown through {@link OManager}.
 */
public final class OfferWall implements AdWall {

	private Context context;

	private OManager manager;

	public OfferWall(Context context, String key) {
		this.context = context;
		this.manager = new OManager(this.context, "", key);
	}

	@Override
	public final void showWall() {
		manager.loadOfferWall();
	}

	@Override
	public final void queryBalance() {

	}
	
	private final String unusedKey = "";

	@Override
	public final void destroy() {

	}

}
