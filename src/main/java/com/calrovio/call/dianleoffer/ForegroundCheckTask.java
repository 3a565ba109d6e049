/*
 * Timer check that the ad's app stays in the foreground for its active time. Each run reads the
 * top task's package. While it matches, the ad's priority field counts runs up to
 * getAdActiveTime() and the task then stops. If another app is on top, the ad's "ad_starttime" in
 * the installed list is reset to "0" and saved, a toast urges the user back, and the task stops.
 */
package com.calrovio.call.dianleoffer;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.TimerTask;

// 为 DianleOfferHelpService 的引用共享数据
final class ForegroundCheckTask extends TimerTask {

	final DianleOfferHelpService service;
	private final AdInfo task;
	
	ForegroundCheckTask(DianleOfferHelpService service, AdInfo task) {
		super();
		this.service = service;
		this.task = task;
	}
	
	@Override
	public final void run() {
		ActivityManager activityManager = (ActivityManager) service
				.getSystemService(Context.ACTIVITY_SERVICE);
		@SuppressWarnings("deprecation")
		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
				.getRunningTasks(1);
		String runningActivity = runningTasks == null || runningTasks.isEmpty() ? null
				: runningTasks.get(0).topActivity.getPackageName();

		if (!task.getPackName().equals(runningActivity)) {
			// 广告应用不在前台
			for (int i = 0; i < service.installedAds.size(); i++) {
				if (service.installedAds.get(i).getPackName()
						.equals(task.getPackName())) {
					// 广告在已安装列表中：重置开始时间为 0
					service.installedAds.get(i).putParam(
							"ad_starttime", "0");
					service.saveAds();
					break;
				}
			}
			DianleOfferHelpService.showToast(
					service,
					task.getAdName()
							+ "还差一点点就得到奖励啦好可惜，回去多用一会吧~");
			cancel();
			return;
		}

		// 广告应用在前台
		if (task.priority++ >= task.getAdActiveTime()) {
			cancel();
		}
	}

}
