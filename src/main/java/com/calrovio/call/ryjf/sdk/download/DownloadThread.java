/*
 * Runs one thread per download item. It reports the start event, then refreshes a status-bar
 * notification every 900 ms with info.task.progress as a percentage. When running goes false it
 * cancels the notification. Progress is only read here, from the task shared through info. finish
 * is the completion path: it stops the loop, marks state 2, runs chmod on internal save paths,
 * starts a ReportTask and opens the saved package. DownloadStarter also clears running to cancel.
 */
package com.calrovio.call.ryjf.sdk.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.calrovio.call.ryjf.sdk.SdkGlobals;
import com.calrovio.call.ryjf.sdk.widget.UiStrings;
import com.calrovio.call.ryjf.sdk.widget.WallInfo;

import java.text.DecimalFormat;

public final class DownloadThread extends Thread
{
	
	public WallInfo			info;
	Context					context;
	/**
	 * Volatile because finish and DownloadStarter write it from other threads while run reads it
	 * in its loop.
	 */
	public volatile boolean	running		= true;
	
	public DownloadThread(Context context, WallInfo info)
	{
		super();
		this.context	= context ;
		this.info		= info ;
	}
	
	public final void
	finish()
	{
		try
		{
			this.running = false;
			
			// ResumeByPackageTask only acts on items in state 2.
			if(info.state != 2)
			{
				info.state = 2;
			}
			
			// make directory and file accessible
			if(info.task.saveDir.contains("/data/"))
			{
			    String cmd = "chmod 775 "+info.task.saveDir;
			    try
			    {
			            Process p = Runtime.getRuntime().exec(cmd);
			            p.waitFor();
			            p.destroy();
			    }
			    catch(Exception e)
			    {
			            e.printStackTrace();
			    }

			    cmd = "chmod 775 "+info.task.saveDir+info.task.fileName;
			    try
			    {
			            Process p = Runtime.getRuntime().exec(cmd);
			            p.waitFor();
			            p.destroy();
			    }
			    catch(Exception e)
			    {
			            e.printStackTrace();
			    }
			}
			
			// report downloads
			if(info.pageType == 0)
			{
				if(SdkGlobals.reportMode == 0)
				{
				    new Thread(new ReportTask(this)).start();
				}
			}
			else
			{
			    new Thread(new ReportTask(this)).start();
			}
			
			// open apk
			AppActions.openApk(context, info);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void
	run()
	{
		try
		{
			// report download began
			if(info.pageType == 0)
			{
				if(SdkGlobals.reportMode == 0)
				{
					// Event code 5 marks the start; ReportTask sends code 0 when the download
					// finishes.
					AdLoader.report(context, 5, info.id.intValue(), info.pageType, info.bannerTag, ""+info.id);
				}
			}
			else
			{
				AdLoader.report(context, 5, info.id.intValue(), info.pageType, info.bannerTag, ""+info.id);
			}
			
			// show notification
			Notification notification = new Notification();
			notification.icon = android.R.drawable.stat_sys_download;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			Intent intent = new Intent("com.emar.escore.sdk.NOTIFY_DOWNLOADING_CANCEL");
			Bundle bd = new Bundle();
			// The notification id is the absolute value of the item id, and the final cancel uses
			// the same value. The PendingIntent request codes use the raw id.
			bd.putInt("notify_downloading_id", Math.abs(info.id.intValue()));
			intent.putExtras(bd);
			PendingIntent pendingIntent = 
				PendingIntent.getBroadcast(
					context, 
					info.id, 
					intent, 
					PendingIntent.FLAG_UPDATE_CURRENT);
			// set onDelete listener
			Intent delete_intent = new Intent("com.emar.escore.sdk.NOTIFY_CANCEL");
			Bundle b = new Bundle();
			b.putString("notify_clear", "notify_clear_all");
			b.putInt("notify_clear_id", info.id);
			delete_intent.putExtras(b);
			notification.deleteIntent = PendingIntent.getBroadcast(
					context, info.id, delete_intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// The do-while makes at least one update even if running is already false. For
			// example, a progress of 0.4567 is shown as "45.7%".
			do
			{
				// sleep
				SystemClock.sleep(900);
				// set UI
				String progress = null;
				progress = 
					UiStrings.downloadingProgressText
					+ new DecimalFormat("0.0").format(info.task.progress * 100.0) + "%"
					+ UiStrings.spaceText;
				// update notification
				notification.setLatestEventInfo(context, info.name, progress, pendingIntent);
				((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(Math.abs(info.id.intValue()), notification);
			} while (running);

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// cancel
		if(running == false)
		{
			((NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE))
					.cancel(Math.abs(info.id.intValue()));
		}
	}
}
