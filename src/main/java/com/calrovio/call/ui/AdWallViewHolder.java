/*
 * Caches a row's label so AdWallAdapter reuses recycled rows without another lookup.
 */
package com.calrovio.call.ui;

import android.widget.TextView;

final class AdWallViewHolder {

	final AdWallAdapter adapter;
	TextView label;

	AdWallViewHolder(final AdWallAdapter adapter) {
		this.adapter = adapter;
	}
}
