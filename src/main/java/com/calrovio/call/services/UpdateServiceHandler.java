/*
 * Completes a download run on the handler's thread: on UPDATE_FINISHED it stops progress
 * broadcasts, opens the installer, cancels the notification and broadcasts completion; on
 * UPDATE_FAILED it does the same without installing. Other codes go only to Handler's empty
 * default.
 */
package com.calrovio.call.services;

import android.os.Handler;
import android.os.Message;

/**
 * 处理下载结果的Handler
 *
 */
 final class UpdateServiceHandler extends Handler
{
    final UpdateService service;

    UpdateServiceHandler(UpdateService service)
    {
        // The no-argument Handler constructor binds to the current thread's looper, here the
        // thread creating UpdateService.
        super();
        this.service = service;
    }


    public final void handleMessage(Message msg){
        switch (msg.what)
        {
        // 下载完毕当前apk
        case UpdateService.UPDATE_FINISHED:
            // 停止进度更新广播
            service.updateHandler.removeCallbacks(service.progressRunnable);
            // 安装界面, 取消通知
            service.startActivity(service.buildInstallIntent());
            service.notificationManager.cancel(2000);
            // 发送下载完成的广播
            service.sendStatusBroadcast(UpdateService.UPDATE_FINISH);
            break;
        // 下载失败时候
        case UpdateService.UPDATE_FAILED:
            // 停止更新进度广播
            service.updateHandler.removeCallbacks(service.progressRunnable);
            // 下载失败广播，成功广播在更新线程中进行处理
            service.sendStatusBroadcast(UpdateService.UPDATE_FAIL);
            // 取消notification
            service.notificationManager.cancel(2000);
            break;
        }
        super.handleMessage(msg);
    }
}
