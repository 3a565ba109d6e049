/*
 * Holds the service constants: decoded host and key strings, endpoint URLs made by appending fixed
 * paths to baseUrl, and accessors that keep the app id and user id in preferences through
 * PrefsUtil. The static finals are computed once, when the class is first initialized.
 */
package com.calrovio.call.dianleoffer;

import android.content.Context;

public final class ApiConfig
{
  static final String baseUrl = PrefsUtil.decodeString("");

  static int flag = 0;

  static final String serverHost = PrefsUtil.decodeString("");

  static final String clientKey = PrefsUtil.decodeString("");

  static final String secretKey = PrefsUtil.decodeString("");

  static final String signKey = PrefsUtil.decodeString("");

  /**
   * Static initializers run in textual order, so baseUrl must stay declared above every URL built
   * from it. If it were moved below them, these would concatenate null and start with "null".
   */
  static final String connectUrl = baseUrl + "api/connect.php?";

  static final String giveUrl = baseUrl + "api/give.php?";

  static final String spendUrl = baseUrl + "api/spend.php?";

  static String deviceInfo = ("" + "".trim() + "");

  public static String extraInfo = "";

  /**
   * Unlike most endpoints this one has no trailing "?", so a query string appended to it needs its
   * own separator.
   */
  static final String adListUrl = baseUrl + "api/adlist/adlist.php";

  static final String userAccountUrl = baseUrl + "api/user_account.php?";

  static final String adAccountUrl = baseUrl + "api/ad_account.php?";

  static final String spendRecordUrl = baseUrl + "api/spend.php?";

  static final String adListQueryUrl = baseUrl + "api/adlist/adlist.php?";

  static final String userAccountQueryUrl = baseUrl + "api/user_account.php?";

  static final String spendQueryUrl = baseUrl + "api/spend.php?";

  static final String adNotifyUrl = baseUrl + "api/adnotify.php?";

  static final String paramUrl = baseUrl + "api/param.php?";

  static final String updateUrl = baseUrl + "api/update.php?";

  static final String metaUrl = baseUrl + "api/meta.php?";

  static final String exceptionUrl = baseUrl + "api/exception.php?";

  static final String displayUrl = baseUrl + "api/display.php?";

  static final String downOkUrl = baseUrl + "api/downok.php?";

  static final String cipherKey = PrefsUtil.decodeString("");

  /** 用户id的存储键 */
  static String userIdKey = "";

  static String getAppId(Context context)
  {
    return PrefsUtil.getString(context, "app_id");
  }

  public static void setAppId(Context context, String appId)
  {
    PrefsUtil.putString(context, "app_id", appId);
  }

  /**
   * The preference read here is the one named by the mutable userIdKey field, so reassigning that
   * field makes later reads and writes use a different stored entry.
   */
  static String getUserId(Context context)
  {
    return PrefsUtil.getString(context, userIdKey);
  }

  public static void setUserId(Context context, String userId)
  {
    PrefsUtil.putString(context, userIdKey, userId);
  }

}
