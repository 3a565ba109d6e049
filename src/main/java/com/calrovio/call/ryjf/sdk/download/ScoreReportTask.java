/*
 * Reports the score for one item on a background thread, then sets activateLevel to -1. Both
 * activation paths then skip the item.
 */
package com.calrovio.call.ryjf.sdk.download;

import android.content.Context;

import com.calrovio.call.ryjf.sdk.widget.WallInfo;

final class ScoreReportTask implements Runnable
{

	private final WallInfo	info;
	private final Context context;

	ScoreReportTask(Context context, WallInfo info)
	{
		super();
		this.context = context;
		this.info = info;
	}

	@Override
	public final void
	run()
	{
		ScoreReporter.getInstance().reportScore(context, info);
		info.activateLevel = -1;
	}

}
