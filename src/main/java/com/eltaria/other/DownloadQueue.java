/*
 * Holds three static lists of AppInfo, indexed by status 0 (pending), 1 (downloading) and 2
 * (finished), each with an optional size limit where -1 means none. findByUrl searches the lists
 * by download URL, canAdd checks a list against its limit, and refreshInstallStates recomputes
 * each item's install state from DownloadManager and the installed packages. All state is static
 * and shared by every caller, with no synchronization.
 */
package com.eltaria.other;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadQueue {
    /**
     * Raw lists of AppInfo; getList hands out these same instances, so callers change them
     * directly.
     */
    private static List pendingList = new ArrayList();
    private static List finishedList = new ArrayList();
    private static List downloadingList = new ArrayList();
    /**
     * -1 marks a status with no limit until setLimit replaces it.
     */
    private static int pendingLimit = -1;
    private static int finishedLimit = -1;
    private static int downloadingLimit = -1;

    /**
     * Searches finished, then downloading, then pending, and returns the first item whose download
     * URL equals url, or null if none match.
     */
    public static AppInfo findByUrl(String url) {
    	Iterator appInfo = finishedList.iterator();
    	AppInfo appDownload;
        while(appInfo.hasNext()) {
            appDownload = (AppInfo)appInfo.next();
            if(appDownload.getDownloadUrl().equals(url)) {
                return appDownload;
            }
        }

        appInfo = downloadingList.iterator();
        while(appInfo.hasNext()) {
            appDownload = (AppInfo)appInfo.next();
            if(appDownload.getDownloadUrl().equals(url)) {
                return appDownload;
            }
        }

        appInfo = pendingList.iterator();
        while(appInfo.hasNext()) {
            appDownload = (AppInfo)appInfo.next();
            if(appDownload.getDownloadUrl().equals(url)) {
                return appDownload;
            }
        }

        return null;
    }

    /**
     * Returns null for any status other than 0, 1 or 2.
     */
    public static List getList(int status) {
    	List list = null;
        switch(status) {
            case 0: // '\0'
                list =((List) (pendingList));
                break;

            case 1: // '\001'
                list =((List) (downloadingList));
                break;

            case 2: // '\002'
                list = finishedList;
                break;
        }
        return list;
    }

    public static void setLimit(int status, int limit) {
        switch(status) {
            case 0: // '\0'
                pendingLimit = limit;
                break;

            case 1: // '\001'
                downloadingLimit = limit;
                break;

            case 2: // '\002'
                finishedLimit = limit;
                break;
        }
    }

    /**
     * Visits the pending, finished and downloading lists in that order.
     */
    public static void refreshInstallStates(Context context) {
    	List appList = getList(0);
    	Iterator iterator = appList.iterator();
        AppInfo appInfo;
        
        while(iterator.hasNext()) {
            appInfo = (AppInfo)iterator.next();
            refreshInstallState(context, appInfo);
        }
        
        appList = getList(2);
        iterator = appList.iterator();
        while(iterator.hasNext()) {
            appInfo = (AppInfo)iterator.next();
            refreshInstallState(context, appInfo);
        }
        
        appList = getList(1);
        iterator = appList.iterator();
        while(iterator.hasNext()) {
            appInfo = (AppInfo)iterator.next();
            refreshInstallState(context, appInfo);
        }

    }

    /**
     * With a download bean for the URL, an installed and up-to-date package is marked installed,
     * an installed package with an update keeps its current state, and an uninstalled one copies
     * state and progress from the bean. Without a bean, the state comes only from the package
     * check, and an uninstalled app is reset to progress 0.
     */
    public static void refreshInstallState(Context context, AppInfo appInfo) {
    	AppInfo download = DownloadManager.getInstance().getDownloadBeanByUrl(appInfo.getDownloadUrl());
        if(download != null) {
            if(AppUtil.isPackageInstalled(context, appInfo.getPackageName())) {
                if(!AppUtil.isUpdateAvailable(context, appInfo)) {
                    appInfo.setAppInstallState(AppInstallState.APP_INSTALLED);
                }
            } else {
                appInfo.setAppInstallState(download.getAppInstallState());
                appInfo.setProgress(download.getProgress());
            }
        } else if(AppUtil.isPackageInstalled(context, appInfo.getPackageName())) {
            if(AppUtil.isUpdateAvailable(context, appInfo)) {
                appInfo.setAppInstallState(AppInstallState.APP_CAN_UPDATE);
            } else {
                appInfo.setAppInstallState(AppInstallState.APP_INSTALLED);
            }
        } else {
            appInfo.setProgress(0.0F);
            appInfo.setAppInstallState(AppInstallState.APP_NOT_INSTALLED);
        }
    }

    public static boolean hasLimit(int status) {
        // getLimit also returns -1 for unknown statuses, so they count as unlimited.
        return getLimit(status) != -1;
    }

    public static boolean canAdd(int status) {
        // Example: a limit of 10 with 10 items gives false, and a limit of -1 gives true whatever
        // the size.
        return !hasLimit(status) || getList(status).size() < getLimit(status);
    }

    public static int getLimit(int status) {
        int limit = -1;
        switch(status) {
            case 0: // '\0'
                limit = pendingLimit;
                break;

            case 1: // '\001'
                limit = downloadingLimit;
                break;

            case 2: // '\002'
                limit = finishedLimit;
                break;
        }
        return limit;
    }
}
