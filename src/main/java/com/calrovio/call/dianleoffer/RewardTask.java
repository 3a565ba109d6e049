package com.calrovio.call.dianleoffer;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

final class RewardTask extends TimerTask {
	private final Timer timer;
	final DianleOfferHelpService service;

	RewardTask(DianleOfferHelpService service, Timer timer) {
		this.service = service;
		this.timer = timer;
	}

	@Override
	public final void run() {
		synchronized (DianleOfferHelpService.adList) {
			if (DianleOfferHelpService.adList.size() != 0) {
				Iterator<AdInfo> iterator = DianleOfferHelpService.adList.iterator();
				while (iterator.hasNext()) {
					AdInfo adInfo = iterator.next();
					this.service.showMessage("感谢试用" + adInfo.getAdName()
							+ ",您已获得相应的奖励");
					iterator.remove();
				}
			} else {
				this.timer.cancel();
			}
		}
	}
}
