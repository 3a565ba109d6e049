/*
 * WebView download listener bound to one AdResult, whose downloadHandler it consults when a
 * download starts.
 */
package com.calrovio.call.dmwall.data;

import android.webkit.DownloadListener;

final class WallDownloadListener implements DownloadListener {
    /**
     * Set once in the constructor; the listener reads this AdResult's downloadHandler field.
     */
    final AdResult adResult;
    WallDownloadListener(AdResult adResult) {
        this.adResult = adResult;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if(adResult.downloadHandler != null){
        	DownloadHandler downloadHandler = adResult.downloadHandler;
        }
    }

}
