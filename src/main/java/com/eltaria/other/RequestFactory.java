/*
 * Builds and sends each kind of server request using the platform's global context. Each method
 * creates a request object, sets an action code and, in most cases, encryption method 2. It then
 * sends the request through HttpSender with the parser class for the reply, and passes request and
 * reply to RequestExecutor.process. The session request is the one exception: it returns the
 * sender's parser directly, without processing.
 */
package com.eltaria.other;

import com.eltaria.DianJinPlatform;

public class RequestFactory
{
    public static ResponseParser createBalanceRequest()
    {
        DialogWindow request = new DialogWindow(DianJinPlatform.sContext);
        request.setAct((short) 2005);
        request.setEncryptMethod((byte) 2);
        // Balance replies are parsed by BalanceResponse before processing.
        ResponseParser response = HttpSender.sendRequest(request,  BalanceResponse.class);
        return RequestExecutor.process(request, response);
    }
    
    public static ResponseParser createAmountRequest(float amount)
    {
        AmountRequest amountRequest = new AmountRequest(DianJinPlatform.sContext);
        amountRequest.setAct((short) 2006);
        amountRequest.setEncryptMethod((byte) 2);
        amountRequest.setAmount(amount);
        ResponseParser amountResponse = HttpSender.sendRequest(amountRequest, ActionResponse.class);
        return RequestExecutor.process(amountRequest, amountResponse);
    }
    
    public static ResponseParser createDetailRequest(int appId, int advId)
    {
        OfferListRequest offerListRequest = new OfferListRequest(DianJinPlatform.sContext);
        offerListRequest.setAct((short) 2021);
        offerListRequest.setEncryptMethod((byte) 2);
        // The app ID is placed in the request's page field and the advertisement ID in its count
        // field.
        offerListRequest.setPage(appId);
        offerListRequest.setCount(advId);
        // Detail replies go to OfferListResponse, not to the OfferListParser used by the offer
        // wall.
        ResponseParser offerListResponse = HttpSender.sendRequest(offerListRequest, OfferListResponse.class);
        return RequestExecutor.process(offerListRequest, offerListResponse);
    }
    
    public static ResponseParser createOfferWallRequest(int filterId, int offerId, int page)
    {
        OfferWallRequest offerWallRequest = new OfferWallRequest(DianJinPlatform.sContext);
        offerWallRequest.setAct((short) 2002);
        offerWallRequest.setEncryptMethod((byte) 2);
        offerWallRequest.setFilterId(filterId);
        offerWallRequest.setOfferId(offerId);
        offerWallRequest.setPage(page);
        // Offer wall replies go through OfferListParser, which fills the count and the ordered
        // item list.
        ResponseParser offerListParser = HttpSender.sendRequest(offerWallRequest, OfferListParser.class);
        return RequestExecutor.process(offerWallRequest, offerListParser);
    }

    public static ResponseParser createMoreRewardRequest(int offerId, String pkgName)
    {
        // Unlike the other requests, neither an action code nor an encryption method is set here;
        // only the package name and offer ID are filled in.
        AwardActionRequest taskRequest = new AwardActionRequest(DianJinPlatform.sContext);
        taskRequest.setAppKey(pkgName);
        taskRequest.setAdvId(offerId);
        ResponseParser taskResponse = HttpSender.sendRequest(taskRequest, JsonResponse.class);
        return RequestExecutor.process(taskRequest, taskResponse);
    }

    public static ResponseParser createSessionRequest()
    {
        SessionIdRequest sessionIdRequest = new SessionIdRequest(DianJinPlatform.sContext);
        sessionIdRequest.setAct((short) 2001);
        // Sent without an encryption method, and the reply parser is returned as is.
        return HttpSender.sendRequest(sessionIdRequest, SessionResponseHandler.class);
    }

    public static ResponseParser createCouponRequest()
    {
        AppIdRequest appReq = new AppIdRequest(DianJinPlatform.sContext);
        appReq.setAct((short) 2003);
        appReq.setEncryptMethod((byte) 2);
        // Reads the shared OfferAppAdapter.selectedAppId, so that selection must be made before
        // this call.
        appReq.setAppId(OfferAppAdapter.selectedAppId);
        ResponseParser couponResponse = HttpSender.sendRequest(appReq,  EmptyBaseHttpRequest.class);
        return RequestExecutor.process(appReq, couponResponse);
    }

    public static ResponseParser createActivationRequest()
    {
        AppActionRequest request = new AppActionRequest(DianJinPlatform.sContext);
        request.setAct((short) 2004);
        request.setEncryptMethod((byte) 2);
        // Uses the same shared selected app ID as the coupon request, so both act on the app
        // chosen last.
        request.setAppId(OfferAppAdapter.selectedAppId);
        ResponseParser response = HttpSender.sendRequest(request,  OfferResponse.class);
        return RequestExecutor.process(request, response);
    }
    
    public static ResponseParser createAppListReportRequest()
    {
        AppListReporter appListReq = new AppListReporter(DianJinPlatform.sContext);
        appListReq.setAct((short) 2009);
        appListReq.setEncryptMethod((byte) 2);
        // The app list report reply is parsed by DefaultResponse and then processed like the
        // others.
        ResponseParser appListResponse = HttpSender.sendRequest(appListReq,  DefaultResponse.class);
        return RequestExecutor.process(appListReq, appListResponse);
    }
    
}
