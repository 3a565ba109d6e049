/*
 * Serializable points record whose formatPoints turns the count into display text, switching to
 * units of 万 from 100000 up.
 */
package com.calrovio.call.ryjf.sdk.widget;

import java.io.Serializable;

/**
 * 积分信息
 */
public final class PointsInfo implements Serializable {

	/**
	 * 积分
	 */
	public int points = 1222222;
	
	/**
	 * 积分等级 
	 */
	public String levelName;
	
	/**
	 * 积分单位 
	 */
	public String pointsUnit = "积分";
	
	/**
	 * 状态文本 
	 */
	public String statusText;
	
	/**
	 * 帐户名称 
	 */
	public String accountName;
	
	/**
	 * 好友头像 
	 */
	public String headImage;
	
	
	/**
	 * 邀请码
	 */
	public String inviteCode;
	
	/**
	 * 头像链接地址
	 */
	public String avatarUrl;
	

	/**
	 * 将积分情况按需要的样式修饰，目前保留一位小数点
	 * 
	 * @return String
	 */
	public final String formatPoints() {
		 
		String res = "0";
		// Values of 100000 and above are shown in 万 with one decimal, cut rather than rounded: the
		// default 1222222 gives 122.2222, cut to "122.2", then "122.2万".
		if(points >= 100000) {
			String str = points / 10000f + "";
			
			if(str != null && str.indexOf(".") != -1) {
				str = str.substring(0, str.indexOf(".") + 2);
			}
			
			res = str + "万";
		}
		else {
			// Below the threshold the plain integer is used, e.g. 99999 stays "99999"; negative
			// counts take this branch too.
			res = points + "";
		}
		 
		return  res; 
	}

}
