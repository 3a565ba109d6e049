package com.calrovio.call.ads;

/**
 * One request of the download service. The names are the service's own: it keeps the file name in
 * action, the save folder in adId, the HTTP method in content, the description in packageName, the
 * request type in resultCode, the url in fwUrl, the request action in advtUrl, the package in apiUrl,
 * the shown name in statUrl, the report url in responseContent and the ad unit in requestUrl.
 * requestType is the state stored for it.
 */
public final class DownloadRequest {
	private String action;
	private String adId;
	private String content;
	private String packageName;
	private String fwUrl;
	private String advtUrl;
	private String apiUrl;
	private String statUrl;
	private String responseContent;
	private String requestUrl;
	private int resultCode;
	private int retryCount;
	private int requestType;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getFwUrl() {
		return fwUrl;
	}

	public void setFwUrl(String fwUrl) {
		this.fwUrl = fwUrl;
	}

	public String getAdvtUrl() {
		return advtUrl;
	}

	public void setAdvtUrl(String advtUrl) {
		this.advtUrl = advtUrl;
	}

	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public String getStatUrl() {
		return statUrl;
	}

	public void setStatUrl(String statUrl) {
		this.statUrl = statUrl;
	}

	public String getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(String responseContent) {
		this.responseContent = responseContent;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getRequestType() {
		return requestType;
	}

	void setRequestType(int requestType) {
		this.requestType = requestType;
	}
}
