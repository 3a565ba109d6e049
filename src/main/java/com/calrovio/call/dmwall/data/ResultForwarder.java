package com.calrovio.call.dmwall.data;

final class ResultForwarder implements UrlOverrideHandler {
    final OfferWallView handler;

    ResultForwarder(OfferWallView webView) {
        this.handler = webView;
    }

    @Override
    public final void onResult(AdResult result, String afterWebUrl) {
        handler.tryFinishWithResult(result, afterWebUrl);
    }

}
