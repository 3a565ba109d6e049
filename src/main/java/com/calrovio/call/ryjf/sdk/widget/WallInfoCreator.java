/*
 * Rebuilds a WallInfo from a Parcel by reading each field in a fixed sequence of ints, strings,
 * one long and three Serializable objects; newArray supplies the typed array the Parcelable
 * machinery asks for.
 */
package com.calrovio.call.ryjf.sdk.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovio.call.ryjf.sdk.data.WallDetail;

/*
 * Parcelable.Creator for WallInfo: reads the fields back in the order they were written.
 */
final class WallInfoCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {

		// Every read consumes the next value in the parcel, so adding, removing or reordering a
		// field here without the same change on the writing side shifts all later fields and
		// yields wrong values or a failed read.
		WallInfo placeHolderWallInfo = new WallInfo();

		placeHolderWallInfo.id = parcel.readInt();
		placeHolderWallInfo.type = parcel.readInt();
		placeHolderWallInfo.status = parcel.readInt();
		placeHolderWallInfo.title = parcel.readString();
		placeHolderWallInfo.description = parcel.readString();
		placeHolderWallInfo.iconUrl = parcel.readString();
		placeHolderWallInfo.downloadUrl = parcel.readString();
		placeHolderWallInfo.pageIndex = parcel.readInt();
		placeHolderWallInfo.pageSize = parcel.readInt();
		// readSerializable returns whatever object was written at this position; the cast throws
		// ClassCastException if a different type was stored there, and a written null comes back
		// as null.
		placeHolderWallInfo.pointsInfo = (PointsInfo)parcel.readSerializable();
		placeHolderWallInfo.wallDetail = (WallDetail)parcel.readSerializable();
		placeHolderWallInfo.versionCode = parcel.readInt();
		placeHolderWallInfo.versionName = parcel.readString();
		placeHolderWallInfo.showMode = parcel.readInt();
		placeHolderWallInfo.orientation = parcel.readInt();
		placeHolderWallInfo.channelId = parcel.readString();
		placeHolderWallInfo.timeout = parcel.readInt();
		placeHolderWallInfo.retryCount = parcel.readInt();
		placeHolderWallInfo.eventId = parcel.readInt();
		placeHolderWallInfo.extraData = parcel.readString();
		placeHolderWallInfo.flags = parcel.readInt();
		placeHolderWallInfo.name = parcel.readString();
		placeHolderWallInfo.packageName = parcel.readString();
		placeHolderWallInfo.url = parcel.readString();
		placeHolderWallInfo.fileName = parcel.readString();
		placeHolderWallInfo.hintText = parcel.readString();
		placeHolderWallInfo.bannerTag = parcel.readString();
		// size is the only long; reading it as an int would consume only part of it and misalign
		// every field after it.
		placeHolderWallInfo.size = parcel.readLong();
		placeHolderWallInfo.state = parcel.readInt();
		placeHolderWallInfo.pageType = parcel.readInt();
		placeHolderWallInfo.activateLevel = parcel.readInt();
		placeHolderWallInfo.appState = parcel.readInt();
		placeHolderWallInfo.activationState = parcel.readInt();
		placeHolderWallInfo.requiredSignInDay = parcel.readInt();
		placeHolderWallInfo.adInfo = (AppAdInfo)parcel.readSerializable();
		

		return placeHolderWallInfo;

	}

	@Override
	public final Object[] newArray(int size) {

		// Returns an array of nulls typed as WallInfo[], so callers can cast it to WallInfo[].
		return new WallInfo[size];

	}

}
