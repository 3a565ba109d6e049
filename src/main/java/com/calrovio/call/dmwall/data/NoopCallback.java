/*
 * Completion handler that reads a reply's status but acts on no outcome.
 */
package com.calrovio.call.dmwall.data;

final class NoopCallback implements ResponseCallback {
    @Override
    public final void onConnectionFinished(final HttpResponse response) {
        if (response != null && response.getResponseCode() == 200) {}
    }
}
