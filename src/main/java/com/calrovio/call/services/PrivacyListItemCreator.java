package com.calrovio.call.services;

import android.os.Parcel;
import android.os.Parcelable;

final class PrivacyListItemCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel source)
	{
		return new PrivacyListItem( source);
	}
	  /**
     * Create one or more instances of the Parcelable class.
     *
     * @param size The number of instances wanted to be created.
     * @return array of Parcelable of size number where each element is an object of the Parcelable class.
     */
	@Override
	public final Object[] newArray(int size)
	{
		return new  PrivacyListItem[size];
	}
}
