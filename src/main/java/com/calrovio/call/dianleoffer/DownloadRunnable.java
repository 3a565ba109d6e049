/*
 * Background job that downloads one ad's APK for DianleOfferHelpService and starts its
 * DownloadManager entry. If the saved file also passes verification, the ad is queued as pending.
 * Either way, the ad is then dropped from the shared downloading list.
 */
package com.calrovio.call.dianleoffer;

import java.io.File;

// 为 DianleOfferHelpService 的引用共享数据
final class DownloadRunnable implements Runnable {

	final DianleOfferHelpService service;
	private final AdInfo task;
	
	DownloadRunnable(DianleOfferHelpService service, AdInfo task) {
		this.service = service;
		this.task = task;
	}
	
	@Override
	public final void run() {
		try {
			String parent = PropertyStore.getSdCardPath();
			task.downloadTask.startTime = System.currentTimeMillis();

			if (task.downloadTask.download(task.getPackName() + ".apk", task.getAdName())) {
				DownloadManager.get(service).start(task.getKey());

				// The path is <sd card>/download/<package>.apk, the same name passed to download.
				File result = new File(parent + "/download", task.getPackName()
						+ ".apk");
				if (result.exists()) {
					if (PrefsUtil.verifyFile(
							service, result.getPath()))
						service.pendingAds.add(task);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// 移除正在下载的广告
			for (int i = 0; i < DianleOfferHelpService.downloadingAds.size(); i++) {
				if (DianleOfferHelpService.downloadingAds.get(i).getPackName()
						.equals(task.getPackName())) {
					DianleOfferHelpService.downloadingAds.remove(i);
					service.saveAds();
					break;
				}
			}
		}
	}

}
