package com.calrovio.call.utils;

import android.net.Uri;
import android.provider.CallLog.Calls;

/**
 * Where the call history lives and the type conditions its queries use.
 */
public final class CallLogUris {
	public static final Uri CALLS = Calls.CONTENT_URI;
	public static final Uri callLogUri = Calls.CONTENT_URI;
	/** Incoming, outgoing and missed calls. */
	public static final String defaultTypeFilter = Calls.TYPE + " IN (1,2,3)";
	/** Missed calls only. */
	public static final String conditionalTypeFilter = Calls.TYPE + "=3";
	public static final String typeCondition = Calls.TYPE + "=3";
}
