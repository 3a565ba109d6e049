package com.telvitia.android.cache.web;

import com.telvitia.android.cache.ui.web.MiracleFormData;

/** Events of a MiracleWebView's page. */
public interface WebViewListener {
	CallResult onFinish();

	CallResult onBack();

	CallResult onTouchClick(MiracleView view, TouchClickArgument argument);

	CallResult onJsCallback(JsCallbackObject callback);

	CallResult onJsParams(JsParams params);

	CallResult handleRequest(int requestResponseType, WebRequest request);

	void onEvent(String eventName);

	void onFormData(MiracleFormData formData);
}
