/*
 * Plain holder for an error code and its text, both as strings.
 */
package com.calrovio.call.dmwall.data;

public class ErrorInfo {
	String code;
	String text;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return "ErrorInfo [code=" + code + ", text=" + text + "]";
	}

}
