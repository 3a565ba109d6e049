package com.calrovio.call.ui;

final class ContactSearchTask implements Runnable {

	final ContactSearchWatcher watcher;

	private final String keyword;

	ContactSearchTask(final ContactSearchWatcher watcher,
			final String keyword) {
		this.watcher = watcher;
		this.keyword = keyword;
	}

	public void run() {
		// Queries off the UI thread, then posts searchUpdater to letterHandler to show the
		// results.
		watcher.activity.searchResults = watcher.activity.contactCache.searchContacts(this.keyword,
				watcher.activity.selectedTab, watcher.activity.context.getContentResolver());
		watcher.activity.letterHandler.post(watcher.activity.searchUpdater);
	}
}
