package com.jallatix.android;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * One request of the SDK to its server: a GET, or a form POST when it has fields. The runnable that
 * sends it puts "StatusCode" and "ResponseBody" into result and then calls callback.
 */
public class JallaTixMessage {
	interface Callback {
		void onJallaTixMessageFinish(JallaTixMessage msg);
	}

	final String url;
	final Bundle form;
	final Bundle result = new Bundle();
	Callback callback;

	JallaTixMessage(String url, Bundle form) {
		this.url = url;
		this.form = form;
	}

	HttpUriRequest createHttpRequest() throws UnsupportedEncodingException {
		if (form == null) {
			return new HttpGet(url);
		}
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		for (String key : form.keySet()) {
			fields.add(new BasicNameValuePair(key, form.getString(key)));
		}
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(fields, "UTF-8"));
		return post;
	}
}
