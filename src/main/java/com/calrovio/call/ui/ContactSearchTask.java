package com.calrovio.call.ui;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class ContactSearchTask implements Runnable {

	private static final AtomicInteger LATEST = new AtomicInteger();

	private final int generation;

	final ContactSearchWatcher watcher;

	private final String keyword;

	ContactSearchTask(final ContactSearchWatcher watcher,
			final String keyword) {
		this.watcher = watcher;
		this.keyword = keyword;
		this.generation = LATEST.incrementAndGet();
	}

	/** A cleared field outdates every search that is still running. */
	static void cancelAll() {
		LATEST.incrementAndGet();
	}

	public void run() {
		// Queries off the UI thread, then shows the results on letterHandler's thread unless a
		// newer search or a cleared field came since.
		if (this.generation != LATEST.get()) {
			return;
		}
		final List results = watcher.activity.contactCache.searchContacts(this.keyword,
				watcher.activity.selectedTab, watcher.activity.context.getContentResolver());
		watcher.activity.letterHandler.post(new Runnable() {
			public void run() {
				if (generation == LATEST.get()) {
					watcher.activity.searchResults = results;
					watcher.activity.searchUpdater.run();
				}
			}
		});
	}
}
