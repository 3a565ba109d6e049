package com.telvitia.android.push;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import com.telvitia.android.cache.ui.web.MiracleFormData;
import com.telvitia.android.cache.ui.web.MiracleWebView;
import com.telvitia.android.cache.web.CallResult;
import com.telvitia.android.cache.web.JsCallbackObject;
import com.telvitia.android.cache.web.JsParams;
import com.telvitia.android.cache.web.MiracleView;
import com.telvitia.android.cache.web.PollUrlUpdateNotify;
import com.telvitia.android.cache.web.TouchClickArgument;
import com.telvitia.android.cache.web.WebRequest;
import com.telvitia.android.cache.web.WebViewHost;
import com.telvitia.android.cache.web.WebViewListener;
import com.telvitia.android.common.log.Logger;

/**
 * webView内容加载类<br/>
 * 该类的作用是加载页面
 */
public class WebLoader implements WebViewHost, WebViewListener {

	private Context context;

	private MiracleWebView webView;

	public WebLoader(Context context, String url, String gUrl) {
		try {
			this.context = context;
			webView = new MiracleWebView(context, this, 1, this, gUrl, null);
			webView.loadUrl(url);
		} catch (Throwable e) {
			Logger.e(e);
		}
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public Activity getActivity() {
		return null;
	}

	@Override
	public int getMode() {
		return 0;
	}

	@Override
	public String getRequestData(WebRequest request) {
		return null;
	}

	@Override
	public CallResult handleClipArray(Context context, List clipArray) {
		return null;
	}

	@Override
	public CallResult onDownloadStart(String fileName, String mimeType, String encoding,
			long contentLength) {
		return null;
	}

	@Override
	public CallResult pollUrlUpdate(PollUrlUpdateNotify pollUrlUpdateNotify) {
		return null;
	}

	@Override
	public CallResult notifyPollUrlUpdate(PollUrlUpdateNotify pollUrlUpdateNotify) {
		return null;
	}

	@Override
	public CallResult onBack() {
		return null;
	}

	@Override
	public CallResult onTouchClick(MiracleView miracleView, TouchClickArgument touchClickArgument) {
		return null;
	}

	@Override
	public String getParam(String paramString1, String paramString2) {
		return null;
	}

	@Override
	public CallResult onJsCallback(JsCallbackObject paramJSCallbackObject) {
		return null;
	}

	@Override
	public CallResult onJsParams(JsParams p) {
		return null;
	}

	@Override
	public CallResult handleRequest(int requestResponseType, WebRequest mRequest) {
		return null;
	}

	@Override
	public CallResult onFinish() {
		return null;
	}

	@Override
	public void onEvent(String destEventName) {

	}

	@Override
	public void onFormData(MiracleFormData miracleFormData) {
	}

	@Override
	public int getStyle() {
		return 0;
	}

	@Override
	public CallResult getByKey(String key) {
		return null;
	}

}
