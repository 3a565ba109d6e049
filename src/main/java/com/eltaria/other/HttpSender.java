/*
 * Sends one POST request with the Apache HTTP client and turns the reply into a ResponseParser of
 * the requested class. The parser is built first by reflection, and the body and headers come from
 * the BaseHttpRequest. A 200 reply's bytes are handed to parse, while a failed status, an
 * IOException or no network leaves the parser with error code -1. The method is synchronized on
 * the class, so requests from all threads go out one at a time.
 */
package com.eltaria.other;

import com.eltaria.DianJinPlatform;

import java.io.IOException;
import java.util.Iterator;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

/**
 * 网络发送;
 * 
 * 
 */
public class HttpSender {

    public static synchronized ResponseParser sendRequest(BaseHttpRequest baseHttpRequest, Class responseClass) {
        HttpEntity entity;
        HttpResponse response;
        byte[] responseBytes;
        HttpPost request;
        HttpClientHolder clientHolder = null;
        ResponseParser responseParser = null;
        try {
            // responseClass needs an accessible no-argument constructor; instantiation failures
            // are only printed.
            responseParser = (ResponseParser) responseClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        boolean isSucc = true;
        // Without a network, no request is made and the parser is returned with error -1.
        if (NetworkUtils.isNetworkAvailable(DianJinPlatform.sContext)) {
            request =  new HttpPost("http://ads.example/index.php/server2");
            clientHolder = HttpClientHolder.getInstance();
            HttpRequestRetryHandler httpRequestRetryHandler =clientHolder.getHttpRequestRetryHandler();
            // 只请求一次，重试处理器的结果不使用
            while (isSucc) {
                try {
                    // Every branch of the loop body ends in break, so the body runs once.
                    entity = baseHttpRequest.buildEntity();
                    if (entity != null) {
                    	request.setEntity(entity);
                    }
                    // setHeader replaces any earlier header of the same name, so a later duplicate
                    // wins.
                    if (baseHttpRequest.getHeaders() != null) {
                        Iterator iterator = baseHttpRequest.getHeaders().iterator();
                        while (iterator.hasNext()) {
                            Header header = (Header) iterator.next();
                            request.setHeader(header);
                        }
                    }
                    response =clientHolder.execute(request);
                    int statusCode = response.getStatusLine().getStatusCode();
                    if (statusCode == 200) {
                        responseBytes = EntityUtils.toByteArray(response.getEntity());
                        responseParser.parse(responseBytes);
                        break;
                    } else {
                        // Any status other than 200, including other 2xx codes, is treated as a
                        // failure.
                        responseParser.setErrorCode(-1);
                        Logger.info("HttpConnection", "server error: statusCode=" + statusCode);
                    }
                    break;
                } catch (IOException e) {
                    Logger.info("HttpConnection", "IOException occured");
                    httpRequestRetryHandler.retryRequest(e, 1, clientHolder.getRequestContext());
                    responseParser.setErrorCode(-1);
                    break;
                } finally {
                	// Runs on every exit, aborting the request and releasing the connection
                	// whether the call succeeded or failed.
                	request.abort();
                    if (clientHolder != null) {
                    	clientHolder.releaseConnection();
                    }
                }
            }
        } else {
            responseParser.setErrorCode(-1);
        }
        return responseParser;
    }
}
