/*
 * Keeps a group header's title view as the header's tag so the header can be reused.
 */
package com.eltaria.other;

import android.widget.TextView;

class GroupViewHolder {
	TextView titleView;
}
