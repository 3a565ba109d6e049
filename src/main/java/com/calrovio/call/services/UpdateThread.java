/*
 * Download thread for UpdateService that resumes an APK file into savePath and reports the outcome
 * through the service's handler. If the file on disk already has totalSize bytes it only posts an
 * install-ready notification and broadcasts update_is_done; otherwise it requests the remaining
 * byte range and appends 10 KB chunks while downloading stays true. End of stream sends
 * UPDATE_FINISHED, any exception sends UPDATE_FAILED, and the finally block clears downloading and
 * closes the streams in every case.
 */
package com.calrovio.call.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.util.Log;

import com.calrovio.call.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

final class UpdateThread extends Thread {
final UpdateService service;
UpdateThread(UpdateService service)
{
	super();
	this.service=service;
}
 
	public final void run() {
		try {

			// Already set by onStart; set again so the flag is true for as long as this thread
			// runs.
			service.downloading = true;
			File file = new File(service.savePath);
			if (!file.exists()) {
				// mkdir creates only the last directory, so the parent of savePath must already
				// exist.
				file.mkdir();
			}
			String apkFile = service.savePath + service.apkVersion + ".apk";
			File ApkFile = new File(apkFile);
			if (!ApkFile.isFile() || !ApkFile.exists()) {
				service.downloadedSize = 0;
			} else {
				// The length of a partial file becomes the resume offset; lengths above
				// Integer.MAX_VALUE would wrap in this cast.
				service.downloadedSize = (int) ApkFile.length();
			}
			// 文件已经下载时候，直接提示安装
			if (service.downloadedSize == service.totalSize) {
				CharSequence ctickerText = service.getString(R.string.update_message_prix)+" "+service.apkVersion.substring(service.apkVersion.lastIndexOf("V"))+service.getString(R.string.up_download_finished);
				long when = System.currentTimeMillis();
				service.notification = new Notification(R.drawable.upgrade,ctickerText, when);
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.defaults = Notification.DEFAULT_SOUND;
				// Tapping this notification starts the installer directly.
				PendingIntent contentIntent = PendingIntent.getActivity(
						service.context, 0, service.buildInstallIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification.setLatestEventInfo(service, service.getString(R.string.update_message_prix)+" "+service.apkVersion.substring(service.apkVersion.lastIndexOf("V")),
						service.getString(R.string.notifi_ota_msg_tobe_installed), contentIntent);
				service.notificationManager.notify(2000, service.notification);
				service.sendStatusBroadcast(UpdateService.UPDATE_IS_DONE);

			} else {
				String path = "http://download.example:4080/myicall/user/lib/itf/"+ 
						service.apkVersion + ".apk";
				Log.d("updater", "path:"+path);
				URL url = new URL(path);
				service.connection = (HttpURLConnection) url.openConnection();
				// Five-second connect timeout; no read timeout is set, so a stalled transfer
				// blocks in read.
				service.connection.setConnectTimeout(5 * 1000);
				// The server sends only the part not yet on disk, which is written from that offset.
				service.connection.setRequestProperty("Range", "bytes=" + service.downloadedSize + "-");
				// With 40960 bytes on disk the request asks for "bytes=40960-", and the file is
				// written from offset 40960.
				service.connection.connect();
				service.sendStatusBroadcast(UpdateService.UPDATE_BEGIN);

				// The notification and progress broadcasts begin only after 2 seconds, and
				// ShowNotificationRunnable skips them if the run has ended by then.
				service.updateHandler.postDelayed(new ShowNotificationRunnable(service), 2000L);

				service.inputStream = service.connection.getInputStream();
				service.bufferedInputStream = new BufferedInputStream(service.inputStream);
				// Mode "rwd" writes file content to the device synchronously on every write.
				service.randomAccessFile = new RandomAccessFile(ApkFile, "rwd");
				service.randomAccessFile.seek(service.downloadedSize);
				byte[] buffer = new byte[10 * 1024];
				int reads = -1;
		 
				// Leaving through either condition, a cleared downloading flag or more bytes than
				// totalSize, sends no message; only end of stream reports completion.
				while (service.downloading && service.downloadedSize <= service.totalSize) {
				 
					reads = service.bufferedInputStream.read(buffer);
				 
					if (reads == -1) {
						service.sendHandlerMessage(UpdateService.UPDATE_FINISHED);
						break;
					}
					service.randomAccessFile.write(buffer, 0, reads);
					service.downloadedSize += reads;
					// The 10 ms pause between chunks slows the copy.
					Thread.sleep(10L);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			service.sendHandlerMessage(UpdateService.UPDATE_FAILED);
		}
		finally {
			// Cleared in every case so the next onStart can start a new thread.
			service.downloading = false; 
			if (service.bufferedInputStream != null)
				try {
					service.bufferedInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (service.randomAccessFile != null)
				try {
					service.randomAccessFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (service.connection != null)
				service.connection.disconnect();
		}
	} 
}
