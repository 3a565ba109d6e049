/*
 * Sends the completion report, event code 0, for the thread's item; DownloadThread.finish runs it
 * on its own thread.
 */
package com.calrovio.call.ryjf.sdk.download;

final class ReportTask implements Runnable
{
	
    final DownloadThread thread;
    
    ReportTask(DownloadThread thread)
    {
    	super();
		this.thread = thread;
	}

	@Override
    public final void
    run()
    {
        AdLoader.report(thread.context, 0, thread.info.id.intValue(), thread.info.pageType, thread.info.bannerTag, ""+thread.info.id);
    }
    
}
