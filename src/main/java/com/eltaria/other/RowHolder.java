/*
 * Holds the three child views of one RowAdapter row, stored as the row's tag so a reused row needs
 * no new lookups.
 */
package com.eltaria.other;

import android.widget.ImageView;
import android.widget.TextView;

class RowHolder {
	ImageView iconView;
	TextView textView;
	ImageView badgeView;
}
