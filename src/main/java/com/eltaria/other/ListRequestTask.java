package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

/**
 * Requests one offer-list page. The listener receives an OfferListParser, which the list listeners
 * cast the response to.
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
        return RequestFactory.createOfferListRequest(this.pageIndex, this.pageSize);
    }

    @Override
    protected void handleResponse(int code, ResponseParser parser)
    {
        // Assumes the parser for this request is an OfferListResponse. Any other type throws
        // ClassCastException.
        OfferListParser offerListParser = ((OfferListResponse) parser).getParser();
        getListener().onResponse(code, offerListParser);
    }
}
