/*
 * Run by DownloadHelper.initDownloadDirs on its own thread; it sets up the download list data
 * first, then updates it using the platform's stored context.
 */
package com.eltaria.other;

import com.eltaria.DianJinPlatform;

final class DownloadInitRunnable implements Runnable
{
    @Override
    public final void run()
    {
        DownloadManager.getInstance().initDownloadListDataManager();
        DownloadManager.getInstance().updateDownloadData(DianJinPlatform.sContext);
    }
}
