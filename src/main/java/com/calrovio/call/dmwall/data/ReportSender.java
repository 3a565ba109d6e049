package com.calrovio.call.dmwall.data;

import android.content.Context;

import java.util.HashMap;

/** Sends event reports to the report urls that the config names. */
class ReportSender {
	static Logger logger = new Logger(ReportSender.class.getSimpleName());

	/** The target is the entry rpURL; the other entries go as form fields. No target, no report. */
	static void send(Context context, HashMap params) {
		HashMap fields = new HashMap(params);
		String url = (String) fields.remove("rpURL");
		if (StringUtils.isEmpty(url)) {
			return;
		}
		fields.put("ak", ConfigStore.getAppKey());
		fields.put("did", CommonUtil.getDeviceId(context));
		HttpRequest.send(url, fields, new ReportFinishCallback());
	}

	/** Calls a third party's monitor url as it is. */
	static void send(Context context, String url, String desc) {
		logger.logDebug(desc + ": " + url);
		HttpRequest.send(url, null, new NoopCallback());
	}

	static void sendEvent(Context context, String type, String rpUrl, String id, String tr) {
		HashMap p = new HashMap();
		p.put("rpURL", rpUrl);
		p.put("type", type);
		p.put("id", id);
		p.put("tr", tr);
		send(context, p);
	}
}
