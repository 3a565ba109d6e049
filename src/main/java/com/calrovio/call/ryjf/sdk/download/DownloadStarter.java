/*
 * Cancels one download on a background thread. It looks up the cached DownloadThread by id and
 * stops its notification loop. For state 2 it only re-sends what=2. For states 0 and 1 it removes
 * the cache entry, deletes the saved file and its task, and sends what=0, with state 1 reset to 0.
 * Nothing happens when no thread is cached for the id.
 */
package com.calrovio.call.ryjf.sdk.download;

import android.os.Bundle;
import android.os.Message;

final class DownloadStarter implements Runnable
{

	private final int		id;
	final AppActions actions;

	DownloadStarter(AppActions actions, int id)
	{
		super();
		this.actions = actions;
		this.id = id;
	}

	@Override
	public final void
	run()
	{
		try
		{
			DownloadThread dt	= (DownloadThread)com.calrovio.call.ryjf.core.SdkConfig.cache.get(String.valueOf(id));
			
			// while cancel download
			if(dt != null)
			{
				// The loop in DownloadThread.run ends after its current sleep, and then the
				// notification is cancelled.
				dt.running = false; // stop download thread
				
				if(dt.info.state == 2)
				{
					if(actions.handler != null)
					{
						// update UI
						Message message = Message.obtain();
						message.what = 2;
						Bundle b = new Bundle();
						b.putLong("mId", id);
						message.setData(b);
						actions.handler.sendMessage(message);
					}
				}
				
				if(dt.info.state == 0)
				{
					com.calrovio.call.ryjf.core.SdkConfig.cache.remove(String.valueOf(dt.info.id)); // remove download thread
					AppActions.deleteTask(dt.info.task); // delete downloaded file
					if(actions.handler != null)
					{
						// update UI
						Message message = Message.obtain();
						message.what = 0;
						Bundle b = new Bundle();
						b.putLong("mId", id);
						message.setData(b);
						actions.handler.sendMessage(message);
					}
				}
				
				// This is checked after the state-0 branch, so an item reset here from 1 to 0 does
				// not run that branch twice. Other states, such as 3, only get the final cache
				// removal.
				if(dt.info.state == 1)
				{
					com.calrovio.call.ryjf.core.SdkConfig.cache.remove(String.valueOf(dt.info.id)); // remove download thread
					AppActions.deleteTask(dt.info.task); // delete file
					dt.info.state = 0;
					
					if(actions.handler != null)
					{
						// update UI
						Message message = Message.obtain();
						message.what = 0;
						Bundle b = new Bundle();
						b.putLong("mId", id);
						message.setData(b);
						actions.handler.sendMessage(message);
					}
				}
				
				// remove from cache
				com.calrovio.call.ryjf.core.SdkConfig.cache.remove(String.valueOf(id));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
