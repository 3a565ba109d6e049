/*
 * Reports the phone's radio type as a string, returning the default field values when it cannot be
 * read.
 */
package com.eltaria.other;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneInfo
{

	public String deviceType;
	public int networkType;
	public int simState;

	public PhoneInfo()
	{
		deviceType = "";
		networkType = 0;
		simState = 0;
	}

	public static PhoneInfo detect(Context context)
	{
		PhoneInfo phoneinfo = new PhoneInfo();
		try
		{
			// "phone" is Context.TELEPHONY_SERVICE; any exception, including a null context, is
			// swallowed and the defaults are returned.
			TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService("phone");
			int i = telephonymanager.getPhoneType();
			// 1 and 2 are PHONE_TYPE_GSM and PHONE_TYPE_CDMA; any other type leaves deviceType
			// empty.
			if (i == 1)
			{
				phoneinfo.deviceType = "GSM";
			} else
			if (i == 2)
			{
				phoneinfo.deviceType = "CDMA";
			}
		} catch (Exception exception)
		{
			
		}
		return phoneinfo;
	}
}
