package com.telvitia.android.cache.web;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/** What a MiracleWebView asks of the screen or service that holds it. */
public interface WebViewHost {
	Context getContext();

	Activity getActivity();

	int getMode();

	int getStyle();

	String getRequestData(WebRequest request);

	String getParam(String name, String defaultValue);

	CallResult getByKey(String key);

	CallResult handleClipArray(Context context, List clipArray);

	CallResult onDownloadStart(String fileName, String mimeType, String encoding, long contentLength);

	CallResult pollUrlUpdate(PollUrlUpdateNotify notify);

	CallResult notifyPollUrlUpdate(PollUrlUpdateNotify notify);
}
