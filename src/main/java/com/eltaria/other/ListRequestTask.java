/*
 * Background task whose request is built from a page index and page size by
 * RequestFactory.createDetailRequest. On reply the parser is cast to OfferListResponse, so any
 * other parser type throws, and the AppInfo it holds goes to the listener with the code.
 */
package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

/**
 * Requests the detail of one offer (act 2021). The listener receives its AppInfo.
 */
public class ListRequestTask extends BaseResponseTask
{
    private int pageIndex;
    private int pageSize;

    public ListRequestTask(int pageIndex, int pageSize, WebServiceListener listener)
    {
        super(listener);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public Object runInBackground(Object... params)
    {
        return RequestFactory.createDetailRequest(this.pageIndex, this.pageSize);
    }

    @Override
    protected void handleResponse(int code, ResponseParser parser)
    {
        AppInfo info = ((OfferListResponse) parser).getParser();
        getListener().onResponse(code, info);
    }
}
