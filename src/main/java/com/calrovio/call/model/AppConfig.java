/*
 * Exposes static wrappers for fetching a code, checking in, registering and exchanging score; each
 * passes its arguments unchanged to the native method with the same parameters and returns that
 * method's result.
 */
package com.calrovio.call.model;

public class AppConfig {
	/* 交换积分 */
	public static int exchangeScore(int target, String token, String cid,
			int credit, long callId) {
		return scoreExchange(target, token, cid, credit, callId);
	}

	/* 获取验证码 */
	public static String fetchCode(String phone, int age) {
		return getCode(phone, age);
	}

	/* 签到 */
	public static String checkIn(String code, String phone, int age) {
		return qianDao(code, phone, age);
	}

	/* 注册 */
	public static String registerAccount(String username, String pwdHash,
			String phone, String canIMEI, int age) {
		return register(username, pwdHash, phone, canIMEI, age);
	}

	/**
	 * These are native, so calls fail with UnsatisfiedLinkError unless a loaded native library
	 * supplies them.
	 */
	public static native String getCode(String phone, int age);

	public static native String qianDao(String code, String phone, int age);

	public static native int scoreExchange(int target, String token, String cid, int credit,
			long callId);

	public static native String register(String username, String pwdHash, String phone,
			String canIMEI, int age);

}
