package com.eltaria.other;

import com.eltaria.DianJinPlatform;

public class RequestFactory
{
    public static ResponseParser createAdRequest()
    {
        DialogWindow ad = new DialogWindow(DianJinPlatform.sContext);
        ad.setAct((short) 2005);
        ad.setEncryptMethod((byte) 2);
        ResponseParser adResponse = HttpSender.sendRequest(ad,  BalanceResponse.class);
        return RequestExecutor.process(ad, adResponse);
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
    
    public static ResponseParser createOfferListRequest(int page, int count)
    {
        OfferListRequest offerListRequest = new OfferListRequest(DianJinPlatform.sContext);
        offerListRequest.setAct((short) 2021);
        offerListRequest.setEncryptMethod((byte) 2);
        offerListRequest.setPage(page);
        offerListRequest.setCount(count);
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
        OfferListParser offerListParser = (OfferListParser) HttpSender.sendRequest(offerWallRequest, OfferListParser.class);
        return RequestExecutor.process(offerWallRequest, offerListParser);
    }

    public static ResponseParser createTaskRequest(int offerId, String pkgName)
    {
        AwardActionRequest taskRequest = new AwardActionRequest(DianJinPlatform.sContext);
        taskRequest.setAppKey(pkgName);
        taskRequest.setAdvId(offerId);
        ResponseParser taskResponse = HttpSender.sendRequest(taskRequest, JsonResponse.class);
        return RequestExecutor.process(taskRequest, taskResponse);
    }

    public static ResponseParser createUserRequest()
    {
        SessionIdRequest sessionIdRequest = new SessionIdRequest(DianJinPlatform.sContext);
        sessionIdRequest.setAct((short) 2001);
        return HttpSender.sendRequest(sessionIdRequest, SessionResponseHandler.class);
    }

    public static ResponseParser createCouponRequest()
    {
        AppIdRequest appReq = new AppIdRequest(DianJinPlatform.sContext);
        appReq.setAct((short) 2003);
        appReq.setEncryptMethod((byte) 2);
        appReq.setAppId(OfferAppAdapter.selectedAppId);
        ResponseParser couponResponse = HttpSender.sendRequest(appReq,  EmptyBaseHttpRequest.class);
        return RequestExecutor.process(appReq, couponResponse);
    }

    public static ResponseParser createFeedbackRequest()
    {
        AppActionRequest win = new AppActionRequest(DianJinPlatform.sContext);
        win.setAct((short) 2004);
        win.setEncryptMethod((byte) 2);
        win.setAppId(OfferAppAdapter.selectedAppId);
        ResponseParser winResponse = HttpSender.sendRequest(win,  OfferResponse.class);
        return RequestExecutor.process(win, winResponse);
    }
    
    public static ResponseParser createConfigRequest()
    {
        AppListReporter appListReq = new AppListReporter(DianJinPlatform.sContext);
        appListReq.setAct((short) 2009);
        appListReq.setEncryptMethod((byte) 2);
        ResponseParser appListResponse = HttpSender.sendRequest(appListReq,  DefaultResponse.class);
        return RequestExecutor.process(appListReq, appListResponse);
    }
    
}
