/*
 * Banner callbacks; setupDownloadInfo fires onDownloading and onPaused for those install states.
 */
package com.eltaria.activity;

public interface BannerViewListener {
    void onDownloading();
    void onPaused();
    void onBannerClick();
}
