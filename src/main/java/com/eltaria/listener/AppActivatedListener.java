package com.eltaria.listener;

/**
 * Told when an offered app has been installed and opened: code
 * DianJinPlatform.APP_ACTIVATED_SUCESS (7) or APP_ACTIVATED_ERROR (8), with the offer's reward.
 */
public interface AppActivatedListener {

	void onAppActivatedResponse(int code, Float amount);
}
