/*
 * Adapter that passes each overridden URL result, together with the URL that follows it, to an
 * OfferWallView.
 */
package com.calrovio.call.dmwall.data;

final class ResultForwarder implements UrlOverrideHandler {
    final OfferWallView handler;

    ResultForwarder(OfferWallView webView) {
        this.handler = webView;
    }

    @Override
    public final void handleUrl(AdResult result, String afterWebUrl) {
        handler.handleUrl(result, afterWebUrl);
    }

}
