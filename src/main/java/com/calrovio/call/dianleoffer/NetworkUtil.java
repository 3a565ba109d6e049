/*
 * Describes the active network as text. It gives the type name alone for Wi-Fi or when there is no
 * active network. For any other network it gives a URL-encoded, comma-joined list of type name,
 * extra info, subtype name and subtype number.
 */
package com.calrovio.call.dianleoffer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URLEncoder;

final class NetworkUtil
{
  public static String getNetworkDescription(Context context)
  {
    ConnectivityManager _cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo _ni = _cm.getActiveNetworkInfo();
    if (_ni == null)
    {
      return getNetworkTypeName(context);
    }
    else if (_ni.getType() == ConnectivityManager.TYPE_WIFI)
    {
      return getNetworkTypeName(context);
    }
    else
    {
      // URLEncoder turns the commas into %2C, and a null extra info is appended by StringBuilder
      // as the literal text "null".
      return URLEncoder.encode(new StringBuilder(String.valueOf(getNetworkTypeName(context))).append(
          ",").append(_ni.getExtraInfo()).append(",").append(_ni.getSubtypeName()).append(",").append(
          _ni.getSubtype()).toString());
    }
  }

  private static String getNetworkTypeName(Context context)
  {
    // Returns an empty result without ACCESS_NETWORK_STATE, before querying ConnectivityManager,
    // because that query requires the permission.
    if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED)
    {
      return "";
    }
    ConnectivityManager _connectivityManager =
        (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));
    if (_connectivityManager == null)
    {
      return "";
    }
    NetworkInfo _networkInfo = _connectivityManager.getActiveNetworkInfo();
    if (_networkInfo == null)
    {
      return "";
    }
    return _networkInfo.getTypeName();
  }
}
