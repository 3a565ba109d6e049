/*
 * Fetches one page of an offer list through RequestFactory on the background side, then passes the
 * result and its code to the listener given at construction, unless the task is marked cancelled.
 */
package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

public class AppListRequestTask extends BaseResponseTask{
	private int listType;
	private int pageIndex;
	private int pageSize;
	private boolean cancelled;

	public AppListRequestTask(int listtype,int pageIndex,int pageSize,WebServiceListener listener){
		super(listener);
		this.listType = listtype;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.cancelled = false;
	}


	@Override
	public Object runInBackground(Object... params){
		Logger.log("AppListRequestTask", "AppListRequestTask="+pageIndex+"----mPageSize="+pageSize);
		// The cast requires the factory to return an OfferListParser or null; any other type
		// throws ClassCastException.
		OfferListParser resp = (OfferListParser) RequestFactory.createOfferWallRequest(listType, pageIndex, pageSize);
		return resp;
	}

	@Override
	protected void handleResponse(int code,ResponseParser resp){
		// Responses reach the listener only while cancelled is false.
		if (!cancelled){
			OfferListParser result = (OfferListParser) resp;
			getListener().onResponse(code,result);
		}
	}
}
