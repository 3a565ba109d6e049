package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

/**
 * Fetches the more-reward tasks of one offer (act 2020); the listener gets the JsonResponse.
 */
public class AdRequest extends BaseResponseTask {
	private final int advId;
	private final String packageName;

	public AdRequest(int advId, String packageName, WebServiceListener listener) {
		super(listener);
		this.advId = advId;
		this.packageName = packageName;
	}

	@Override
	public Object runInBackground(Object... params) {
		return RequestFactory.createMoreRewardRequest(advId, packageName);
	}

	@Override
	protected void handleResponse(int code, ResponseParser response) {
		getListener().onResponse(code, response);
	}
}
