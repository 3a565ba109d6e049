/*
 * Runnable that logs and then tells the download manager activity's adapter that its data changed,
 * so the list is redrawn from the adapter's current contents.
 */
package com.eltaria.other;

import com.eltaria.activity.callDownloadManagerActivity;

public class AppListRefresher implements Runnable
{
    final callDownloadManagerActivity activity;
    public AppListRefresher(callDownloadManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Logger.debug("callDownloadManagerActivity", "onResume");
        callDownloadManagerActivity.getAdapter(activity).notifyDataSetChanged();
    }

}
