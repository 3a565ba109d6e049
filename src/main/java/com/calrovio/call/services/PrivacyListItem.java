package com.calrovio.call.services;

import android.os.Parcel;
import android.os.Parcelable;

// Parcelable item that PrivacyListItemCreator rebuilds; it carries no fields of its own.
public class PrivacyListItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new PrivacyListItemCreator();

	PrivacyListItem(Parcel source) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
