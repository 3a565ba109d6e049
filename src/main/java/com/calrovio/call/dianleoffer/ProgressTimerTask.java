/*
 * Simulates a loading bar for DianleOfferActivity, posting progress as handler message 0 and
 * message 1 once it completes.
 */
package com.calrovio.call.dianleoffer;

import java.util.TimerTask;

// 为 DianleOfferActivity 的引用共享数据
final class ProgressTimerTask extends TimerTask {

	final DianleOfferActivity activity;
	
	int tick = 0;
	boolean finished = false;
	int speed = 3;
	int progress = 0;
	int step = 0;
	
	ProgressTimerTask(DianleOfferActivity activity) {
		this.activity = activity;
	}
	
	final void accelerate() {
		finished = true;
		if (progress < 98) {
			// Example: from 60, step is 40/5 = 8, so the fifth run reaches 100.
			step = (100 - progress) / 5;
			// 每次至少前进 1
			if (step == 0) {
				step = 1;
			}
		}
	}
	
	final void reset() {
		tick = 0;
		speed = 3;
		finished = false;
		progress = 0;
	}
	
	@Override
	public final void run() {
		if (!finished) {
			tick++;
			if (tick == 600) {
				accelerate();
				return;
			}
			
			if (progress < 98 && tick < speed * 20 - 1) {
				// With speed 3 the curve is -t²/36 + 10t/3: tick 10 gives 30 and tick 52 gives 98,
				// after which nothing is posted until the fast finish.
				progress = (int) (-1.0 / (speed * 2 * speed * 2) * tick * tick + 10.0 / speed * tick);
			}
			else	return;
		}
		else {
			progress += step;
			if (progress >= 98) {
				progress = 100;
				activity.handler.obtainMessage(1).sendToTarget();
				cancel();
			}
		}
		activity.handler.obtainMessage(0,
				Integer.valueOf(progress)).sendToTarget();
	}

}
