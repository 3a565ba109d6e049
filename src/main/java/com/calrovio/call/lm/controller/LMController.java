package com.calrovio.call.lm.controller;

import android.content.Context;

import com.calrovio.call.ads.IMWebView;

/**
 * Base of the controllers that serve one ad page.
 */
public abstract class LMController {
	protected final IMWebView imWebView;
	protected final Context context;

	public LMController(IMWebView view, Context c) {
		imWebView = view;
		context = c;
	}
}
