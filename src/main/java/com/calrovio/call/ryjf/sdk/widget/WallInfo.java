package com.calrovio.call.ryjf.sdk.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovio.call.ryjf.sdk.data.WallDetail;
import com.calrovio.call.ryjf.sdk.net.WallTaskConfig;

/**
 * One offer of the wall. Written to a Parcel in the order WallInfoCreator reads it back.
 */
public final class WallInfo implements Parcelable {

	public static final Parcelable.Creator CREATOR = new WallInfoCreator();

	public Integer id;
	public int type;
	public int status;
	public String title;
	public String description;
	public String iconUrl;
	public String downloadUrl;
	public int pageIndex;
	public int pageSize;
	/** The points the offer earns. */
	public PointsInfo pointsInfo;
	public WallDetail wallDetail;
	public int versionCode;
	public String versionName;
	public int showMode;
	public int orientation;
	public String channelId;
	public int timeout;
	public int retryCount;
	public int eventId;
	public String extraData;
	public int flags;

	public String name;
	public String packageName;
	/** The APK (or, for a web offer, the page) to open. */
	public String url;
	public String fileName;
	public String hintText;
	public String bannerTag;
	public long size;
	/** 0 new, 1 downloading, 2 downloaded, 3 installed. */
	public int state;
	public int pageType;
	public int activateLevel;
	public int appState;
	public int activationState;
	public int requiredSignInDay;
	public AppAdInfo adInfo;
	public WallTaskConfig task;

	public WallInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeInt(id.intValue());
		parcel.writeInt(type);
		parcel.writeInt(status);
		parcel.writeString(title);
		parcel.writeString(description);
		parcel.writeString(iconUrl);
		parcel.writeString(downloadUrl);
		parcel.writeInt(pageIndex);
		parcel.writeInt(pageSize);
		parcel.writeSerializable(pointsInfo);
		parcel.writeSerializable(wallDetail);
		parcel.writeInt(versionCode);
		parcel.writeString(versionName);
		parcel.writeInt(showMode);
		parcel.writeInt(orientation);
		parcel.writeString(channelId);
		parcel.writeInt(timeout);
		parcel.writeInt(retryCount);
		parcel.writeInt(eventId);
		parcel.writeString(extraData);
		parcel.writeInt(flags);
		parcel.writeString(name);
		parcel.writeString(packageName);
		parcel.writeString(url);
		parcel.writeString(fileName);
		parcel.writeString(hintText);
		parcel.writeString(bannerTag);
		parcel.writeLong(size);
		parcel.writeInt(state);
		parcel.writeInt(pageType);
		parcel.writeInt(activateLevel);
		parcel.writeInt(appState);
		parcel.writeInt(activationState);
		parcel.writeInt(requiredSignInDay);
		parcel.writeSerializable(adInfo);
	}
}
