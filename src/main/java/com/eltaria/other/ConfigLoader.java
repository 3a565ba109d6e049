/*
 * Keeps one shared loader that delivers a byte array to callbacks. init records the context and
 * key; request either answers from data at once or queues the callback, and the first queued
 * callback starts a RetryHandler; handleRegisterResult later passes the bytes to every queued
 * callback and empties the queue.
 */
package com.eltaria.other;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;
import java.util.LinkedList;

public class ConfigLoader
{

	Context context;
	String appKey;
	byte[] data;
	Handler handler;
	int state = 0;
	private static ConfigLoader instance;
	public static boolean requesting;
	private LinkedList pending;

	private ConfigLoader()
	{
		pending = new LinkedList();;
		context = null;
		appKey = null;
		data = null;
		handler = null;
		state = 0;
	}

	public static ConfigLoader getInstance()
	{
		if (instance == null)
		{
			synchronized (ConfigLoader.class)
			{
				if (instance == null)
					instance = new ConfigLoader();
			}
		}
		return instance;
	}

	private void notifyPending(byte data[])
	{
		for(Iterator cursor = pending.iterator();cursor.hasNext();){
			ByteArrayCallback callback = (ByteArrayCallback)cursor.next();
			callback.onBytes(data);
		}
		// Clearing after delivery answers each queued callback once; the next request queues again
		// and, being first, starts a new handler.
		pending.clear();
	}

	static void handleRegisterResult(ConfigLoader loader, byte[] data)
	{
		loader.notifyPending(data);
	}

	final ByteArrayCallback createCallback()
	{
		return new RetryCallback(this);
	}

	public void init(Context context1, String s)
	{
		// Only the first init with non-null arguments that passes the permission check takes
		// effect, because appKey is set then.
		if (context1 != null && s != null && appKey == null)
		{
			boolean flag = PermissionChecker.checkPermissions(context1);
			if (flag)
			{
				context = context1;
				appKey = s;
				pending.clear();
			}
		}
	}

	/**
	 * Answers at once when the data is loaded; otherwise queues the callback,
	 * and the first queued callback starts the load.
	 */
	public void request(ByteArrayCallback callback)
	{
		requesting = false;
		if (data != null)
		{
			callback.onBytes(data);
		} else
		{
			pending.add(callback);
			if (pending.size() == 1)
			{
				handler = new RetryHandler(this);
				handler.sendEmptyMessage(0);
			}
		}
	}
}
