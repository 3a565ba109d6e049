package com.calrovio.call.dmwall.data.action;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calrovio.call.dmwall.data.AdInfo;
import com.calrovio.call.dmwall.data.StringUtils;

/**
 * An offer's landing page in a full-screen dialog under a close bar. Web links open in the page,
 * other links in the app that takes them.
 */
public class InAppDialog {
	private final Context context;
	private final String url;
	private final InAppDialogListener listener;
	private final AdInfo adInfo;
	boolean loaded;
	boolean failed;

	public InAppDialog(Context context, String url, String title, InAppDialogListener listener, AdInfo adInfo) {
		this.context = context;
		this.url = url;
		this.listener = listener;
		this.adInfo = adInfo;
	}

	public Dialog create() {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		final WebView web = new WebView(context);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String page) {
				if (!loaded && !failed) {
					loaded = true;
					listener.onLoadSuccess(adInfo);
				}
				listener.onWebViewLoad(page, view, adInfo);
			}

			@Override
			public void onReceivedError(WebView view, int code, String description, String failingUrl) {
				failed = true;
				listener.onLoadFailed(adInfo);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				if (link.startsWith("http")) {
					return false;
				}
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
				} catch (ActivityNotFoundException e) {
					listener.onLoadFailedWithInfo(link, adInfo);
					if (adInfo != null && !StringUtils.isEmpty(adInfo.getFailsafeUrl())) {
						listener.onRedirectWithInfo(adInfo.getFailsafeUrl(), adInfo);
					}
				}
				return true;
			}
		});
		Button close = new Button(context);
		close.setText("关闭");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				web.stopLoading();
				if (loaded) {
					listener.onClosePageReport(adInfo);
				} else if (!failed) {
					listener.onLoadCancelled(adInfo);
				}
			}
		});
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(close, new LinearLayout.LayoutParams(-1, -2));
		root.addView(web, new LinearLayout.LayoutParams(-1, 0, 1));
		dialog.setContentView(root);
		web.loadUrl(url);
		return dialog;
	}
}
