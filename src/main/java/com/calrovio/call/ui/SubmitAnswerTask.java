package com.calrovio.call.ui;

import com.calrovio.call.model.AppConfig;

/**
 * Submits an answer and rating through AppConfig.exchangeScore off the UI thread. It always sends
 * message 2 to the handler afterwards.
 */
final class SubmitAnswerTask implements Runnable {

	final AdWallListActivity activity;
	private Integer answer;
	private int rating;

	public SubmitAnswerTask(final AdWallListActivity activity,
			final Integer answer, final int rating) {
		this.activity = activity;
		this.answer = answer;
		this.rating = rating;
	}

	public void run() {
		try {
			String submitLog = "submit: " + this.activity.username + ">>"
					+ this.answer + ">>" + this.rating;

			int rc = AppConfig.exchangeScore(this.rating, this.activity.username,
					this.activity.password, this.answer,
					System.currentTimeMillis());

			String returnLog = "return: " + rc;

			switch (rc) {
			case 0:
				// A worker thread has no looper: the handler shows the toast.
				this.activity.handler.obtainMessage(4, "请不要恶意提交，严重者会封停账号！").sendToTarget();
				break;
			case 1:
				// Only result 1 sets statusMessage. Any other code leaves it as it was.
				this.activity.statusMessage = "1";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		this.activity.handler.sendEmptyMessage(2);
	}
}
