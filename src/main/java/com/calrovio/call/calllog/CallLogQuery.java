package com.calrovio.call.calllog;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog.Calls;

import com.calrovio.call.utils.CallLogUris;

/**
 * Class to query call history.
 *
 */
public final class CallLogQuery {

	private String[] callProjection = { Calls._ID, Calls.NUMBER, Calls.CACHED_NAME,
			Calls.CACHED_NAME, Calls.DURATION, };

	private String typeFilter = CallLogUris.defaultTypeFilter;

	private String[] logProjection = { Calls._ID, Calls.NUMBER, Calls.CACHED_NAME,
			Calls.DATE, Calls.TYPE, };

	private String numberSelection = Calls.NUMBER + "= ?";

	private String extraFilter = "";

	private String sortOrder = "date DESC,number ASC";

	ContentResolver resolver;

	/**
	 * Constructor.
	 * 
	 * @param context
	 */
	public CallLogQuery(Context context) {
		this.resolver = context.getContentResolver();
	}

	/**
	 * To query the data in background.
	 * 
	 * @param callback
	 * @return always null; the result arrives through the callback.
	 */
	public final Cursor query(AsyncQueryHandler callback) {
		callback.startQuery(0, null, CallLogUris.callLogUri,
				callProjection, extraFilter + this.typeFilter, null,
				this.sortOrder);
		return null;
	}
	/**
	 * To delete the data in background.
	 * 
	 * @param callback
	 *            To querying the data again.
	 */

	public final void delete(AsyncQueryHandler callback, String number) {
		String selection = numberSelection;
		if (CallLogUris.conditionalTypeFilter.equals(this.typeFilter)) {
				selection += (" AND " + CallLogUris.typeCondition); 
		}

		callback.startDelete(2, null, CallLogUris.callLogUri, selection,
				new String[] { number });
		query(callback);
	}

	/**
	 * To set the filter within sql. i.e., filter the data.
	 * 
	 * @param filter
	 */
	public final void setExtraFilter(String filter) {
		this.extraFilter = filter;

	}

	/**
	 * To set the filter of type, i.e. Missed, Receive, Dial...
	 * 
	 * @param type
	 */
	public final void setTypeFilter(String type, String newSelection) {
		this.typeFilter = type;
		this.numberSelection = newSelection;
	}

	public final String[] getProjection() {
		return this.callProjection;
	}

	/**
	 * To delete all record.
	 */
	public final void deleteAll() {
		String selection = extraFilter;
		if (CallLogUris.conditionalTypeFilter.equals(this.typeFilter)) {
			selection += CallLogUris.typeCondition;	
		} else {
			selection += " 1";
		}

		this.resolver.delete(CallLogUris.callLogUri, selection, null);
	}

}
