/*
 * Resolves a named online parameter. It checks the context and key, then tries OnlineParamCache.
 * If that misses, it sends an HTTP GET built from the app key, channel and key, parses the JSON
 * reply, caches any value found with its expiry, and returns it. Each failure path falls through
 * to the caller's default. The finally block logs the key and value for every call, including
 * early returns.
 */
package com.telvitia.android.cache.kv;

import android.content.Context;

import com.telvitia.android.common.codec.Digest;
import com.telvitia.android.common.log.Logger;
import com.telvitia.android.common.net.HttpClient;
import com.telvitia.android.common.util.JsonUtil;
import com.telvitia.android.core.meta.AppInfo;

import java.util.Locale;

import org.json.JSONObject;

public class OnlineParams {

    public static String getBaseUrl() {
        return "";
    }

    /**
     * 获取动态请求参数
     */
    private static String buildRequest(Context context, String value) {
        // Stays null unless AppInfo reports available and the base URL is non-null. The hash
        // covers appkey, value and channelId in that order.
        String request = null;
        try {
            if (AppInfo.isAvailable(context)) {
                String appkey = AppInfo.getAppKey(context);
                String channelId = AppInfo.getChannel(context);
                String base = getBaseUrl();
                if (base != null) {
                    // Converts milliseconds to whole seconds, so 12,345,678 becomes 12,345.
                    long timestamp = System.currentTimeMillis() / 1000;
                    String md5 = Digest.hash(appkey + value + channelId);
                    request = String.format(Locale.US, "", base, appkey, value, md5, timestamp);
                }
            }
        } catch (Throwable throwable) {
        }
        return request;
    }

    public static String getOnlineParam(Context context, String key, String defValue) {
        // value is only used for the final log. Every return is either a found value or defValue.
        String value = defValue;
        try {
            if (context == null) {
                Logger.error("获取在线参数失败 , context is null");
            } else {
                Context appContext = context.getApplicationContext();
                if (appContext == null) {
                    Logger.error("获取在线参数失败 , context is null.");
                } else if (key == null) {
                    Logger.error("获取在线参数失败 , key is null");
                } else {
                    // Trimming first means a key of only spaces is rejected as empty. matches must
                    // match the whole key, not just part of it.
                    key = key.trim();
                    if (key.length() <= 0) {
                        Logger.error("获取在线参数失败 , key is null.");
                    } else if (!key.matches("")) {
                        Logger.error("获取在线参数失败 , key invaild:%s", key);
                    } else {
                        // Resetting to null makes a miss log null rather than the default.
                        value = null;
                        // try the local cache first
                        try {
                            // On a cache hit, the method returns at once, and finally still logs
                            // the value.
                            value = OnlineParamCache.getInstance(appContext).getParam(key, null);
                            if (value != null) {
                                return value;
                            }
                        } catch (Throwable throwable) {
                        }

                        // fetch online
                        String request = buildRequest(appContext, key);
                        // request may be null if buildRequest failed; it is passed on as is.
                        String response = HttpClient.get(appContext, request, true);
                        Logger.debug("获取在线参数 , key : [%s], request : [ %s ], response : [ %s ]", key, request, response);
                        JSONObject content = JsonUtil.parse(response);
                        if (content != null) {
                            // A missing status reads as -999, so only an explicit 0 counts as
                            // success.
                            int status = JsonUtil.optInt(content, "", -999);
                            if (status == 0) {
                                long expiryTime = JsonUtil.optLong(content, "", 0L);
                                // A negative expiry is clamped to 0. It is then scaled by 1000 for
                                // the cache, so 3600 becomes 3,600,000.
                                if (expiryTime < 0) {
                                    expiryTime = 0;
                                }
                                JSONObject data = JsonUtil.optJSONObject(content, "", (JSONObject) null);
                                value = JsonUtil.optString(data, "", (String) null);
                                if (value != null) {
                                    try {
                                        // A failed cache write is ignored, and the fetched value
                                        // is still returned.
                                        OnlineParamCache.getInstance(context).putParam(key, value, expiryTime * 1000);
                                    } catch (Throwable throwable) {
                                    }
                                    return value;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Clears value so the finally log shows null, records the exception, and falls through
            // to defValue.
            value = null;
            Logger.exception(throwable);
        } finally {
            try {
                Logger.debug("获取在线参数, key : [%s], value : [ %s ]", key, value);
            } catch (Throwable throwable) {
            }
        }
        // Reached when neither the cache nor the server gave a value.
        return defValue;
    }


}
