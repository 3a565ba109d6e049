/*
 * Turns video cache download callbacks into report events sent through ReportSender with the
 * wall's context and the data's rpUrl, id and tr. Each callback sends one of three event names:
 * start, success or failure. A finished download is reported the same as a success, and aborted,
 * error, timeout and silent failures are reported the same as a plain failure.
 */
package com.calrovio.call.dmwall.data;

import com.calrovio.call.dmwall.ad.settings.AdSettings.CacheReportData;

final class CacheReportCallback implements
    com.calrovio.call.dmwall.ad.settings.AdSettings.CacheReportListener {

    private final AdWallManager wall;

    CacheReportCallback(AdWallManager manager) {
        wall = manager;
    }

    @Override
    public final void onResDownloadSuccess(CacheReportData data) {
        AdWallManager.logger
            .logDebug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_SUCCESS:res_download_success");
        ReportSender.sendEvent(
            wall.context, "res_download_success", 
            data.rpUrl, data.id, data.tr);
    }

    /**
     * Completion uses the same success event and log text as onResDownloadSuccess.
     */
    @Override
    public final void onResDownloadDone(CacheReportData data) {
        AdWallManager.logger
            .logDebug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_SUCCESS:res_download_success");
        ReportSender.sendEvent(
            wall.context, "res_download_success", 
            data.rpUrl, data.id, data.tr);
    }

    @Override
    public final void onResDownloadFailed(CacheReportData data) {
        AdWallManager.logger
            .logDebug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_FAILED:res_download_failed");
        ReportSender.sendEvent(
            wall.context, "res_download_failed", 
            data.rpUrl, data.id, data.tr);
    }

    @Override
    public final void onResDownloadStart(CacheReportData data) {
        AdWallManager.logger
            .logDebug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_START:res_download_start");
        ReportSender.sendEvent(
            wall.context, "res_download_start", 
            data.rpUrl, data.id, data.tr);
    }

    /**
     * Aborts share the failure event name, so reports from aborts, errors, timeouts and plain
     * failures all carry the same type.
     */
    @Override
    public final void onResDownloadAborted(CacheReportData data) {
        AdWallManager.logger
            .logDebug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_FAILED:res_download_failed");
        ReportSender.sendEvent(
            wall.context, "res_download_failed", 
            data.rpUrl, data.id, data.tr);
    }

    @Override
    public final void onResDownloadError(CacheReportData data) {
        AdWallManager.logger
            .logDebug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_FAILED:res_download_failed");
        ReportSender.sendEvent(
            wall.context, "res_download_failed", 
            data.rpUrl, data.id, data.tr);        
    }

    @Override
    public final void onResDownloadTimeout(CacheReportData data) {
        AdWallManager.logger
            .logDebug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_FAILED:res_download_failed");
        ReportSender.sendEvent(
            wall.context, "res_download_failed", 
            data.rpUrl, data.id, data.tr);
    }

    /**
     * Unlike the other failure callbacks, this one writes no debug log before sending.
     */
    @Override
    public final void onResDownloadFailedSilent(CacheReportData data) {
        ReportSender.sendEvent(
            wall.context, "res_download_failed", 
            data.rpUrl, data.id, data.tr);
    }

    /**
     * Resource events with a tr event and time are accepted and dropped, with nothing logged or
     * sent.
     */
    @Override
    public final void onResEvent(String trEvent, String time) {
    }
}
