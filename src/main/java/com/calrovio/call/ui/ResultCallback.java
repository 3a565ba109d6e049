package com.calrovio.call.ui;

/** Told the letter touched on the contact index. */
public interface ResultCallback {
	void onResult(String letter);
}
