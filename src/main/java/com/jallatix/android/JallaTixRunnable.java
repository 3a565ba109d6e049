package com.jallatix.android;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background job of the SDK around one message. Jobs run one after another on the SDK's worker
 * thread, never on the main thread, where AndroidHttpClient refuses to run.
 */
public class JallaTixRunnable implements Runnable {
	private static final ExecutorService worker = Executors.newSingleThreadExecutor();

	final JallaTixMessage msg;

	protected JallaTixRunnable(JallaTixMessage msg) {
		this.msg = msg;
	}

	static void submit(JallaTixRunnable job) {
		worker.execute(job);
	}

	/** Called last by each job; the base job has nothing more to do. */
	@Override
	public void run() {
	}
}
