/*
 * Turns the HTTP status of an impression report into a yes/no result for the HttpRequest's
 * impListener. Status 200 gives true and any other status gives false; the body is not read.
 */
package com.calrovio.call.dmwall.data;

final class ImpReportCallback implements ResponseCallback
{
    final HttpRequest manager;
    
    ImpReportCallback(final HttpRequest response) {
        this.manager = response;
    }
    
    @Override
    public final void onConnectionFinished(final HttpResponse response) {
        // Only the status code matters here, so a 200 with any body counts as success.
        final int respCode = response.getResponseCode();
        HttpRequest.logger.logDebug("\u79ef\u5206\u7533\u8bc9\u7ed3\u679c: " + respCode);
        if (respCode == 200) {
            if (this.manager.impListener != null) {
                this.manager.impListener.onResult(true);
            }
            HttpRequest.logger.logDebug("Imp report finish.");
        }
        else {
            if (this.manager.impListener != null) {
                this.manager.impListener.onResult(false);
            }
            HttpRequest.logger.logVerbose("onConnectionFinished:respCode=" + respCode);
        }
    }
}
