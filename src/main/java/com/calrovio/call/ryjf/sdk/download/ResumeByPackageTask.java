/*
 * Handles a package name reported as installed. Holding the cache lock, it scans every cached
 * DownloadThread for finished (state 2) items of that package, ignoring case. If one is found and
 * the package is installed, it cancels that download entry, reports the score and sends what=3.
 */
package com.calrovio.call.ryjf.sdk.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calrovio.call.ryjf.sdk.SdkGlobals;
import com.calrovio.call.ryjf.sdk.widget.WallInfo;

import java.util.Enumeration;

final class ResumeByPackageTask implements Runnable
{

	private final String	packageName;
	final AppActions appActions;
	private final Context context;

	ResumeByPackageTask(AppActions appActions, String packageName, Context context)
	{
		super();
		this.appActions = appActions;
		this.packageName = packageName;
		this.context = context;
	}

	@Override
	public final void
	run()
	{
		synchronized(com.calrovio.call.ryjf.core.SdkConfig.cache)
		{
			try
			{
				Object key = null;
				DownloadThread dt	= null;
				WallInfo info		= new WallInfo();
				WallInfo obj		= new WallInfo();
				Enumeration keys	= com.calrovio.call.ryjf.core.SdkConfig.cache.keys();
				int cunt			= 0;
				while(keys.hasMoreElements()) 
				{
					key = keys.nextElement();
					// get it
					dt = (DownloadThread)com.calrovio.call.ryjf.core.SdkConfig.cache.get(key);
					info = dt.info;
					// When several items match, the last one enumerated is used; the count only
					// decides whether any did.
					if(info.packageName.equalsIgnoreCase(packageName) && info.state == 2)
					{
						cunt++;
						obj = info;
					}
				}
				
				if(cunt > 0)
				{
					// Mode 1 stops checkNetworkAndReport from starting its own ScoreReportTask, so
					// reporting happens only below. A true result also means the state is now 3.
					boolean r = AppActions.checkNetworkAndReport(context, obj, 1);
					if(r)
					{
						// With state 3, DownloadStarter matches none of its state branches and
						// only removes the cache entry.
						AppActions.instance.cancelDownload(obj.id.intValue());
						
						if(obj.pageType == 0)
						{
							// pageType 0 requires downloadLimit >= activateLevel, while other page
							// types only need activateLevel not -1. Unlike mode 0 in
							// checkNetworkAndReport, a level of 0 is reported here.
							if(SdkGlobals.downloadLimit > (obj.activateLevel - 1))
							{
								if(obj.activateLevel != -1)
								{
									// report
									ScoreReporter.getInstance().reportScore(context, obj);
								}
							}
						}
						else
						{
							if(obj.activateLevel != -1)
							{
								// report
								ScoreReporter.getInstance().reportScore(context, obj);
							}
						}
						
						if(appActions.handler != null)
						{
							// update UI
							Message message = Message.obtain();
							message.what = 3;
							Bundle b = new Bundle();
							b.putLong("mId", obj.id.intValue());
							message.setData(b);
							appActions.handler.sendMessage(message);
						}
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

}
