/*
 * Holds an error code, text and session id read from a JSON response; getInstance returns an
 * instance only when the response has an "error" object, and null otherwise.
 */
package com.calrovio.call.dmwall.data;

import org.json.JSONObject;
import org.json.JSONTokener;

public class OErrorInfo {
	private static Logger mLogger = new Logger(OErrorInfo.class.getSimpleName());
	private static final String SID = "sid";
	private static final String CODE = "code";
	private static final String TEXT = "text";
	private String sid;
	private ErrorInfo errorInfo;
	
	public OErrorInfo(){
		sid = "";
		errorInfo = new ErrorInfo();
	}
	
	/**
	 * A parse failure, or an "error" value that is not an object, is logged and gives false; a
	 * missing code or text becomes null and a missing sid becomes empty.
	 */
	private boolean checkAdResp(String str) {
		try {
			JSONObject json;
			json = new JSONObject(new JSONTokener(str));
			if(json.has("error")){
				JSONObject errJson = json.getJSONObject("error");
				errorInfo.code = errJson.optString(CODE, null);
				errorInfo.text = errJson.optString(TEXT, null);
				
				sid = json.optString(SID,"");
				
				return true;
			}
		} catch (Exception e) {
			mLogger.logThrowable(e);
		}
		return false;
	}
	
	protected static OErrorInfo getInstance(String str) {
		OErrorInfo result = new OErrorInfo();
		if (result.checkAdResp(str))
			mLogger.logInfo("OfferWall response is ok.");
		else
			result = null;
		return result;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public String getSid() {
		return sid;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	@Override
	public String toString() {
		return "OErrorInfo [sid=" + sid + ", errorInfo=" + errorInfo + "]";
	}
	
	

}
