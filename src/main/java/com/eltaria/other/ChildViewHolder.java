/*
 * Holds one download row's child views so AppDownloadAdapter can rebind a recycled row from its
 * tag.
 */
package com.eltaria.other;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltaria.activity.DownloadBar;

class ChildViewHolder {
	ImageView iconView;

	TextView nameView;

	TextView summaryView;

	Button installButton;

	DownloadBar downloadBar;
}
