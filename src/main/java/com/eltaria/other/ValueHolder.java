/*
 * Two strings held as a mutable pair; each stays null until set.
 */
package com.eltaria.other;

public class ValueHolder {
	private String firstValue;
	private String secondValue;
	public String getFirstValue() {
		return firstValue;
	}
	public void setFirstValue(String firstValue) {
		this.firstValue = firstValue;
	}
	public String getSecondValue() {
		return secondValue;
	}
	public void setSecondValue(String secondValue) {
		this.secondValue = secondValue;
	}
	
}
