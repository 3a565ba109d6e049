package com.eltaria.other;

public class MoreRewardItem {

	public String title;
	public String url;
	public String desc;
	public String unit;
	public int money;

	public int status;

}
