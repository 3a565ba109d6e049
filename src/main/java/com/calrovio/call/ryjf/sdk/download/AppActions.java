/*
 * Routes a tap on a wall item by its state. A fresh item gets a WallTaskConfig and, after network
 * and free-space checks, a DownloadThread. A downloading item only re-signals the UI, and an
 * installed one triggers activation reporting. Running DownloadThreads live in the shared
 * SdkConfig.cache, keyed by the item id as a string; pauseDownload, DownloadStarter and
 * ResumeByPackageTask all look them up there. UI updates are Handler messages whose what field
 * carries a state code and whose bundle holds the id under "mId". They are skipped until init
 * supplies a handler.
 */
package com.calrovio.call.ryjf.sdk.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.widget.Toast;

import com.calrovio.call.ryjf.sdk.SdkGlobals;
import com.calrovio.call.ryjf.sdk.net.WallTaskConfig;
import com.calrovio.call.ryjf.sdk.util.DensityUtil;
import com.calrovio.call.ryjf.sdk.util.NetworkChecker;
import com.calrovio.call.ryjf.sdk.util.StorageUtil;
import com.calrovio.call.ryjf.sdk.widget.UiStrings;
import com.calrovio.call.ryjf.sdk.widget.WallInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class AppActions
{

	/**
	 * Created eagerly; init only swaps in the handler, so every caller shares one handler.
	 */
	public static final AppActions	instance	= new AppActions();
	public Handler handler;

	private AppActions()
	{
	}

	public static AppActions
	init(final Handler mHandler)
	{
		instance.handler = mHandler;
		return instance;
	}
	
	/**
	 * Runs DownloadStarter on a new thread, so the cache lookup, file deletion and task removal
	 * stay off the caller's thread.
	 */
	public final void
	cancelDownload(final int mId)
	{
		new Thread(new DownloadStarter(this, mId)).start();
	}
	
	/**
	 * Sends what=2 first, then calls finish on the cached thread. finish stops its notification
	 * loop, marks the item as state 2, starts a report and tries to open the saved file.
	 */
	public final void
	pauseDownload(final long id)
	{
		if(handler != null)
		{
			// update UI
			Message message = Message.obtain();
			message.what = 2;
			Bundle b = new Bundle();
			b.putLong("mId", id);
			message.setData(b);
			handler.sendMessage(message);
		}
		String key = String.valueOf(id);
		// Locks the same cache object that ResumeByPackageTask holds while it enumerates the
		// entries.
		synchronized(com.calrovio.call.ryjf.core.SdkConfig.cache)
		{
			if(com.calrovio.call.ryjf.core.SdkConfig.cache != null && com.calrovio.call.ryjf.core.SdkConfig.cache.size() > 0)
			{
				DownloadThread dt = (DownloadThread)com.calrovio.call.ryjf.core.SdkConfig.cache.get(key);
				if(dt != null)
				{
					dt.finish();
				}
			}
		}
	}
	
	public final void
	resumeByPackage(final Context context, final String u)
	{
		new Thread(new ResumeByPackageTask(this, u, context)).start();
	}
	
	/**
	 * Returns true only when a new thread was started. It returns false on null info, no network,
	 * too little space, an id already cached or the task manager refusing the task. Any exception
	 * is printed and also yields false.
	 */
	private boolean
	startDownload(android.content.Context context, WallInfo info)
	{
		boolean r = false;
		try
		{
			if(info == null)
				return false;

			// check network available, internal & external available memory
			boolean flag = false;
			if(DensityUtil.isNetworkAvailable(context))
			{
				long available_memory = 0;
				StatFs sf = null;
				if(StorageUtil.hasExternalStorage().booleanValue())
				{
					// external
					String path = Environment.getExternalStorageDirectory().getPath();
					sf = new StatFs(path);
					long blockSize = sf.getBlockSize();
					long blockCount = sf.getAvailableBlocks();
					// Keeps four blocks in reserve. For example, 100 free blocks of 4096 bytes
					// give 96 * 4096 = 393216 bytes. Four or fewer free blocks give zero, so any
					// positive size fails.
					long remaining_blockCount = blockCount - 4;
					if(remaining_blockCount <= 0)
						remaining_blockCount = 0;
					available_memory = (long) (1.0 * remaining_blockCount * blockSize * 1.0);
				}
				else
				{
					String path = Environment.getDataDirectory().getPath();
					sf = new StatFs(path);
					long blockSize = sf.getBlockSize();
					long blockCount = sf.getAvailableBlocks();
					long remaining_blockCount = blockCount - 4;
					if(remaining_blockCount <= 0)
						remaining_blockCount = 0;
					available_memory = (long) (1.0 * remaining_blockCount * blockSize * 1.0);
				}
				// The comparison is strict, so a file exactly as large as the free space gets the
				// storage-full toast.
				if(available_memory > info.size)
				{
					flag = true;
				}
				else
				{
					Toast.makeText(context, UiStrings.storageFullText, Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				flag = false;
				Toast.makeText(context, "当前网络不可用, 请检查网络!", Toast.LENGTH_SHORT).show();
			}

			if (flag)
			{
				// check download task already exists, if not, then add
				if (com.calrovio.call.ryjf.core.SdkConfig.cache.get(String.valueOf(info.id)) == null)
				{
					// The cache check before this means a second tap on the same item adds no
					// second task or thread.
					boolean yes = com.calrovio.call.ryjf.sdk.net.DownloadTaskManager.getInstance().addTask(info.task, context);
					if(yes)
					{
						DownloadThread dt = new DownloadThread(context, info);
						// The thread is cached before it starts, so pause and cancel can find it
						// as soon as it runs.
						com.calrovio.call.ryjf.core.SdkConfig.cache.put(String.valueOf(info.id), dt);
						dt.start();
						// State 1 is what sends later taps to the downloading branch of onAction.
						info.state = 1;
						// Toast
						Toast.makeText(context, info.name + UiStrings.preparingDownloadText, Toast.LENGTH_SHORT).show();
						// update UI
						if(handler != null)
						{
							Message message = Message.obtain();
							message.what = 1;
							Bundle b = new Bundle();
							b.putLong("mId", info.id.intValue());
							message.setData(b);
							handler.sendMessage(message);
						}
						r = true;
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return r;
	}
	
	/**
	 * Builds the path by plain concatenation, so saveDir must end with a separator, as both
	 * directories set in onAction do. It launches the package view only when the file exists. It
	 * returns false when there is no task or the file is missing.
	 */
	public static boolean
	openApk(Context context, WallInfo info)
	{
	    boolean flag = false;

	    if(info.task == null)
	        return false;
	    
	    String path = info.task.saveDir + info.task.fileName;
	    File file = new File(path);
	    Intent intent = new Intent();
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.setAction(Intent.ACTION_VIEW);
	    if(file.exists())
	    {
	        intent.setDataAndType(
	               Uri.fromFile(file), 
	               "application/vnd.android.package-archive");
	        context.startActivity(intent);
	        flag = true;
	    }
	    
	    if(flag)
	        return true;
	    else 
	        return false;
	}
	
	/**
	 * Checks only whether the package is installed; if so, it sets state 3 and returns true. Mode
	 * 0 also starts a ScoreReportTask when activateLevel is neither 0 nor -1, pageType is 0, and
	 * downloadLimit > activateLevel - 1. For example, level 2 with limit 2 reports (2 > 1), while
	 * limit 1 does not.
	 */
	public static boolean
	checkNetworkAndReport(Context context, WallInfo info, int mode)
	{
		boolean r = false;
		
		if(NetworkChecker.isAppInstalled(context, info.packageName))
		{
			info.state = 3;
			r = true;
			if(mode == 0)
			{
				if(info.activateLevel != 0 && info.activateLevel != -1)
				{
					if(info.pageType == 0 && (SdkGlobals.downloadLimit > (info.activateLevel - 1)))
					{
						new Thread(new ScoreReportTask(context, info)).start();
					}
				}
			}
		}
		
		return r;
	}
	
	/**
	 * Deletes the file before removing the task. A failure at any step is printed and ends the
	 * method.
	 */
	public static void
	deleteTask(WallTaskConfig t)
	{
	    try
	    {
	    	String path = t.saveDir + t.fileName;
	    	File file = new File(path);
		    file.delete();
		    com.calrovio.call.ryjf.sdk.net.DownloadTaskManager.getInstance().removeTask(t);
	    }
	    catch(Exception e)
	    {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Scans the list under its own lock and returns the first item whose id matches, or null.
	 */
	public static WallInfo
	findById(long id, List<WallInfo> list)
	{
		WallInfo info = null;

		synchronized (list)
		{
			Iterator<WallInfo> it = list.iterator();
			WallInfo instance = null;
			while(it.hasNext())
			{
				instance = (WallInfo)it.next();
				if(id == instance.id.intValue())
				{
					info = instance;
					break;
				}
			}
		}
		
		return info;
	}
	
	/**
	 * Returns true only when the default branch actually starts a download.
	 */
	public final boolean
	onAction(android.content.Context context, WallInfo info)
	{
		boolean isStartDownload = false;
		switch (info.state)
		{
		// Any state other than 1 or 3, including 0 and 2, lands here and replaces info.task with a
		// new config.
		default: // download
			info.task			= new WallTaskConfig();
			info.task.id	= info.id.intValue();
			info.task.url			= info.url;
			info.task.fileName	= info.fileName;
			info.task.name		= info.name;
			// Both choices end in "/", which openApk, deleteTask and the chmod in
			// DownloadThread.finish rely on when they append fileName. Only the internal choice
			// contains "/data/", which is the condition finish checks before its chmod step.
			info.task.saveDir		= (StorageUtil.hasExternalStorage().booleanValue() ? Environment.getExternalStorageDirectory().getAbsolutePath()+"/YJFDownloads/" : Environment.getDataDirectory().getAbsolutePath()+File.separator+"data"+File.separator+context.getPackageName()+"/YJFDownloads/");
			isStartDownload = startDownload(context, info);
			break;
		case 1: // downloading
			if(handler != null)
			{
				// update UI
				Message message = Message.obtain();
				message.what = 1;
				Bundle b = new Bundle();
				b.putLong("mId", info.id.intValue());
				message.setData(b);
				handler.sendMessage(message);
			}
			Toast.makeText(context, UiStrings.downloadingText, Toast.LENGTH_SHORT).show();
			break;
		case 3: // activate
			if(handler != null)
			{
				// update UI
				Message message = Message.obtain();
				message.what = 3;
				Bundle b = new Bundle();
				b.putLong("mId", info.id.intValue());
				message.setData(b);
				handler.sendMessage(message);
			}
			checkNetworkAndReport(context, info, 0);
			break;
		}
		
		return isStartDownload;
	}
	
}
