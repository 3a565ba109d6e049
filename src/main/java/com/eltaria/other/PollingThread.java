/*
 * Background loop that calls the download thread's sendState(1) about once a second until its
 * finished flag is set; interruptions are printed and the loop continues.
 */
package com.eltaria.other;

class PollingThread extends Thread {

	final DownloadThread poller;

	PollingThread(DownloadThread poller) {
		this.poller = poller;
	}

	@Override
	public void run() {
		super.run();
		while (!(poller.finished)) {
			try {
				poller.sendState(1);
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
