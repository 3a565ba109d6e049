package com.eltaria.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltaria.DianJinPlatform;
import com.eltaria.listener.AppActivatedListener;
import com.eltaria.other.AppInfo;
import com.eltaria.other.AppUtil;
import com.eltaria.other.BackgroundTask;
import com.eltaria.other.DownloadManager;
import com.eltaria.other.OfferAppAdapter;
import com.eltaria.other.RequestExecutor;
import com.eltaria.other.RequestFactory;
import com.eltaria.other.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the installed-package list current. When an app downloaded from the offer wall gets
 * installed, it opens the app and reports the activation (act 2004); the listener then hears
 * APP_ACTIVATED_SUCESS or APP_ACTIVATED_ERROR with the offer's reward.
 */
public class PackageChangedBroadcastReceiver extends BroadcastReceiver {
	private static AppActivatedListener listener;

	public static void setListener(AppActivatedListener l) {
		listener = l;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getData().getSchemeSpecificPart();
		if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			AppUtil.removeInstalledPackage(context, packageName);
			return;
		}
		AppUtil.addInstalledPackage(context, packageName);
		AppInfo offer = findOffer(packageName);
		if (offer == null) {
			return;
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launch != null) {
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		}
		OfferAppAdapter.selectedAppId = offer.getId();
		RequestExecutor.execute(new ActivationTask(offer.getMoney(), offer));
	}

	private static AppInfo findOffer(String packageName) {
		List beans = new ArrayList(DownloadManager.getInstance().getDownloadedList());
		beans.addAll(DownloadManager.getInstance().getDownloadingList());
		for (Object bean : beans) {
			if (packageName.equals(((AppInfo) bean).getPackageName())) {
				return (AppInfo) bean;
			}
		}
		return null;
	}

	/**
	 * Sends the activation of its offer through OfferAppAdapter.selectedAppId and tells the
	 * listener how it went.
	 */
	static class ActivationTask extends BackgroundTask {
		private final float reward;
		private final AppInfo offer;

		ActivationTask(float reward, AppInfo offer) {
			this.reward = reward;
			this.offer = offer;
		}

		@Override
		public Object runInBackground(Object... params) {
			synchronized (ActivationTask.class) {
				OfferAppAdapter.selectedAppId = offer.getId();
				return RequestFactory.createActivationRequest();
			}
		}

		@Override
		public void onTaskResult(Object result, String taskName) {
			if (listener != null) {
				int code = ((ResponseParser) result).getErrorCode() == 0 ? DianJinPlatform.APP_ACTIVATED_SUCESS
						: DianJinPlatform.APP_ACTIVATED_ERROR;
				listener.onAppActivatedResponse(code, Float.valueOf(reward));
			}
		}
	}
}
