package com.calrovio.call.dmwall.data;

final class NoopCallback implements ResponseCallback {
    @Override
    public final void onConnectionFinished(final HttpResponse2 response) {
        if (response != null && response.getResponseCode() == 200) {}
    }
}
