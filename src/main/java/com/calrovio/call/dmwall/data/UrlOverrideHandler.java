/*
 * Hook that WallWebViewClient calls with the AdResult and each intercepted URL.
 */
package com.calrovio.call.dmwall.data;

interface UrlOverrideHandler {

	public abstract void handleUrl(AdResult adResult, String url);
}
