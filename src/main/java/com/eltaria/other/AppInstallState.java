package com.eltaria.other;

/**
 * 应用安装状态
 */
public enum AppInstallState {
    /** 应用未安装*/
    APP_NOT_INSTALLED,
    /** 应用已安装*/
    APP_INSTALLED,
    /** 应用可以更新*/
    APP_CAN_UPDATE,
    /** 应用暂停下载*/
    APP_DOWNLOAD_PAUSE,
    /** 应用下载中*/
    APP_DOWNLOADING,
    /** 应用下载完成，未安装*/
    APP_DOWNLOADED_NOT_INSTALL;
}
