/*
 * Background task that builds its request with RequestFactory.createCouponRequest; on reply it
 * ignores the parsed body and hands the listener the response code with Integer 0.
 */
package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

public class ConfigRequestTask extends BaseResponseTask
{
    public ConfigRequestTask(WebServiceListener listener)
    {
        super(listener);
    }

    @Override
    public Object runInBackground(Object... params)
    {
        return RequestFactory.createCouponRequest();
    }

    @Override
    protected void handleResponse(int code, ResponseParser parser)
    {
        getListener().onResponse(code, Integer.valueOf(0));
    }
}
