/*
 * Keeps a single SdkEntry that stores the context and listener given to init, and start passes
 * them with the publisher, app and channel ids to SdkConfig.saveAppConfig. release records the app
 * close and clears the remote image cache. init must run before start, or start passes null
 * fields.
 */
package com.calrovio.call.ryjf.sdk;

import com.calrovio.call.ryjf.core.SdkConfig;
import com.calrovio.call.ryjf.sdk.image.RemoteImageLoader;
import com.calrovio.call.ryjf.sdk.widget.OnWallActionListener;

public final class SdkEntry
{

	public static SdkEntry		instance	= null;

	private android.content.Context	context		= null;
	private OnWallActionListener	callback	= null;
	
	private SdkEntry()
	{
	}

	/**
	 * Repeated calls reuse the same object but overwrite its stored context and callback each
	 * time.
	 */
	public static SdkEntry
	init(android.content.Context mContext, OnWallActionListener mCallback)
	{
		// new instance
		if(instance == null)
		{
			instance = new SdkEntry();
		}
		
		// init member vars
		instance.context	= mContext;
		instance.callback	= mCallback;
		
		// return
		return instance;
	}

	public static void
	release()
	{
		SdkConfig.recordAppClose();
		RemoteImageLoader.INSTANCE.clear();
		// gc
		System.gc();
	}
	
	public static void
	setSdkKey(final String user)
	{
		SdkGlobals.sdkKey = user;
	}
	
	public final void
	start(
			String publisher_id, 
			String publisher_pwd, 
			String app_id, 
			String channel_id)
	{
		com.calrovio.call.ryjf.core.SdkConfig.saveAppConfig(
				publisher_id, 
				publisher_pwd, 
				app_id, 
				channel_id, 
				this.context, 
				this.callback);
	}
	
}
