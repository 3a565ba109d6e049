package com.calrovio.call;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.calrovio.call.ad.AdWall;

/**
 * The application: SD-card state, the ad walls shared by the screens, and the native library of
 * model.AppConfig.
 */
public class CallApplication extends Application {
	public static int sdcardState;
	public static String sdcardMessage;

	public static AdWall adWallDianjin;
	public static AdWall adWallYijifen;
	public static AdWall adWallDianle;
	public static AdWall adWallOffer;
	public static AdWall adWallExtra;

	CallApplicationHandler handler;

	static {
		try {
			System.loadLibrary("appconfig");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new CallApplicationHandler(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		filter.addDataScheme("file");
		registerReceiver(new MediaStateReceiver(this, (byte) 0), filter);
	}
}
