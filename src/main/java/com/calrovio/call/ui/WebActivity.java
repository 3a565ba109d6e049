package com.calrovio.call.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.calrovio.call.R;

/**
 * In-app web page: loads the URL of the extra "url", with a progress dialog while it loads.
 */
public class WebActivity extends Activity implements View.OnClickListener {

	ProgressDialog progressDialog;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_web);
		context = this;
		progressDialog = new ProgressDialog(context);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebPageClient(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));
		findViewById(R.id.webview_btnBack).setOnClickListener(this);
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		((WebView) findViewById(R.id.webview)).destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
