package com.calrovio.call.ads;

/**
 * States of an {@link IMWebView}; the lower-case names are handed to the ad page.
 */
public enum ViewState {
	DEFAULT, RESIZED, EXPANDED, HIDDEN, CLOSE
}
