/*
 * Routes navigation in the offer web view for DianleOfferActivity. For each URL,
 * shouldOverrideUrlLoading either handles the exit URL or starts the help service and then acts on
 * the ad: it launches the installed app, downloads the APK for download.php links, or lets the
 * page load. onPageStarted sets the list or detail title, shows loading and applies any setups
 * parameter. onPageFinished hides loading and unblocks images, and onReceivedError hides the view.
 */
package com.calrovio.call.dianleoffer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

// 为 DianleOfferActivity 的引用共享数据
final class OfferWebViewClient extends WebViewClient {

	final DianleOfferActivity activity;
	private final WebSettings settings;
	
	OfferWebViewClient(DianleOfferActivity activity, WebSettings settings) {
		this.activity = activity;
		this.settings = settings;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean handled = true;

		// A false answer from handleBack means the activity took no back step itself, so it is
		// finished.
		if (url.equals(activity.exitUrl)) {
			if (!activity.handleBack()) {
				activity.finish();
			}
		} else {
			if (url.contains("adlist.php")) {
				activity.adMode = 1;
				activity.resetMode();
			}

			String sdCardPath = PropertyStore.getSdCardPath();
			if (sdCardPath == null) {
				activity.showMessage("无SD卡！");
			} else {
				// 安装前启动帮助服务
				if (ParseFault.serviceClass == null) {
					// With no stored serviceName, the class <app package>.MyService is tried. A
					// failed lookup leaves serviceClass null, so no service starts and the lookup
					// is tried again on the next URL.
					if (PrefsUtil.getString(activity, "serviceName").trim().equals("")) {
						try {
							// 尝试在开启服务时找到该服务
							ParseFault.serviceClass = Class
									.forName(activity.getPackageName() + ".MyService");
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						try {
							ParseFault.serviceClass = Class
									.forName(PrefsUtil.getString(activity, "serviceName"));
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				if (ParseFault.serviceClass != null) {
					Intent in_ad = new Intent(activity, ParseFault.serviceClass);
					activity.startService(in_ad);
				}

				AdInfo ad = activity.findAd(url);
				String packName = ad.getPackName();
				PackageManager packageManager = DianleOfferActivity.appContext.getPackageManager();
				Intent intent = packageManager.getLaunchIntentForPackage(packName);
				if (intent != null) {
					// The add_open_app broadcast goes out only for packages listed by
					// SetupManager, before the app is launched.
					if (SetupManager.getNames().contains(packName)) {
						// broadcast_act_add_app
						Intent app_openings = new Intent(activity.getPackageName()
								+ "android.intent.action.add_open_app");
						app_openings.putExtra("app", ad.toString());
						activity.sendBroadcast(app_openings);
					}

					activity.startActivity(intent);
				} else {
					if (url.contains("download.php?")) {
						activity.startDownload(ad);
					} else {
						if (url.contains("adview.php")) {
							activity.adMode = 2;
						}
						// Only this branch can return something other than true.
						handled = super.shouldOverrideUrlLoading(view, url);
					}
				}
			}
		}

		return handled;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.equals(activity.exitUrl)) {
			activity.finish();
		} else {
			if (url.contains("adlist.php")) {
				activity.titleView.setText(activity.listTitle);
			} else {
				activity.titleView.setText(activity.detailTitle);
			}

			activity.showLoading();

			// 提取 setups 参数
			Map<String, String> params = DianleOfferActivity.parseParams(url);
			String setups = params.get("setups");
			if (setups != null && !setups.equals("")) {
				SetupManager.apply(setups);
			}
		}
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.hideLoading();
		// Image loading is unblocked only once the page itself has finished.
		settings.setBlockNetworkImage(false);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		activity.showError();
		view.setVisibility(View.INVISIBLE);
	}

}
